// Stand-in for the host application's TestProperty (plain: only the members our code calls, simplest behaviour).
package com.eviware.soapui.model.testsuite;

public interface TestProperty
{
	default Object getName(  ) { return null; }
	default Object getValue(  ) { return null; }
}
