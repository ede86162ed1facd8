package com.eviware.loadui.util.statistics;

import com.eviware.loadui.api.model.ProjectItem;
import com.eviware.loadui.api.statistics.ChartStatisticsProvider;
import com.eviware.loadui.api.statistics.DataPoint;
import com.eviware.loadui.api.statistics.Statistic;
import com.eviware.loadui.api.statistics.StatisticsProviderType;
import com.eviware.loadui.api.statistics.store.Execution;
import com.eviware.loadui.util.BeanInjector;
import com.eviware.loadui.util.ColorUtil;
import com.eviware.soapui.ready.license.JideLicenseUtil;
import com.eviware.soapui.reporting.reports.common.PointData;
import com.welvitro.load.facade.LoadTestFacade;
import com.welvitro.ready.license.LicenseStateManager;
import com.welvitro.ready.license.LicensedModule;

import java.awt.Color;
import java.awt.Image;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import javax.swing.table.TableModel;

/**
 *
 * Class responsible for collecting data for all history and log charts.
 * This class generates statistical overview reports.
 *
 */
public class ChartOverviewProvider implements ChartStatisticsProvider {

    private final ChartOverviewStatistics chartStatistics;
    private LoadTestFacade loadTestFacade;
    private Execution execution;

    /**
     * Constructs overview statistical information for specified loadTest and execution.
     *
     * @param loadTestFacade - @{@link LoadTestFacade} class.
     * @param execution - @{@link Execution} projectItem.
     */
    public ChartOverviewProvider(LoadTestFacade loadTestFacade, Execution execution) {
        this.loadTestFacade = loadTestFacade;
        this.execution = execution;
        // The statistics are collected once here, so an instance reflects the scenarios that
        // existed when it was built.
        chartStatistics = new ChartOverviewStatistics(
                loadTestFacade,
                BeanInjector.getBean(LicenseStateManager.class).getForModule(LicensedModule.LoadUI));
        chartStatistics.fillStatistics();
    }

    /**
     * Does not support anything other than Chart, what means will not return Line or empty statistics.
     *
     * @return @{@link StatisticsProviderType} chart type.
     */
    @Override
    public StatisticsProviderType getStatisticsProviderType() {
        return StatisticsProviderType.CHART;
    }

    /**
     * This method is not called for charts so it is not implemented.
     *
     * @return
     */
    @Override
    public String getChartTitle() {
        return "";
    }

    /**
     * Gets the historical charts image.
     *
     * @param width
     * @param height
     * @return image
     */
    @Override
    public Image getChartImage(int width, int height) {
        String metricString;
        StatisticUtils.StatisticType metricStatistic = StatisticUtils.StatisticType.VUs;
        List<ReportStatistic> statistics = new ArrayList<ReportStatistic>();

        // The first series follows the load profile of the first scenario: a rate profile plots
        // VUs per second, any other profile plots plain VUs.
        if (chartStatistics.isRateProfile()) {
            metricString = "VUs/s";
            metricStatistic = StatisticUtils.StatisticType.VUsPs;
        } else {
            metricString = "VUs";
        }
        ProjectItem project = loadTestFacade.getProjectItem();

        // Only the first series passes true for alt; the other two pass false.
        statistics.add(fillModel(metricString, ColorUtil.BLUE_COLOR, StatisticUtils.getStatistic(project, metricStatistic), execution, true));
        statistics.add(fillModel("Time taken", ColorUtil.YELLOW_COLOR, StatisticUtils.getStatistic(project, StatisticUtils.StatisticType.TimeTaken), execution, false));
        statistics.add(fillModel("Err", ColorUtil.RED_COLOR, StatisticUtils.getStatistic(project, StatisticUtils.StatisticType.Failures), execution, false));

        // The license is activated only around the rendering call, and the finally block
        // deactivates it even when rendering throws.
        JideLicenseUtil.activateLicense();
        try {
        return StatisticsReportUtils.getChartImage(statistics, width, height);
        } finally {
            JideLicenseUtil.deactivateLicense();
        }
    }

