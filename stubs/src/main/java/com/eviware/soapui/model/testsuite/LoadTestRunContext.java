// Stand-in for the host application's LoadTestRunContext (plain: only the members our code calls, simplest behaviour).
package com.eviware.soapui.model.testsuite;

public interface LoadTestRunContext
{
	default Object getProperties(  ) { return null; }
}
