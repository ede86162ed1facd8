/*
 * Turns a finished load test's execution summary, statistics providers and test-step statistics
 * into report data objects and attaches them to the load test model item. fillTestReport is the
 * full path: it reads the project chapter's sections, fills general results, the scenario summary,
 * notables, per-step statistics and the overview chart, then fills per-scenario results,
 * statistics, and per-step and per-statistic history tables. fillTestStatisticsReport and
 * fillCompareRunsReport fill only general load test data plus statistics. Several methods read the
 * same "TestStepStatistics" and "OverviewChart" entries from the facade's properties map. The only
 * field is the license service, which is consulted whenever a chart image is rendered.
 */
package com.eviware.loadui.impl.reporting;

import com.eviware.loadui.api.model.ComponentItem;
import com.eviware.loadui.api.model.ProjectItem;
import com.eviware.loadui.api.reporting.LoadUIReportFiller;
import com.eviware.loadui.api.statistics.ChartStatisticsProvider;
import com.eviware.loadui.api.statistics.ScenarioStepStatProvider;
import com.eviware.loadui.api.statistics.StatisticsProvider;
import com.eviware.loadui.api.statistics.TableStatisticsProvider;
import com.eviware.loadui.api.summary.MutableChapter;
import com.eviware.loadui.api.summary.MutableSection;
import com.eviware.loadui.api.summary.ProjectExecutionSummary;
import com.eviware.loadui.impl.summary.sections.ProjectExecutionDataSection;
import com.eviware.loadui.impl.summary.sections.TestCaseExecutionDataSection;
import com.eviware.loadui.impl.summary.sections.TestCaseExecutionMetricsSection;
import com.eviware.loadui.impl.summary.sections.tablemodels.TestCaseDataTableModel;
import com.eviware.loadui.impl.summary.sections.tablemodels.TestCaseTopSamplesTable;
import com.eviware.loadui.util.LoadUIComponents;
import com.eviware.loadui.util.StringUtils;
import com.eviware.loadui.util.statistics.testSteps.StatisticHistoryProvider;
import com.eviware.loadui.util.statistics.testSteps.TestCaseHistoryProvider;
import com.eviware.loadui.util.statistics.testSteps.TestStepHistoryProvider;
import com.eviware.soapui.impl.wsdl.testcase.WsdlTestCase;
import com.eviware.soapui.loadui.LoadUITestPro;
import com.eviware.soapui.model.load.LoadTestModelItem;
import com.eviware.soapui.model.testsuite.TestStep;
import com.eviware.soapui.ready.license.JideLicenseUtil;
import com.eviware.soapui.reporting.reports.common.ChartData;
import com.eviware.soapui.reporting.reports.loadui.model.LoadUICompareRunsData;
import com.eviware.soapui.reporting.reports.loadui.model.LoadUICompareRunsReportData;
import com.eviware.soapui.reporting.reports.loadui.model.LoadUILoadTargetData;
import com.eviware.soapui.reporting.reports.loadui.model.LoadUINotableTestCaseData;
import com.eviware.soapui.reporting.reports.loadui.model.LoadUIScenarioResultsData;
import com.eviware.soapui.reporting.reports.loadui.model.LoadUIScenarioSummaryData;
import com.eviware.soapui.reporting.reports.loadui.model.LoadUIScenarioTestResultsData;
import com.eviware.soapui.reporting.reports.loadui.model.LoadUIStatisticHistoryData;
import com.eviware.soapui.reporting.reports.loadui.model.LoadUITestReportData;
import com.eviware.soapui.reporting.reports.loadui.model.LoadUITestResultsData;
import com.eviware.soapui.reporting.reports.loadui.model.LoadUITestStatisticData;
import com.eviware.soapui.reporting.reports.loadui.model.LoadUITestStatisticsData;
import com.eviware.soapui.reporting.reports.loadui.model.LoadUITestStatisticsReportData;
import com.eviware.soapui.reporting.reports.loadui.model.LoadUITestStepHistoryData;
import com.eviware.soapui.reporting.reports.loadui.model.LoadUITestStepsData;
import com.eviware.soapui.support.MessageSupport;
import com.google.common.base.Preconditions;
import com.welvitro.load.facade.LoadDistributionType;
import com.welvitro.load.facade.LoadProfileType;
import com.welvitro.load.facade.LoadScenario;
import com.welvitro.load.facade.LoadTarget;
import com.welvitro.load.facade.LoadTestFacade;
import com.welvitro.load.facade.impl.targets.TestCaseLoadTarget;
import com.welvitro.ready.license.api.LicenseManagerService;

import java.awt.Image;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.annotation.Nullable;
import javax.swing.table.TableModel;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Keeps no state between calls apart from the license service; each public fill method creates new
 * report data objects and hands them to the load test passed in or reached through the facade.
 */
public class LoadUIReportFillerImpl implements LoadUIReportFiller {

    /**
     * Resolves the localized titles, formats and error texts used below by key.
     */
    private static final MessageSupport messages = MessageSupport.getMessages(LoadUIReportFillerImpl.class);
    private static final Logger log = LoggerFactory.getLogger(LoadUIReportFillerImpl.class);

    /**
     * These must equal the names under which the summary chapters store their sections, because
     * getSection results are cast to concrete section types and used without a null check in most
     * callers.
     */
    private static final String EXECUTION_DATA_SECTION_NAME = "Execution Data";
    private static final String EXECUTION_METRICS_SECTION_NAME = "Execution Metrics";
    private static final String EXECUTION_NOTABLES_SECTION_NAME = "Execution Notables";
    /**
     * Keys into the map returned by a notables section's getTables(); a section lacking either
     * table makes the later row loop fail on a null table.
     */
    private static final String TOP_TEST_CASES_TABLE_NAME = "Top 5 Requests";
    private static final String BOTTOM_TEST_CASES_TABLE_NAME = "Bottom 5 Requests";

    /**
     * Pixel size used both for the overview chart and for every CHART-type statistic, so all chart
     * images in one report share these dimensions.
     */
    private static final int CHART_IMAGE_WIDTH = 1000;
    private static final int CHART_IMAGE_HEIGHT = 700;

    /**
     * Asked for license validity each time a chart image is drawn; the answer is passed to
     * getChartImage as its last argument.
     */
    private final LicenseManagerService licenseManagerService;

    public LoadUIReportFillerImpl(LicenseManagerService licenseManagerService) {
        this.licenseManagerService = licenseManagerService;
    }

