package com.welvitro.load.facade;

/**
 * JMX settings of a JBoss monitor.
 */
public class JBossCredentials extends AppServerCredentials {

	@Override
	public MonitorType getServiceType() {
		// Port, user and password come from AppServerCredentials; only the type differs.
		return MonitorType.JBoss;
	}
}
