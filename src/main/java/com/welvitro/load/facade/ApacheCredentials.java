/*
 * Holds the Apache monitor settings in public fields, which the editors write directly, with a
 * getter for each. The defaults are port 80, plain HTTP, no client certificate and empty keystore
 * strings.
 */
package com.welvitro.load.facade;

/**
 * Apache server-status monitor settings: port, HTTPS, and an optional client certificate.
 */
public class ApacheCredentials extends AbstractMonitorCredentials {
	/**
	 * Switching isHttps does not change the port, because the two values are set separately.
	 */
	public int port = 80;
	public boolean isHttps = false;
	public boolean useClientSSLAuth = false;
	public String keyStoreLocation = "";
	public String keyStorePassword = "";
	public String clientAuthPassword = "";

	@Override
	public MonitorType getServiceType() {
		return MonitorType.Apache;
	}

	public int getPort() {
		return port;
	}

	public boolean getIsHttps() {
		return isHttps;
	}

	public boolean getUseClientSSLAuth() {
		return useClientSSLAuth;
	}

	public String getKeyStoreLocation() {
		return keyStoreLocation;
	}

	public String getKeyStorePassword() {
		return keyStorePassword;
	}

	public String getClientAuthPassword() {
		return clientAuthPassword;
	}
}
