package com.eviware.loadui.api.events.notify.monitor;

import com.eviware.loadui.pro.api.monitoring.Monitor;
import com.eviware.loadui.pro.api.monitoring.ServerItem;

/**
 * A monitor reports an error for the user.
 */
public class MonitoringErrorNotification extends MonitoringBaseNotification
{
	/**
	 * Differs from the info and warning notifications only by its class, so listeners tell the
	 * level by type.
	 */
	public MonitoringErrorNotification( ServerItem serverItem, Monitor monitor, String message )
	{
		super( serverItem, monitor, message );
	}
}
