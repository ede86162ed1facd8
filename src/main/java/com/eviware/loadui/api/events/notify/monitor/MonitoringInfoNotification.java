/*
 * Passes the server, monitor and message straight to the base class. Since it adds no state, only
 * its type marks the message as information.
 */
package com.eviware.loadui.api.events.notify.monitor;

import com.eviware.loadui.pro.api.monitoring.Monitor;
import com.eviware.loadui.pro.api.monitoring.ServerItem;

/**
 * A monitor reports information for the user.
 */
public class MonitoringInfoNotification extends MonitoringBaseNotification
{
	public MonitoringInfoNotification( ServerItem serverItem, Monitor monitor, String message )
	{
		super( serverItem, monitor, message );
	}
}
