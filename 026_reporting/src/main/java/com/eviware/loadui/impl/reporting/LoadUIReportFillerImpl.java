/*
 * Builds the data objects behind load test reports from a stored execution summary, the live load
 * test model and a list of statistics providers. The public fill methods first record the
 * execution and load its summary into fields, and the private helpers then read those fields, so
 * the helpers only work after that step. Summary chapters are walked from the project chapter into
 * scenario chapters and their COMPONENTS sub-chapters, and their sections and tables are copied
 * field by field into report data objects that are set on the load test. Statistics providers are
 * rendered into charts and tables, and the compare-runs report reuses the statistics report filled
 * from the first run.
 */
package com.eviware.loadui.impl.reporting;

import com.eviware.loadui.api.model.ComponentItem;
import com.eviware.loadui.api.model.ProjectItem;
import com.eviware.loadui.api.reporting.LoadUIReportFiller;
import com.eviware.loadui.api.statistics.ChartStatisticsProvider;
import com.eviware.loadui.api.statistics.ScenarioStepStatProvider;
import com.eviware.loadui.api.statistics.StatisticsProvider;
import com.eviware.loadui.api.statistics.TableStatisticsProvider;
import com.eviware.loadui.api.statistics.model.ChartGroup;
import com.eviware.loadui.api.statistics.model.StatisticsPage;
import com.eviware.loadui.api.statistics.store.Execution;
import com.eviware.loadui.api.summary.ExecutionSummary;
import com.eviware.loadui.api.summary.ExecutionSummaryChapter;
import com.eviware.loadui.api.summary.ExecutionSummarySection;
import com.eviware.loadui.impl.summary.sections.ProjectExecutionDataSection;
import com.eviware.loadui.impl.summary.sections.TestCaseExecutionDataSection;
import com.eviware.loadui.impl.summary.sections.TestCaseExecutionMetricsSection;
import com.eviware.loadui.impl.summary.sections.tablemodels.TestCaseTopSamplesTable;
import com.eviware.loadui.util.LoadUIComponents;
import com.eviware.loadui.util.StringUtils;
import com.eviware.loadui.util.statistics.ChartOverviewProvider;
import com.eviware.loadui.util.statistics.ChartStatisticsProviderImpl;
import com.eviware.loadui.util.statistics.TableStatisticsProviderImpl;
import com.eviware.loadui.util.statistics.testSteps.StatisticHistoryProvider;
import com.eviware.loadui.util.statistics.testSteps.TestCaseHistoryProvider;
import com.eviware.loadui.util.statistics.testSteps.TestStepHistoryProvider;
import com.eviware.soapui.impl.wsdl.testcase.WsdlTestCase;
import com.eviware.soapui.loadui.LoadUITestPro;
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
import com.welvitro.load.facade.LoadScenario;
import com.welvitro.load.facade.LoadTarget;
import com.welvitro.load.facade.LoadTestFacade;
import com.welvitro.load.facade.impl.targets.TestCaseLoadTarget;
import com.welvitro.ready.license.LicenseBootstrap;
import com.welvitro.ready.license.api.LicenseManagerService;
import com.welvitro.ready.license.protection.LicensedModule;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import javax.annotation.Nullable;
import javax.swing.table.TableModel;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Keeps per-fill state in two fields, so one instance fills one report at a time; each public fill
 * call replaces the execution and summary left by the previous one.
 */
public class LoadUIReportFillerImpl implements LoadUIReportFiller {

	/**
	 * Message bundle for the overview chart title and for the exceptions thrown when execution
	 * data is missing.
	 */
	private final static MessageSupport messages = MessageSupport.getMessages( LoadUIReportFillerImpl.class );
	private final static Logger log = LoggerFactory.getLogger(LoadUIReportFillerImpl.class);
	/**
	 * First-column label of the row in a component's statistics table that holds the test case
	 * totals; fillBaseRequestPerSecond reads min, max and avg from that row only.
	 */
	public static final String TEST_CASE_LEVEL = "Test Case Level";
	/**
	 * Pixel size of the chart images that fillTestStatistics renders for chart providers.
	 */
	public static final int CHART_IMAGE_WIDTH = 1000;
	public static final int CHART_IMAGE_HEIGHT = 700;

	/**
	 * Passed to each ChartOverviewProvider this class creates, both in the constructor and in
	 * fillOverviewChart.
	 */
	private final LicenseManagerService licenseManagerService;
	private final ChartOverviewProvider chartOverviewProvider;
	/**
	 * Set by fillTestReport and fillTestStatisticsReport before any helper runs;
	 * fillTestStepsHistory and fillStatisticHistory pass it to the history providers.
	 */
	private Execution execution;
	/**
	 * Loaded from the execution at the start of each public fill call; the scenario statistics,
	 * summary and test step helpers walk its project chapter, so they must not run before it is
	 * set.
	 */
	private ExecutionSummary projectExecutionSummary;

	/**
	 * Builds the overview provider from the given facade and execution; the execution field is not
	 * set here and is filled in later by the public fill methods.
	 */
	public LoadUIReportFillerImpl(LicenseManagerService licenseManagerService, LoadTestFacade loadTestFacade,
	                              Execution execution) {
		this.licenseManagerService = licenseManagerService;
		chartOverviewProvider = new ChartOverviewProvider(loadTestFacade, execution, licenseManagerService);
	}

	/**
	 * Looks up the license manager for the LoadUI module through the license bootstrap and
	 * delegates to the full constructor.
	 */
	public LoadUIReportFillerImpl(LoadTestFacade loadTestFacade, Execution execution) {
		this(LicenseBootstrap.getLicenseService().getLicenseManager(LicensedModule.LoadUI), loadTestFacade, execution);
	}

