package com.eviware.loadui.pro.impl.monitoring;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.IOException;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Assume;
import org.junit.Test;

import com.eviware.loadui.api.property.Property;
import com.eviware.loadui.pro.api.monitoring.Monitor;
import com.welvitro.load.facade.MonitorType;

/**
 * The Unix monitor reads this machine through a Net-SNMP agent (Debian's snmpd, started here on a
 * loopback port; the test is skipped where snmpd is not installed).
 */
public class UnixNetSNMPMonitorTest
{
	/**
	 * The path Debian installs snmpd to; where no executable is there, the tests that start it are
	 * skipped rather than failed.
	 */
	private static final File SNMPD = new File( "/usr/sbin/snmpd" );

	/**
	 * A UDP port on the loopback address that is free now.
	 */
	public static int freeUdpPort() throws IOException
	{
		// The port is free only while this socket holds it; once it closes, snmpd binds the port,
		// and another process could take it first.
		try( DatagramSocket socket = new DatagramSocket( 0, InetAddress.getLoopbackAddress() ) )
		{
			return socket.getLocalPort();
		}
	}

	/**
	 * Starts snmpd in the foreground on the loopback port with the given access line (the calling
	 * test is skipped where snmpd is not installed); the caller stops it.
	 */
	public static Process startSnmpd( int port, String access ) throws IOException
	{
		Assume.assumeTrue( "snmpd is not installed", SNMPD.canExecute() );
		File config = File.createTempFile( "snmpd", ".conf" );
		config.deleteOnExit();
		Files.write( config.toPath(), ( access + "\n" ).getBytes( StandardCharsets.UTF_8 ) );
		// -f keeps snmpd in the foreground, so destroying the returned process stops the agent. -C
		// with -c reads only the temporary config, so the machine's own snmpd.conf does not change
		// the access. Output goes nowhere, so no pipe can fill and block it.
		return new ProcessBuilder( SNMPD.getPath(), "-f", "-Lo", "-C", "-c", config.getPath(),
				"udp:127.0.0.1:" + port ).redirectErrorStream( true ).redirectOutput( ProcessBuilder.Redirect.DISCARD )
				.start();
	}

	/**
	 * The size in kB with every non-digit dropped: "MemTotal:  16303412 kB" gives 16303412. A name
	 * that is not in the file fails the test.
	 */
	private static long meminfo( String name ) throws Exception
	{
		for( String line : Files.readAllLines( Paths.get( "/proc/meminfo" ) ) )
			if( line.startsWith( name + ":" ) )
				return Long.parseLong( line.replaceAll( "[^0-9]", "" ) );
		throw new AssertionError( name + " not in /proc/meminfo" );
	}

	@Test
	@SuppressWarnings( "unchecked" )
	public void collectsMemoryAndLoadValues() throws Exception
	{
		int port = freeUdpPort();
		Process snmpd = startSnmpd( port, "rocommunity public 127.0.0.1" );
		try
		{
			MonitorFixture fixture = new MonitorFixture();
			Monitor monitor = fixture.createMonitor( MonitorType.Unix, "127.0.0.1" );
			( ( Property<Object> )monitor.getProperty( "snmpPort" ) ).setValue( port );
			// Up to 11 attempts, 500 ms apart (about 5 s), while the agent starts.
			for( int tries = 0;; tries++ )
			{
				try
				{
					monitor.onConnect();
					break;
				}
				catch( RuntimeException e )
				{
					// the agent may not answer yet
					if( tries == 10 )
						throw e;
					Thread.sleep( 500 );
				}
			}
			monitor.onUpdate();
			// The first field of /proc/loadavg is the 1-minute load. A delta of 0.5 lets the load
			// move between the agent's read and this one.
			String[] load = new String( Files.readAllBytes( Paths.get( "/proc/loadavg" ) ), StandardCharsets.UTF_8 )
					.split( " " );

			// the agent's figures for this machine: its memory as /proc/meminfo gives it, and the load
			// average in hundredths, given back as the load
			assertEquals( meminfo( "MemTotal" ), fixture.lastValue( "Total Real (KB)" ).longValue() );
			assertEquals( meminfo( "SwapTotal" ), fixture.lastValue( "Total Swap (KB)" ).longValue() );
			assertEquals( Double.parseDouble( load[0] ), fixture.lastValue( "1 Minute" ).doubleValue(), 0.5 );
		}
		finally
		{
			snmpd.destroy();
		}
	}
}