    /**
     * Creates filled ReportStatistic model, used in ChartImage creation.
     *
     * @param name
     * @param color
     * @param statistic
     * @param execution
     * @param alt
     * @return @{@link ReportStatistic} ready for use model.
     */
    private ReportStatistic fillModel(String name, Color color, Statistic<?> statistic, Execution execution, boolean alt) {
        // The execution length sizes the arrays below, one slot per unit of length, and bounds the
        // period that is read.
        long totalExecutionTime = execution.getLength();
        // The period runs from 0 to the full execution length at level 0 of the statistic.
        Iterable<? extends DataPoint<?>> dataPoints = statistic.getPeriod(0, totalExecutionTime, 0, execution);

        Iterator<? extends DataPoint<?>> values = dataPoints.iterator();
        // The arrays are trimmed to the points that arrived before they are passed on.
        // If more points arrive than the length, the loop throws
        // ArrayIndexOutOfBoundsException.
        long[] data = new long[(int) totalExecutionTime];
        long[] time = new long[(int) totalExecutionTime];
        int i = 0;
        while (values.hasNext()) {
            DataPoint<?> value = values.next();
            // Timestamps are divided by 1000 with integer division, so 2500 becomes 2.
            time[i] = value.getTimestamp() / 1000;
            data[i] = value.getValue().longValue();
            i++;
        }

        return new ReportStatistic(name, color, Arrays.copyOf(data, i), Arrays.copyOf(time, i));
    }

    /**
     * Gets the pie image based on passed parameters.
     *
     * @param width
     * @param height
     * @param metricString
     * @param metricValue
     * @param metricString2
     * @param metricValue2
     * @return image
     */
    @Override
    public Image getPieImage(int width, int height, String metricString, float metricValue,
                             String metricString2, float metricValue2) {
        // Same activate and deactivate pairing as for the line chart, so the license is never left
        // active after a pie is drawn.
        JideLicenseUtil.activateLicense();
        try {
        return StatisticsReportUtils.getPieImage(width, height, metricString, metricValue, metricString2, metricValue2);
        } finally {
            JideLicenseUtil.deactivateLicense();
        }
    }

    /**
     * Gets the bar image based on passed parameters.
     *
     * @param width
     * @param height
     * @param metric
     * @param value
     * @param metric1
     * @param value1
     * @param metric2
     * @param value2
     * @return image
     */
    @Override
    public Image getBarImage(int width, int height, String metric, float value,
                             String metric1, float value1, String metric2, float value2) {
        // The license stays active only while the bar image is drawn.
        JideLicenseUtil.activateLicense();
        try {
        return StatisticsReportUtils.getBarImage(width, height, metric, value, metric1, value1, metric2, value2);
        } finally {
            JideLicenseUtil.deactivateLicense();
        }
    }

    /**
     * Gets the scatter image based on passed parameters.
     *
     * @param width
     * @param height
     * @param title
     * @param ax
     * @param ay
     * @param scatterSeriesTitle
     * @param scatterData
     * @param inDoubtData
     * @return image
     */
    @Override
    public Image getScatterImage(int width, int height, String title, String ax, String ay,
                                 String scatterSeriesTitle, List<PointData> scatterData, List<PointData> inDoubtData) {
        // The license stays active only while the scatter image is drawn.
        JideLicenseUtil.activateLicense();
        try {
        return StatisticsReportUtils.getScatterImage(width, height, title, ax, ay, scatterSeriesTitle, scatterData, inDoubtData);
        } finally {
            JideLicenseUtil.deactivateLicense();
        }
    }

    /**
     *
     * This method is not called for charts and it's not implemented so it returns null.
     *
     * @return null
     */
    @Override
    public TableModel getTableModel() {
        return null;
    }

}
