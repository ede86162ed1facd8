/*
 * Names a monitor to delete by scene item id, server id and monitor id. Unlike the other monitor
 * notifications it holds no project id, and its first constructor argument is the scene item id.
 */
package com.eviware.loadui.api.events.notify.monitor;

import com.eviware.soapui.events.loadui.LoadUINotification;

public class DeleteMonitoringMonitorNotification implements LoadUINotification
{
	private String sceneItemId;
	private String serverId;
	private String monitorId;

	/*
	 * Constructor
	 */
	public DeleteMonitoringMonitorNotification( String sceneItemId, String serverId, String monitorId )
	{
		this.serverId = serverId;
		this.sceneItemId = sceneItemId;
		this.monitorId = monitorId;
	}

	/*
	 * Getters
	 */
	public String getSceneItemId()
	{
		return sceneItemId;
	}

	public String getServerId()
	{
		return serverId;
	}

	public String getMonitorId()
	{
		return monitorId;
	}
}
