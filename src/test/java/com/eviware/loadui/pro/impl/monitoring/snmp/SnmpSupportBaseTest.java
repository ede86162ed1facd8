package com.eviware.loadui.pro.impl.monitoring.snmp;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;

import org.junit.Assume;
import org.junit.Test;

import com.eviware.loadui.pro.impl.monitoring.snmp.SnmpSupportBase.SnmpProtocol;

/**
 * A subtree is read from a Net-SNMP agent (Debian's snmpd, started here on a loopback port; the
 * test is skipped where snmpd is not installed) that shows only the system group.
 */
public class SnmpSupportBaseTest
{
	private static final File SNMPD = new File( "/usr/sbin/snmpd" );

	@Test
	public void aWalkEndsWhereTheAgentsViewEnds() throws Exception
	{
		Assume.assumeTrue( "snmpd is not installed", SNMPD.canExecute() );
		int port;
		try( DatagramSocket socket = new DatagramSocket( 0, InetAddress.getLoopbackAddress() ) )
		{
			port = socket.getLocalPort();
		}
		File config = File.createTempFile( "snmpd", ".conf" );
		Files.write( config.toPath(), "rocommunity public 127.0.0.1 .1.3.6.1.2.1.1\n".getBytes( StandardCharsets.UTF_8 ) );
		Process snmpd = new ProcessBuilder( SNMPD.getPath(), "-f", "-Lo", "-C", "-c", config.getPath(),
				"udp:127.0.0.1:" + port ).redirectErrorStream( true ).redirectOutput( ProcessBuilder.Redirect.DISCARD )
				.start();
		SnmpV2cSupport support = new SnmpV2cSupport( SnmpProtocol.UDP, "127.0.0.1", port, "public" );
		try
		{
			SnmpValue sysName = null;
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
			assertEquals( sysName.getStringValue(), system.get( "1.3.6.1.2.1.1.5.0" ).getStringValue() );
		}
		finally
		{
			support.release();
			snmpd.destroy();
			config.delete();
		}
	}
}
