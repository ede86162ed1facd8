package com.eviware.loadui.pro.impl.monitoring.monitors.JBoss;

import com.eviware.loadui.api.addon.AddonItem;
import com.eviware.loadui.pro.api.monitoring.MonitorContext;
import com.eviware.loadui.pro.impl.monitoring.jmx.JmxMonitorBase;

/**
 * Monitors a JBoss / WildFly server through its management port (remote+http JMX; the client
 * jar goes in the external libraries directory): the JVM groups plus web listeners and data
 * source pools.
 */
public class JBossMonitor extends JmxMonitorBase
{
	public JBossMonitor( MonitorContext monitorContext, AddonItem.Support monitorEntry, String label )
	{
		super( monitorContext, monitorEntry, label );
	}

	@Override
	protected String getJmxUriPattern()
	{
		return "service:jmx:remote+http://<host>:<port>";
	}

	@Override
	protected void addCounterGroups()
	{
		addJvmCounterGroups();
		// The * values are JMX object-name wildcards, so every server and listener that matches
		// the pattern is queried. The byte counters carry the factor 1024 for their kilobyte
		// labels.
		getCounterGroups().add( group( "Web Listeners", "jboss.as", "subsystem=undertow,server=*,http-listener=*",
				"<http-listener>" ).counter( "requestCount" ).counter( "errorCount" ).counter( "processingTime" )
				.counter( "bytesSent", "Kilobytes Sent", 1024D ).counter( "bytesReceived", "Kilobytes Received", 1024D ) );
		getCounterGroups().add( group( "Data Source Pools", "jboss.as", "subsystem=datasources,data-source=*,statistics=pool",
				"<data-source>" ).counter( "ActiveCount" ).counter( "AvailableCount" ).counter( "InUseCount" ) );
	}

	@Override
	protected void addDefaultStatistics()
	{
		// Group, counter and instance names must match the ones addJvmCounterGroups builds.
		addDefaultStatistic( "VM Memory", "% Heap Memory Used", "Total" );
		addDefaultStatistic( "VM Threading", "Thread Count", "Total" );
	}
}
