package com.welvitro.load.facade;

/**
 * JMX settings of a JVM monitor.
 */
public class JVMCredentials extends AppServerCredentials {

	@Override
	public MonitorType getServiceType() {
		// Port, user and password come from AppServerCredentials; only the type differs.
		return MonitorType.JVM;
	}
}
