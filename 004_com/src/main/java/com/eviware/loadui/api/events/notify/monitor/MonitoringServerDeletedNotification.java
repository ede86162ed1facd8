/*
 * Reports a deleted monitoring server by id. The constructor takes the server id first and the
 * project id second, the reverse of DeleteMonitoringServerNotification.
 */
package com.eviware.loadui.api.events.notify.monitor;

import com.eviware.soapui.events.loadui.LoadUINotification;

public class MonitoringServerDeletedNotification implements LoadUINotification
{
	private String serverId;
	private String projectId;

	/*
	 * Constructor
	 */
	public MonitoringServerDeletedNotification( String serverId, String projectId )
	{
		this.serverId = serverId;
		this.projectId = projectId;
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
