// Stand-in for the host application's assertion of an older load test: its name, load test and the
// step it watches.
package com.eviware.soapui.impl.wsdl.loadtest;

public class LoadTestAssertion
{
	private final WsdlLoadTest loadTest;
	private final String name;
	private final String targetStep;

	public LoadTestAssertion( WsdlLoadTest loadTest, String name, String targetStep )
	{
		this.loadTest = loadTest;
		this.name = name;
		this.targetStep = targetStep;
	}

	public String getName()
	{
		return name;
	}

	public WsdlLoadTest getLoadTest()
	{
		return loadTest;
	}

	/** The watched step's name, or the "all steps" marker. */
	public String getTargetStep()
	{
		return targetStep;
	}
}
