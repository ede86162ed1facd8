// Stand-in for the host application's LoadTestExecutionStatus (plain: only the members our code calls, simplest behaviour).
package com.eviware.soapui.model.testsuite;

public enum LoadTestExecutionStatus
{
	SUCCESSFUL, FAILED;
}
