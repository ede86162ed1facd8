/*
 * A value object for one run: start and end are fixed at construction, while the project chapter
 * is set afterwards and stays null until setProjectChapter is called.
 */
package com.eviware.loadui.impl.summary;

import java.util.Date;

import com.eviware.loadui.api.summary.ExecutionSummary;
import com.eviware.loadui.api.summary.ExecutionSummaryChapter;

/**
 * The summary of one run: its times and the project chapter (with a chapter per scenario).
 */
public class ExecutionSummaryImpl implements ExecutionSummary
{
	private static final long serialVersionUID = 1L;

	/**
	 * Sections such as TestCaseExecutionDataSection read these to compute the duration and the
	 * formatted start and end times.
	 */
	private final Date startTime;
	private final Date endTime;
	/**
	 * The only mutable field; setting it replaces the whole chapter tree at once.
	 */
	private ExecutionSummaryChapter projectChapter;

	public ExecutionSummaryImpl( Date startTime, Date endTime )
	{
		this.startTime = startTime;
		this.endTime = endTime;
	}

	@Override
	public Date getStartTime()
	{
		return startTime;
	}

	@Override
	public Date getEndTime()
	{
		return endTime;
	}

	@Override
	public void setProjectChapter( ExecutionSummaryChapter projectChapter )
	{
		this.projectChapter = projectChapter;
	}

	@Override
	public ExecutionSummaryChapter getProjectChapter()
	{
		return projectChapter;
	}
}
