/*
 * Keeps a MongoDB monitor's settings in public fields that callers set directly; the getters read
 * them back, and the service type is fixed to MongoDB.
 */
package com.welvitro.load.facade;

/**
 * MongoDB monitor settings.
 */
public class MongoDBCredentials extends AbstractMonitorCredentials {
	/**
	 * 27017 is MongoDB's default port, kept unless a caller overwrites it.
	 */
	public int port = 27017;
	public String database = "";
	public String userName = "";
	public String password = "";

	@Override
	public MonitorType getServiceType() {
		return MonitorType.MongoDB;
	}

	public int getPort() {
		return port;
	}

	public String getDatabase() {
		return database;
	}

	public String getUserName() {
		return userName;
	}

	public String getPassword() {
		return password;
	}
}
