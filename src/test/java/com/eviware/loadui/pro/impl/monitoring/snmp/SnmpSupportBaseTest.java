package com.eviware.loadui.pro.impl.monitoring.snmp;

import static org.junit.Assert.assertEquals;

import java.util.Map;

import org.junit.Test;

import com.eviware.loadui.pro.impl.monitoring.UnixNetSNMPMonitorTest;
import com.eviware.loadui.pro.impl.monitoring.snmp.SnmpSupportBase.SnmpProtocol;

/**
 * A subtree is read from a Net-SNMP agent (Debian's snmpd, started here on a loopback port; the
 * test is skipped where snmpd is not installed) that shows only the system group.
 */
public class SnmpSupportBaseTest
{
	@Test
	public void aWalkEndsWhereTheAgentsViewEnds() throws Exception
	{
		int port = UnixNetSNMPMonitorTest.freeUdpPort();
		// The trailing OID limits the community's view to the system group, so a walk from the
		// group's root ends with the view rather than going on to the next group.
		Process snmpd = UnixNetSNMPMonitorTest.startSnmpd( port, "rocommunity public 127.0.0.1 .1.3.6.1.2.1.1" );
		SnmpV2cSupport support = new SnmpV2cSupport( SnmpProtocol.UDP, "127.0.0.1", port, "public" );
		try
		{
			SnmpValue sysName = null;
			// Up to 11 attempts, 500 ms apart, while the agent starts.
			for( int tries = 0; sysName == null; tries++ )
			{
				try
				{
					sysName = support.get( "1.3.6.1.2.1.1.5.0" );
				}
				catch( RuntimeException e )
				{
					// the agent may not answer yet
					if( tries == 10 )
						throw e;
					Thread.sleep( 500 );
				}
			}

			// the walk of the whole view stops after its last object
			Map<String, SnmpValue> system = support.getSubtree( ".1.3.6.1.2.1.1" );
			// The map's keys carry no leading dot, although the walk was asked for with one.
			assertEquals( sysName.getStringValue(), system.get( "1.3.6.1.2.1.1.5.0" ).getStringValue() );
		}
		finally
		{
			support.release();
			snmpd.destroy();
		}
	}
}
