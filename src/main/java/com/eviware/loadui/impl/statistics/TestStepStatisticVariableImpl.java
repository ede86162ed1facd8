/*
 * Keeps the test step's label and the variable name as separate fields, next to the combined label
 * held by the superclass, so callers can read both parts back without parsing the label.
 */
package com.eviware.loadui.impl.statistics;

import com.eviware.loadui.api.statistics.StatisticHolder;
import com.eviware.loadui.api.statistics.TestStepStatisticVariable;
import com.eviware.loadui.util.statistics.StatisticUtils;

/**
 * A variable of one test step of a runner, labelled "step: variable" (e.g. "Login: TimeTaken").
 */
public class TestStepStatisticVariableImpl extends StatisticVariableImpl implements TestStepStatisticVariable
{
	private final String testStepLabel;
	private final String variableName;

	public TestStepStatisticVariableImpl( StatisticsManagerImpl manager, StatisticHolder holder, String testStepLabel,
			String variableName, String description )
	{
		// The label is built by the same StatisticUtils call that StatisticHolderSupport uses as
		// the map key, so a lookup by label finds this variable.
		super( manager, holder, StatisticUtils.testStepStatisticVariableName( testStepLabel, variableName ), description );
		this.testStepLabel = testStepLabel;
		this.variableName = variableName;
	}

	@Override
	public String getTestStepLabel()
	{
		return testStepLabel;
	}

	@Override
	public String getVariableName()
	{
		return variableName;
	}
}
