// Stand-in for the host application's LoadTest (plain: only the members our code calls, simplest behaviour).
package com.eviware.soapui.model.testsuite;

public interface LoadTest
{
	default Object getSettings(  ) { return null; }
}
