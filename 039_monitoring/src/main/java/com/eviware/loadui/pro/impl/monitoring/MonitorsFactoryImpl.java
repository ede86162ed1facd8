/*
 * Turns a MonitorType into a newly built concrete monitor. Each call passes the caller's context
 * and add-on support, and the type's own getName() becomes the monitor's base name. The factory
 * keeps no state, so two calls with the same arguments give two separate instances.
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

public class MonitorsFactoryImpl implements MonitorsFactory
{
	@Override
	public Monitor createMonitor( @Nonnull MonitorType monitorType, @Nonnull MonitorContext monitorContext,
			@Nonnull AddonItem.Support addonSupport )
	{
		// One case per supported type. Adding a MonitorType constant without adding a case here
		// makes the factory return null for it.
		switch( monitorType )
		{
		case Windows :
			return new WindowsMonitor( monitorContext, addonSupport, monitorType.getName() );
		case Unix :
			return new UnixNetSNMPMonitor( monitorContext, addonSupport, monitorType.getName() );
		case Apache :
			return new ApacheMonitor( monitorContext, addonSupport, monitorType.getName() );
		case IIS :
			return new IISMonitor( monitorContext, addonSupport, monitorType.getName() );
		// MSSQL and MSSQL2017 are separate constants with separate monitor classes, so each must
		// be mapped on its own.
		case MSSQL :
			return new MSSQLMonitor( monitorContext, addonSupport, monitorType.getName() );
		case MSSQL2017 :
			return new MSSQL2017Monitor( monitorContext, addonSupport, monitorType.getName() );
		case MySQL :
			return new MySQLMonitor( monitorContext, addonSupport, monitorType.getName() );
		case Oracle :
			return new OracleMonitor( monitorContext, addonSupport, monitorType.getName() );
		case JBoss :
			return new JBossMonitor( monitorContext, addonSupport, monitorType.getName() );
		case Tomcat :
			return new TomcatMonitor( monitorContext, addonSupport, monitorType.getName() );
		case JVM :
			return new JvmMonitor( monitorContext, addonSupport, monitorType.getName() );
		case MongoDB :
			return new MongoDBMonitor( monitorContext, addonSupport, monitorType.getName() );
		case AppDynamics :
			return new AppDynamicsMonitor( monitorContext, addonSupport, monitorType.getName() );
		// Unmapped types give null rather than an exception, so callers must check the result
		// before using it.
		default :
			return null;
		}
	}
}
