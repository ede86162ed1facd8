package com.eviware.loadui.api.statistics;

/**
 * A StatisticVariable that measures one test step.
 */
public interface TestStepStatisticVariable extends StatisticVariable
{
	public String getTestStepLabel();

	/**
	 * The measured variable's name within the step given by getTestStepLabel.
	 */
	public String getVariableName();
}
