/*
 * Carries the project id and server id for a monitoring server being created; both are stored as
 * given and read back by getters.
 */
package com.eviware.loadui.api.events.notify.monitor;

import com.eviware.soapui.events.loadui.LoadUINotification;

public class CreateMonitoringServerNotification implements LoadUINotification
{
	private String projectId;
	private String serverId;

	/*
	 * Constructor
	 */
	public CreateMonitoringServerNotification( String projectId, String serverId )
	{
		this.projectId = projectId;
		this.serverId = serverId;
	}

	/*
	 * Getters
	 */
	public String getServerId()
	{
		return serverId;
	}

	public String getProjectId()
	{
		return projectId;
	}
}
