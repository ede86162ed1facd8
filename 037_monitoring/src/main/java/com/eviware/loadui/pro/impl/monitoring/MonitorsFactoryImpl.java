/*
 * Chooses and builds the concrete monitor for a given MonitorType. Each supported constant maps to
 * one monitor class, which receives the caller's monitor context, the addon item support passed
 * in, and the type's own name. The factory keeps no state, so every call returns a new monitor
 * instance.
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
import com.eviware.loadui.pro.impl.monitoring.monitors.jdbc.MySQLMonitor;
import com.eviware.loadui.pro.impl.monitoring.monitors.typeperf.IISMonitor;
import com.eviware.loadui.pro.impl.monitoring.monitors.typeperf.MSSQL2017Monitor;
import com.eviware.loadui.pro.impl.monitoring.monitors.typeperf.MSSQLMonitor;
import com.eviware.loadui.pro.impl.monitoring.monitors.typeperf.WindowsMonitor;
import com.welvitro.load.facade.MonitorType;

import javax.annotation.Nonnull;

public class MonitorsFactoryImpl implements MonitorsFactory {
	@Override
	public Monitor createMonitor(@Nonnull MonitorType monitorType, @Nonnull MonitorContext context,
			@Nonnull AddonItem.Support support) {

		// Each case passes the same three arguments and only the constructed class differs, so
		// supporting another type means adding one case here with a matching monitor class.
		switch (monitorType) {
		case AppDynamics:
			return new AppDynamicsMonitor(context, support, monitorType.getName());
		case Apache:
			return new ApacheMonitor(context, support, monitorType.getName());
		case IIS:
			return new IISMonitor(context, support, monitorType.getName());
		case MySQL:
			return new MySQLMonitor(context, support, monitorType.getName());
		case Oracle:
			return new OracleMonitor(context, support, monitorType.getName());
		case JBoss:
			return new JBossMonitor(context, support, monitorType.getName());
		case JVM:
			return new JvmMonitor(context, support, monitorType.getName());
		case MongoDB:
			return new MongoDBMonitor(context, support, monitorType.getName());
		case MSSQL:
			return new MSSQLMonitor(context, support, monitorType.getName());
		case MSSQL2017:
			return new MSSQL2017Monitor(context, support, monitorType.getName());
		case Tomcat:
			return new TomcatMonitor(context, support, monitorType.getName());
		case Unix:
			return new UnixNetSNMPMonitor(context, support, monitorType.getName());
		case Windows:
			return new WindowsMonitor(context, support, monitorType.getName());
		// Any MonitorType without a case here yields null rather than an exception, so callers
		// must check the result before using it.
		default:
			return null;
		}
	}

}
