/*
 * Keeps the raw samples of the period in progress. At makeEntry it sorts a copy and computes the
 * statistics from it, taking LAST from the unsorted list. A period without samples gives no entry.
 * gather combines the same statistics from several sources into one value each.
 */
package com.eviware.loadui.impl.statistics;

import java.util.ArrayList;
import java.util.Collections;
import java.util.DoubleSummaryStatistics;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.eviware.loadui.api.statistics.StatisticVariable;
import com.eviware.loadui.api.statistics.store.Entry;
import com.eviware.loadui.util.statistics.store.EntryImpl;

/**
 * Statistics of the samples (e.g. times taken) written in each period: average, median, min, max,
 * standard deviation and percentiles (nearest rank: the smallest sample that at least p percent
 * of the samples are at or below), and the LAST sample written.
 */
public class SampleStatisticsWriter extends AbstractStatisticsWriter
{
	public static final String TYPE = "SAMPLE";

	public static final String AVERAGE = "AVERAGE";
	public static final String MEDIAN = "MEDIAN";
	public static final String MIN = "MIN";
	public static final String MAX = "MAX";
	public static final String STD_DEV = "STD_DEV";
	public static final String PERCENTILE_25TH = "PERCENTILE_25TH";
	public static final String PERCENTILE_75TH = "PERCENTILE_75TH";
	public static final String PERCENTILE_90TH = "PERCENTILE_90TH";
	public static final String PERCENTILE_95TH = "PERCENTILE_95TH";
	public static final String PERCENTILE_98TH = "PERCENTILE_98TH";
	public static final String LAST = "LAST";

	/**
	 * Holds samples in the order written, for the period in progress only; makeEntry and clear
	 * empty it.
	 */
	private final List<Double> samples = new ArrayList<>();

	public SampleStatisticsWriter( StatisticVariable variable )
	{
		super( variable, values() );
	}

	private static Map<String, Class<? extends Number>> values()
	{
		Map<String, Class<? extends Number>> values = new LinkedHashMap<>();
		for( String name : new String[] { AVERAGE, MEDIAN, MIN, MAX, STD_DEV, PERCENTILE_25TH, PERCENTILE_75TH,
				PERCENTILE_90TH, PERCENTILE_95TH, PERCENTILE_98TH, LAST } )
			values.put( name, Double.class );
		return values;
	}

	@Override
	public String getType()
	{
		return TYPE;
	}

	@Override
	protected void add( Number value )
	{
		samples.add( value.doubleValue() );
	}

	@Override
	protected Entry makeEntry( long timestamp, long periodLength )
	{
		// With no samples it returns null, so nothing is stored for this period.
		if( samples.isEmpty() )
			return null;
		List<Double> sorted = new ArrayList<>( samples );
		// LAST comes from the unsorted list, before it is cleared, as the most recently written
		// sample.
		double last = samples.get( samples.size() - 1 );
		// The list is cleared before the statistics are computed from the copy, so the next period
		// starts empty.
		samples.clear();
		Collections.sort( sorted );
		int count = sorted.size();
		double sum = 0;
		for( double sample : sorted )
			sum += sample;
		double average = sum / count;
		double squares = 0;
		for( double sample : sorted )
			squares += ( sample - average ) * ( sample - average );

		Map<String, Number> values = new LinkedHashMap<>();
		values.put( AVERAGE, average );
		// An odd count takes the middle sample, and an even count averages the two middle ones;
		// for example, 1, 2, 3, 4 gives (2 + 3) / 2 = 2.5.
		values.put( MEDIAN, count % 2 == 1 ? sorted.get( count / 2 ) : ( sorted.get( count / 2 - 1 ) + sorted.get( count / 2 ) ) / 2 );
		values.put( MIN, sorted.get( 0 ) );
		values.put( MAX, sorted.get( count - 1 ) );
		// This is the population deviation: the squared differences are divided by count, not by
		// count - 1.
		values.put( STD_DEV, Math.sqrt( squares / count ) );
		values.put( PERCENTILE_25TH, percentile( sorted, 25 ) );
		values.put( PERCENTILE_75TH, percentile( sorted, 75 ) );
		values.put( PERCENTILE_90TH, percentile( sorted, 90 ) );
		values.put( PERCENTILE_95TH, percentile( sorted, 95 ) );
		values.put( PERCENTILE_98TH, percentile( sorted, 98 ) );
		values.put( LAST, last );
		return new EntryImpl( timestamp, values );
	}

	/**
	 * Of several sources: the smallest MIN, the largest MAX and the average of the others.
	 */
	@Override
	protected Number gather( String statisticName, List<Number> values )
	{
		DoubleSummaryStatistics gathered = values.stream().mapToDouble( Number::doubleValue ).summaryStatistics();
		if( MIN.equals( statisticName ) )
			return gathered.getMin();
		if( MAX.equals( statisticName ) )
			return gathered.getMax();
		// Every other statistic is the plain average of the sources' values, not weighted by how
		// many samples each had; for example, averages of 10 and 20 give 15.
		return gathered.getAverage();
	}

	static double percentile( List<Double> sorted, int percent )
	{
		// Nearest rank: for the 75th percentile of 8 samples, rank = ceil(0.75 * 8) = 6, so the
		// sixth smallest sample (index 5) is returned.
		int rank = ( int )Math.ceil( percent / 100.0 * sorted.size() );
		// Math.max keeps index 0 when the rank is 0, as for percent 0. The list must not be empty,
		// which makeEntry ensures.
		return sorted.get( Math.max( 0, rank - 1 ) );
	}

	@Override
	protected void clear()
	{
		// This also drops samples of the period in progress, so they never reach an entry.
		samples.clear();
	}

	public static class Factory extends AbstractStatisticsWriter.Factory
	{
		@Override
		public String getType()
		{
			return TYPE;
		}

		@Override
		public AbstractStatisticsWriter createStatisticsWriter( StatisticVariable variable )
		{
			return new SampleStatisticsWriter( variable );
		}
	}
}
