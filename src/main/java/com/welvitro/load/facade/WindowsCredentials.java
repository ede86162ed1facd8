package com.welvitro.load.facade;

/**
 * A Windows monitor needs no settings beyond the server address.
 */
public class WindowsCredentials extends AbstractMonitorCredentials {

	@Override
	public MonitorType getServiceType() {
		// A saved monitor of this kind stores the name of this type.
		return MonitorType.Windows;
	}
}
