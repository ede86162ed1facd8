/*
 * Turns a MonitorType into a new monitor instance, passing the caller's context and support
 * through unchanged and using the type's display name as the label. Each call builds a fresh
 * object, so nothing is cached or shared between monitors of the same type. Types with no case in
 * the switch yield null, so callers must check for that.
 */
package com.eviware.loadui.pro.impl.monitoring;

import com.eviware.loadui.api.addon.AddonItem;
import com.eviware.loadui.pro.api.monitoring.Monitor;
import com.eviware.loadui.pro.api.monitoring.MonitorContext;
import com.eviware.loadui.pro.api.monitoring.MonitorsFactory;
import com.eviware.loadui.pro.impl.monitoring.monitors.ApacheMonitor;
import com.eviware.loadui.pro.impl.monitoring.monitors.AppDynamicsMonitor;
import com.eviware.loadui.pro.impl.monitoring.monitors.JBoss.JBossMonitor;
import com.eviware.loadui.pro.impl.monitoring.monitors.JVM.JvmMonitor;
import com.eviware.loadui.pro.impl.monitoring.monitors.MongoDBMonitor;
import com.eviware.loadui.pro.impl.monitoring.monitors.OracleMonitor;
import com.eviware.loadui.pro.impl.monitoring.monitors.Tomcat.TomcatMonitor;
import com.eviware.loadui.pro.impl.monitoring.monitors.UnixNetSNMPMonitor;
import com.eviware.loadui.pro.impl.monitoring.monitors.WebLogic.WebLogicMonitor;
import com.eviware.loadui.pro.impl.monitoring.monitors.jdbc.MySQLMonitor;
import com.eviware.loadui.pro.impl.monitoring.monitors.typeperf.IISMonitor;
import com.eviware.loadui.pro.impl.monitoring.monitors.typeperf.MSSQL2017Monitor;
import com.eviware.loadui.pro.impl.monitoring.monitors.typeperf.MSSQLMonitor;
import com.eviware.loadui.pro.impl.monitoring.monitors.typeperf.WindowsMonitor;
import com.welvitro.load.facade.MonitorType;

import javax.annotation.Nonnull;

public class MonitorsFactoryImpl implements MonitorsFactory
{
	@Override
	public Monitor createMonitor( @Nonnull MonitorType type, @Nonnull MonitorContext context,
			@Nonnull AddonItem.Support support )
	{
		// Switching on a null type would throw NullPointerException before any case is tried,
		// which is why both the type and the other arguments are marked non-null.
		switch( type )
		{
		case Windows:
			return new WindowsMonitor( context, support, type.getName() );
		case Unix:
			return new UnixNetSNMPMonitor( context, support, type.getName() );
		case Apache:
			return new ApacheMonitor( context, support, type.getName() );
		case IIS:
			return new IISMonitor( context, support, type.getName() );
		case MSSQL:
			return new MSSQLMonitor( context, support, type.getName() );
		case MSSQL2017:
			return new MSSQL2017Monitor( context, support, type.getName() );
		case MySQL:
			return new MySQLMonitor( context, support, type.getName() );
		case Oracle:
			return new OracleMonitor( context, support, type.getName() );
		case JBoss:
			return new JBossMonitor( context, support, type.getName() );
		case Tomcat:
			return new TomcatMonitor( context, support, type.getName() );
		case WebLogic:
			return new WebLogicMonitor( context, support, type.getName() );
		case JVM:
			return new JvmMonitor( context, support, type.getName() );
		case MongoDB:
			return new MongoDBMonitor( context, support, type.getName() );
		case AppDynamics:
			return new AppDynamicsMonitor( context, support, type.getName() );
		}

		// Reached only when the type matches none of the fourteen cases. The caller then gets null
		// rather than an exception.
		return null;
	}
}
