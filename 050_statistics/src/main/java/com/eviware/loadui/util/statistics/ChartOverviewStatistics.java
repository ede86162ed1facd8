/*
 * Collects a load test's statistics per scenario and turns their current values into the arrays of
 * an ExecutionStatistic. fillStatistics must run before the getters. It rebuilds eleven lists with
 * one statistic per scenario and reads the project's "Time" counter. It then collapses each list
 * to the project-level statistic when one is present. getStatisticValue turns a list into an array
 * with the sum in slot 0 and the single values after it. getUsersCount also caps VU counts at the
 * license limit, unless the first scenario uses a rate profile.
 */
package com.eviware.loadui.util.statistics;

import com.eviware.loadui.api.counter.Counter;
import com.eviware.loadui.api.events.notify.test.ExecutionStatistic;
import com.eviware.loadui.api.model.SceneItem;
import com.eviware.loadui.api.statistics.Statistic;
import com.welvitro.load.facade.LoadGeneratorType;
import com.welvitro.load.facade.LoadScenario;
import com.welvitro.load.facade.LoadTestFacade;
import com.welvitro.ready.license.api.LicenseManagerService;
import com.welvitro.ready.license.loadui.LoadUILicenseInfo;

import java.util.ArrayList;
import java.util.List;

public class ChartOverviewStatistics
{
	/**
	 * After fillStatistics each list holds one entry per scenario, or the single project-level
	 * entry; entries may be null, and the readers below check for that.
	 */
	private List<Statistic<? extends Number>> statSent = new ArrayList<Statistic<? extends Number>>();
	private List<Statistic<? extends Number>> statVU = new ArrayList<Statistic<? extends Number>>();
	private List<Statistic<? extends Number>> statTimeTaken = new ArrayList<Statistic<? extends Number>>();
	private List<Statistic<? extends Number>> statAvgTimeTaken = new ArrayList<Statistic<? extends Number>>();
	private List<Statistic<? extends Number>> statMinTimeTaken = new ArrayList<Statistic<? extends Number>>();
	private List<Statistic<? extends Number>> statMaxTimeTaken = new ArrayList<Statistic<? extends Number>>();
	
	private List<Statistic<? extends Number>> statTPS = new ArrayList<Statistic<? extends Number>>();
	private List<Statistic<? extends Number>> statBPS = new ArrayList<Statistic<? extends Number>>();
	private List<Statistic<? extends Number>> statQueued = new ArrayList<Statistic<? extends Number>>();
	private List<Statistic<? extends Number>> statFailures = new ArrayList<Statistic<? extends Number>>();
	private List<Statistic<? extends Number>> statFailuresPerSecond = new ArrayList<Statistic<? extends Number>>();

	/**
	 * Stays null until fillStatistics runs; getTimeCounterValue then falls back to 0.
	 */
	private Counter timeCounter = null;

	private final LoadTestFacade loadTestFacade;
	private final LicenseManagerService licenseManagerService;

	public ChartOverviewStatistics( LoadTestFacade loadTestFacade, LicenseManagerService licenseManagerService )
	{
		this.loadTestFacade = loadTestFacade;
		this.licenseManagerService = licenseManagerService;
	}

	public void fillStatistics()
	{
		// Clearing first makes repeated calls rebuild the lists instead of appending to them.
		statSent.clear();
		statVU.clear();
		statTimeTaken.clear();
		statAvgTimeTaken.clear();
		statMinTimeTaken.clear();
		statMaxTimeTaken.clear();
		statTPS.clear();
		statBPS.clear();
		statQueued.clear();
		statFailures.clear();
		statFailuresPerSecond.clear();

		// One entry per list is added for each scenario, in the order getScenarios returns them,
		// so index k of every list refers to the same scenario until duplicates are removed.
		for( LoadScenario ls : loadTestFacade.getScenarios() )
		{
			SceneItem context = ls.getSceneItem();
			statSent.add( StatisticUtils.getStatistic( context, StatisticUtils.StatisticType.VUsPs ) );
			statVU.add( StatisticUtils.getStatistic( context, StatisticUtils.StatisticType.VUs ) );
			statTimeTaken.add( StatisticUtils.getStatistic( context, StatisticUtils.StatisticType.TimeTaken ) );
			statAvgTimeTaken.add( StatisticUtils.getStatistic( context, StatisticUtils.StatisticType.AvgTimeTaken ) );
			statMinTimeTaken.add( StatisticUtils.getStatistic( context, StatisticUtils.StatisticType.MinTimeTaken ) );
			statMaxTimeTaken.add( StatisticUtils.getStatistic( context, StatisticUtils.StatisticType.MaxTimeTaken ) );

			statTPS.add( StatisticUtils.getStatistic( context, StatisticUtils.StatisticType.TPS ) );
			statBPS.add( StatisticUtils.getStatistic( context, StatisticUtils.StatisticType.BPS ) );
			statQueued.add( StatisticUtils.getStatistic( context, StatisticUtils.StatisticType.Queued ) );
			statFailures.add( StatisticUtils.getStatistic( context, StatisticUtils.StatisticType.Failures ) );
			statFailuresPerSecond.add( StatisticUtils.getStatistic( context, StatisticUtils.StatisticType.FailuresPs ) );
		}

		timeCounter = loadTestFacade.getProjectItem().getCounter( "Time" );

		// Each list is collapsed on its own, so some lists may end up with one project-level entry
		// while others keep one entry per scenario.
		removeDuplicatedStatistics( statSent );
		removeDuplicatedStatistics( statVU );
		removeDuplicatedStatistics( statTimeTaken );
		removeDuplicatedStatistics( statAvgTimeTaken );
		removeDuplicatedStatistics( statMinTimeTaken );
		removeDuplicatedStatistics( statMaxTimeTaken );

		removeDuplicatedStatistics( statTPS );
		removeDuplicatedStatistics( statBPS );
		removeDuplicatedStatistics( statQueued );
		removeDuplicatedStatistics( statFailures );
		removeDuplicatedStatistics( statFailuresPerSecond );
	}

