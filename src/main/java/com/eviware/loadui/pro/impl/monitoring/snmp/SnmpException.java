package com.eviware.loadui.pro.impl.monitoring.snmp;

/**
 * Thrown when an SNMP read returns an exception value (no such object, end of MIB view...).
 */
public class SnmpException extends Exception
{
	private static final long serialVersionUID = 1L;

	private final SnmpValue value;

	public SnmpException( SnmpValue value )
	{
		super( value.getOid() + ": " + value.getErrorStatusText() );
		// Kept so a caller can tell which OID failed and how.
		this.value = value;
	}

	public SnmpValue getValue()
	{
		return value;
	}
}