    /**
     * Adapts a ChartStatisticsProvider to the report model's ChartData.ChartGenerator, so chart
     * drawing is delegated to the provider only when the report model calls these methods. It is a
     * non-static inner class so that getOverviewChartImage can reach the outer
     * licenseManagerService.
     */
    private class ChartStatisticsProviderChartGenerator implements ChartData.ChartGenerator {

        private ChartStatisticsProvider chartStatisticsProvider;

        public ChartStatisticsProviderChartGenerator(ChartStatisticsProvider chartStatisticsProvider) {
            this.chartStatisticsProvider = chartStatisticsProvider;
        }

        public Image createPieChart(int width, int height, String label1, float value1, String label2, float value2) {
            // With no provider, each chart method returns null instead of an image; the same guard
            // appears in the bar and scatter variants.
            if (chartStatisticsProvider == null) {
                return null;
            }
            return chartStatisticsProvider.getPieImage(width, height, label1, value1, label2, value2);
        }

        public Image createBarChart(int width, int height, String label1, float value1, String label2, float value2, String label3, float value3) {
            if (chartStatisticsProvider == null) {
                return null;
            }
            return chartStatisticsProvider.getBarImage(width, height, label1, value1, label2, value2, label3, value3);
        }

        public Object createScatterChart(int width, int height, String xAxisLabel, String yAxisLabel, List<ChartData.PointData> xData, List<ChartData.PointData> yData) {
            if (chartStatisticsProvider == null) {
                return null;
            }
            return chartStatisticsProvider.getScatterImage(width, height, xAxisLabel, yAxisLabel, xData, yData);
        }

        /**
         * Unlike the three methods above, this one does not check for null; the only place that
         * creates this generator, fillOverviewChart, returns before construction when the provider
         * is null.
         */
        public Image getOverviewChartImage() {
            return chartStatisticsProvider.getChartImage(CHART_IMAGE_WIDTH, CHART_IMAGE_HEIGHT, licenseManagerService.isLicenseValid());
        }
    }

    /**
     * Computes request-rate figures across every scenario: passing a null section leaves
     * currentScenarioFound at its initial true, so every statistic holder is included.
     */
    private void fillAnyTotalRequestPerSecond(LoadUITestResultsData results, ScenarioStepStatProvider testStepStatProvider) {
        fillBaseRequestPerSecond(results, null, testStepStatProvider);
    }

    /**
     * For each statistic holder that belongs to the chosen scenario, takes the row labelled "Test
     * Case Level" and reads its min, max and average per-second request values. It then reduces
     * them to the smallest min, the largest max and the unweighted mean of the averages, and
     * writes the three as formatted strings into the MinRequestTime, MaxRequestTime and
     * AvgRequestTime fields of results. With a null section it spans all scenarios; otherwise it
     * keeps only holders whose name begins with the section's test case label and a colon.
     */
    private void fillBaseRequestPerSecond(LoadUITestResultsData results, TestCaseExecutionDataSection scenarioDataSection, ScenarioStepStatProvider testStepStatProvider) {
        // Column 0 of each statistic table holds the row label; columns 1 to 3 hold the values
        // read below.
        final int COLUMN_MIN = 1;
        final int COLUMN_MAX = 2;
        final int COLUMN_AVG = 3;

        List<Float> scenarioMinimumPerSecondRequestList = new ArrayList<Float>();
        List<Float> scenarioMaximumPerSecondRequestList = new ArrayList<Float>();
        List<Float> scenarioAveragePerSecondRequestList = new ArrayList<Float>();

        // With no provider, nothing is written, so results keep whatever request-time values they
        // already had.
        if (testStepStatProvider == null) {
            return;
        }

        List<ScenarioStepStatProvider.ScenarioStepStatisticHolder> testStepScenariosStatistics = testStepStatProvider.getScenarioStatistics();
        // collect min/max/avg values from test steps
        boolean currentScenarioFound = true;
        // When a section is given, currentScenarioFound is recomputed for every holder; when it is
        // null it is never changed and stays true. Example: label "Login" matches holder
        // "Login:Checkout" but not "LoginAdmin:Checkout", because the colon is part of the prefix.
        for (ScenarioStepStatProvider.ScenarioStepStatisticHolder holder : testStepScenariosStatistics) {
            TableModel statDataModel = holder.getStatisticDataModel();
            int rowNumber = -1;  // default value
            // check if scenario name is the same as current scenario
            if (scenarioDataSection != null) {
                // Any exception while reading the test case label or the holder name makes this
                // holder count as not belonging to the scenario, so it is skipped rather than
                // failing the report.
                try {
                    String scenarioName = scenarioDataSection.getTestCase().getLabel() + ":";
                    currentScenarioFound = holder.getScenarioName().startsWith(scenarioName);
                } catch(Exception e) {
                    currentScenarioFound = false;
                }
            }
            if (currentScenarioFound) {
                // find the test case level row
                for (int rowNum = 0; rowNum < statDataModel.getRowCount(); rowNum++) {
                    // Only the first row whose column 0 reads exactly "Test Case Level" is used;
                    // later rows with the same label are ignored.
                    if (statDataModel.getValueAt(rowNum, 0).toString().equals("Test Case Level")) {
                        rowNumber = rowNum;
                        break;
                    }
                }
                // A holder with no "Test Case Level" row adds nothing, so the three lists always
                // grow together and stay the same length.
                if (rowNumber != -1) {
                    // Cells are converted through toString and Float.parseFloat, so a cell that is
                    // not a plain decimal number makes this throw NumberFormatException, which
                    // propagates out of the fill.
                    scenarioMinimumPerSecondRequestList.add(Float.parseFloat(statDataModel.getValueAt(rowNumber, COLUMN_MIN).toString()));
                    scenarioMaximumPerSecondRequestList.add(Float.parseFloat(statDataModel.getValueAt(rowNumber, COLUMN_MAX).toString()));
                    scenarioAveragePerSecondRequestList.add(Float.parseFloat(statDataModel.getValueAt(rowNumber, COLUMN_AVG).toString()));
                }
            }
        }

        float minimumRequestPerSecond = 0.0f;
        float maximumRequestPerSecond = 0.0f;
        float averageRequestPerSecond = 0.0f;

        // The first entry seeds all three values, and later entries narrow min, widen max and add
        // to the running sum of averages. Example: holders with (min, max, avg) of (2, 10, 6) and
        // (1, 8, 4) give min 1, max 10 and an average sum of 10.
        for (int index = 0; index < scenarioMinimumPerSecondRequestList.size(); index++) {
            if (index == 0) {
                minimumRequestPerSecond = scenarioMinimumPerSecondRequestList.get(index);
                maximumRequestPerSecond = scenarioMaximumPerSecondRequestList.get(index);
                averageRequestPerSecond = scenarioAveragePerSecondRequestList.get(index);
                continue;
            }
            minimumRequestPerSecond = Math.min(minimumRequestPerSecond, scenarioMinimumPerSecondRequestList.get(index));
            maximumRequestPerSecond = Math.max(maximumRequestPerSecond, scenarioMaximumPerSecondRequestList.get(index));
            averageRequestPerSecond += scenarioAveragePerSecondRequestList.get(index);
        }

        // Divides the sum by the holder count, giving 10 / 2 = 5 in the example above; with no
        // holders the guard avoids division by zero and all three values stay 0.0.
        if (scenarioAveragePerSecondRequestList.size() > 0) {
            averageRequestPerSecond /= scenarioAveragePerSecondRequestList.size();
        }

        // prepare data for fill model
        DecimalFormat decimalFormat = (DecimalFormat) DecimalFormat.getNumberInstance(Locale.US);
        // The US locale fixes the decimal point as "." and "#.##" keeps at most two decimals with
        // no trailing zeros, so 12.3456 becomes "12.35", 5.0 becomes "5" and an empty input yields
        // "0" for all three.
        decimalFormat.applyPattern("#.##");
        results.setMinRequestTime(decimalFormat.format(minimumRequestPerSecond));
        results.setMaxRequestTime(decimalFormat.format(maximumRequestPerSecond));
        results.setAvgRequestTime(decimalFormat.format(averageRequestPerSecond));
    }

