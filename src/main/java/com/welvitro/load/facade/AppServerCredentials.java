package com.welvitro.load.facade;

/**
 * JMX settings of a Java application server monitor.
 */
public abstract class AppServerCredentials extends AbstractMonitorCredentials {
	/**
	 * JMX port. 1099 is the usual RMI registry port.
	 */
	public int port = 1099;
	public String user = "";
	public String password = "";

	public int getPort() {
		return port;
	}

	public String getUser() {
		return user;
	}

	public String getPassword() {
		return password;
	}
}
