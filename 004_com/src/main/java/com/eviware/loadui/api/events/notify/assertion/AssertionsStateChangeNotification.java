/*
 * Signals that assertion states in a project changed, carrying only the project id and no detail
 * of which assertion.
 */
package com.eviware.loadui.api.events.notify.assertion;

import com.eviware.soapui.events.loadui.LoadUINotification;

public class AssertionsStateChangeNotification implements LoadUINotification
{
	private String projectId;

	/*
	 * Constructor
	 */
	public AssertionsStateChangeNotification( String projectId )
	{
		this.projectId = projectId;
	}

	/*
	 * Getters
	 */
	public String getProjectId()
	{
		return projectId;
	}
}
