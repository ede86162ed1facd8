/*
 * Runs the agent heap calculator's main with standard output captured and checks the single value
 * it prints. That value is 85 percent of the machine's total memory in megabytes with an m suffix,
 * or 4096m when the memory setting reads zero.
 */
package com.eviware.loadui.util.agents;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.management.ManagementFactory;

import org.junit.After;
import org.junit.Test;

public class LoadUIAgentXmxCalculatorTest
{
	@After
	public void clearMemorySetting()
	{
		// Clears the zero memory setting so it cannot carry into the next test in the same JVM.
		System.clearProperty( "ready.totalOSMemoryMb" );
	}

	private static String run()
	{
		PrintStream old = System.out;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		System.setOut( new PrintStream( out, true ) );
		try
		{
			LoadUIAgentXmxCalculator.main( new String[0] );
		}
		finally
		{
			// Restored in finally so a main that throws does not leave System.out redirected.
			System.setOut( old );
		}
		return out.toString().trim();
	}

	@Test
	public void printsEightyFivePercentOfTheMachinesMemory()
	{
		long mb = ( ( com.sun.management.OperatingSystemMXBean )ManagementFactory.getOperatingSystemMXBean() ).getTotalMemorySize()
				/ ( 1024 * 1024 );
		// For 16384 MB this expects 13926m, because the cast drops the fraction of 13926.4.
		assertEquals( ( long )( mb * 0.85 ) + "m", run() );
	}

	@Test
	public void fallsBackTo4096WhenTheMemoryReadsAsZero()
	{
		System.setProperty( "ready.totalOSMemoryMb", "0" );
		assertEquals( "4096m", run() );
	}
}
