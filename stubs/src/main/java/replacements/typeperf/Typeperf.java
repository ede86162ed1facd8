/*
 * Stands in for the Windows typeperf command (performance counters), which does not exist on
 * this machine: run as "typeperf" through stubs/bin/typeperf (put stubs/bin on the PATH). It
 * answers the forms the typeperf monitors use - no arguments (exists), -q (objects), -qx
 * "<object>" (counters and instances) and -y -sc <n> | -si <seconds> [-s "<host>"] -cf "<file>"
 * (samples of the listed counters as quoted CSV, one line per sample) - with values read from
 * this Linux machine's /proc: Processor (% Processor Time, % User Time, % Privileged Time per CPU
 * and _Total), Memory (Available MBytes, Available Bytes, Committed Bytes) and System (Processes,
 * Threads, Processor Queue Length). The host is only echoed: the values are always this
 * machine's. Arguments arrive split at blanks with their quotes kept (as Runtime.exec passes
 * them); they are joined back here.
 */
package replacements.typeperf;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class Typeperf
{
	private static final String[] PROCESSOR = { "% Processor Time", "% User Time", "% Privileged Time" };
	private static final String[] MEMORY = { "Available MBytes", "Available Bytes", "Committed Bytes" };
	private static final String[] SYSTEM = { "Processes", "Threads", "Processor Queue Length" };

	/** CPU times (user, system, idle) by CPU name ("_Total", "0", "1"...) at the last sample */
	private static Map<String, long[]> lastCpu = new LinkedHashMap<String, long[]>();

	public static void main( String[] rawArgs ) throws Exception
	{
		List<String> args = join( rawArgs );
		String host = option( args, "-s", "localhost" );
		if( args.contains( "-q" ) )
		{
			for( String object : new String[] { "Processor", "Memory", "System" } )
				for( String counter : counters( object ) )
					System.out.println( "\\\\" + host + "\\" + object + ( object.equals( "Processor" ) ? "(*)" : "" ) + "\\"
							+ counter );
		}
		else if( args.contains( "-qx" ) )
		{
			String object = option( args, "-qx", "" );
			String[] counters = counters( object );
			if( counters.length == 0 )
			{
				System.err.println( "Error: no such object " + object );
				System.exit( 1 );
			}
			for( String instance : object.equals( "Processor" ) ? cpuTimes().keySet() : java.util.Collections
					.singleton( ( String )null ) )
				for( String counter : counters )
					System.out.println( "\\\\" + host + "\\" + object + ( instance == null ? "" : "(" + instance + ")" ) + "\\"
							+ counter );
		}
		else if( args.contains( "-cf" ) )
		{
			List<String> paths = Files.readAllLines( Paths.get( option( args, "-cf", "" ) ), StandardCharsets.ISO_8859_1 );
			int samples = Integer.parseInt( option( args, "-sc", "0" ) );
			long interval = Long.parseLong( option( args, "-si", "1" ) ) * 1000;
			StringBuilder header = new StringBuilder( "\"(PDH-CSV 4.0)\"" );
			for( String path : paths )
				header.append( ",\"\\\\" ).append( host ).append( path ).append( "\"" );
			System.out.println( header );
			sample( paths );
			for( int n = 0; samples == 0 || n < samples; n++ )
			{
				// With -sc given, this stub always waits one second between samples and ignores
				// -si, unlike typeperf, which keeps the -si interval between samples also when a
				// sample count is set.
				Thread.sleep( samples > 0 ? 1000 : interval );
				System.out.println( sample( paths ) );
				System.out.flush();
			}
		}
	}

	/**
	 * Joins arguments split inside quotes, and drops the quotes.
	 */
	private static List<String> join( String[] rawArgs )
	{
		List<String> args = new ArrayList<String>();
		StringBuilder open = null;
		for( String arg : rawArgs )
		{
			if( open != null )
			{
				open.append( ' ' ).append( arg );
				if( arg.endsWith( "\"" ) )
				{
					args.add( open.substring( 1, open.length() - 1 ) );
					open = null;
				}
			}
			else if( arg.startsWith( "\"" ) && !( arg.length() > 1 && arg.endsWith( "\"" ) ) )
				open = new StringBuilder( arg );
			else
				args.add( arg.length() > 1 && arg.startsWith( "\"" ) ? arg.substring( 1, arg.length() - 1 ) : arg );
		}
		return args;
	}

	private static String option( List<String> args, String name, String defaultValue )
	{
		int at = args.indexOf( name );
		return at >= 0 && at + 1 < args.size() ? args.get( at + 1 ) : defaultValue;
	}

	private static String[] counters( String object )
	{
		switch( object.toLowerCase( Locale.ROOT ) )
		{
		case "processor" :
			return PROCESSOR;
		case "memory" :
			return MEMORY;
		case "system" :
			return SYSTEM;
		default :
			return new String[0];
		}
	}

	/**
	 * One CSV line: the time, then each counter's value ("-1" for a counter not served).
	 */
	private static String sample( List<String> paths ) throws Exception
	{
		Map<String, long[]> cpu = cpuTimes();
		Map<String, Long> memory = meminfo();
		StringBuilder line = new StringBuilder( "\"" ).append(
				new SimpleDateFormat( "MM/dd/yyyy HH:mm:ss.SSS" ).format( new Date() ) ).append( "\"" );
		for( String path : paths )
			line.append( ",\"" ).append( value( path, cpu, memory ) ).append( "\"" );
		lastCpu = cpu;
		return line.toString();
	}

	private static String value( String path, Map<String, long[]> cpu, Map<String, Long> memory ) throws Exception
	{
		// \Object(instance)\Counter
		String[] parts = path.split( "\\\\" );
		if( parts.length < 3 )
			return "-1";
		String object = parts[1];
		String instance = null;
		int paren = object.indexOf( '(' );
		if( paren > 0 )
		{
			instance = object.substring( paren + 1, object.length() - 1 );
			object = object.substring( 0, paren );
		}
		String counter = parts[2].toLowerCase( Locale.ROOT );
		if( object.equalsIgnoreCase( "Processor" ) )
		{
			long[] now = cpu.get( instance == null ? "_Total" : instance );
			long[] before = lastCpu.get( instance == null ? "_Total" : instance );
			if( now == null )
				return "-1";
			long[] delta = new long[3];
			for( int i = 0; i < 3; i++ )
				delta[i] = now[i] - ( before == null ? 0 : before[i] );
			double total = Math.max( 1, delta[0] + delta[1] + delta[2] );
			double percent = counter.equals( "% user time" ) ? delta[0] : counter.equals( "% privileged time" ) ? delta[1]
					: delta[0] + delta[1];
			return String.format( Locale.ROOT, "%.6f", 100.0 * percent / total );
		}
		if( object.equalsIgnoreCase( "Memory" ) )
		{
			long available = memory.getOrDefault( "MemAvailable", 0L );
			if( counter.equals( "available mbytes" ) )
				return String.valueOf( available / 1024 );
			if( counter.equals( "available bytes" ) )
				return String.valueOf( available * 1024 );
			if( counter.equals( "committed bytes" ) )
				return String.valueOf( memory.getOrDefault( "Committed_AS", 0L ) * 1024 );
		}
		if( object.equalsIgnoreCase( "System" ) )
		{
			// /proc/loadavg: "0.10 0.20 0.30 running/threads lastpid"
			String[] load = new String( Files.readAllBytes( Paths.get( "/proc/loadavg" ) ), StandardCharsets.US_ASCII )
					.trim().split( "[ /]" );
			if( counter.equals( "processes" ) )
			{
				String[] pids = new File( "/proc" ).list( ( dir, name ) -> name.matches( "\\d+" ) );
				return String.valueOf( pids == null ? 0 : pids.length );
			}
			if( counter.equals( "threads" ) )
				return load[4];
			if( counter.equals( "processor queue length" ) )
				return load[3];
		}
		return "-1";
	}

	/**
	 * user, system and idle jiffies per CPU; "cpu" is _Total, "cpuN" is N.
	 */
	private static Map<String, long[]> cpuTimes() throws Exception
	{
		Map<String, long[]> times = new LinkedHashMap<String, long[]>();
		for( String line : Files.readAllLines( Paths.get( "/proc/stat" ), StandardCharsets.US_ASCII ) )
		{
			if( !line.startsWith( "cpu" ) )
				continue;
			String[] f = line.trim().split( "\\s+" );
			String name = f[0].equals( "cpu" ) ? "_Total" : f[0].substring( 3 );
			times.put( name, new long[] { Long.parseLong( f[1] ) + Long.parseLong( f[2] ), Long.parseLong( f[3] ),
					Long.parseLong( f[4] ) + Long.parseLong( f[5] ) } );
		}
		return times;
	}

	private static Map<String, Long> meminfo() throws Exception
	{
		Map<String, Long> values = new LinkedHashMap<String, Long>();
		for( String line : Files.readAllLines( Paths.get( "/proc/meminfo" ), StandardCharsets.US_ASCII ) )
		{
			String[] f = line.split( "[:\\s]+" );
			if( f.length >= 2 )
				values.put( f[0], Long.parseLong( f[1] ) );
		}
		return values;
	}
}
