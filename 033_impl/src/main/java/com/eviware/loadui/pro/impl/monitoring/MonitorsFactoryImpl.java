/*
 * Builds the concrete monitor object for a requested MonitorType by switching on the type. Every
 * listed case passes the same context and addon support, and uses the type's own name as the
 * monitor's name.
 */
package com.eviware.loadui.pro.impl.monitoring;

import com.eviware.loadui.api.addon.AddonItem;
import com.eviware.loadui.pro.api.monitoring.Monitor;
import com.eviware.loadui.pro.api.monitoring.MonitorContext;
import com.eviware.loadui.pro.api.monitoring.MonitorsFactory;
import com.eviware.loadui.pro.impl.monitoring.monitors.ApacheMonitor;
import com.eviware.loadui.pro.impl.monitoring.monitors.JBoss.JBossMonitor;
import com.eviware.loadui.pro.impl.monitoring.monitors.JVM.JvmMonitor;
import com.eviware.loadui.pro.impl.monitoring.monitors.OracleMonitor;
import com.eviware.loadui.pro.impl.monitoring.monitors.Tomcat.TomcatMonitor;
import com.eviware.loadui.pro.impl.monitoring.monitors.UnixNetSNMPMonitor;
import com.eviware.loadui.pro.impl.monitoring.monitors.WebLogic.WebLogicMonitor;
import com.eviware.loadui.pro.impl.monitoring.monitors.jdbc.MySQLMonitor;
import com.eviware.loadui.pro.impl.monitoring.monitors.typeperf.IISMonitor;
import com.eviware.loadui.pro.impl.monitoring.monitors.typeperf.MSSQLMonitor;
import com.eviware.loadui.pro.impl.monitoring.monitors.typeperf.WindowsMonitor;
import com.welvitro.load.facade.MonitorType;

import javax.annotation.Nonnull;

public class MonitorsFactoryImpl implements MonitorsFactory
{
	@Override
	public Monitor createMonitor( @Nonnull MonitorType monitorType, @Nonnull MonitorContext context,
			@Nonnull AddonItem.Support addonSupport )
	{
		// Switching on a null monitorType throws NullPointerException, even though the parameter
		// is marked Nonnull.
		switch( monitorType )
		{
		case Windows:
			return new WindowsMonitor( context, addonSupport, monitorType.getName() );
		case Unix:
			return new UnixNetSNMPMonitor( context, addonSupport, monitorType.getName() );
		case Apache:
			return new ApacheMonitor( context, addonSupport, monitorType.getName() );
		case IIS:
			return new IISMonitor( context, addonSupport, monitorType.getName() );
		case MSSQL:
			return new MSSQLMonitor( context, addonSupport, monitorType.getName() );
		case MySQL:
			return new MySQLMonitor( context, addonSupport, monitorType.getName() );
		case Oracle:
			return new OracleMonitor( context, addonSupport, monitorType.getName() );
		case JBoss:
			return new JBossMonitor( context, addonSupport, monitorType.getName() );
		case Tomcat:
			return new TomcatMonitor( context, addonSupport, monitorType.getName() );
		case WebLogic:
			return new WebLogicMonitor( context, addonSupport, monitorType.getName() );
		case JVM:
			return new JvmMonitor( context, addonSupport, monitorType.getName() );
		}

		// Reached for any MonitorType constant that has no case above, so callers must be ready
		// for a null monitor.
		return null;
	}

}
