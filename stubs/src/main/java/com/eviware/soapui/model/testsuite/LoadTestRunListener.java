// Stand-in for the host application's LoadTestRunListener (plain: only the members our code calls, simplest behaviour).
package com.eviware.soapui.model.testsuite;

public interface LoadTestRunListener
{
}
