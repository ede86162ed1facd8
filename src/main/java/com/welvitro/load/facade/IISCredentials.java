package com.welvitro.load.facade;

/**
 * An IIS monitor needs no settings beyond the server address.
 */
public class IISCredentials extends AbstractMonitorCredentials {

	@Override
	public MonitorType getServiceType() {
		// A saved monitor of this kind stores the name of this type.
		return MonitorType.IIS;
	}
}
