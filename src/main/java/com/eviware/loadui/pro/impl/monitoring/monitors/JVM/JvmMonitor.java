/*
 * Connects to a JVM's standard RMI JMX endpoint and reads only the JVM counter groups the JMX base
 * provides, charting heap use and thread count by default.
 */
package com.eviware.loadui.pro.impl.monitoring.monitors.JVM;

import com.eviware.loadui.api.addon.AddonItem;
import com.eviware.loadui.pro.api.monitoring.MonitorContext;
import com.eviware.loadui.pro.impl.monitoring.jmx.JmxMonitorBase;

/**
 * Monitors a Java VM through its JMX remote (RMI) connector: garbage collection, threads, heap
 * and operating system.
 */
public class JvmMonitor extends JmxMonitorBase
{
	public JvmMonitor( MonitorContext monitorContext, AddonItem.Support monitorEntry, String label )
	{
		super( monitorContext, monitorEntry, label );
	}

	@Override
	protected String getJmxUriPattern()
	{
		return "service:jmx:rmi:///jndi/rmi://<host>:<port>/jmxrmi";
	}

	@Override
	protected void addCounterGroups()
	{
		// No server-specific groups are added, unlike in the Tomcat and JBoss monitors.
		addJvmCounterGroups();
	}

	@Override
	protected void addDefaultStatistics()
	{
		addDefaultStatistic( "VM Memory", "% Heap Memory Used", "Total" );
		addDefaultStatistic( "VM Threading", "Thread Count", "Total" );
	}
}
