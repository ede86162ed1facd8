/*
 * Adds five core Windows performance object categories to the typeperf base monitor and chooses
 * CPU time and free memory as the defaults.
 */
package com.eviware.loadui.pro.impl.monitoring.monitors.typeperf;

import com.eviware.loadui.api.addon.AddonItem;
import com.eviware.loadui.pro.api.monitoring.MonitorContext;
import com.eviware.loadui.pro.impl.monitoring.typeperf.TypePerfMonitorBase;

/**
 * Monitors a Windows host through typeperf: processor, memory, disks, network interfaces and
 * system counters.
 */
public class WindowsMonitor extends TypePerfMonitorBase
{
	public WindowsMonitor( MonitorContext monitorContext, AddonItem.Support support, String label )
	{
		super( monitorContext, support, label );
		manages( "Processor" );
		manages( "Memory" );
		manages( "PhysicalDisk" );
		manages( "Network Interface" );
		manages( "System" );
	}

	@Override
	protected void addDefaultStatistics()
	{
		addDefaultStatistic( "Processor", "% Processor Time", "_Total" );
		// No instance is given, unlike Processor, because the Windows Memory object has no
		// instances.
		addDefaultStatistic( "Memory", "Available MBytes" );
	}
}
