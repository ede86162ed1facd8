package com.welvitro.load.facade;

/**
 * SQL Server monitor settings: the instance to watch.
 */
public class MsSqlCredentials extends AbstractMonitorCredentials {
	private final MonitorType type;
	public String instanceName = "";

	/**
	 * One class serves more than one SQL Server type; getServiceType returns the type given here.
	 */
	public MsSqlCredentials( MonitorType type ) {
		this.type = type;
	}

	@Override
	public MonitorType getServiceType() {
		return type;
	}

	public String getInstanceName() {
		return instanceName;
	}
}
