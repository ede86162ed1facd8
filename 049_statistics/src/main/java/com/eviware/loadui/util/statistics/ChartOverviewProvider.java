/*
 * Samples execution statistics once a second while a load test runs and renders them as a
 * three-series overview chart, along with pie, bar and scatter images. testStarted clears the
 * collected samples and schedules updateChartStatistics on a single daemon thread, and
 * testFinished cancels that task. The samples list is shared between that background task and
 * getChartImage, which turns it into virtual user, time taken and error series plotted over the
 * sample times. Each rendering method activates the chart license before drawing and deactivates
 * it afterwards.
 */
package com.eviware.loadui.util.statistics;

import com.eviware.loadui.api.events.notify.test.ExecutionStatistic;
import com.eviware.loadui.api.statistics.ChartStatisticsProvider;
import com.eviware.loadui.api.statistics.StatisticsProviderType;
import com.eviware.loadui.util.ColorUtil;
import com.eviware.soapui.ready.license.JideLicenseUtil;
import com.eviware.soapui.reporting.reports.common.ChartData;
import com.google.common.util.concurrent.ThreadFactoryBuilder;
import com.welvitro.load.facade.LoadTestFacade;
import com.welvitro.ready.license.api.LicenseManagerService;

import java.awt.Image;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

@SuppressWarnings( { "FieldCanBeLocal", "unchecked" } )
public class ChartOverviewProvider implements ChartStatisticsProvider
{
	// Source of every sample; filled once in the constructor, and also asked whether the test uses
	// a rate profile when the first series label is chosen.
	private final ChartOverviewStatistics chartStatistics;
	// Newest sample taken while the time counter still reads zero, held back until the counter
	// moves.
	private ExecutionStatistic prevStatistic = null;

	private ScheduledExecutorService executor;
	private List<ExecutionStatistic> statistics = new ArrayList<ExecutionStatistic>();
	private ScheduledFuture loadTestRunFuture;

	public ChartOverviewProvider( LoadTestFacade loadTestFacade, LicenseManagerService licenseManagerService )
	{
		chartStatistics = new ChartOverviewStatistics( loadTestFacade, licenseManagerService );
		chartStatistics.fillStatistics();
	}

	// Creates the executor lazily under the object lock, so concurrent first calls share one
	// single-threaded scheduler; its daemon thread does not keep the JVM alive.
	protected synchronized ScheduledExecutorService getExecutor()
	{
		if( executor == null )
		{
			executor = Executors.newSingleThreadScheduledExecutor( new ThreadFactoryBuilder()
					.setDaemon( true ).setNameFormat( "ScheduledExecutionResolver Thread-%d" ).build() );
		}
		return executor;
	}

	// Returns the same list that testStarted clears and the scheduled task appends to.
	public List<ExecutionStatistic> getStatistics()
	{
		return statistics;
	}

	@Override
	public void testStarted()
	{
		// Reset before scheduling, so samples from a previous run never come before the new run's
		// first sample.
		prevStatistic = null;
		statistics.clear();
		// The first sample is taken one second after start, then one per second until testFinished
		// cancels the returned future.
		loadTestRunFuture = getExecutor().scheduleAtFixedRate( new Runnable()
		{
			@Override
			public void run()
			{
				updateChartStatistics();
			}
		}, 1, 1, TimeUnit.SECONDS );
	}

	@Override
	public void testFinished()
	{
		if ( loadTestRunFuture != null )
		{
			// Passing true interrupts the task if it is sampling at that moment; clearing the
			// field makes a repeated testFinished do nothing.
			loadTestRunFuture.cancel( true );
			loadTestRunFuture = null;
		}
	}

	// Records one sample per tick. While the counter reads zero, only the newest sample is kept,
	// in prevStatistic. On the first nonzero tick that held sample is appended ahead of the
	// current one, so the series starts with exactly one zero-time point. Example: counter
	// readings 0, 0, 1, 2 with samples A, B, C, D leave the list as B, C, D.
	private void updateChartStatistics()
	{
		long timeCounterValue = chartStatistics.getTimeCounterValue();
		ExecutionStatistic executionStatistic = chartStatistics.getExecutionStatistic();

		if( timeCounterValue == 0 )
		{
			prevStatistic = executionStatistic;
		}
		else
		{
			if( prevStatistic != null )
			{
				this.statistics.add( prevStatistic );
				prevStatistic = null;
			}
			this.statistics.add( executionStatistic );
		}
	}

