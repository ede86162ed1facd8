package com.eviware.loadui.pro.impl.monitoring.snmp;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.annotation.Nonnull;

import org.snmp4j.PDU;
import org.snmp4j.mp.SnmpConstants;

/**
 * SNMP version 1 client. Version 1 has no GETBULK, so a bulk read is a run of GETNEXTs: the
 * non-repeaters once, every other OID up to maxRepetitions times, stopping at the end of the MIB.
 */
public class SnmpV1Support extends SnmpV2cSupport
{
	public SnmpV1Support( @Nonnull SnmpProtocol protocol, @Nonnull String host, int port, @Nonnull String community )
	{
		super( protocol, host, port, community );
	}

	@Override
	protected int getVersion()
	{
		return SnmpConstants.version1;
	}

	@Override
	public Map<String, SnmpValue> getBulk( int nonRepeaters, int maxRepetitions, String... oidList ) throws IOException
	{
		Map<String, SnmpValue> result = new LinkedHashMap<String, SnmpValue>();
		for( int i = 0; i < oidList.length; i++ )
		{
			String oid = oidList[i];
			// The first nonRepeaters OIDs get one GETNEXT, the others up to maxRepetitions: 2 OIDs
			// with nonRepeaters 1 and maxRepetitions 3 make at most 4 requests.
			int times = i < nonRepeaters ? 1 : maxRepetitions;
			for( int n = 0; n < times; n++ )
			{
				Map<String, SnmpValue> next;
				try
				{
					next = get( PDU.GETNEXT, oid );
				}
				catch( RuntimeException e )
				{
					// a version 1 agent answers noSuchName past the last object
					break;
				}
				// An empty answer ends the walk of this OID.
				if( next.isEmpty() )
					break;
				SnmpValue value = next.values().iterator().next();
				// Results are keyed by OID, so a later hit on the same OID replaces the earlier
				// one.
				result.put( value.getOid(), value );
				// An exception value is stored before the walk stops, so the caller can see where
				// it ended.
				if( value.isException() )
					break;
				// The next GETNEXT starts from the OID just returned, which walks the table.
				oid = value.getOid();
			}
		}
		return result;
	}
}
