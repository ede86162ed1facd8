// Stand-in for the host application's platform helpers: reads the machine's memory and platform
// from the JVM. The system property "ready.totalOSMemoryMb", when set, replaces the memory reading.
package com.welvitro.ready.util;

import java.lang.management.ManagementFactory;

public class ReadyTools
{
	public static long getTotalOSMemoryMb()
	{
		String given = System.getProperty( "ready.totalOSMemoryMb" );
		if( given != null )
			return Long.parseLong( given );
		return ( ( com.sun.management.OperatingSystemMXBean )ManagementFactory.getOperatingSystemMXBean() ).getTotalMemorySize()
				/ ( 1024 * 1024 );
	}

	/** True on a 32-bit x86 JVM. */
	public static boolean isX86Platform()
	{
		return System.getProperty( "os.arch" ).matches( "x86|i[3-6]86" );
	}

	public static boolean isWindows()
	{
		return System.getProperty( "os.name" ).toLowerCase().startsWith( "windows" );
	}

	public static void sleep( long millis )
	{
		try
		{
			Thread.sleep( millis );
		}
		catch( InterruptedException e )
		{
			Thread.currentThread().interrupt();
		}
	}
}
