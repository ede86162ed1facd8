/*
 * Polls a Net-SNMP agent for fixed CPU, memory and load OIDs and for per-interface octet counters.
 * onConnect builds the three fixed counter groups and walks the interface description table,
 * mapping each interface index to its name. A Network group with one source per interface name is
 * built only when that walk found something. onUpdate reads each fixed group with one request,
 * stamped with a shared time, and turns the octet counters into KB/s rates using the counts and
 * time kept from the previous update.
 */
package com.eviware.loadui.pro.impl.monitoring.monitors;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import com.eviware.loadui.api.addon.AddonItem;
import com.eviware.loadui.pro.api.monitoring.MonitorContext;
import com.eviware.loadui.pro.impl.monitoring.common.CounterGroup;
import com.eviware.loadui.pro.impl.monitoring.monitors.snmp.SNMPBaseMonitor;

/**
 * Monitors a Unix host through its Net-SNMP agent: CPU, memory and load average (UCD-SNMP-MIB)
 * and the traffic of each network interface (IF-MIB).
 */
public class UnixNetSNMPMonitor extends SNMPBaseMonitor
{
	static final String CPU = "CPU";
	static final String MEMORY = "Memory";
	static final String LOAD = "Load Average";
	static final String NETWORK = "Network";

	private static final String UCD = ".1.3.6.1.4.1.2021";
	private static final String IF_DESCR = ".1.3.6.1.2.1.2.2.1.2";
	private static final String IF_IN_OCTETS = ".1.3.6.1.2.1.2.2.1.10.";
	private static final String IF_OUT_OCTETS = ".1.3.6.1.2.1.2.2.1.16.";

	private static final Map<String, String> CPU_OIDS = oids( "User %", UCD + ".11.9.0", "System %", UCD + ".11.10.0",
			"Idle %", UCD + ".11.11.0" );
	private static final Map<String, String> MEMORY_OIDS = oids( "Total Real (KB)", UCD + ".4.5.0",
			"Available Real (KB)", UCD + ".4.6.0", "Total Swap (KB)", UCD + ".4.3.0", "Available Swap (KB)", UCD + ".4.4.0",
			"Buffered (KB)", UCD + ".4.14.0", "Cached (KB)", UCD + ".4.15.0" );
	private static final Map<String, String> LOAD_OIDS = oids( "1 Minute", UCD + ".10.1.5.1", "5 Minutes",
			UCD + ".10.1.5.2", "15 Minutes", UCD + ".10.1.5.3" );

	/** interface name by its index in the interface table */
	private final Map<String, String> interfaces = new LinkedHashMap<String, String>();
	/**
	 * Last octet count per OID, used to turn the next reading into a rate; cleared on each
	 * connect.
	 */
	private final Map<String, Long> lastOctets = new HashMap<String, Long>();
	/**
	 * Time of the previous network read in milliseconds; 0 until the first update.
	 */
	private long lastOctetsTime;

	public UnixNetSNMPMonitor( MonitorContext context, AddonItem.Support support, String baseName )
	{
		super( context, support, baseName );
	}

	private static Map<String, String> oids( String... labelsAndOids )
	{
		Map<String, String> map = new LinkedHashMap<String, String>();
		// Arguments alternate label and OID, and the map keeps them in that order, which becomes
		// the counter order of each group.
		for( int i = 0; i < labelsAndOids.length; i += 2 )
			map.put( labelsAndOids[i], labelsAndOids[i + 1] );
		return map;
	}

	@Override
	public void onConnect() throws Exception
	{
		buildCounterGroup( group( CPU, CPU_OIDS, Long.class ) );
		buildCounterGroup( group( MEMORY, MEMORY_OIDS, Long.class ) );
		buildCounterGroup( group( LOAD, LOAD_OIDS, Double.class ) );

		// Cleared so that a reconnect rebuilds the interface list and starts rates afresh instead
		// of comparing against counts from the old connection.
		interfaces.clear();
		lastOctets.clear();
		for( Map.Entry<String, Object> entry : getSubtree( IF_DESCR ).entrySet() )
			interfaces.put( lastNumberOfOid( entry.getKey() ), String.valueOf( entry.getValue() ) );
		if( !interfaces.isEmpty() )
			buildCounterGroup( new CounterGroup( NETWORK ).counter( "KB In/sec", "KB In/sec", Double.class ).counter(
					"KB Out/sec", "KB Out/sec", Double.class ), interfaces.values() );
	}

	private static CounterGroup group( String name, Map<String, String> oids, Class<? extends Number> type )
	{
		CounterGroup group = new CounterGroup( name );
		for( String label : oids.keySet() )
			group.counter( label, label, type );
		return group;
	}

	@Override
	public void onUpdate() throws Exception
	{
		long now = System.currentTimeMillis();
		updateCounter( CPU, null, now ).with( read( CPU_OIDS, 1 ) );
		updateCounter( MEMORY, null, now ).with( read( MEMORY_OIDS, 1 ) );
		// Load values are divided by 100, so a raw 150 is written as 1.5.
		updateCounter( LOAD, null, now ).with( read( LOAD_OIDS, 100 ) );

		if( interfaces.isEmpty() )
			return;
		// Zero seconds on the first update means putRate only records the counters then and
		// produces no rates.
		double seconds = lastOctetsTime > 0 ? ( now - lastOctetsTime ) / 1000.0 : 0;
		for( Map.Entry<String, String> iface : interfaces.entrySet() )
		{
			Map<String, Number> values = new HashMap<String, Number>();
			putRate( values, "KB In/sec", IF_IN_OCTETS + iface.getKey(), seconds );
			putRate( values, "KB Out/sec", IF_OUT_OCTETS + iface.getKey(), seconds );
			if( !values.isEmpty() )
				updateCounter( NETWORK, iface.getValue(), now ).with( values );
		}
		lastOctetsTime = now;
	}

	/**
	 * Reads the OIDs at once; a value that is not a number (e.g. an OID the agent lacks) is left
	 * out. Each value is divided by the divisor.
	 */
	private Map<String, Number> read( Map<String, String> oids, int divisor ) throws Exception
	{
		Map<String, Object> raw = get( oids.values().toArray( new String[oids.size()] ) );
		Map<String, Number> values = new HashMap<String, Number>();
		for( Map.Entry<String, String> entry : oids.entrySet() )
		{
			// The OID is looked up without its leading dot.
			Object value = raw.get( entry.getValue().substring( 1 ) );
			if( value instanceof Long )
				values.put( entry.getKey(), divisor == 1 ? ( Long )value : ( Long )value / ( double )divisor );
		}
		return values;
	}

	/**
	 * The kilobytes per second since the last read of the octet counter; the first read only
	 * records the counter.
	 */
	private void putRate( Map<String, Number> values, String label, String oid, double seconds ) throws Exception
	{
		Object value = nonExceptionalGet( oid );
		if( !( value instanceof Long ) )
			return;
		Long previous = lastOctets.put( oid, ( Long )value );
		// A rate needs a previous count, some elapsed time and a count that did not go down, so a
		// reset or wrapped counter skips one round. Example: 1,048,576 then 2,097,152 octets over
		// 2 seconds gives 1,048,576 / 1024 / 2 = 512 KB/s.
		if( previous != null && seconds > 0 && ( Long )value >= previous )
			values.put( label, ( ( Long )value - previous ) / 1024.0 / seconds );
	}

	@Override
	protected void addDefaultStatistics()
	{
		addDefaultStatistic( CPU, "User %" );
		addDefaultStatistic( MEMORY, "Available Real (KB)" );
	}
}
