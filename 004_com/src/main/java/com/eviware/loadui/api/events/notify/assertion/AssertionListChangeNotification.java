/*
 * Signals that a project's assertion list changed, carrying only the project id and not which
 * assertion changed.
 */
package com.eviware.loadui.api.events.notify.assertion;

import com.eviware.soapui.events.loadui.LoadUINotification;

public class AssertionListChangeNotification implements LoadUINotification
{
	private String projectId;

	/*
	 * Constructor
	 */
	public AssertionListChangeNotification( String projectId )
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
