// Stand-in for the host application's TestRunner (plain: only the members our code calls, simplest behaviour).
package com.eviware.soapui.model.testsuite;

public interface TestRunner
{
	public interface Status
	{
	}
}
