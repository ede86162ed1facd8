package com.eviware.loadui.pro.impl.monitoring.snmp;

/**
 * The exception kinds an SNMP variable binding can carry instead of a value.
 */
public enum SnmpValueError
{
	/**
	 * The first three match the SNMP exception values noSuchObject, noSuchInstance and
	 * endOfMibView.
	 */
	NO_SUCH_OBJECT, NO_SUCH_INSTANCE, END_OF_MIB_VIEW, UNKNOWN_ERROR
}