	@Override
	public StatisticsProviderType getStatisticsProviderType()
	{
		return StatisticsProviderType.CHART;
	}

	@Override
	public String getChartTitle()
	{
		return "";
	}

	@Override
	public Image getChartImage( final int width, final int height, final boolean regionsMode )
	{
		// Each series below takes element 0 of the per-sample arrays and uses the shared times
		// array as its x values, so all three series have one point per collected sample.
		List<ReportStatistic<Number>> reportStatistics = new ArrayList<ReportStatistic<Number>>();

		long[] times = new long[statistics.size()];
		for( int i = 0; i < times.length; i++ )
		{
			times[i] = statistics.get( i ).getTime();
		}

		long[] vUsPerSecondValues = new long[statistics.size()];
		for( int i = 0; i < vUsPerSecondValues.length; i++ )
		{
			vUsPerSecondValues[i] = statistics.get( i ).getVirtualUsersPerSecond()[0];
		}
		String statisticsFirstLabel;
		// Only the label depends on the profile; the values come from the same field either way.
		if(chartStatistics.isRateProfile()) {
			statisticsFirstLabel="VUs/s";
		}
		else {
			statisticsFirstLabel="VUs";
		}

		ReportStatistic<Number> vusPerSecond = new ReportStatistic<Number>( statisticsFirstLabel,
				ColorUtil.BLUE_COLOR, vUsPerSecondValues, times );
		reportStatistics.add( vusPerSecond );

		long[] timeTakenValues = new long[statistics.size()];
		for( int i = 0; i < timeTakenValues.length; i++ )
		{
			timeTakenValues[i] = statistics.get( i ).getTimeTaken()[0];
		}

		ReportStatistic<Number> timeTaken = new ReportStatistic<Number>( "Time taken",
				ColorUtil.YELLOW_COLOR, timeTakenValues, times );
		reportStatistics.add( timeTaken );

		long[] errValues = new long[statistics.size()];
		for( int i = 0; i < errValues.length; i++ )
		{
			errValues[i] = statistics.get( i ).getFailures()[0];
		}

		ReportStatistic<Number> err = new ReportStatistic<Number>( "Err", ColorUtil.RED_COLOR, errValues,
				times );
		reportStatistics.add( err );

		// Deactivation sits in finally, so the license is released even when rendering throws.
		JideLicenseUtil.activateLicense();
		try
		{
			return StatisticsReportUtils.getChartImage( reportStatistics, width, height );
		}
		finally
		{
			JideLicenseUtil.deactivateLicense();
		}
	}

	@Override
	public Image getPieImage( final int width, final int height, final String firstValTitle, final float firstVal,
			final String secondValTitle, final float secondVal )
	{
		JideLicenseUtil.activateLicense();
		try
		{
			return StatisticsReportUtils.getPieImage( width, height, firstValTitle, firstVal, secondValTitle, secondVal );
		}
		finally
		{
			JideLicenseUtil.deactivateLicense();
		}
	}

	@Override
	public Image getBarImage( final int width, final int height, final String firstValTitle, final float firstVal,
			final String secondValTitle, final float secondVal, final String thirdValTitle, final float thirdVal )
	{
		JideLicenseUtil.activateLicense();
		try
		{
			return StatisticsReportUtils.getBarImage( width, height, firstValTitle, firstVal, secondValTitle, secondVal,
					thirdValTitle, thirdVal );
		}
		finally
		{
			JideLicenseUtil.deactivateLicense();
		}
	}

	@Override
	public Image getScatterImage( final int width, final int height, final String xLabel, final String yLabel,
			final List<ChartData.PointData> firstList, final List<ChartData.PointData> secondList )
	{
		JideLicenseUtil.activateLicense();
		try
		{
			return StatisticsReportUtils.getScatterImage( width, height, xLabel, yLabel, firstList, secondList );
		}
		finally
		{
			JideLicenseUtil.deactivateLicense();
		}
	}
}