	/**
	 * Passes no scenario section, which keeps every scenario in the aggregation, so the
	 * project-level results get the min, max and mean avg over all test cases of all scenarios.
	 */
	private void fillAnyTotalRequestPerSecond(LoadUITestResultsData testResults){
		fillBaseRequestPerSecond(testResults, null);
	}

	/**
	 * Expects each scenario chapter to contain a COMPONENTS sub-chapter whose children are one
	 * chapter per component; the holders keep the order of that chapter map.
	 */
	private List<ScenarioStepStatProvider.ScenarioStepStatisticHolder> getScenarioStatistics(
			final ExecutionSummaryChapter componentsChapter) {
		List<ScenarioStepStatProvider.ScenarioStepStatisticHolder> statistics = new ArrayList<>();
		for ( ExecutionSummaryChapter componentChapter : componentsChapter.getChapter( "COMPONENTS" ).getChapters().values() ) {
			ScenarioStepStatProvider.ScenarioStepStatisticHolder statisticForTarget = getStatisticsForTarget(componentChapter);
			if (statisticForTarget != null) {
				statistics.add(statisticForTarget);
			}
		}

		return statistics;
	}

	/**
	 * Builds the table model once from the component chapter, while the scenario id and test case
	 * name are read from the chapter on each call; the holder returned here is never null.
	 */
	private ScenarioStepStatProvider.ScenarioStepStatisticHolder getStatisticsForTarget(final ExecutionSummaryChapter componentChapter) {
		final TableModel statTableModel = new TestCaseStatTableModel( componentChapter );

		return new ScenarioStepStatProvider.ScenarioStepStatisticHolder() {
			@Override
			public String getScenarioId() {
                return componentChapter.getValue( "SCENARIO_ID" );
			}

			@Override
			public String getTestCaseName() {
				return componentChapter.getValue( "TEST_CASE_NAME" );
			}

			@Override
			public TableModel getStatisticDataModel() {
				return statTableModel;
			}
		};
	}

    /**
     * Flattens the component holders of all scenario chapters of the project into one list,
     * scenario by scenario.
     */
    private List<ScenarioStepStatProvider.ScenarioStepStatisticHolder> getScenariosStatistics( final ExecutionSummary executionSummary ) {
        List<ScenarioStepStatProvider.ScenarioStepStatisticHolder> statistics = new ArrayList<>();
		for (ExecutionSummaryChapter scenarioChapter : executionSummary.getProjectChapter().getChapters().values()) {
			statistics.addAll(getScenarioStatistics(scenarioChapter));
		}

		return statistics;
	}

	/**
	 * Sets min, max and avg request time on the results. With a null scenario section every
	 * scenario counts; otherwise only holders whose scenario id equals the section's. Example:
	 * test case rows (min 10, max 50, avg 20) and (min 5, max 80, avg 30) give min 5, max 80 and
	 * avg 25, the plain mean of the averages with no weighting by request count.
	 */
	private void fillBaseRequestPerSecond(LoadUITestResultsData testResults, TestCaseExecutionDataSection scenarioSection){
		/*
		Scenario contains several Test Cases and there are 3 values goes to the report twice - min, max and avg request time.
		For now we are showing a problem on test case level, so as requested time for each request we have to find
		min of it's minimum, max of it's maximum and average of it's average
		 */

		List<Float> min = new ArrayList<>();
		// The three lists grow together, one entry per counted test case row, so index i in each
		// refers to the same row.
		List<Float> max = new ArrayList<>();
		List<Float> avg = new ArrayList<>();

        // Starts true so that, when no scenario section is given, the flag is never changed and
        // every holder passes.
        boolean isFilteredScenario = true;

        List<ScenarioStepStatProvider.ScenarioStepStatisticHolder> statistics = getScenariosStatistics(projectExecutionSummary);
		for (ScenarioStepStatProvider.ScenarioStepStatisticHolder statisticsHolder : statistics) {
			TableModel dataModel = statisticsHolder.getStatisticDataModel();
			int minIndex = getColumnIndex(dataModel, "min");
			int maxIndex = getColumnIndex(dataModel, "max");
			int avgIndex = getColumnIndex(dataModel, "avg");
			int tcRowIndex = -1;

            // An exception while reading either scenario id drops this holder instead of aborting
            // the report, and a null holder id never matches.
            if(scenarioSection != null){
                try{
                    String scenarioId = scenarioSection.getScenarioId();
                    String scenarioId1 = statisticsHolder.getScenarioId();
                    isFilteredScenario = scenarioId1 != null && scenarioId1.equals( scenarioId );
                }catch(Exception ex){
                    isFilteredScenario = false;
                }
            }

            if( isFilteredScenario ){

                // Only the first row labelled TEST_CASE_LEVEL is used; a table without such a row
                // adds nothing for this holder.
                for(int j = 0; j < dataModel.getRowCount(); j++){
                    if( dataModel.getValueAt( j, 0 ).toString().equals( TEST_CASE_LEVEL ) ){
                        tcRowIndex = j;
                        break;
                    }
                }

                if(tcRowIndex != -1){
                    // Cells are read as text and parsed, so a non-numeric cell throws
                    // NumberFormatException out of the whole fill.
                    min.add(Float.parseFloat(dataModel.getValueAt( tcRowIndex, minIndex ).toString()));
                    max.add(Float.parseFloat(dataModel.getValueAt( tcRowIndex, maxIndex ).toString()));
                    avg.add( Float.parseFloat( dataModel.getValueAt( tcRowIndex, avgIndex ).toString()) );
                }
            }
		}

		// If no test case row was found, all three results stay 0.
		float resultMin = 0f;
		float resultMax = 0f;
		float resultAvg = 0f;

		// The first entry seeds all three results; later entries narrow min, widen max and add to
		// the avg sum.
		for(int i = 0; i < min.size(); i++){
			if(i == 0){
				resultMin = min.get( i );
				resultMax = max.get( i );
				resultAvg = avg.get( i );
			}else{
				resultMin = Math.min( resultMin, min.get( i ) );
				resultMax = Math.max( resultMax, max.get( i ) );
				resultAvg += avg.get( i );
			}
		}
		// Turns the sum into a mean, and is skipped when nothing was collected so that zero is not
		// divided by zero.
		if(avg.size() > 0)
			resultAvg = resultAvg/avg.size();

		// Locale.US fixes the decimal point regardless of the JVM locale, and #.## keeps at most
		// two fraction digits with no trailing zeros, so 25.0 prints as 25 and 10.256 as 10.26.
		DecimalFormat df = (DecimalFormat)NumberFormat.getNumberInstance(Locale.US);
		df.applyPattern("#.##");

		testResults.setMinRequestTime(df.format( resultMin ));
		testResults.setMaxRequestTime( df.format( resultMax ));
		testResults.setAvgRequestTime( df.format( resultAvg ));
	}


