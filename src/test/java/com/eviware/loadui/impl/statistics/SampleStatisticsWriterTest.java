/*
 * Checks the two ways a statistics writer forms entries: from raw samples gathered over a period,
 * and by combining entries that several agents already made. The first test feeds samples through
 * update and closes each period with output. The second calls aggregate directly on min, max and
 * average writers built over one statistic variable.
 */
package com.eviware.loadui.impl.statistics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;

import com.eviware.loadui.api.statistics.StatisticHolder;
import com.eviware.loadui.api.statistics.store.Entry;
import com.eviware.loadui.impl.statistics.store.H2ExecutionManagerTest;
import com.eviware.loadui.util.statistics.store.EntryImpl;

public class SampleStatisticsWriterTest
{
	@Test
	public void eachPeriodHasTheStatisticsOfItsOwnSamples()
	{
		StatisticHolder holder = H2ExecutionManagerTest.proxy( StatisticHolder.class, "runner-1" );
		SampleStatisticsWriter writer = new SampleStatisticsWriter( new StatisticVariableImpl( null, holder, "Time Taken", null ) );
		// The samples arrive in descending order, from 100 down to 1, so MIN, MEDIAN and the
		// percentiles come out right only if the writer orders the values itself instead of
		// keeping arrival order.
		for( int i = 100; i >= 1; i-- )
			writer.update( 1000, i );
		Entry first = writer.output( 2000 );
		// With the 100 values 1 to 100, the average is 5050 / 100 = 50.5. The median of an even
		// count is the mean of the 50th and 51st values, (50 + 51) / 2 = 50.5.
		assertEquals( 50.5, first.getValue( "AVERAGE" ).doubleValue(), 0.0 );
		assertEquals( 50.5, first.getValue( "MEDIAN" ).doubleValue(), 0.0 );
		assertEquals( 1.0, first.getValue( "MIN" ).doubleValue(), 0.0 );
		assertEquals( 100.0, first.getValue( "MAX" ).doubleValue(), 0.0 );
		assertEquals( 90.0, first.getValue( "PERCENTILE_90TH" ).doubleValue(), 0.0 );
		assertEquals( 98.0, first.getValue( "PERCENTILE_98TH" ).doubleValue(), 0.0 );

		// No update falls in the period closed at 3000, so output gives null instead of an entry.
		assertNull( writer.output( 3000 ) );
		writer.update( 3500, 7 );
		// The single sample 7, taken at 3500, is the only value in the period closed at 4000, so
		// every statistic, the 95th percentile included, equals 7.
		Entry third = writer.output( 4000 );
		assertEquals( 7.0, third.getValue( "AVERAGE" ).doubleValue(), 0.0 );
		assertEquals( 7.0, third.getValue( "PERCENTILE_95TH" ).doubleValue(), 0.0 );
	}

	@Test
	public void theMinMaxAndAverageOfTwoAgentsAreTheirSmallestLargestAndAverage()
	{
		StatisticVariableImpl variable = new StatisticVariableImpl( null, H2ExecutionManagerTest.proxy( StatisticHolder.class,
				"runner-1" ), "Time Taken", null );
		AbstractStatisticsWriter[] writers = { new MinStatisticsWriter( variable ), new MaxStatisticsWriter( variable ),
				new AvgStatisticsWriter( variable ) };
		// Indexed like writers: the smaller of 100 and 300, the larger, and their mean (100 + 300)
		// / 2 = 200.
		double[] expected = { 100.0, 300.0, 200.0 };
		for( int i = 0; i < writers.length; i++ )
		{
			// getType names both the value key inside each agent's entry and the key read back
			// from the combined entry.
			String name = writers[i].getType();
			Entry gathered = writers[i].aggregate( 1000, Arrays.<Entry> asList(
					new EntryImpl( 1000, Collections.singletonMap( name, 100.0 ) ),
					new EntryImpl( 1000, Collections.singletonMap( name, 300.0 ) ) ) );
			assertEquals( name, expected[i], gathered.getValue( name ).doubleValue(), 0.0 );
		}
	}
}
