/*
 * Copies a scene's counters into final long fields in the constructor, then writes seven values
 * into the section as text. After construction the section no longer reads the scene. Times come
 * from the summary instead: the duration and the start and end times are formatted from the
 * summary's dates on each getter call. Executed and failed test steps and maximum running VUs are
 * kept and exposed through getters, but they are not added as section values.
 */
package com.eviware.loadui.impl.summary.sections;

import com.eviware.loadui.api.model.SceneItem;
import com.eviware.loadui.api.summary.ExecutionSummary;
import com.eviware.loadui.impl.summary.ExecutionSummarySectionImpl;
import com.eviware.loadui.util.summary.CalendarUtils;

/**
 * Summary section "Execution Data" of one scenario (scene) of a run. The counters are read once,
 * when the section is made at the end of the run.
 */
public class TestCaseExecutionDataSection extends ExecutionSummarySectionImpl
{
	private static final long serialVersionUID = 1L;

	/**
	 * The constructor already calls the time getters through addValue, so the summary's start and
	 * end dates must be set before this section is created.
	 */
	private final ExecutionSummary summary;
	private final String testCaseName;
	private final String scenarioId;
	private final long totalNumberOfRequests;
	private final long totalNumberOfFailedRequests;
	private final long totalNumberOfAssertions;
	private final long totalNumberOfFailedAssertions;
	private final long executedTestStepsCount;
	private final long failedTestStepsCount;
	private final long maxRunningVUs;

	public TestCaseExecutionDataSection( SceneItem scene, ExecutionSummary summary )
	{
		super( "Execution Data" );
		this.summary = summary;
		testCaseName = scene.getLabel();
		scenarioId = scene.getId();
		// The request total is read from the counter named "Test case runs".
		totalNumberOfRequests = count( scene, "Test case runs" );
		totalNumberOfFailedRequests = count( scene, "Failed Requests" );
		totalNumberOfAssertions = count( scene, "Assertions" );
		totalNumberOfFailedAssertions = count( scene, "Failed Assertions" );
		executedTestStepsCount = count( scene, "Executed Test Steps" );
		failedTestStepsCount = count( scene, "Failed Test Steps" );
		maxRunningVUs = count( scene, "Maximum Running VU" );

		// These values are added once, inside the constructor, so later counter changes on the
		// scene never reach the section.
		addValue( "Duration", getExecutionTime() );
		addValue( "Start time", getStartTime() );
		addValue( "End time", getEndTime() );
		addValue( "Total number of requests", getTotalNumberOfRequests() );
		addValue( "Total number of failed requests", getTotalNumberOfFailedRequests() );
		addValue( "Total number of assertions", getTotalNumberOfAssertions() );
		addValue( "Total number of failed assertions", getTotalNumberOfFailedAssertions() );
	}

	private static long count( SceneItem scene, String counterName )
	{
		// A counter the scene does not have counts as 0, so a missing counter never fails the
		// section.
		return scene.getCounter( counterName ) == null ? 0 : scene.getCounter( counterName ).get();
	}

	public String getTestCaseName()
	{
		return testCaseName;
	}

	public String getScenarioId()
	{
		return scenarioId;
	}

	public String getExecutionTime()
	{
		return CalendarUtils.formatInterval( summary.getStartTime(), summary.getEndTime() );
	}

	public String getStartTime()
	{
		return CalendarUtils.formatAbsoluteTime( summary.getStartTime() );
	}

	public String getEndTime()
	{
		return CalendarUtils.formatAbsoluteTime( summary.getEndTime() );
	}

	public String getTotalNumberOfRequests()
	{
		return String.valueOf( totalNumberOfRequests );
	}

	public String getTotalNumberOfFailedRequests()
	{
		return String.valueOf( totalNumberOfFailedRequests );
	}

	public String getTotalNumberOfAssertions()
	{
		return String.valueOf( totalNumberOfAssertions );
	}

	public String getTotalNumberOfFailedAssertions()
	{
		return String.valueOf( totalNumberOfFailedAssertions );
	}

	public String getExecutedTestStepsCount()
	{
		return String.valueOf( executedTestStepsCount );
	}

	public String getFailedTestStepsCount()
	{
		return String.valueOf( failedTestStepsCount );
	}

	public String getMaxRunningVUs()
	{
		return String.valueOf( maxRunningVUs );
	}

	/**
	 * True when no request and no assertion of the scenario failed.
	 */
	public boolean isExecutionSucceeded()
	{
		// Example: 0 failed requests and 2 failed assertions give false. Missing counters count as
		// 0, so a scene that has neither counter reads as succeeded.
		return totalNumberOfFailedRequests == 0 && totalNumberOfFailedAssertions == 0;
	}
}