	/**
	 * Returns the index of the first column whose name equals columnName exactly, or -1 when the
	 * name is null or empty or no column matches; only getValueAt checks for -1, the other callers
	 * pass the index straight to the table.
	 */
	private int getColumnIndex(TableModel tm, String columnName){
		if(StringUtils.isNullOrEmpty(columnName))
			return -1;

		int res = -1;
		for(int i = 0; i < tm.getColumnCount(); i++){
			if(columnName.equals( tm.getColumnName( i ) )){
				res = i;
				break;
			}
		}

		return res;
	}

	/**
	 * Copies the project execution data section into the results; the request time fields come
	 * from all scenarios' test case rows through fillAnyTotalRequestPerSecond, which reads
	 * projectExecutionSummary.
	 */
	private void fillTestResults(LoadUITestResultsData testResults, ProjectExecutionDataSection dataSection){
		testResults.setDuration(dataSection.getExecutionTime());
		testResults.setStartTime(dataSection.getStartTime());
		testResults.setEndTime(dataSection.getEndTime());
		testResults.setTargetCount(dataSection.getTotalExecutedTargets());
		testResults.setFailedTargetCount(dataSection.getTotalNumberOfFailedTargets());
		testResults.setAssertionsNumber(dataSection.getTotalNumberOfAssertions());
		testResults.setFailedAssertionsNumber(dataSection.getTotalNumberOfFailedAssertions());
		testResults.setExecutionStatus( dataSection.isExecutionSucceeded());
        testResults.setNumberOfTargets(dataSection.getValue("Targets Count"));
		testResults.setMaxRunningVUs(dataSection.getMaxRunningVUs());
		fillAnyTotalRequestPerSecond(testResults);
        testResults.setExecutedTestStepsCount(dataSection.getExecutedTestStepsCount());
        testResults.setFailedTestStepsCount(dataSection.getFailedTestStepsCount());
	}

	/**
	 * The results block is set only when an Execution Data section exists, while the chapter
	 * values below are always read; the agent and cloud counts go through Integer.valueOf, so a
	 * missing or non-numeric value throws NumberFormatException.
	 */
	private void fillGeneralTestResults( LoadUITestReportData data, ExecutionSummaryChapter executionChapter ) {
		ProjectExecutionDataSection projectExecutionDataSection = ( ProjectExecutionDataSection )executionChapter.getSection( "Execution Data" );
		if(projectExecutionDataSection != null){
			LoadUITestResultsData testResults = new LoadUITestResultsData();
			fillTestResults(testResults, projectExecutionDataSection);
			data.setTestResults( testResults );
		}

        // The scenario count is the number of child chapters of the project chapter.
        data.setScenariosNumber( executionChapter.getChapters().size() );
        data.setLocalAgentNumber( Integer.valueOf( executionChapter.getValue( "LOCAL_AGENT_NUMBER" ) ));
        data.setCloudAgentNumber( Integer.valueOf( executionChapter.getValue( "CLOUD_AGENT_NUMBER" ) ));
        data.setCloudInstancesNumber(Integer.valueOf(executionChapter.getValue("CLOUD_INSTANCES")));
        data.setProjectName(executionChapter.getValue("PROJECT_NAME"));
        data.setProjectDescription(executionChapter.getValue("PROJECT_DESCRIPTION"));
		data.setLoadTestName(executionChapter.getValue("LOAD_TEST_NAME"));
		data.setLoadTestDescription(executionChapter.getValue("LOAD_TEST_DESCRIPTION"));
		data.setLoadTestDuration(executionChapter.getValue("DURATION"));
        data.setAssertionNumber(executionChapter.getValue("ASSERTION_NUMBER"));
        data.setWarmUpTime(executionChapter.getValue("WARM_UP_TIME"));
		data.setMonitorsNumber(executionChapter.getValue("MONITORS_NUMBER"));
		data.setLoadAllocationAdditionalData(executionChapter.getValue("ALLOCATION_DATA"));
		data.setLoadType(executionChapter.getValue("LOAD_TYPE"));
		data.setLoadAllocation(executionChapter.getValue("ALLOCATION_TYPE"));
	}