    /**
     * Sums load targets over all scenarios; for example, scenarios with 2 and 3 targets give 5. No
     * scenarios give 0.
     */
    private int getTargetsNumber(LoadTestFacade loadTestFacade) {
        int targetsNumber = 0;
        for (LoadScenario scenario : loadTestFacade.getScenarios()) {
            targetsNumber += scenario.getLoadTargets().size();
        }
        return targetsNumber;
    }

    /**
     * Copies the project-level execution figures into loadUITestData and adds two derived values:
     * the target total from getTargetsNumber and request rates aggregated over all scenarios.
     */
    private void fillTestResults(LoadUITestResultsData loadUITestData, ProjectExecutionDataSection projectExecutionSection, LoadTestFacade loadTestFacade) {
        loadUITestData.setDuration(projectExecutionSection.getExecutionTime());
        loadUITestData.setStartTime(projectExecutionSection.getStartTime());
        loadUITestData.setEndTime(projectExecutionSection.getEndTime());
        loadUITestData.setTargetCount(projectExecutionSection.getTotalExecutedTargets());
        loadUITestData.setFailedTargetCount(projectExecutionSection.getTotalNumberOfFailedTargets());
        loadUITestData.setAssertionsNumber(projectExecutionSection.getTotalNumberOfAssertions());
        loadUITestData.setFailedAssertionsNumber(projectExecutionSection.getTotalNumberOfFailedAssertions());
        loadUITestData.setExecutionStatus(projectExecutionSection.isExecutionSucceeded());
        loadUITestData.setNumberOfTargets(String.valueOf(getTargetsNumber(loadTestFacade)));
        loadUITestData.setMaxRunningVUs(projectExecutionSection.getMaxRunningVUs());

        // Min/Max/Avg Request Per Second
        ScenarioStepStatProvider testStepStatProvider = (ScenarioStepStatProvider) loadTestFacade.getProperties().get("TestStepStatistics");
        // The cast to ScenarioStepStatProvider throws ClassCastException if the property holds
        // another type; a missing property gives null, and then the rate fields are left
        // untouched.
        fillAnyTotalRequestPerSecond(loadUITestData, testStepStatProvider);

        loadUITestData.setExecutedTestStepsCount(projectExecutionSection.getExecutedTestStepsCount());
        loadUITestData.setFailedTestStepsCount(projectExecutionSection.getFailedTestStepsCount());
    }

    /**
     * Fills the load-test-wide fields of the report. Execution results are attached only when a
     * project execution section is given; fillTestStatisticsReport passes null, so its reports
     * carry configuration and project data but no test results.
     */
    private void fillGeneralTestResults(LoadUITestReportData loadUITest, ProjectExecutionDataSection projectTestExecutionSection, LoadTestFacade loadTestFacade) {
        if (projectTestExecutionSection != null) {
            LoadUITestResultsData loadUITestData = new LoadUITestResultsData();
            fillTestResults(loadUITestData, projectTestExecutionSection, loadTestFacade);
            loadUITest.setTestResults(loadUITestData);
        }

        loadUITest.setScenariosNumber(loadTestFacade.getScenarios().size());
        loadUITest.setLocalAgentNumber(loadTestFacade.getAgentsCountInLastRun());
        loadUITest.setCloudAgentNumber(loadTestFacade.getCloudAgentsCountInLastRun());

        LoadTestModelItem loadTestItem = loadTestFacade.getLoadTestModelItem();
        loadUITest.setProjectName(loadTestItem.getProject().getName());
        loadUITest.setProjectDescription(loadTestItem.getProject().getDescription());
        loadUITest.setLoadTestName(loadTestItem.getName());
        loadUITest.setLoadTestDescription(loadTestItem.getDescription());
        loadUITest.setLoadTestDuration(loadTestFacade.getFormattedDuration());
        loadUITest.setAssertionNumber(String.valueOf(loadTestFacade.getAssertions().size()));

        // A heat-up time of zero or less yields a null warm-up value, which leaves it out of the
        // report, rather than formatting a zero.
        long heatUpTime = loadTestFacade.getProjectItem().getHeatUpTime();
        loadUITest.setWarmUpTime(heatUpTime > 0 ? String.format(messages.get("LoadUIReportFillerImpl.WarmUpTimeFormat"), heatUpTime) : null);

        String monitorsNumber = String.valueOf(loadTestFacade.getMonitoringServers().size());
        loadUITest.setMonitorsNumber(monitorsNumber);

        // load allocation data
        LoadDistributionType loadDistributionType = loadTestFacade.getProjectItem().getLoadDistributionType();
        String allocationName = loadDistributionType.getName();
        loadUITest.setLoadAllocation(allocationName);

        // Relative and Equal allocation describe the project rate through their own message
        // formats; PerScenario has no extra text.
        if (loadTestFacade.getProjectItem().getLoadDistributionType() == LoadDistributionType.Relative) {
            loadUITest.setLoadAllocationAdditionalData(String.format(messages.get("LoadUIReportFillerImpl.LoadAllocation.VUDescription.Relative"), loadTestFacade.getProjectItem().getRate()));
        } else if (loadTestFacade.getProjectItem().getLoadDistributionType() == LoadDistributionType.Equal) {
            loadUITest.setLoadAllocationAdditionalData(String.format(messages.get("LoadUIReportFillerImpl.LoadAllocation.VUDescription.Equal"), loadTestFacade.getProjectItem().getRate()));
        } else if (loadTestFacade.getProjectItem().getLoadDistributionType() == LoadDistributionType.PerScenario) {
            loadUITest.setLoadAllocationAdditionalData(null);
        } else {
            // Any other allocation type is logged as an error and, like PerScenario, gets no
            // additional text, so the report still fills.
            log.error(String.format(messages.get("LoadUIReportFillerImpl.LoadAllocation.VUDescription.InvalidAllocationType", allocationName)));
            loadUITest.setLoadAllocationAdditionalData(null);
        }

        loadUITest.setLoadType(loadTestFacade.getLoadGeneratorType().getSimpleLabel());
    }

