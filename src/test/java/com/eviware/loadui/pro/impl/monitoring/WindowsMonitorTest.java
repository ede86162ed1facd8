/*
 * Skips unless an executable named typeperf is found in some PATH directory. Otherwise it connects
 * a Windows monitor on the loopback host and waits for samples to arrive, disconnecting in any
 * case. It then checks that available memory is positive and processor time lies in 0 to 100.
 */
package com.eviware.loadui.pro.impl.monitoring;

import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Assume;
import org.junit.Test;

import com.eviware.loadui.pro.api.monitoring.Monitor;
import com.welvitro.load.facade.MonitorType;

/**
 * The Windows monitor samples typeperf counters; here typeperf is the replacement in stubs/bin
 * (the test is skipped unless a typeperf is on the PATH).
 */
public class WindowsMonitorTest
{
	private static boolean typeperfOnPath()
	{
		// A missing PATH is treated as empty; each entry is checked for an executable file named
		// exactly typeperf.
		for( String dir : System.getenv().getOrDefault( "PATH", "" ).split( File.pathSeparator ) )
			if( new File( dir, "typeperf" ).canExecute() )
				return true;
		return false;
	}

	@Test
	public void samplesProcessorAndMemoryCounters() throws Exception
	{
		Assume.assumeTrue( "no typeperf on the PATH", typeperfOnPath() );
		MonitorFixture fixture = new MonitorFixture();
		Monitor monitor = fixture.createMonitor( MonitorType.Windows, "127.0.0.1" );
		monitor.onConnect();
		try
		{
			// Samples arrive after onConnect returns, so this polls up to 20 times 500 ms, 10
			// seconds, for the first value.
			for( int waited = 0; fixture.lastValue( "Available MBytes" ) == null && waited < 20; waited++ )
				Thread.sleep( 500 );
		}
		finally
		{
			monitor.onDisconnect();
		}
		// If no value arrived in time, lastValue is null and this line fails with a
		// NullPointerException.
		assertTrue( fixture.lastValue( "Available MBytes" ).doubleValue() > 0 );
		double cpu = fixture.lastValue( "% Processor Time" ).doubleValue();
		assertTrue( "cpu " + cpu, cpu >= 0 && cpu <= 100 );
	}
}
