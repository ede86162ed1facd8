package com.welvitro.load.facade;

/**
 * Oracle monitor settings: port, user, service name and whether the database is a RAC cluster.
 */
public class OracleCredentials extends AbstractMonitorCredentials {
	/**
	 * 1521 is the default Oracle listener port.
	 */
	public int port = 1521;
	public String userName = "";
	public String password = "";
	public String serviceName = "";
	/**
	 * False until set, so a plain single database is assumed.
	 */
	public boolean racSupport = false;

	@Override
	public MonitorType getServiceType() {
		return MonitorType.Oracle;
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

	public String getServiceName() {
		return serviceName;
	}

	public boolean getRacSupport() {
		return racSupport;
	}
}