    /**
     * Fills one scenario's results by combining its configuration, looked up in the facade by the
     * section's test case name, with the execution figures from its data section, and then adds
     * request rates limited to this scenario's test-step statistics.
     */
    private void fillScenarioTestResults(LoadUIScenarioTestResultsData scenarioTestResultsData, TestCaseExecutionDataSection scenarioExecutionSection, LoadTestFacade loadTestFacede) {

        LoadScenario scenario = loadTestFacede.getScenarioByName(scenarioExecutionSection.getTestCaseName());
        // A section whose test case name matches no scenario in loadTestFacede stops the whole
        // fill with NullPointerException here.
        Preconditions.checkNotNull(scenario);

        LoadProfileType loadProfileType = scenario.getLoadProfile().getType();
        scenarioTestResultsData.setProfile(loadProfileType.getName());
        scenarioTestResultsData.setProfileIconPath(loadProfileType.getImageIcon());

        scenarioTestResultsData.setTargetsNumber(String.valueOf(scenario.getLoadTargets().size()));
        scenarioTestResultsData.setVUsNumber(String.valueOf(scenario.getLoadProfile().getVUDescription()));
        scenarioTestResultsData.setProfileDescription(scenario.getLoadProfile().getAllFields());

        scenarioTestResultsData.setDuration(scenarioExecutionSection.getExecutionTime());
        scenarioTestResultsData.setStartTime(scenarioExecutionSection.getStartTime());
        scenarioTestResultsData.setEndTime(scenarioExecutionSection.getEndTime());
        // At scenario level, the target counts are taken from the section's request totals,
        // whereas the project level uses executed and failed target totals.
        scenarioTestResultsData.setTargetCount(scenarioExecutionSection.getTotalNumberOfRequests());
        scenarioTestResultsData.setFailedTargetCount(scenarioExecutionSection.getTotalNumberOfFailedRequests());
        scenarioTestResultsData.setAssertionsNumber(scenarioExecutionSection.getTotalNumberOfAssertions());
        scenarioTestResultsData.setFailedAssertionsNumber(scenarioExecutionSection.getTotalNumberOfFailedAssertions());

        scenarioTestResultsData.setExecutedTestStepsCount(scenarioExecutionSection.getExecutedTestStepsCount());
        scenarioTestResultsData.setFailedTestStepsCount(scenarioExecutionSection.getFailedTestStepsCount());

        scenarioTestResultsData.setExecutionStatus(scenarioExecutionSection.isExecutionSucceeded());
        scenarioTestResultsData.setMaxRunningVUs(scenarioExecutionSection.getMaxRunningVUs());

        // Min/Max/Avg Request Per Second
        ScenarioStepStatProvider testStepStatProvider = (ScenarioStepStatProvider) loadTestFacede.getProperties().get("TestStepStatistics");
        // Passing the section here makes fillBaseRequestPerSecond keep only holders whose name
        // starts with this scenario's label and a colon.
        fillBaseRequestPerSecond(scenarioTestResultsData, scenarioExecutionSection, testStepStatProvider);
    }

    /**
     * Builds one load target entry per row of the runners-metrics table: column 0 is the target
     * name, and columns 1 to 5 are requests, min, max, average and standard deviation. Columns 8
     * and 9 are failures and failure ratio; columns 6 and 7 are not read. The step count is not
     * taken from the table but counted from the scenario's configuration.
     */
    private void fillScenarioLoadTargets(LoadTestFacade loadTestFacade, String scenarioName, List<LoadUILoadTargetData> loadTargetsData, TestCaseExecutionMetricsSection testCaseMetricsSection) {
        TableModel metricsTableModel = testCaseMetricsSection.getRunnersMetrics();
        for (int metricsRow = 0; metricsRow < metricsTableModel.getRowCount(); metricsRow++) {
            LoadUILoadTargetData loadUILoadTarget = new LoadUILoadTargetData();
            // Each cell read here is cast to String, so a cell of any other type throws
            // ClassCastException.
            String targetName = (String)metricsTableModel.getValueAt(metricsRow, 0);
            loadUILoadTarget.setTargetName(targetName);
            loadUILoadTarget.setTestStepCount(countEnabledTestSteps(loadTestFacade, scenarioName, targetName));
            loadUILoadTarget.setRequestsCount((String)metricsTableModel.getValueAt(metricsRow, 1));
            loadUILoadTarget.setMinTime((String)metricsTableModel.getValueAt(metricsRow, 2));
            loadUILoadTarget.setMaxTime((String)metricsTableModel.getValueAt(metricsRow, 3));
            loadUILoadTarget.setAverageTime((String)metricsTableModel.getValueAt(metricsRow, 4));
            loadUILoadTarget.setStandardDeviation((String)metricsTableModel.getValueAt(metricsRow, 5));
            loadUILoadTarget.setFailuresCount((String)metricsTableModel.getValueAt(metricsRow, 8));
            loadUILoadTarget.setFailuresRatio((String)metricsTableModel.getValueAt(metricsRow, 9));
            loadTargetsData.add(loadUILoadTarget);
        }
    }