	/**
	 * Fills one scenario's results from its test case execution data section. Target counts here
	 * are request totals, unlike the project level which uses executed targets, and passing the
	 * section to fillBaseRequestPerSecond limits the request times to this scenario.
	 */
	private void fillScenarioTestResults(LoadUIScenarioTestResultsData testResults, TestCaseExecutionDataSection dataSection){
		testResults.setProfile(dataSection.getValue("PROFILE"));
		testResults.setProfileIconPath(dataSection.getValue("PROFILE_ICON"));
		testResults.setTargetsNumber(dataSection.getValue("TARGETS_COUNT"));
		testResults.setVUsNumber(dataSection.getValue("PROFILE_VU_DESCRIPTION"));
		// The value stored under PROFILE_ALL_FIELDS has to be a HashMap, or this cast throws
		// ClassCastException.
		testResults.setProfileDescription((HashMap)dataSection.getObject("PROFILE_ALL_FIELDS"));
		testResults.setDuration(dataSection.getExecutionTime());
		testResults.setStartTime(dataSection.getStartTime());
		testResults.setEndTime(dataSection.getEndTime());
		testResults.setTargetCount(dataSection.getTotalNumberOfRequests());
		testResults.setFailedTargetCount(dataSection.getTotalNumberOfFailedRequests());
		testResults.setAssertionsNumber(dataSection.getTotalNumberOfAssertions());
		testResults.setFailedAssertionsNumber(dataSection.getTotalNumberOfFailedAssertions());
        testResults.setExecutedTestStepsCount(dataSection.getExecutedTestStepsCount());
        testResults.setFailedTestStepsCount(dataSection.getFailedTestStepsCount());
		testResults.setExecutionStatus(dataSection.isExecutionSucceeded());
		testResults.setMaxRunningVUs(dataSection.getMaxRunningVUs());
		fillBaseRequestPerSecond(testResults, dataSection);
	}

	/**
	 * Adds one target entry per row of the runners metrics table. The name cell is cast to String
	 * and the count, min, max, avg and failure cells to Long, so those columns must exist and hold
	 * those types; the statistical columns go through getValueAt and fall back to 0.0 when absent.
	 */
	private void fillScenarioLoadTargets(List<LoadUILoadTargetData> targets, TestCaseExecutionMetricsSection testCaseExecutionMetricsSection) {
		TableModel table = testCaseExecutionMetricsSection.getRunnersMetrics();
		for(int i = 0; i < table.getRowCount(); i++){
			LoadUILoadTargetData targetData = new LoadUILoadTargetData();

			String name = (String)table.getValueAt( i, getColumnIndex( table, "name" ) );
			targetData.setTargetName( name );
			// The step count comes from a section value keyed by the target name, e.g. a target
			// named Login reads TEST_STEP_COUNT_TARGET_Login, and the value must parse as an
			// integer.
			int size = Integer.valueOf(testCaseExecutionMetricsSection.getValue("TEST_STEP_COUNT_TARGET_" + name));
            targetData.setTestStepCount( size );
			targetData.setRequestsCount((Long)table.getValueAt( i, getColumnIndex( table, "cnt" ) ));
			targetData.setMinTime((Long)table.getValueAt( i, getColumnIndex( table, "min" ) ));
			targetData.setMaxTime((Long)table.getValueAt( i, getColumnIndex( table, "max" ) ));
			targetData.setAverageTime((Long)table.getValueAt( i, getColumnIndex( table, "avg" ) ));
			targetData.setStandardDeviation(getValueAt( table, i, "std-dev" ));
			targetData.setPercintile75( getValueAt( table, i, "percentile75" ) );
			targetData.setPercintile90( getValueAt( table, i, "percentile90" ) );
			targetData.setPercintile95( getValueAt( table, i, "percentile95" ) );
			targetData.setPercintile98( getValueAt( table, i, "percentile98" ) );
			targetData.setMedian(getValueAt( table, i, "median" ));
			targetData.setFailuresCount((Long)table.getValueAt( i, getColumnIndex( table, "failure" ) ));
			targetData.setFailuresRatio(getValueAt( table, i, "failure_ratio" ));

			targets.add( targetData );
		}
	}

	/**
	 * Returns 0.0 for a column that does not exist, and otherwise casts the cell to Double, so the
	 * cell must hold a Double.
	 */
	private Double getValueAt(TableModel table, int rowIndex, String columnActualName){
		int columnIndex = getColumnIndex( table, columnActualName );
		if(columnIndex < 0)
			return 0.0;
		return (Double)table.getValueAt( rowIndex, columnIndex );
	}

	/**
	 * Counts the enabled test steps of a named target in a named scenario, and returns 0 when the
	 * scenario or target is not found or the target is not a test case target. Example: a test
	 * case with four steps, one of them disabled, gives 3.
	 */
	private long countEnabledTestSteps( LoadTestFacade loadTestFacade, String sceneName, String targetName ) {
		long res = 0;
		LoadScenario scene = loadTestFacade.getScenarioByName( sceneName );
		if ( scene != null ) {
			LoadTarget target = scene.getTargetByName( targetName );
			if ( target != null && target instanceof TestCaseLoadTarget ) {
				WsdlTestCase testCase = ( ( TestCaseLoadTarget )target ).getTestCase();

				for ( TestStep testStep : testCase.getTestStepList() ) {
					if ( !testStep.isDisabled() ) {
						res++;
					}
				}

			}
		}

		return res;
	}

