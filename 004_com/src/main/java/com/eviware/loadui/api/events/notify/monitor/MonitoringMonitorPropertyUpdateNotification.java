/*
 * Reports that a monitor's properties were updated, naming the project, server and monitor by id
 * and carrying the monitor's name as given.
 */
package com.eviware.loadui.api.events.notify.monitor;

import com.eviware.soapui.events.loadui.LoadUINotification;

public class MonitoringMonitorPropertyUpdateNotification implements LoadUINotification
{
	private final String projectId;
	private final String serverId;
	private final String monitorId;
	/**
	 * Unlike the three ids, this field is not final; the class has no setter, so it still keeps
	 * the name passed to the constructor.
	 */
	private String monitorName;

	/*
	 * Constructor
	 */
	public MonitoringMonitorPropertyUpdateNotification( String projectId, String serverId, String monitorId, String monitorName )
	{
		this.projectId = projectId;
		this.serverId = serverId;
		this.monitorId = monitorId;
		this.monitorName = monitorName;
	}

	/*
	 * Getters
	 */
	public String getProjectId()
	{
		return projectId;
	}

	public String getServerId()
	{
		return serverId;
	}

	public String getMonitorId()
	{
		return monitorId;
	}

	public String getMonitorName()
	{
		return monitorName;
	}

}
