package com.eviware.loadui.pro.impl.monitoring.snmp;

/**
 * The SNMP protocol version a monitor speaks.
 */
public enum SnmpVersion
{
	/**
	 * VERSION_1 and VERSION_2C use a community string, while VERSION_3 uses user-based security.
	 */
	VERSION_1, VERSION_2C, VERSION_3
}