	/**
	 * Finds the first non-null statistic whose holder is the project item itself, compared by
	 * reference, and replaces the list with just that entry; if none matches, the list is left as
	 * it is. For example, three entries where the second is held by the project become a
	 * one-element list holding that second entry.
	 */
	private void removeDuplicatedStatistics( List<Statistic<? extends Number>> list )
	{
		Statistic<? extends Number> stat = null;
		for( Statistic<? extends Number> st : list )
		{
			if( st != null && st.getStatisticVariable().getStatisticHolder() == loadTestFacade.getProjectItem() )
			{
				stat = st;
				break;
			}
		}

		if( stat != null )
		{
			list.clear();
			list.add( stat );
		}
	}

	public Counter getTimeCounter()
	{
		return timeCounter;
	}

	public long getTimeCounterValue()
	{
		// The counter's value must be a Long for this cast.
		return ( timeCounter != null ) ? (Long) timeCounter.getValue() : 0L;
	}

	private long[] getStatisticValue( List<Statistic<? extends Number>> sts )
	{
		// Slot 0 holds the sum and slot k+1 the value of the k-th statistic. Null statistics or
		// null values count as 0, and negatives are raised to 0, so inputs 5, null, -3 give [5, 5,
		// 0, 0]. An empty list gives [0].
		long[] res = new long[sts.size() + 1];
		res[0] = 0;

		int i = 0;
		for( Statistic<? extends Number> st : sts )
		{
			long val = ( st != null ) && ( st.getValue() != null ) ? st.getValue().longValue() : 0;
			val = Math.max( val, 0 );
			res[i + 1] =  val;
			res[0] += val;
			i++;
		}
		return res;
	}

	public boolean isRateProfile()
	{
		// Only the first scenario's load profile decides; with no scenarios the result is false.
		if( loadTestFacade.getScenarios().size() > 0 )
		{
			return loadTestFacade.getScenarios().get( 0 ).getLoadProfile().getType().getLoadGeneratorType()
					.equals( LoadGeneratorType.RATE );
		}
		return false;
	}

	private long getVULimit()
	{
		// Without license info the limit is 10; a license limit of -1 maps to Integer.MAX_VALUE,
		// which no realistic VU sum reaches.
		LoadUILicenseInfo licenseInfo = licenseManagerService.getLicenseInfo();
		if( licenseInfo == null )
		{
			return 10;
		}
		long lLimit = licenseInfo.getVuLimit();
		return ( lLimit == -1 ) ? Integer.MAX_VALUE : lLimit;
	}

	public long[] getUsersCount()
	{
		if( isRateProfile() )
		{
			// In rate mode the per-second values are returned without the VU cap.
			return getStatisticValue( statSent );
		}
		else
		{
			long limit = getVULimit();
			long[] sts = getStatisticValue( statVU );
			// The sum from getStatisticValue is discarded and rebuilt below as a running total of
			// the capped values.
			sts[0] = 0;
			int index = 0;
			// Cut the value so as to satisfy the VU limit requirements
			for( int i = 1; i < sts.length; i++ )
			{
				long vl = sts[i];
				// Once the running total would pass the limit, this slot gets only the remainder
				// and the total is pinned at the limit, so later slots get 0. With limit 10 and
				// values 4, 5, 3 the result is [10, 4, 5, 1].
				if( sts[0] + vl > limit )
				{
					sts[index + 1] = limit - sts[0];
					sts[0] = limit;
				}
				else
				{
					sts[index + 1] = vl;
					sts[0] += vl;
				}
				index++;
			}
			return sts;
		}
	}

	public ExecutionStatistic getExecutionStatistic()
	{
		// Each array keeps the getStatisticValue layout with the total first; the time value is
		// read from the counter at the moment of the call.
		return new ExecutionStatistic( getTimeCounterValue(), getUsersCount(), getTimeTaken(), getAvgTimeTaken(), getMinTimeTaken(),
				getMaxTimeTaken(),
				getFailures(), getTPS(), getBPS(), getQueued(), getFailuresPS() );
	}

	public ExecutionStatistic getEmptyExecutionStatistic()
	{
		// One single-element array holding 0 is shared by every field, giving zero totals and no
		// per-scenario entries.
		long[] empty = new long[] { 0L };
		return new ExecutionStatistic( getTimeCounterValue(), empty, empty, empty,
				empty, empty, empty, empty, empty, empty, empty );
	}

	private long[] getTimeTaken()
	{
		return getStatisticValue( statTimeTaken );
	}

	private long[] getAvgTimeTaken()
	{
		return getStatisticValue( statAvgTimeTaken );
	}

	private long[] getMinTimeTaken()
	{
		return getStatisticValue( statMinTimeTaken );
	}

	private long[] getMaxTimeTaken()
	{
		return getStatisticValue( statMaxTimeTaken );
	}

	private long[] getFailures()
	{
		return getStatisticValue( statFailures );
	}

	private long[] getTPS()
	{
		return getStatisticValue( statTPS );
	}

	private long[] getBPS()
	{
		return getStatisticValue( statBPS );
	}

	private long[] getQueued()
	{
		return getStatisticValue( statQueued );
	}

	private long[] getFailuresPS()
	{
		return getStatisticValue( statFailuresPerSecond );
	}
}
