/*
 * Adds three IIS performance object categories to the typeperf base monitor and chooses two
 * web-service totals as the defaults.
 */
package com.eviware.loadui.pro.impl.monitoring.monitors.typeperf;

import com.eviware.loadui.api.addon.AddonItem;
import com.eviware.loadui.pro.api.monitoring.MonitorContext;
import com.eviware.loadui.pro.impl.monitoring.typeperf.TypePerfMonitorBase;

/**
 * Monitors an IIS web server through typeperf: its web service and ASP.NET counters.
 */
public class IISMonitor extends TypePerfMonitorBase
{
	public IISMonitor( MonitorContext monitorContext, AddonItem.Support support, String label )
	{
		super( monitorContext, support, label );
		manages( "Web Service" );
		manages( "ASP.NET" );
		manages( "ASP.NET Applications" );
	}

	@Override
	protected void addDefaultStatistics()
	{
		// _Total is the Windows counter instance that sums over all instances, here over all
		// sites.
		addDefaultStatistic( "Web Service", "Current Connections", "_Total" );
		addDefaultStatistic( "Web Service", "Total Method Requests/sec", "_Total" );
	}
}