    /**
     * Counts the steps that are not disabled in the test case behind the named target. It returns
     * 0 when the scenario or target is not found or when the target is not a TestCaseLoadTarget.
     * Example: steps A (enabled), B (disabled) and C (enabled) give 2.
     */
    private long countEnabledTestSteps(LoadTestFacade loadTestFacade, String scenarioName, String targetName) {
        long testStepsCount = 0;

        LoadScenario scenario = loadTestFacade.getScenarioByName(scenarioName);
        if (scenario != null) {
            LoadTarget loadTarget = scenario.getTargetByName(targetName);
            if (loadTarget != null && loadTarget instanceof TestCaseLoadTarget) {
                List<TestStep> testSteps = ((TestCaseLoadTarget)loadTarget).getTestCase().getTestStepList();
                for (TestStep testStep : testSteps) {
                    if (!testStep.isDisabled()) {
                        testStepsCount++;
                    }
                }
            }
        }

        return testStepsCount;
    }

    /**
     * Appends one entry per table row, in row order, reading name, time taken, start time and size
     * from columns 0 to 3; an empty table appends nothing.
     */
    private void fillNotableTestCases(List<LoadUINotableTestCaseData> notableTestCasesData, TestCaseTopSamplesTable testCasesTable) {
        for (int index = 0; index < testCasesTable.getRowCount(); index++) {
            LoadUINotableTestCaseData testCaseData = new LoadUINotableTestCaseData();
            testCaseData.setTestCaseName(testCasesTable.getValueAt(index, 0));
            testCaseData.setTimeTaken(testCasesTable.getValueAt(index, 1));
            testCaseData.setStartTime(testCasesTable.getValueAt(index, 2));
            testCaseData.setSize(testCasesTable.getValueAt(index, 3));
            notableTestCasesData.add(testCaseData);
        }
    }

    /**
     * Gives the scenario fresh top and bottom lists before filling them, so each call replaces
     * earlier lists. Unlike fillExecutionNotables, a null section or a missing table here ends in
     * NullPointerException.
     */
    private void fillScenarioExecutionNotables(LoadUIScenarioResultsData scenarioResultsData, MutableSection scenarioExecutionNotables) {
        // top test cases table
        scenarioResultsData.setTopTestCases(new ArrayList<LoadUINotableTestCaseData>());
        TestCaseTopSamplesTable topSamples = (TestCaseTopSamplesTable)scenarioExecutionNotables.getTables().get(TOP_TEST_CASES_TABLE_NAME);
        fillNotableTestCases(scenarioResultsData.getTopTestCases(), topSamples);

        // bottom test cases table
        scenarioResultsData.setBottomTestCases(new ArrayList<LoadUINotableTestCaseData>());
        TestCaseTopSamplesTable bottomSamples = (TestCaseTopSamplesTable)scenarioExecutionNotables.getTables().get(BOTTOM_TEST_CASES_TABLE_NAME);
        fillNotableTestCases(scenarioResultsData.getBottomTestCases(), bottomSamples);
    }

    /**
     * Assembles one scenario's report entry from the three named sections of its chapter (data,
     * metrics and notables) and appends it to scenariosResultsData. Each of these sections must be
     * present.
     */
    private void fillScenarioResults(List<LoadUIScenarioResultsData> scenariosResultsData, MutableChapter scenarioChapter, LoadTestFacade loadTestFacade) {
        LoadUIScenarioResultsData scenarioResultsData = new LoadUIScenarioResultsData();
        // scenario name
        TestCaseExecutionDataSection scenarioDataSection = (TestCaseExecutionDataSection)scenarioChapter.getSection(EXECUTION_DATA_SECTION_NAME);
        scenarioResultsData.setScenarioName(scenarioDataSection.getTestCaseName());

        // scenario test results
        LoadUIScenarioTestResultsData scenarioTestResultsData = new LoadUIScenarioTestResultsData();
        fillScenarioTestResults(scenarioTestResultsData, scenarioDataSection, loadTestFacade);
        scenarioResultsData.setScenarioTestResults(scenarioTestResultsData);

        // load target summary
        List<LoadUILoadTargetData> loadTargetsData = new ArrayList<LoadUILoadTargetData>(); // LoadTarget name per row
        TestCaseExecutionMetricsSection testCaseMetricsSection = (TestCaseExecutionMetricsSection)scenarioChapter.getSection(EXECUTION_METRICS_SECTION_NAME);
        fillScenarioLoadTargets(loadTestFacade, scenarioDataSection.getTestCaseName(), loadTargetsData, testCaseMetricsSection);

        scenarioResultsData.setLoadTargets(loadTargetsData);

        // scenario execution notables
        MutableSection scenarioExecutionNotables = scenarioChapter.getSection(EXECUTION_NOTABLES_SECTION_NAME);
        fillScenarioExecutionNotables(scenarioResultsData, scenarioExecutionNotables);

        scenariosResultsData.add(scenarioResultsData);
    }

    /**
     * Map keys are ignored, since the scenario name comes from each chapter's data section, and
     * entries follow the map's iteration order.
     */
    private void fillScenariosResults(LoadUITestReportData loadUITest, Map<String, MutableChapter> scenarioChapters, LoadTestFacade loadTestFacade) {
        List<LoadUIScenarioResultsData> scenariosResultsData = new ArrayList<LoadUIScenarioResultsData>();
        for (Map.Entry<String, MutableChapter> entry : scenarioChapters.entrySet()) {
            MutableChapter scenarioChapter = entry.getValue();
            fillScenarioResults(scenariosResultsData, scenarioChapter, loadTestFacade);
        }
        loadUITest.setScenariosResults(scenariosResultsData);
    }

    /**
     * Maps each row of the project's scenario table to a summary entry: name, execution time,
     * queued targets, assertions and failed assertions from columns 0 to 4, each cast to String.
     */
    private void fillScenariosSummary(LoadUITestReportData loadUITest, TestCaseDataTableModel scenariosDataModel) {
        List<LoadUIScenarioSummaryData> scenariosSummary = new ArrayList<LoadUIScenarioSummaryData>();
        for (int index = 0; index < scenariosDataModel.getRowCount(); index++) {
            LoadUIScenarioSummaryData scenarioSummaryData = new LoadUIScenarioSummaryData();
            scenarioSummaryData.setScenarioName((String)scenariosDataModel.getValueAt(index, 0));
            scenarioSummaryData.setExecutionTime((String)scenariosDataModel.getValueAt(index, 1));
            scenarioSummaryData.setQueuedTargetsCount((String)scenariosDataModel.getValueAt(index, 2));
            scenarioSummaryData.setAssertionsCount((String)scenariosDataModel.getValueAt(index, 3));
            scenarioSummaryData.setFailedAssertionsCount((String)scenariosDataModel.getValueAt(index, 4));
            scenariosSummary.add(scenarioSummaryData);
        }
        loadUITest.setScenariosSummary(scenariosSummary);
    }

