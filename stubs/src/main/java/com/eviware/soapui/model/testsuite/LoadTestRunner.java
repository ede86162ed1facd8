// Stand-in for the host application's LoadTestRunner (plain: only the members our code calls, simplest behaviour).
package com.eviware.soapui.model.testsuite;

public interface LoadTestRunner
{
}
