/*
 * Keeps a MySQL monitor's settings in public fields that callers set directly; getters read them
 * back.
 */
package com.welvitro.load.facade;

/**
 * MySQL monitor settings.
 */
public class MySqlCredentials extends AbstractMonitorCredentials {
	/**
	 * 3306 is MySQL's default port, kept unless a caller overwrites it.
	 */
	public int port = 3306;
	public String userName = "";
	public String password = "";

	@Override
	public MonitorType getServiceType() {
		return MonitorType.MySQL;
	}

	public int getPort() {
		return port;
	}

	public String getUserName() {
		return userName;
	}

	public String getPassword() {
		return password;
	}
}
