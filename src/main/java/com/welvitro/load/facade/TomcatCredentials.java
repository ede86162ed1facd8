package com.welvitro.load.facade;

/**
 * JMX settings of a Tomcat monitor.
 */
public class TomcatCredentials extends AppServerCredentials {

	@Override
	public MonitorType getServiceType() {
		// Port, user and password come from AppServerCredentials; only the type differs.
		return MonitorType.Tomcat;
	}
}