	/**
	 * Turns each row of a top-samples table into one notable entry from its name, ms, time and
	 * size columns; an empty table gives an empty list.
	 */
	private List<LoadUINotableTestCaseData> fillNotableTestCases(TestCaseTopSamplesTable testCaseTopSamplesTable){
		List<LoadUINotableTestCaseData> notableTestCaseList = new ArrayList<>();
		for(int i = 0; i < testCaseTopSamplesTable.getRowCount(); i++){
			LoadUINotableTestCaseData notableTestCaseData = new LoadUINotableTestCaseData();
			notableTestCaseData.setTestCaseName(testCaseTopSamplesTable.getValueAt(i, getColumnIndex(testCaseTopSamplesTable, "name")));
			notableTestCaseData.setTimeTaken(testCaseTopSamplesTable.getValueAt(i, getColumnIndex(testCaseTopSamplesTable, "ms")));
			notableTestCaseData.setStartTime(testCaseTopSamplesTable.getValueAt(i, getColumnIndex(testCaseTopSamplesTable, "time")));
			notableTestCaseData.setSize(testCaseTopSamplesTable.getValueAt(i, getColumnIndex(testCaseTopSamplesTable, "size")));
			notableTestCaseList.add(notableTestCaseData);
		}
		return notableTestCaseList;
	}

	/**
	 * Fills the four notable lists of one scenario from fixed table keys in its Execution Notables
	 * section; there is no fallback here as in fillExecutionNotables, so the section and all four
	 * tables are expected to exist.
	 */
	private void fillScenarioExecutionNotables( LoadUIScenarioResultsData scenariosResults, ExecutionSummarySection executionNotables ) {

		TestCaseTopSamplesTable topRequests = ( TestCaseTopSamplesTable )executionNotables.getTables().get( "Top 5 Requests" );
		scenariosResults.setTopTestCases( fillNotableTestCases( topRequests ) );

		TestCaseTopSamplesTable bottomRequests = ( TestCaseTopSamplesTable )executionNotables.getTables().get( "Bottom 5 Requests" );
		scenariosResults.setBottomTestCases( fillNotableTestCases( bottomRequests ) );

		TestCaseTopSamplesTable topSteps = ( TestCaseTopSamplesTable )executionNotables.getTables().get( "Top 5 Test Steps" );
		scenariosResults.setTopTestSteps( fillNotableTestCases( topSteps ) );

		TestCaseTopSamplesTable bottomSteps = ( TestCaseTopSamplesTable )executionNotables.getTables().get( "Bottom 5 Test Steps" );
		scenariosResults.setBottomTestSteps( fillNotableTestCases( bottomSteps ) );
	}

	/**
	 * Builds the result for one scenario chapter from its Execution Data, Execution Metrics and
	 * Execution Notables sections, which must be of the test case section types cast here. The
	 * scenario name comes from the data section's test case name, not from the chapter title as in
	 * the scenario summary.
	 */
	private void fillScenarioResults(List<LoadUIScenarioResultsData> scenariosResults, ExecutionSummaryChapter scenarioExecution) {
		LoadUIScenarioResultsData scenarioResult = new LoadUIScenarioResultsData();

		ExecutionSummarySection executionDataChapter = scenarioExecution.getSection( "Execution Data" );

		TestCaseExecutionDataSection dataSection = ( TestCaseExecutionDataSection )executionDataChapter;
		scenarioResult.setScenarioName( dataSection.getTestCaseName() );

		LoadUIScenarioTestResultsData testResults = new LoadUIScenarioTestResultsData();
		fillScenarioTestResults(testResults, ( TestCaseExecutionDataSection )executionDataChapter );
		scenarioResult.setScenarioTestResults(testResults);

		List<LoadUILoadTargetData> loadTargetsList = new ArrayList<>();
		ExecutionSummarySection executionMetrics = scenarioExecution.getSection( "Execution Metrics" );
		TestCaseExecutionMetricsSection testCaseExecutionMetricsSection = ( TestCaseExecutionMetricsSection )executionMetrics;
		fillScenarioLoadTargets( loadTargetsList, testCaseExecutionMetricsSection );
		scenarioResult.setLoadTargets( loadTargetsList );

		ExecutionSummarySection executionNotables = scenarioExecution.getSection( "Execution Notables" );
		fillScenarioExecutionNotables( scenarioResult, executionNotables );

		scenariosResults.add(scenarioResult);
	}

	/**
	 * Adds one result per scenario chapter, in the order the collection yields them.
	 */
	private void fillScenariosResults(LoadUITestReportData data, Collection<ExecutionSummaryChapter> scenarios) {
		List<LoadUIScenarioResultsData> scenariosResults = new ArrayList<>();
		for(ExecutionSummaryChapter scenarioChapter : scenarios){
			fillScenarioResults(scenariosResults, scenarioChapter);
		}
		data.setScenariosResults(scenariosResults);
	}

	/**
	 * Adds one summary row per scenario chapter, using the chapter title as its name and reading
	 * duration, executed targets and assertion counts as text values.
	 */
	private void fillScenariosSummary(LoadUITestReportData data) {
		List<LoadUIScenarioSummaryData> scenariosSummary = new ArrayList<>();
		for(ExecutionSummaryChapter scenarioChapter : projectExecutionSummary.getProjectChapter().getChapters().values()){
			LoadUIScenarioSummaryData scenarioSummary = new LoadUIScenarioSummaryData();
			scenarioSummary.setScenarioName(scenarioChapter.getTitle());
			scenarioSummary.setExecutionTime(scenarioChapter.getValue("DURATION"));
			scenarioSummary.setQueuedTargetsCount(scenarioChapter.getValue("EXECUTED_TARGETS"));
			scenarioSummary.setAssertionsCount(scenarioChapter.getValue("CHECKED_ASSERTIONS"));
			scenarioSummary.setFailedAssertionsCount(scenarioChapter.getValue("ASSERTION_FAILURE_NUMBER"));
			scenariosSummary.add(scenarioSummary);
		}
		data.setScenariosSummary(scenariosSummary);
	}

