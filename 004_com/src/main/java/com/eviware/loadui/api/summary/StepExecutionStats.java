package com.eviware.loadui.api.summary;

/**
 * Execution Statistics for a single TestStep, identified by its name.
 * 
 * 
 */

public class StepExecutionStats extends ComponentExecutionStats
{

	/**
	 * Not final and settable, so the name identifying these stats can change after creation.
	 */
	private String testStepName;

	/**
	 * The name comes first, then the same order as the parent constructor.
	 */
	public StepExecutionStats(String testStepName, long time, long size, long timeTaken) {
		super(time, size, timeTaken);
		this.testStepName = testStepName;
	}

	public String getTestStepName()
	{
		return testStepName;
	}

	public void setTestStepName(String testStepName)
	{
		this.testStepName = testStepName;
	}

}