    /**
     * The empty lists are set first so the report always holds non-null top and bottom lists, and
     * they stay empty when the project chapter has no notables section.
     */
    private void fillExecutionNotables(LoadUITestReportData loadUITest, @Nullable MutableSection executionNotablesSection) {
        loadUITest.setTopTestCases(new ArrayList<LoadUINotableTestCaseData>());
        loadUITest.setBottomTestCases(new ArrayList<LoadUINotableTestCaseData>());
        if (executionNotablesSection != null) {
            // top test cases table
            TestCaseTopSamplesTable topSamples = (TestCaseTopSamplesTable)executionNotablesSection.getTables().get(TOP_TEST_CASES_TABLE_NAME);
            fillNotableTestCases(loadUITest.getTopTestCases(), topSamples);

            // bottom test cases table
            TestCaseTopSamplesTable bottomSamples = (TestCaseTopSamplesTable)executionNotablesSection.getTables().get(BOTTOM_TEST_CASES_TABLE_NAME);
            fillNotableTestCases(loadUITest.getBottomTestCases(), bottomSamples);
        }
    }

    /**
     * Returns, in their original order, the holders whose scenario name begins with scenarioName
     * followed by a colon. Example: for "Login", the holder "Login:Checkout" is kept while "Login"
     * alone and "LoginAdmin:X" are not.
     */
    private List<ScenarioStepStatProvider.ScenarioStepStatisticHolder> getTestStepsStatistics(String scenarioName, List<ScenarioStepStatProvider.ScenarioStepStatisticHolder> testStepScenariosStatistics) {
        // test steps for scenarios
        String scenarioName2 = scenarioName + ":";
        int scenarioName2Length = scenarioName2.length();
        List<ScenarioStepStatProvider.ScenarioStepStatisticHolder> result = new ArrayList<ScenarioStepStatProvider.ScenarioStepStatisticHolder>();
        for (ScenarioStepStatProvider.ScenarioStepStatisticHolder holderScenario2 : testStepScenariosStatistics) {
            String scenario2Name2Statistics = holderScenario2.getScenarioName();
            // The length check keeps substring from throwing StringIndexOutOfBoundsException on
            // holder names shorter than the prefix.
            if ((scenario2Name2Statistics.length() >= scenarioName2Length) && (scenario2Name2Statistics.substring(0, scenarioName2Length).equals(scenarioName2))) {
                result.add(holderScenario2);
            }
        }
        return result;
    }

    /**
     * Collects each scenario's test-step statistic tables into the report, one entry per matching
     * holder, named by the holder's scenario name.
     */
    private void fillTestCasesTestSteps(LoadTestFacade loadTestFacade, LoadUITestReportData loadUITest, ScenarioStepStatProvider testStepStatProvider) {
        List<LoadUITestStepsData> testCasesTestSteps = new ArrayList<LoadUITestStepsData>();
        // The list is attached before the null check, so with no test-step provider the report
        // still gets an empty, non-null list.
        loadUITest.setTestCasesTestSteps(testCasesTestSteps);

        if (testStepStatProvider == null) {
            return;
        }

        List<ScenarioStepStatProvider.ScenarioStepStatisticHolder> testStepScenariosStatistics = testStepStatProvider.getScenarioStatistics();

        // Scenario order drives the output order, so entries are grouped by scenario as the facade
        // lists them; a scenario with no matching holder only produces a debug log line.
        for (LoadScenario scenario : loadTestFacade.getScenarios()) {
            List<ScenarioStepStatProvider.ScenarioStepStatisticHolder> filteredTestStepScenariosStatistics = getTestStepsStatistics(scenario.getName(), testStepScenariosStatistics);
            if (filteredTestStepScenariosStatistics.size() > 0) {
                for (ScenarioStepStatProvider.ScenarioStepStatisticHolder holder : filteredTestStepScenariosStatistics) {
                    LoadUITestStepsData loadTestSteps = new LoadUITestStepsData();
                    loadTestSteps.setTestCaseName(holder.getScenarioName());
                    loadTestSteps.setTestStepMetrics(holder.getStatisticDataModel());
                    testCasesTestSteps.add(loadTestSteps);
                }
            } else {
                log.debug(String.format("Test step statistics was not found for the scenario %s.", scenario.getName()));
            }
        }
    }

    /**
     * Attaches an overview chart only when the facade's properties hold an "OverviewChart"
     * provider. Without one, the report's overview chart is left as it was.
     */
    private void fillOverviewChart(LoadUITestReportData loadUITest, LoadTestFacade loadTestFacade) {
        ChartStatisticsProvider chartStatProvider = (ChartStatisticsProvider) loadTestFacade.getProperties().get("OverviewChart");
        if (chartStatProvider == null) {
            return;
        }

        ChartData overviewChart = new ChartData();
        String chartTitle = messages.get("LoadUIReportFillerImpl.OverviewChart.Title");
        // The provider's own title, when present, is appended in parentheses to the localized
        // title; for example, a provider title "Run 2" gives the base title followed by " (Run
        // 2)".
        if (!StringUtils.isNullOrEmpty(chartStatProvider.getChartTitle())) {
            chartTitle += String.format(" (%s)", chartStatProvider.getChartTitle());
        }

        overviewChart.setTitle(chartTitle);
        ChartStatisticsProviderChartGenerator chartGenerator = new ChartStatisticsProviderChartGenerator(chartStatProvider);
        overviewChart.setChartGenerator(chartGenerator);
        loadUITest.setOverviewChart(overviewChart);
    }

    /**
     * Qualifies a table name only as much as needed to keep it unique. With more than one scenario
     * it becomes "scenario:testcase:name", as in "A:TC1:Total". With one scenario and several
     * targets it becomes "TC1:Total". Otherwise it is the bare name.
     */
    private String getTableName(LoadTestFacade loadTestFacade, LoadScenario loadScenario, WsdlTestCase wsdlTestCase, String tableName) {
        if (loadTestFacade.getScenarios().size() > 1) {
            return String.format("%s:%s:%s", loadScenario.getName(), wsdlTestCase.getName(), tableName);
        } else if (loadScenario.getLoadTargets().size() > 1) {
            return String.format("%s:%s", wsdlTestCase.getName(), tableName);
        }
        return tableName;
    }

