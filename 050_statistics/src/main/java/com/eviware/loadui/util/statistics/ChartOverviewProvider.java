/*
 * Renders report chart images for a load test run. getChartImage builds three project-level series
 * (VU count or VU rate, time taken, failures), reads each over the whole execution through
 * fillModel, and hands them to StatisticsReportUtils. Pie, bar and scatter images pass their
 * arguments straight through. Every rendering call sits between a JideLicenseUtil activate and
 * deactivate, with deactivation in a finally block so it runs even when rendering throws.
 */
package com.eviware.loadui.util.statistics;

import com.eviware.loadui.api.model.ProjectItem;
import com.eviware.loadui.api.statistics.ChartStatisticsProvider;
import com.eviware.loadui.api.statistics.DataPoint;
import com.eviware.loadui.api.statistics.Statistic;
import com.eviware.loadui.api.statistics.StatisticsProviderType;
import com.eviware.loadui.api.statistics.store.Execution;
import com.eviware.loadui.util.ColorUtil;
import com.eviware.soapui.ready.license.JideLicenseUtil;
import com.eviware.soapui.reporting.reports.common.PointData;
import com.welvitro.load.facade.LoadTestFacade;
import com.welvitro.ready.license.api.LicenseManagerService;

import java.awt.Color;
import java.awt.Image;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import javax.swing.table.TableModel;

public class ChartOverviewProvider implements ChartStatisticsProvider
{
	/**
	 * Filled once by the constructor; in this class it is consulted only for isRateProfile, which
	 * reads the facade's scenarios again on each call.
	 */
	private final ChartOverviewStatistics chartStatistics;

	private LoadTestFacade loadTestFacade;
	private Execution execution;
	
	public ChartOverviewProvider(LoadTestFacade loadTestFacade, Execution execution, LicenseManagerService licenseManagerService)
	{
		this.loadTestFacade = loadTestFacade;
		this.execution = execution;
		
		this.chartStatistics = new ChartOverviewStatistics(loadTestFacade, licenseManagerService);
		chartStatistics.fillStatistics();
	}
	
	@Override
	public StatisticsProviderType getStatisticsProviderType()
	{
		return StatisticsProviderType.CHART;
	}

	@Override
	public String getChartTitle()
	{
		// No title is supplied; callers get an empty string rather than null.
		return "";
	}

	@Override
	public Image getChartImage( int width, int height )
	{
		List<ReportStatistic> stats = new ArrayList<ReportStatistic>();
		// With a rate profile the first series uses the VU-per-second statistic and its label
		// becomes "VUs/s"; otherwise it is the plain VU count.
		String label = "VUs";
		StatisticUtils.StatisticType type = StatisticUtils.StatisticType.VUs;
		if( chartStatistics.isRateProfile() )
		{
			label += "/s";
			type = StatisticUtils.StatisticType.VUsPs;
		}

		// All three series come from the project item rather than from any single scenario.
		ProjectItem context = loadTestFacade.getProjectItem();
			
		Statistic<?> vus = StatisticUtils.getStatistic(context, type);
		// Only the VU series is built with active set to true; the time-taken and error series are
		// built inactive.
		stats.add(fillModel(label, ColorUtil.BLUE_COLOR, vus, execution, true));

		Statistic<?> tt = StatisticUtils.getStatistic(context, StatisticUtils.StatisticType.TimeTaken);
		stats.add(fillModel("Time taken", ColorUtil.YELLOW_COLOR, tt, execution, false));
		
		Statistic<?> err = StatisticUtils.getStatistic(context, StatisticUtils.StatisticType.Failures);
		stats.add(fillModel("Err", ColorUtil.RED_COLOR, err, execution, false));
		
		// The license is active only while rendering; the finally block deactivates it whether
		// getChartImage returns or throws.
		JideLicenseUtil.activateLicense();
		try
		{
			return StatisticsReportUtils.getChartImage(stats, width, height);
		}
		finally
		{
			JideLicenseUtil.deactivateLicense();
		}
	}

	/**
	 * Copies the statistic's points over the whole execution into arrays sized by
	 * execution.getLength(). The period query must yield no more points than that length, or the
	 * index overruns the arrays. The arrays are trimmed to the points read.
	 */
	private ReportStatistic fillModel(String name, Color color, Statistic<?> st, Execution execution, boolean active)
	{
		// The execution length is both the array size and the end of the queried period. For
		// example, a length of 120 gives 120 slots, and a query yielding 90 points leaves 90 after
		// trimming.
		long length = execution.getLength();
		long[] values = new long[(int) length];
		long[] timeStamps = new long[(int) length];
		int i = 0;
		for (Iterator<?> it = st.getPeriod( 0, length, 0 , execution ).iterator(); it.hasNext(); i++)
		{
			DataPoint dp = (DataPoint) it.next();
			// Timestamps are divided by 1000 with integer division, so 5999 becomes 5.
			timeStamps[i] = dp.getTimestamp() / 1000;
			// Each value must be a Number and is truncated to long, so 2.7 becomes 2.
			values[i] = ((Number) dp.getValue()).longValue();
		}
		return new ReportStatistic(name, color, Arrays.copyOf(values, i), Arrays.copyOf(timeStamps, i));
	}

	@Override
	public Image getPieImage( int width, int height, String label1, float value1, String label2, float value2 )
	{
		JideLicenseUtil.activateLicense();
		try
		{
			return StatisticsReportUtils.getPieImage(width, height, label1, value1, label2, value2);
		}
		finally
		{
			JideLicenseUtil.deactivateLicense();
		}
	}

	@Override
	public Image getBarImage( int width, int height, String label1, float value1, String label2, float value2, String label3,
			float value3 )
	{
		JideLicenseUtil.activateLicense();
		try
		{
			return StatisticsReportUtils.getBarImage(width, height, label1, value1, label2, value2, label3, value3);
		}
		finally
		{
			JideLicenseUtil.deactivateLicense();
		}
	}

	@Override
	public Image getScatterImage( int width, int height, String chartTitle, String xAxisLabel, String yAxisLabel, String seriesLabel, List<PointData> data, List<PointData> timeStamps )
	{
		JideLicenseUtil.activateLicense();
		try
		{
			return StatisticsReportUtils.getScatterImage( width, height, chartTitle, xAxisLabel, yAxisLabel, seriesLabel, data, timeStamps );
		}
		finally
		{
			JideLicenseUtil.deactivateLicense();
		}
	}
	
	@Override
	public TableModel getTableModel()
	{
		// No table is offered; callers must accept a null model.
		return null;
	}
}
