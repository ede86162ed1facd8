/*
 * Reports a cloned monitoring server by passing the ServerItem itself by reference, together with
 * the project id; both are stored as given and never changed.
 */
package com.eviware.loadui.api.events.notify.monitor;

import com.eviware.loadui.pro.api.monitoring.ServerItem;
import com.eviware.soapui.events.loadui.LoadUINotification;

public class MonitoringServerClonedNotification implements LoadUINotification
{
	private ServerItem serverItem;
	private String projectId;

	/*
	 * Constructor
	 */
	public MonitoringServerClonedNotification( ServerItem serverItem, String projectId )
	{
		this.serverItem = serverItem;
		this.projectId = projectId;

	}

	/*
	 * Getters
	 */
	public ServerItem getServerItem()
	{
		return serverItem;
	}

	public String getProjectId()
	{
		return projectId;
	}
}