    /**
     * For every test case runner component in every scenario, adds a history table for each
     * enabled test step and then one for the whole test case. All tables are read from the
     * facade's last execution.
     */
    private void fillTestStepsHistory(LoadUITestReportData loadUITest, LoadTestFacade loadTestFacade) {
        List<LoadUITestStepHistoryData> testStepsHistoryData = new ArrayList<LoadUITestStepHistoryData>();
        for (LoadScenario loadScenario : loadTestFacade.getScenarios()) {
            for (ComponentItem component : loadScenario.getSceneItem().getComponents()) {
                // Only components whose type equals the test case runner's name are used; their
                // test case property is cast to WsdlTestCase, so any other value type throws
                // ClassCastException.
                if (component.getType().equals(LoadUIComponents.READYAPI_TESTCASE_RUNNER.getName())) {
                    WsdlTestCase wsdlTestCase = (WsdlTestCase) component.getProperty("ReadyApiTestCase").getValue();
                    for (TestStep testStep : wsdlTestCase.getTestStepList()) {
                        if (!testStep.isDisabled()) {
                            LoadUITestStepHistoryData testStepHistoryData = new LoadUITestStepHistoryData();
                            testStepHistoryData.setTestStepName(getTableName(loadTestFacade, loadScenario, wsdlTestCase, testStep.getLabel()));
                            testStepHistoryData.setTestStepMetrics(new TestStepHistoryProvider(component, testStep, loadTestFacade.getLastExecution()).getTable());
                            testStepsHistoryData.add(testStepHistoryData);
                        }
                    }
                    // The "Total" entry follows the step entries of the same test case, so steps
                    // A, B (disabled) and C produce A, C, Total.
                    LoadUITestStepHistoryData testStepHistoryData = new LoadUITestStepHistoryData();
                    testStepHistoryData.setTestStepName(getTableName(loadTestFacade, loadScenario, wsdlTestCase, "Total"));
                    testStepHistoryData.setTestStepMetrics(new TestCaseHistoryProvider(component, loadTestFacade.getLastExecution()).getTable());
                    testStepsHistoryData.add(testStepHistoryData);
                }
            }
        }
        loadUITest.setTestStepsHistory(testStepsHistoryData);
    }

    /**
     * For every test case runner component in every scenario, adds three history tables in a fixed
     * order: average time, transactions per second and errors. Each comes from a
     * StatisticHistoryProvider over the last execution, with its own three selector strings.
     */
    private void fillStatisticHistory(LoadUITestReportData loadUITest, LoadTestFacade loadTestFacade) {
        List<LoadUIStatisticHistoryData> statisticHistory = new ArrayList<LoadUIStatisticHistoryData>();
        for (LoadScenario loadScenario : loadTestFacade.getScenarios()) {
            for (ComponentItem component : loadScenario.getSceneItem().getComponents()) {
                if (component.getType().equals(LoadUIComponents.READYAPI_TESTCASE_RUNNER.getName())) {
                    WsdlTestCase wsdlTestCase = (WsdlTestCase) component.getProperty("ReadyApiTestCase").getValue();

                    LoadUIStatisticHistoryData statisticHistoryData = new LoadUIStatisticHistoryData();
                    statisticHistoryData.setStatisticName(getTableName(loadTestFacade, loadScenario, wsdlTestCase, "Average (ms)"));
                    statisticHistoryData.setStatisticMetrics(
                            new StatisticHistoryProvider(component, wsdlTestCase, loadTestFacade.getLastExecution(), "Avg", "Avg", "LAST").getTable());
                    statisticHistory.add(statisticHistoryData);

                    statisticHistoryData = new LoadUIStatisticHistoryData();
                    statisticHistoryData.setStatisticName(getTableName(loadTestFacade, loadScenario, wsdlTestCase, "TPS"));
                    statisticHistoryData.setStatisticMetrics(
                            new StatisticHistoryProvider(component, wsdlTestCase, loadTestFacade.getLastExecution(),
                                    "Transactions", "Completed", "PER_SECOND").getTable());
                    statisticHistory.add(statisticHistoryData);

                    statisticHistoryData = new LoadUIStatisticHistoryData();
                    statisticHistoryData.setStatisticName(getTableName(loadTestFacade, loadScenario, wsdlTestCase, "Errors"));
                    statisticHistoryData.setStatisticMetrics(new StatisticHistoryProvider(component, wsdlTestCase, loadTestFacade.getLastExecution(), "Failed", "Failures", "TOTAL").getTable());
                    statisticHistory.add(statisticHistoryData);
                }
            }
        }
        loadUITest.setStatisticHistory(statisticHistory);
    }

