/*
 * Holds a serializable run summary: start and end dates, plus one settable project chapter.
 */
package com.eviware.loadui.api.summary;

import java.io.Serializable;
import java.util.Date;

public interface ExecutionSummary extends Serializable
{
	public Date getStartTime();
	public Date getEndTime();

	public void setProjectChapter( ExecutionSummaryChapter projectChapter );
	
	public ExecutionSummaryChapter getProjectChapter();
}
