// Stand-in for the host application's hook of virtual service runners into test steps. Virtual services
// are absent: registering does nothing.
package com.welvitro.servicev.runner;

public class VirtRunnerTestStepListener
{
	public void registerVirtRunner()
	{
	}
}
