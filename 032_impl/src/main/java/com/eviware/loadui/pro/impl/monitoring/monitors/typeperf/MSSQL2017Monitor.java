/*
 * Sets up a typeperf-based monitor for SQL Server 2017. The constructor registers eight
 * categories, each built as "SQL Server 2017 XTP " plus a category name. The default-statistics
 * override supplies three counters: one from the resource pool stats object and two from the SQL
 * statistics object.
 */
package com.eviware.loadui.pro.impl.monitoring.monitors.typeperf;

import com.eviware.loadui.api.addon.AddonItem;
import com.eviware.loadui.pro.api.monitoring.MonitorContext;
import com.eviware.loadui.pro.impl.monitoring.typeperf.TypePerfMonitorBase;

import java.util.Arrays;

public class MSSQL2017Monitor extends TypePerfMonitorBase
{

	public MSSQL2017Monitor( MonitorContext monitorContext, AddonItem.Support support, final String label )
	{
		super( monitorContext, support, label );

		for( String category : Arrays.asList( "Cursors", "Databases", "Garbage Collection", "IO Governor",
				"Phantom Processor", "Storage", "Transaction Log", "Transactions" ) )
		{
			manages( "SQL Server 2017 XTP " + category );
		}
	}

	@Override
	protected void addDefaultStatistics()
	{
		addDefaultStatistic( "SQLServer:Resource Pool Stats", "CPU usage %", "internal" );
		addDefaultStatistic( "SQLServer:SQL Statistics", "SQL Compilations/sec" );
		addDefaultStatistic( "SQLServer:SQL Statistics", "Batch Requests/sec" );
	}
}