	/**
	 * With a null notables section all four lists are set empty, so the report gets lists in both
	 * cases.
	 */
	@SuppressWarnings("unchecked")
	private void fillExecutionNotables(LoadUITestReportData data, @Nullable ExecutionSummarySection executionNotables) {
		if(executionNotables != null) {
			TestCaseTopSamplesTable topTestCases = (TestCaseTopSamplesTable) executionNotables.getTables().get("Top 5 Requests");
			data.setTopTestCases(fillNotableTestCases(topTestCases));

			TestCaseTopSamplesTable bottomTestCases = (TestCaseTopSamplesTable) executionNotables.getTables().get("Bottom 5 Requests");
			data.setBottomTestCases(fillNotableTestCases(bottomTestCases));

			TestCaseTopSamplesTable topTestSteps = (TestCaseTopSamplesTable) executionNotables.getTables().get("Top 5 Test Steps");
			data.setTopTestSteps(fillNotableTestCases(topTestSteps));

			TestCaseTopSamplesTable bottomTestSteps = (TestCaseTopSamplesTable) executionNotables.getTables().get("Bottom 5 Test Steps");
			data.setBottomTestSteps(fillNotableTestCases(bottomTestSteps));
		} else {
			data.setTopTestCases(new ArrayList<LoadUINotableTestCaseData>());
			data.setBottomTestCases(new ArrayList<LoadUINotableTestCaseData>());
			data.setTopTestSteps(new ArrayList<LoadUINotableTestCaseData>());
			data.setBottomTestSteps(new ArrayList<LoadUINotableTestCaseData>());
		}
	}

	/**
	 * Adds one entry per component chapter across all scenarios, each with the test case name and
	 * that component's statistics table; the list is handed to data before the loop adds its
	 * entries.
	 */
	private void fillTestCasesTestSteps(LoadUITestReportData data) {
		List<LoadUITestStepsData> testCaseSteps = new ArrayList<>();
		data.setTestCasesTestSteps(testCaseSteps);

		for (ExecutionSummaryChapter summary : projectExecutionSummary.getProjectChapter().getChapters().values()) {

			for (ExecutionSummaryChapter executionChapter : summary.getChapter( "COMPONENTS" ).getChapters().values()) {
				ScenarioStepStatProvider.ScenarioStepStatisticHolder statistics = getStatisticsForTarget(executionChapter);

				if (statistics != null) {
					LoadUITestStepsData testSteps = new LoadUITestStepsData();

					testSteps.setTestCaseName(statistics.getTestCaseName());
					testSteps.setTestStepMetrics(statistics.getStatisticDataModel());

					testCaseSteps.add(testSteps);
				}
			}
		}
	}

	/**
	 * Builds a fresh overview provider from the arguments instead of using the one made in the
	 * constructor. The title is the bundled overview title, followed by the provider's chart title
	 * in parentheses when that is non-empty, e.g. a chart title Run 2 appends " (Run 2)"; drawing
	 * is left to the ChartStatisticsProviderChartGenerator wrapping the provider.
	 */
	private void fillOverviewChart(LoadUITestReportData data, LoadTestFacade loadTestFacade, Execution execution) {
		ChartStatisticsProvider provider = new ChartOverviewProvider( loadTestFacade, execution, licenseManagerService );
		if ( provider == null )
			return;

		ChartData chartData = new ChartData();

		String title = messages.get("LoadUIReportFillerImpl.OverviewChart.Title");
		if (!StringUtils.isNullOrEmpty(provider.getChartTitle())){
			title += String.format(" (%s)", provider.getChartTitle());
		}
		chartData.setTitle(title);

		chartData.setChartGenerator(new ChartStatisticsProviderChartGenerator(provider));

		data.setOverviewChart(chartData);
	}

	/**
	 * Prefixes a table name only as far as needed to tell tables apart: with more than one
	 * scenario it becomes scene:testCase:table, with one scenario but several load targets
	 * testCase:table, and otherwise the name alone. Example: scenarios S1 and S2, test case
	 * Checkout and step Pay give S1:Checkout:Pay.
	 */
	private String getTableName(LoadTestFacade loadTestFacade, LoadScenario scene,
	                            WsdlTestCase testCase, String tableName) {
		if (loadTestFacade.getScenarios().size() > 1) {
			return String.format("%s:%s:%s", scene.getName(), testCase.getName(), tableName);
		} else if (scene.getLoadTargets().size() > 1) {
			return String.format("%s:%s", testCase.getName(), tableName);
		}
		return tableName;
	}

	/**
	 * For each test case runner component in each scenario, adds one history table per enabled
	 * test step and then one Total table for the whole test case; components of other types are
	 * skipped. The history providers get the execution field, so this must run after a public fill
	 * method has set it.
	 */
	private void fillTestStepsHistory(LoadTestFacade loadTestFacade, LoadUITestReportData data) {
		List<LoadUITestStepHistoryData> testStepsHistory = new ArrayList<>();


		for (LoadScenario scene : loadTestFacade.getScenarios()) {
			for (ComponentItem component : scene.getSceneItem().getComponents()) {
				if (component.getType().equals(LoadUIComponents.READYAPI_TESTCASE_RUNNER.getName())) {
					// The runner keeps its test case in the ReadyApiTestCase property, and the
					// value must be a WsdlTestCase for this cast.
					WsdlTestCase testCase = ((WsdlTestCase) component.getProperty("ReadyApiTestCase").getValue());

					for (TestStep testStep : testCase.getTestStepList()) {
						if (!testStep.isDisabled()) {
							LoadUITestStepHistoryData testStepHistory = new LoadUITestStepHistoryData();

							String testStepName = getTableName(loadTestFacade, scene, testCase, testStep.getLabel());

							testStepHistory.setTestStepName(testStepName);
							TestStepHistoryProvider testStepHistoryProvider = new TestStepHistoryProvider(component, testStep, execution);
							testStepHistory.setTestStepMetrics(testStepHistoryProvider.getTable());

							testStepsHistory.add(testStepHistory);
						}
					}


					LoadUITestStepHistoryData testStepHistory = new LoadUITestStepHistoryData();

					String testStepName = getTableName(loadTestFacade, scene, testCase, "Total");

					testStepHistory.setTestStepName(testStepName);
					TestCaseHistoryProvider testCaseHistoryProvider = new TestCaseHistoryProvider(component, execution);
					testStepHistory.setTestStepMetrics(testCaseHistoryProvider.getTable());

					testStepsHistory.add(testStepHistory);

				}
			}
		}

		data.setTestStepsHistory(testStepsHistory);
	}