    /**
     * Runs the full report fill, with an order that matters: general results come first, followed
     * by the scenario summary, notables, step statistics, the overview chart and per-scenario
     * results, all from the execution summary. The report data is then attached to the load test,
     * the statistics are filled, and the history tables are added to loadUITestData before the
     * statistics data is attached.
     */
    @Override
    public void fillTestReport(final List<StatisticsProvider> statisticsProviders,
                               final LoadTestFacade loadTestFacade) throws Exception {
        ProjectItem projectItem = loadTestFacade.getProjectItem();
        LoadUITestPro loadUITest = (LoadUITestPro) loadTestFacade.getLoadTestModelItem();
        // The project item is relabelled with the load test's name before any data is read from
        // it.
        projectItem.setLabel(loadUITest.getName());

        ProjectExecutionSummary executionSummary = (ProjectExecutionSummary) projectItem.getExecutionSummary();
        // Without an execution summary there is nothing to report, so the fill fails at once with
        // a localized message instead of failing later on null sections.
        if (executionSummary == null) {
            throw new Exception(messages.get("LoadUIReportFillerImpl.Error.MissingExecutionData"));
        }

        MutableChapter projectChapter = executionSummary.getProjectChapter();
        // The project chapter must contain the "Execution Data" section; fillGeneralTestResults
        // accepts null, but fillScenariosSummary then calls getTestCaseDataTable on it and fails.
        ProjectExecutionDataSection projectExecutionSection = (ProjectExecutionDataSection) projectChapter.getSection(EXECUTION_DATA_SECTION_NAME);

        // LoadUI Test Report Data
        LoadUITestReportData loadUITestData = new LoadUITestReportData();

        // test results
        fillGeneralTestResults(loadUITestData, projectExecutionSection, loadTestFacade);

        // scenarios summary
        fillScenariosSummary(loadUITestData, (TestCaseDataTableModel)projectExecutionSection.getTestCaseDataTable());

        // test execution notables
        MutableSection executionNotablesSection = projectChapter.getSection(EXECUTION_NOTABLES_SECTION_NAME);
        fillExecutionNotables(loadUITestData, executionNotablesSection);

        // test cases test steps
        ScenarioStepStatProvider testStepStatProvider = (ScenarioStepStatProvider) loadTestFacade.getProperties().get("TestStepStatistics");
        fillTestCasesTestSteps(loadTestFacade, loadUITestData, testStepStatProvider);

        // overview chart
        fillOverviewChart(loadUITestData, loadTestFacade);

        Map<String, MutableChapter> scenarioChapters = executionSummary.getScenarioChapters();
        fillScenariosResults(loadUITestData, scenarioChapters, loadTestFacade);

        loadUITest.setTestReportData(loadUITestData);

        LoadUITestStatisticsReportData loadUITestStatisticsReportData = new LoadUITestStatisticsReportData();
        // Unlike fillTestStatisticsReport, no run name is set on this statistics data, because
        // fillTestStatisticsData is not called.
        fillTestStatistics(loadUITestStatisticsReportData, statisticsProviders);

        // test steps history
        fillTestStepsHistory(loadUITestData, loadTestFacade);
        fillStatisticHistory(loadUITestData, loadTestFacade);

        loadUITest.setTestStatisticsReportData(loadUITestStatisticsReportData);
    }

    /**
     * Turns each provider into a report statistic, keeping the provider order. CHART providers
     * contribute a rendered image and no table; TABLE providers contribute a table model and no
     * image. An empty provider list gives an empty list without touching the license utility.
     */
    private void fillTestStatistics(final LoadUITestStatisticsReportData testStatisticsReportData, final List<StatisticsProvider> statisticsProviders) {
        List<LoadUITestStatisticData> statistics = new ArrayList<LoadUITestStatisticData>();
        if (statisticsProviders.size() > 0) {
            // fill statistics
            JideLicenseUtil.activateLicense();
            try {
                for (StatisticsProvider statProvider : statisticsProviders) {
                    LoadUITestStatisticData statisticData;
                    // The switch has no default branch, so a provider of any other type is
                    // silently left out of the statistics.
                    switch (statProvider.getStatisticsProviderType()) {
                        case CHART:
                            statisticData = new LoadUITestStatisticData();
                            ChartStatisticsProvider chartStatProvider = (ChartStatisticsProvider) statProvider;
                            statisticData.setIsChart(true);
                            statisticData.setTitle(chartStatProvider.getChartTitle());
                            statisticData.setChartImage(chartStatProvider.getChartImage(CHART_IMAGE_WIDTH, CHART_IMAGE_HEIGHT, licenseManagerService.isLicenseValid()));
                            statisticData.setTableData(null);
                            statistics.add(statisticData);
                            break;
                        case TABLE:
                            statisticData = new LoadUITestStatisticData();
                            TableStatisticsProvider tableStatProvider = (TableStatisticsProvider) statProvider;
                            statisticData.setIsChart(false);
                            statisticData.setTitle(tableStatProvider.getTableTitle());
                            statisticData.setChartImage(null);
                            statisticData.setTableData(tableStatProvider.getTableModel());
                            statistics.add(statisticData);
                            break;
                    }
                }
            } finally {
                JideLicenseUtil.deactivateLicense();
            }
        }
        testStatisticsReportData.setStatistics(statistics);
    }

    /**
     * Records only the run label on a fresh statistics data object, replacing any statistics data
     * set earlier.
     */
    private void fillTestStatisticsData(final LoadUITestStatisticsReportData testStatisticsReportData, final String label) {
        LoadUITestStatisticsData statisticsData = new LoadUITestStatisticsData();
        statisticsData.setRunName(label);
        testStatisticsReportData.setStatisticsData(statisticsData);
    }

    /**
     * Builds a lighter report: general load test data without execution results, plus the
     * statistics labelled with the given run name. Unlike fillTestReport, it needs no execution
     * summary.
     */
    @Override
    public void fillTestStatisticsReport(final String label,
                                         final List<StatisticsProvider> statisticsProviders, final LoadUITestPro loadTest,
                                         final LoadTestFacade loadTestFacade) throws Exception {
        LoadUITestReportData loadUITestData = new LoadUITestReportData();
        // A null section skips the results block in fillGeneralTestResults, so the report carries
        // configuration and project data but no execution figures.
        fillGeneralTestResults(loadUITestData, null, loadTestFacade);
        loadTest.setTestReportData(loadUITestData);

        LoadUITestStatisticsReportData testStatisticsReportData = new LoadUITestStatisticsReportData();
        fillTestStatisticsData(testStatisticsReportData, label);
        fillTestStatistics(testStatisticsReportData, statisticsProviders);

        loadTest.setTestStatisticsReportData(testStatisticsReportData);
    }

    /**
     * Stores the two run labels in order as the first and second run of the comparison.
     */
    private void fillCompareRuns(final LoadUICompareRunsReportData compareRunsReportData, final String label1, final String label2) {
        LoadUICompareRunsData runNames = new LoadUICompareRunsData();
        runNames.setFirstRunName(label1);
        runNames.setSecondRunName(label2);
        compareRunsReportData.setCompareRuns(runNames);
    }

    /**
     * Sets the comparison's two run names and then fills an ordinary statistics report for the
     * same load test.
     */
    public void fillCompareRunsReport(final String label1, final String label2,
                                      final List<StatisticsProvider> statisticsProviders,
                                      final LoadUITestPro loadTest,
                                      final LoadTestFacade loadTestFacade) throws Exception {
        LoadUICompareRunsReportData compareRunsReportData = new LoadUICompareRunsReportData();
        fillCompareRuns(compareRunsReportData, label1, label2);
        loadTest.setCompareRunsReportData(compareRunsReportData);
        // The statistics run name is an empty label here; the two run names are carried only by
        // the compare-runs data set above.
        fillTestStatisticsReport("", statisticsProviders, loadTest, loadTestFacade);
    }
}
