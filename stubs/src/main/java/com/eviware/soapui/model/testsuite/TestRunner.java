// Stand-in for the host application's test runner states.
package com.eviware.soapui.model.testsuite;

public interface TestRunner
{
	enum Status
	{
		INITIALIZED, RUNNING, CANCELED, FINISHED, FAILED, WARNING
	}
}