	/**
	 * For each test case runner component, adds three history tables in a fixed order: average
	 * time, TPS and errors. Each StatisticHistoryProvider is given the three strings shown below
	 * to choose what it reads, and the table names are made distinct with getTableName just as for
	 * the step history.
	 */
	private void fillStatisticHistory(LoadTestFacade loadTestFacade, LoadUITestReportData data) {

		List<LoadUIStatisticHistoryData> statisticDataList = new ArrayList<>();


		for (LoadScenario scene : loadTestFacade.getScenarios()) {
			for (ComponentItem component : scene.getSceneItem().getComponents()) {
				if (component.getType().equals(LoadUIComponents.READYAPI_TESTCASE_RUNNER.getName())) {
					WsdlTestCase testCase = ((WsdlTestCase) component.getProperty("ReadyApiTestCase").getValue());

					//avg
					LoadUIStatisticHistoryData statisticHistory = new LoadUIStatisticHistoryData();

					String statisticName = getTableName(loadTestFacade, scene, testCase, "Average (ms)");

					statisticHistory.setStatisticName(statisticName);
					StatisticHistoryProvider testStepHistoryProvider =
							new StatisticHistoryProvider(component, testCase, execution, "Avg", "Avg", "LAST");
					statisticHistory.setStatisticMetrics(testStepHistoryProvider.getTable());

					statisticDataList.add(statisticHistory);

					//TPS
					LoadUIStatisticHistoryData statisticHistoryTps = new LoadUIStatisticHistoryData();

					String statisticNameTps = getTableName(loadTestFacade, scene, testCase, "TPS");

					statisticHistoryTps.setStatisticName(statisticNameTps);
					StatisticHistoryProvider testStepHistoryProviderTps =
							new StatisticHistoryProvider(component, testCase, execution, "Transactions", "Completed", "PER_SECOND");
					statisticHistoryTps.setStatisticMetrics(testStepHistoryProviderTps.getTable());

					statisticDataList.add(statisticHistoryTps);

					//Errors
					LoadUIStatisticHistoryData statisticHistoryErr = new LoadUIStatisticHistoryData();

					String statisticNameErr = getTableName(loadTestFacade, scene, testCase, "Errors");

					statisticHistoryErr.setStatisticName(statisticNameErr);
					StatisticHistoryProvider testStepHistoryProviderErr =
							new StatisticHistoryProvider(component, testCase, execution, "Failed", "Failures", "TOTAL");
					statisticHistoryErr.setStatisticMetrics(testStepHistoryProviderErr.getTable());

					statisticDataList.add(statisticHistoryErr);

				}
			}
		}

		data.setStatisticHistory(statisticDataList);
	}

	/**
	 * Fills the full test report. The execution field is set before its null check; an Exception
	 * with a bundled message is thrown when the execution or its summary is missing, and the
	 * project item is relabelled with the load test name.
	 */
	@Override
	public void fillTestReport( LoadTestFacade loadTestFacade, Execution execution, List<StatisticsProvider> providers) throws Exception {
		this.execution = execution;
		if (execution == null ){
			throw new Exception(messages.get("LoadUIReportFillerImpl.Error.MissingExecutionData"));
		}
		projectExecutionSummary = execution.loadExecutionSummary();
		if (projectExecutionSummary == null ){
			throw new Exception(messages.get("LoadUIReportFillerImpl.Error.MissingExecutionSummaryData"));
		}

		ProjectItem projectItem = loadTestFacade.getProjectItem();
		// The load test model item must be a LoadUITestPro, which receives both report data
		// objects.
		LoadUITestPro loadTest = ( LoadUITestPro )loadTestFacade.getLoadTestModelItem();
		projectItem.setLabel( loadTest.getName() );

		ExecutionSummaryChapter executionSummary = projectExecutionSummary.getProjectChapter();
		LoadUITestReportData data = new LoadUITestReportData();

		// The helpers run in order from general results to scenario results; the step and
		// statistic histories further down write into data after it has already been set on the
		// load test, and the statistics data is set last.
		fillGeneralTestResults( data, executionSummary );
		fillScenariosSummary(data);
		fillExecutionNotables( data, executionSummary.getSection( "Execution Notables" ) );
		fillTestCasesTestSteps(data);
		fillOverviewChart( data, loadTestFacade, execution );
		fillScenariosResults( data, projectExecutionSummary.getProjectChapter().getChapters().values() );
		loadTest.setTestReportData( data );

		LoadUITestStatisticsReportData testStatisticsReportData = new LoadUITestStatisticsReportData();
		fillTestStatistics(testStatisticsReportData, providers);

		fillTestStepsHistory(loadTestFacade, data);
		fillStatisticHistory(loadTestFacade, data);

		loadTest.setTestStatisticsReportData(testStatisticsReportData);

	}

