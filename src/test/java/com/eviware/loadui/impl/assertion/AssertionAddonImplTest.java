/*
 * Checks a "Time Taken below 100" assertion over a statistic that always reads 500, so every check
 * violates it. With Tolerance(10, 1), checks at 0 and 20000 give no failure. A third check at
 * 25000 gives one failure with the value 500, and a fourth at 26000 adds none.
 */
package com.eviware.loadui.impl.assertion;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Proxy;

import org.junit.Test;

import com.eviware.loadui.api.assertion.Tolerance;
import com.eviware.loadui.api.statistics.Statistic;
import com.eviware.loadui.api.statistics.StatisticVariable;
import com.eviware.loadui.impl.execution.TestRunnerImpl;

public class AssertionAddonImplTest
{
	@Test
	public void failsOnlyWhenViolationsWithinThePeriodExceedTheTolerance()
	{
		// of a variable without a holder (nothing to count the checks on)
		StatisticVariable variable = ( StatisticVariable )Proxy.newProxyInstance( StatisticVariable.class.getClassLoader(),
				new Class<?>[] { StatisticVariable.class }, ( proxy, method, args ) -> null );
		// Any method other than getValue returns the variable, whose own methods all return null.
		@SuppressWarnings( "unchecked" )
		Statistic<Number> timeTaken = ( Statistic<Number> )Proxy.newProxyInstance( Statistic.class.getClassLoader(),
				new Class<?>[] { Statistic.class }, ( proxy, method, args ) -> "getValue".equals( method.getName() ) ? 500L
						: variable );
		AssertionAddonImpl addon = new AssertionAddonImpl( new TestRunnerImpl(), null, null, () -> null, null );
		addon.createAssertion( "Time Taken below 100", timeTaken, value -> value.longValue() < 100, new Tolerance( 10, 1 ), false );

		addon.check( 0 );
		addon.check( 20000 );
		assertEquals( 0, addon.getFailures().size() );
		addon.check( 25000 );
		assertEquals( 1, addon.getFailures().size() );
		assertEquals( 500L, addon.getFailures().get( 0 ).getValue() );
		addon.check( 26000 );
		assertEquals( 1, addon.getFailures().size() );
	}
}
