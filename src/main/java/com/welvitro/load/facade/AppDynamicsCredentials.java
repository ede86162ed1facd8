package com.welvitro.load.facade;

/**
 * AppDynamics monitor settings: the API token, the application, the metrics to read (as the
 * monitor's metrics text) and the update rate in seconds.
 */
public class AppDynamicsCredentials extends AbstractMonitorCredentials {
	public String token = "";
	public String application = "";
	public String metrics = "";
	/**
	 * Seconds between reads of the metrics; every new instance starts at 120.
	 */
	public int updateRate = 120;

	@Override
	public MonitorType getServiceType() {
		return MonitorType.AppDynamics;
	}

	public String getToken() {
		return token;
	}

	public String getApplication() {
		return application;
	}

	public String getMetrics() {
		return metrics;
	}

	/**
	 * Seconds, as in the updateRate field.
	 */
	public int getUpdateRate() {
		return updateRate;
	}
}