	/**
	 * Builds one statistic entry per provider: chart providers get a 1000x700 image plus their
	 * table, table providers a table and no image, and other provider types add nothing. The JIDE
	 * license is activated only when there are providers and is deactivated in finally, so it is
	 * released even when rendering throws; an empty list gives an empty statistics list.
	 */
	private void fillTestStatistics(LoadUITestStatisticsReportData testStatisticsReportData,
	                                List<StatisticsProvider> providers) {

		List<LoadUITestStatisticData> statisticsData = new ArrayList<>();

		if(providers.size() > 0) {
			JideLicenseUtil.activateLicense();
			try {
				for (StatisticsProvider provider : providers) {
					switch (provider.getStatisticsProviderType()) {
						case CHART:
							LoadUITestStatisticData testStatisticData = new LoadUITestStatisticData();

							ChartStatisticsProvider chartProvider = (ChartStatisticsProvider) provider;
							testStatisticData.setIsChart(true);
							testStatisticData.setTitle(chartProvider.getChartTitle());
							testStatisticData.setChartImage(chartProvider.getChartImage(CHART_IMAGE_WIDTH, CHART_IMAGE_HEIGHT));
							testStatisticData.setTableData(chartProvider.getTableModel());

							statisticsData.add(testStatisticData);
							break;
						case TABLE:
							testStatisticData = new LoadUITestStatisticData();

							TableStatisticsProvider tableProvider = (TableStatisticsProvider) provider;
							testStatisticData.setIsChart(false);
							testStatisticData.setTitle(tableProvider.getTableTitle());
							testStatisticData.setChartImage(null);
							testStatisticData.setTableData(tableProvider.getTableModel());

							statisticsData.add(testStatisticData);
							break;
					}
				}
			}
			finally {
				JideLicenseUtil.deactivateLicense();
			}
		}

		testStatisticsReportData.setStatistics(statisticsData);
	}

	/**
	 * Keeps statistics page groups that have children, a non-empty label and the type Graph or
	 * Table, and makes a chart or table provider over the given executions for each of them, in
	 * page order.
	 */
	private List<StatisticsProvider> getStatisticsProviders(LoadTestFacade loadTestFacade, List<Execution> filteredExecutions) {

		List<StatisticsProvider> providers = new ArrayList<>();

		StatisticsPage statisticsPage = loadTestFacade.getStatisticsPage();

		List<ChartGroup> chartGroups = new ArrayList<>();
		for( ChartGroup g : statisticsPage.getChildren() ) {
			if ( g.getChildCount() > 0 && !com.eviware.soapui.support.StringUtils.isNullOrEmpty( g.getLabel() )
					&& ( g.getGroupType().equals("Graph") || g.getGroupType().equals("Table") ) ) {
				chartGroups.add( g );
			}
		}

		for ( ChartGroup group : chartGroups ) {
			switch ( group.getGroupType() ) {
				case "Graph":
					providers.add(new ChartStatisticsProviderImpl(loadTestFacade, filteredExecutions, group));
					break;
				case "Table":
					providers.add(new TableStatisticsProviderImpl(loadTestFacade, filteredExecutions, group));
					break;
			}

		}

		return providers;
	}

	/**
	 * Records only the run name, on a new statistics data object.
	 */
	private void fillTestStatisticsData(LoadUITestStatisticsReportData testStatisticsReportData, String filteredRun) {
		LoadUITestStatisticsData statisticsData = new LoadUITestStatisticsData();
		statisticsData.setRunName(filteredRun);

		testStatisticsReportData.setStatisticsData(statisticsData);
	}

	/**
	 * Fills the general results and the statistics for one run. General results are filled only
	 * when the execution has a summary, otherwise the load test gets an empty report data object;
	 * the execution itself is used without a null check, so it must not be null.
	 */
	@Override
	public void fillTestStatisticsReport(LoadUITestPro loadTest, LoadTestFacade loadTestFacade, Execution execution, String filteredRun, List<StatisticsProvider> providers) throws Exception {

		this.execution = execution;
		projectExecutionSummary = execution.loadExecutionSummary();

		LoadUITestReportData testReportData = new LoadUITestReportData();
		if ( projectExecutionSummary != null )
			fillGeneralTestResults(testReportData, projectExecutionSummary.getProjectChapter());
		loadTest.setTestReportData(testReportData);

		LoadUITestStatisticsReportData testStatisticsReportData = new LoadUITestStatisticsReportData();
		fillTestStatisticsData(testStatisticsReportData, filteredRun);
		fillTestStatistics(testStatisticsReportData, providers);

		loadTest.setTestStatisticsReportData(testStatisticsReportData);
	}

	/**
	 * Stores the two run names on a new compare-runs object.
	 */
	private void fillCompareRuns(LoadUICompareRunsReportData data, String firstRunName, String secondRunName) {
		LoadUICompareRunsData compareRunsData = new LoadUICompareRunsData();
		compareRunsData.setFirstRunName(firstRunName);
		compareRunsData.setSecondRunName(secondRunName);

		data.setCompareRuns(compareRunsData);
	}

	/**
	 * Sets the compare-runs data first, then fills the statistics report from the execution found
	 * under the first run's name with no filtered run name, so the general results describe the
	 * first run and the given providers are rendered as they are.
	 */
	public void fillCompareRunsReport(LoadUITestPro loadTest, LoadTestFacade loadTestFacade,
	                                  String firstRunName, String secondRunName, List<StatisticsProvider> providers) throws Exception {

		LoadUICompareRunsReportData compareRunsReportData = new LoadUICompareRunsReportData();
		fillCompareRuns(compareRunsReportData, firstRunName, secondRunName);
		loadTest.setCompareRunsReportData(compareRunsReportData);

		fillTestStatisticsReport(loadTest, loadTestFacade, loadTestFacade.getExecutionByName(firstRunName),
				null, providers);

	}
}
