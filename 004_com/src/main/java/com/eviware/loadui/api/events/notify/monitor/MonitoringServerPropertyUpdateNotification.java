/*
 * Reports that one named property of a monitoring server changed, carrying the project id, the
 * server id and the property name, but not the old or new value.
 */
package com.eviware.loadui.api.events.notify.monitor;

import com.eviware.soapui.events.loadui.LoadUINotification;

public class MonitoringServerPropertyUpdateNotification implements LoadUINotification
{
	/**
	 * Only this field is not final; the class still assigns it just once, in the constructor.
	 */
	private String projectId;
	private final String serverId;
	private final String propertyName;

	/*
	 * Constructor
	 */
	public MonitoringServerPropertyUpdateNotification( String projectId, String serverId, String propertyName )
	{
		this.projectId = projectId;
		this.serverId = serverId;
		this.propertyName = propertyName;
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

	public String getPropertyName()
	{
		return propertyName;
	}

}
