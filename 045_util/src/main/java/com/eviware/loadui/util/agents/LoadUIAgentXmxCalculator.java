package com.eviware.loadui.util.agents;

import com.welvitro.ready.core.LogInitializer;
import com.welvitro.ready.util.ReadyTools;

/**
 *
 * Main class that calculates and returns recommended xmx parameter to be used for LoadUIAgent JVM
 */
public class LoadUIAgentXmxCalculator
{
	static
	{
		// Logging is set up in the static block, so it is ready before main runs.
		LogInitializer.initLogging();
	}

	private static final long X86_XMX_LIMIT = 2 * 1024; //2GB
	private static final long X64_XMX_LIMIT = 4 * 1024; //4GB

	private static final double ALLOWED_RAM_USAGE_PERCENT = 0.85;

	public static void main( String[] args )
	{
		long totalOSMemoryMb = ReadyTools.getTotalOSMemoryMb();
		// A memory size of zero falls back to 4096 MB. Otherwise 85% is used and truncated, e.g.
		// 8192 MB gives 6963 MB.
		long ramToUseMB = totalOSMemoryMb != 0 ? ( long )( totalOSMemoryMb * ALLOWED_RAM_USAGE_PERCENT ) : X64_XMX_LIMIT;
		// Cap xmx by allowed maximum to use per platform
		if( ReadyTools.isX86Platform() && ( ramToUseMB > X86_XMX_LIMIT ) )
			ramToUseMB = X86_XMX_LIMIT;

		// Prints the value with an "m" suffix, e.g. "6963m", which -Xmx accepts.
		System.out.println( ramToUseMB + "m" );
	}
}
