/*
 * Static helpers for monitors: one picks a small icon from a monitor's base name, and the other
 * tests a monitor's connection on a new thread. After a successful test, a property update
 * notification is posted on the event bus. All icons are loaded once, when the class is
 * initialised.
 */
package com.eviware.loadui.ui.view.monitors;

import com.eviware.loadui.api.events.notify.monitor.MonitoringMonitorPropertyUpdateNotification;
import com.eviware.loadui.pro.api.monitoring.Monitor;
import com.eviware.soapui.support.UISupport;
import com.eviware.soapui.support.svg.SVGCollectionManager;
import com.eviware.soapui.support.svg.SVGIconState;
import com.welvitro.load.facade.MonitoringMonitor;
import com.welvitro.ready.core.EventBus;

import javax.swing.ImageIcon;

public class MonitorUtils {
	/**
	 * Generic icon, returned for any base name not listed below.
	 */
	private static final ImageIcon MONITOR_ICON = SVGCollectionManager.getOrCreateImage("/monitor.svg",
			SVGIconState.DEFAULT);
	private static final ImageIcon WINDOWS_MONITOR_ICON = UISupport.createImageIcon("/monitor_windows16px.png");
	private static final ImageIcon UNIX_MONITOR_ICON = UISupport.createImageIcon("/monitor_unix16px.png");
	private static final ImageIcon APACHE_MONITOR_ICON = UISupport.createImageIcon("/monitor_apache16px.png");
	private static final ImageIcon IIS_MONITOR_ICON = UISupport.createImageIcon("/monitor_iis16px.png");
	private static final ImageIcon MSSQL_MONITOR_ICON = UISupport.createImageIcon("/monitor_mssql16px.png");
	private static final ImageIcon MYSQL_MONITOR_ICON = UISupport.createImageIcon("/monitor_mysql16px.png");
	private static final ImageIcon TOMCAT_MONITOR_ICON = UISupport.createImageIcon("/monitor_tomcat16px.png");
	private static final ImageIcon JBOSS_MONITOR_ICON = UISupport.createImageIcon("/monitor_wildfly16px.png");
	private static final ImageIcon JVM_MONITOR_ICON = UISupport.createImageIcon("/monitor_jvm16px.png");
	private static final ImageIcon ORACLE_MONITOR_ICON = UISupport.createImageIcon("/monior_oracle16.png");


	/**
	 * Returns icon for given Monitoring Plugin monitor
	 */
	public static ImageIcon getIconForMonitor(Monitor monitor) {
		// The monitor and its base name must be non-null. Names are compared exactly and
		// case-sensitively, so a name that differs only in case gets the generic icon.
		String id = monitor.getBaseName();
		if (id.equals("Windows")) {
			return WINDOWS_MONITOR_ICON;
		} else if (id.equals("Unix")) {
			return UNIX_MONITOR_ICON;
		} else if (id.equals("Apache")) {
			return APACHE_MONITOR_ICON;
		} else if (id.equals("IIS")) {
			return IIS_MONITOR_ICON;
		} else if (id.equals("MSSQL")) {
			return MSSQL_MONITOR_ICON;
		} else if (id.equals("MySQL")) {
			return MYSQL_MONITOR_ICON;
		} else if (id.equals("Tomcat")) {
			return TOMCAT_MONITOR_ICON;
		} else if (id.equals("WildFly (JBoss)")) {
			return JBOSS_MONITOR_ICON;
		} else if (id.equals("JVM")) {
			return JVM_MONITOR_ICON;
		} else if (id.equals("Oracle")) {
			return ORACLE_MONITOR_ICON;
		}
		return MONITOR_ICON;
	}

	/**
	 * Test connection for the given monitor (it should be configured at this moment)
	 */
	public static void testConnection(final String projectId, final String serverId,
			final MonitoringMonitor monitor) {
		// The method returns at once and the test runs on its own thread. The notification is
		// posted only if testConnection returns normally, and any exception is swallowed, so a
		// failed test posts nothing.
		Thread monitorExecutionTream = new Thread(new Runnable() {

			@Override
			public void run() {
				try {
					monitor.testConnection();
					EventBus.getEventBus().postAsync(new MonitoringMonitorPropertyUpdateNotification(projectId, serverId, monitor.getId(), monitor.getName()));
				} catch (Exception ignored) {
				}
			}
		});

		monitorExecutionTream.start();
	}
}
