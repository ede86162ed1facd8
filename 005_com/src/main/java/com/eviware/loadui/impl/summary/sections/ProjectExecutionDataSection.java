/*
 * Snapshots a project's execution counters and status when it is built and publishes them,
 * together with start, end and duration from the execution summary, as the labelled values of an
 * "Execution Data" summary section. The constructor copies each counter into a field once, then
 * calls the public getters to add the values. The getters turn those snapshots into strings. The
 * time getters instead read the summary again on every call.
 */
package com.eviware.loadui.impl.summary.sections;

import com.eviware.loadui.api.summary.ExecutionSummary;
import com.eviware.loadui.impl.model.canvas.project.ProjectItemImpl;
import com.eviware.loadui.impl.summary.ExecutionSummarySectionImpl;
import com.eviware.loadui.util.summary.CalendarUtils;

public final class ProjectExecutionDataSection extends ExecutionSummarySectionImpl
{
	private final ExecutionSummary summary;

	private long totalNumberOfAssertions;

	private long totalNumberOfFailedAssertions;

	private long totalExecutedTargets;

	private long totalNumberOfFailedTargets;

	private long maxRunningVUs;

	private boolean isExecutionSucceeded;

	private String executionStatus;

	private long executedTestStepsCount;

	private long failedTestStepsCount;

	public ProjectExecutionDataSection( ProjectItemImpl project, ExecutionSummary summary )
	{
		super( "Execution Data" );

		this.summary = summary;

		// Each counter is read once here, so later changes to the project's counters do not reach
		// these fields or the getters.
		totalNumberOfAssertions = project.getCounter( "Assertions" ).get();
		totalNumberOfFailedAssertions = project.getCounter( "Failed Assertions" ).get();
		totalExecutedTargets = project.getCounter( "Test case runs" ).get();
		totalNumberOfFailedTargets = project.getCounter( "Failed Requests" ).get();
		maxRunningVUs = project.getCounter( "Maximum Running VU" ).get();

		isExecutionSucceeded = project.isExecutionSucceeded();

		executionStatus = project.getExecutionStatus();

		executedTestStepsCount = project.getCounter( "Executed Test Steps" ).get();
		failedTestStepsCount = project.getCounter( "Failed Test Steps" ).get();

		// The fields must already be set when these calls run, because the getters only format
		// them. The values are added in exactly this order.
		addValue( "Duration", getExecutionTime() );
		addValue( "Start time", getStartTime() );
		addValue( "End time", getEndTime() );
		// The "Test case runs" counter is the one published under the label for requests.
		addValue( "Total number of requests", getTotalExecutedTargets() );
		addValue( "Total number of failed targets", getTotalNumberOfFailedTargets() );
		addValue( "Total number of assertions", getTotalNumberOfAssertions() );
		addValue( "Total number of failed assertions", getTotalNumberOfFailedAssertions() );
		addValue( "Execution status", getExecutionStatus() );
	}

	public String getEndTime()
	{
		// Unlike the counters, the time is fetched from the summary on every call and is not
		// cached.
		return CalendarUtils.formatAbsoluteTime( summary.getEndTime() );
	}

	public String getExecutionTime()
	{
		// Both endpoints come from the summary, and the formatted interval between them is the
		// duration.
		return CalendarUtils.formatInterval( summary.getStartTime(), summary.getEndTime() );
	}

	public String getStartTime()
	{
		return CalendarUtils.formatAbsoluteTime( summary.getStartTime() );
	}

	public String getTotalNumberOfAssertions()
	{
		// The long is rendered in plain decimal, so a count of 1200 becomes "1200".
		return String.valueOf( totalNumberOfAssertions );
	}

	public String getTotalNumberOfFailedAssertions()
	{
		return String.valueOf( totalNumberOfFailedAssertions );
	}

	public String getTotalExecutedTargets()
	{
		return String.valueOf( totalExecutedTargets );
	}

	public String getTotalNumberOfFailedTargets()
	{
		return String.valueOf( totalNumberOfFailedTargets );
	}

	public String getMaxRunningVUs()
	{
		return String.valueOf( maxRunningVUs );
	}

	public boolean isExecutionSucceeded()
	{
		return isExecutionSucceeded;
	}

	public String getExecutionStatus()
	{
		return executionStatus;
	}

	public String getExecutedTestStepsCount()
	{
		return String.valueOf( executedTestStepsCount );
	}

	public String getFailedTestStepsCount()
	{
		return String.valueOf( failedTestStepsCount );
	}
}
