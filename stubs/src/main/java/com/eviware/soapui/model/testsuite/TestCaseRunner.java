// Stand-in for the host application's TestCaseRunner (plain: only the members our code calls, simplest behaviour).
package com.eviware.soapui.model.testsuite;

public interface TestCaseRunner
{
}
