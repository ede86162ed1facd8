/*
 * Supplies a JMX monitor for Tomcat that uses the same RMI endpoint pattern and JVM groups as the
 * plain JVM monitor, plus three groups queried from the Catalina domain. The default charts are
 * the same heap and thread statistics.
 */
package com.eviware.loadui.pro.impl.monitoring.monitors.Tomcat;

import com.eviware.loadui.api.addon.AddonItem;
import com.eviware.loadui.pro.api.monitoring.MonitorContext;
import com.eviware.loadui.pro.impl.monitoring.jmx.JmxMonitorBase;

/**
 * Monitors a Tomcat server through its JMX remote (RMI) connector: the JVM groups plus Tomcat's
 * connector thread pools, request processors and web application sessions.
 */
public class TomcatMonitor extends JmxMonitorBase
{
	public TomcatMonitor( MonitorContext monitorContext, AddonItem.Support monitorEntry, String label )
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
		addJvmCounterGroups();
		getCounterGroups().add( group( "Thread Pool", "Catalina", "type=ThreadPool", "<name>" )
				.counter( "currentThreadCount" ).counter( "currentThreadsBusy" ).counter( "maxThreads" ) );
		// The byte counters get kilobyte labels and a factor of 1024, while the request, error and
		// processing-time counters keep their attribute names.
		getCounterGroups().add( group( "Request Processor", "Catalina", "type=GlobalRequestProcessor", "<name>" )
				.counter( "requestCount" ).counter( "errorCount" ).counter( "processingTime" )
				.counter( "bytesSent", "Kilobytes Sent", 1024D ).counter( "bytesReceived", "Kilobytes Received", 1024D ) );
		// Sessions are read per web application context from the Manager MBeans.
		getCounterGroups().add( group( "Sessions", "Catalina", "type=Manager", "<context>" )
				.counter( "activeSessions" ).counter( "sessionCounter" ).counter( "rejectedSessions" ) );
	}

	@Override
	protected void addDefaultStatistics()
	{
		addDefaultStatistic( "VM Memory", "% Heap Memory Used", "Total" );
		addDefaultStatistic( "VM Threading", "Thread Count", "Total" );
	}
}
