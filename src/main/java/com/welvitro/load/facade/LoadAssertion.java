package com.welvitro.load.facade;

import com.eviware.loadui.api.assertion.Tolerance;
import com.eviware.loadui.api.statistics.Statistic;
import com.eviware.loadui.util.assertion.RangeConstraint;

/**
 * An assertion on a statistic of a load test, owned by the test, a scenario, a target or a test
 * step (see {@link AssertionOwner}).
 */
public interface LoadAssertion {

	String getAssertionId();

	boolean belongs( AssertionOwner owner );

	String getLabel();

	String getShortDescription();

	String getVariableName();

	String getStatisticName();

	/**
	 * Null when the statistic could not be resolved. The assertion is still made and listed.
	 */
	Statistic<?> getStatistic();

	RangeConstraint getConstraint();

	Tolerance getTolerance();

	boolean getStopTestOnFailure();

	boolean isIsCustomAssertionName();

	boolean getEnabled();

	/**
	 * Reports the same state as getEnabled.
	 */
	boolean isEnabled();

	void setEnabled( boolean enabled );

	/**
	 * True when the assertion has failed in the current or last run.
	 */
	boolean getFailed();
}
