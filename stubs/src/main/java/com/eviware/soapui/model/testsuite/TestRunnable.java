// Stand-in for the host application's TestRunnable (plain: only the members our code calls, simplest behaviour).
package com.eviware.soapui.model.testsuite;

public interface TestRunnable
{
}
