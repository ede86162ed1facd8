/*
 * Wraps one variable binding from an agent response, keeping its OID and text form, its long and
 * int forms when the variable converts, and, for exception values, an SnmpValueError chosen from
 * the variable's syntax.
 */
package com.eviware.loadui.pro.impl.monitoring.snmp;

import org.snmp4j.smi.SMIConstants;
import org.snmp4j.smi.VariableBinding;

/**
 * Represents a value returned from an SNMP agent, and allows for easy conversion to appropriate
 * data type, as well as a more understandable representation of the SNMP error-status values.
 */
public class SnmpValue 
{
	private String oid;
	private String stringValue;
	private Long longValue;
	private Integer intValue;
	private boolean numeric = false;
	private boolean exception = false;
	private SnmpValueError errorStatus;
	
	public SnmpValue( final VariableBinding variableBinding )
	{
		oid = variableBinding.getOid().toString();
		stringValue = variableBinding.getVariable().toString();
		try
		{
			// Non-numeric variables throw UnsupportedOperationException, leaving numeric false and
			// the numbers null; if toLong succeeds but toInt throws, longValue is kept while
			// numeric is false.
			longValue = variableBinding.getVariable().toLong();
			intValue = variableBinding.getVariable().toInt();
			numeric = true;
		}
		catch( UnsupportedOperationException e )
		{
			numeric = false;
		}
		exception = variableBinding.getVariable().isException();
		// errorStatus is set only for exception values and stays null otherwise.
		if( exception )
		{
			switch( variableBinding.getVariable().getSyntax() )
			{
				case SMIConstants.EXCEPTION_NO_SUCH_OBJECT :
					errorStatus = SnmpValueError.NO_SUCH_OBJECT;
					break;
				case SMIConstants.EXCEPTION_NO_SUCH_INSTANCE :
					errorStatus = SnmpValueError.NO_SUCH_INSTANCE;
					break;
				case SMIConstants.EXCEPTION_END_OF_MIB_VIEW :
					errorStatus = SnmpValueError.END_OF_MIB_VIEW;
					break;
				default :
					errorStatus = SnmpValueError.UNKNOWN_ERROR;
			}
		}
	}
	
	public String getOid()
	{
		return oid;
	}
	
	public String getStringValue()
	{
		return stringValue;
	}
	
	public long getLongValue()
	{
		return longValue;
	}
	
	public Integer getIntValue()
	{
		return intValue;
	}
	
	public boolean isNumeric()
	{
		return numeric;
	}
	
	public boolean isException()
	{
		return exception;
	}
	
	public String getErrorStatusText()
	{
		return errorStatus.toString();
	}
	
	public SnmpValueError getErrorStatus()
	{
		return errorStatus;
	}
	
	@Override
	public String toString()
	{
		// An exception value prints its error status; otherwise numeric values print the long form
		// and all others the string form.
		if( isException() )
		{
			return oid + ": Exception: " + errorStatus;
		}
		else
		{
			if( isNumeric() )
			{
				return oid + ": " + longValue;
			}
			else
			{
				return oid + ": " + stringValue;
			}
		}
	}
}
