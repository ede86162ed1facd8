package com.eviware.loadui.api.events.notify.test;

import com.eviware.soapui.events.loadui.LoadUINotification;

/**
 * Tells that a run of the project went over the allowed number of virtual users.
 */
public class UsersLimitViolationNotification implements LoadUINotification
{
	private final String projectId;
	private final String message;

	/**
	 * The project whose run went over, and a text for the user.
	 */
	public UsersLimitViolationNotification( String projectId, String message )
	{
		this.projectId = projectId;
		this.message = message;
	}

	public String getProjectId()
	{
		return projectId;
	}

	public String getMessage()
	{
		return message;
	}
}
