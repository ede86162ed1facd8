/*
 * Carries the ids of a new monitor: its project, the server it belongs to and the monitor itself.
 * All three are passed to the constructor and read back through getters, with no check for null or
 * empty values.
 */
package com.eviware.loadui.api.events.notify.monitor;

import com.eviware.soapui.events.loadui.LoadUINotification;

public class CreateMonitoringMonitorNotification implements LoadUINotification
{
	private String projectId;
	private String serverId;
	private String monitorId;

	/*
	 * Constructor
	 */
	public CreateMonitoringMonitorNotification( String projectId, String serverId, String monitorId )
	{
		this.projectId = projectId;
		this.serverId = serverId;
		this.monitorId = monitorId;
	}

	/*
	 * Getters
	 */
	public String getServerId()
	{
		return serverId;
	}

	public String getMonitorId()
	{
		return monitorId;
	}

	public String getProjectId()
	{
		return projectId;
	}
}
