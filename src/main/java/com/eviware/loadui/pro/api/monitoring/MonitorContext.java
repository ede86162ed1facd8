package com.eviware.loadui.pro.api.monitoring;

import java.util.Collection;
import java.util.Map;
import java.util.Set;

import com.eviware.loadui.api.events.EventFirer;

/**
 * What a monitor sees of its place: its server and the statistic variables it writes.
 */
public interface MonitorContext extends EventFirer
{
	Monitor getMonitor();

	/**
	 * The monitor is built from this context, so the link back to it is set through setMonitor.
	 */
	void setMonitor( Monitor monitor );

	ServerItem getServer();

	/**
	 * Creates a statistic variable with the given value types per statistic name, for the given
	 * sources.
	 */
	MonitorVariable createMonitorVariable( String label, Map<String, Class<? extends Number>> statistics,
			Set<String> sources );

	void removeMonitorVariable( MonitorVariable monitorVariable );

	Collection<MonitorVariable> getMonitorVariables();

	void clearMonitorVariables();

	/**
	 * Whether the monitor should add its default statistics (true for a new monitor, false for one
	 * read back from the project).
	 */
	boolean getNeedDefaultStatistics();
}
