/*
 * Hands all three values to the base class unchanged. Apart from its type, it is identical to the
 * info and error notifications.
 */
package com.eviware.loadui.api.events.notify.monitor;

import com.eviware.loadui.pro.api.monitoring.Monitor;
import com.eviware.loadui.pro.api.monitoring.ServerItem;

/**
 * A monitor reports a warning for the user.
 */
public class MonitoringWarningNotification extends MonitoringBaseNotification
{
	public MonitoringWarningNotification( ServerItem serverItem, Monitor monitor, String message )
	{
		super( serverItem, monitor, message );
	}
}
