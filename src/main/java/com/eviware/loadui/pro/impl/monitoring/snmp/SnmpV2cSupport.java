/*
 * Gives the base SNMP client a community target and plain PDUs, and maps a bulk read to a single
 * GETBULK request. The target's version comes from getVersion, which is called from the
 * constructor.
 */
package com.eviware.loadui.pro.impl.monitoring.snmp;

import java.io.IOException;
import java.util.Map;

import javax.annotation.Nonnull;

import org.snmp4j.CommunityTarget;
import org.snmp4j.PDU;
import org.snmp4j.Target;
import org.snmp4j.mp.SnmpConstants;
import org.snmp4j.smi.OctetString;

/**
 * SNMP version 2c client: community-based access, with GETBULK.
 */
public class SnmpV2cSupport extends SnmpSupportBase
{
	private final CommunityTarget target = new CommunityTarget();

	public SnmpV2cSupport( @Nonnull SnmpProtocol protocol, @Nonnull String host, int port, @Nonnull String community )
	{
		super( protocol, host, port );
		target.setCommunity( new OctetString( community ) );
		// Java dispatches this call to a subclass override before the subclass's own fields are
		// set, so an override must not read them.
		target.setVersion( getVersion() );
	}

	protected int getVersion()
	{
		return SnmpConstants.version2c;
	}

	@Override
	protected PDU createPDU()
	{
		return new PDU();
	}

	@Override
	protected Target getTarget()
	{
		return target;
	}

	@Override
	public Map<String, SnmpValue> getBulk( int nonRepeaters, int maxRepetitions, String... oidList ) throws IOException
	{
		// Per GETBULK semantics, the first nonRepeaters OIDs get one successor each, and the rest
		// get up to maxRepetitions successors.
		getPDU().setMaxRepetitions( maxRepetitions );
		getPDU().setNonRepeaters( nonRepeaters );
		return get( PDU.GETBULK, oidList );
	}
}
