/*
 * Reads a fixed set of MySQL global status counters over one JDBC connection that is held from
 * connect to disconnect. onConnect loads a driver and opens the connection with the username and
 * password properties. It then declares each name in COUNTERS as a Long counter of a single group.
 * Each onUpdate runs the status query and passes the parsed values to that group, and onDisconnect
 * closes the connection. The three lifecycle methods are synchronized on the monitor, so an update
 * never overlaps a connect or disconnect. onUpdate uses the connection unchecked, so onConnect
 * must have succeeded first.
 */
package com.eviware.loadui.pro.impl.monitoring.monitors.jdbc;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.sql.Connection;
import java.sql.Driver;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import com.eviware.loadui.api.addon.AddonItem;
import com.eviware.loadui.api.property.Property;
import com.eviware.loadui.pro.api.monitoring.MonitorContext;
import com.eviware.loadui.pro.impl.monitoring.MonitorBaseImpl;
import com.eviware.loadui.pro.impl.monitoring.common.CounterGroup;

/**
 * Monitors a MySQL server through JDBC: the server's global status counters. The MySQL driver is
 * taken from the class path or from a mysql-connector jar in the "ext" directory.
 */
public class MySQLMonitor extends MonitorBaseImpl
{
	/**
	 * Names the group both when it is built in onConnect and when it is updated in onUpdate.
	 */
	static final String GROUP = "Global Status";
	private static final String SQL_STATUS = "SHOW GLOBAL STATUS";
	/**
	 * The names are tried in this order, so the newer driver class wins over the older one when
	 * both are present.
	 */
	private static final List<String> DRIVERS = Arrays.asList( "com.mysql.cj.jdbc.Driver", "com.mysql.jdbc.Driver" );
	/**
	 * Acts as a whitelist: these names are declared as counters at connect, and any status row not
	 * listed here is skipped at update.
	 */
	private static final List<String> COUNTERS = Arrays.asList( "Connections", "Threads_connected", "Threads_running",
			"Queries", "Questions", "Slow_queries", "Com_select", "Com_insert", "Com_update", "Com_delete",
			"Bytes_received", "Bytes_sent", "Innodb_buffer_pool_reads", "Innodb_row_lock_waits" );

	private final Property<Integer> port = createProperty( "port", Integer.class, 3306 );
	private final Property<String> username = createProperty( "username", String.class, "" );
	private final Property<String> password = createProperty( "_password", String.class, "" );
	private Connection connection;

	public MySQLMonitor( MonitorContext context, AddonItem.Support support, String baseName )
	{
		super( context, support, baseName );
	}

	/**
	 * Searches the context class loader first, then each jar in ext whose lower-cased name starts
	 * with mysql-connector, giving each jar its own URLClassLoader. The first class that loads is
	 * instantiated and returned. Each call makes a new driver, which is used directly through
	 * connect and not looked up through DriverManager.
	 */
	private static Driver loadDriver() throws Exception
	{
		for( String name : DRIVERS )
		{
			try
			{
				return ( Driver )Class.forName( name, true, Thread.currentThread().getContextClassLoader() )
						.getDeclaredConstructor().newInstance();
			}
			catch( ClassNotFoundException e )
			{
				// try the next name, then the ext directory
			}
		}
		// listFiles returns null when ext is missing or is not a directory, and that case is
		// treated as an empty list.
		File[] jars = new File( "ext" ).listFiles();
		for( File jar : jars == null ? new File[0] : jars )
		{
			if( !jar.getName().toLowerCase().startsWith( "mysql-connector" ) )
				continue;
			ClassLoader loader = new URLClassLoader( new URL[] { jar.toURI().toURL() } );
			for( String name : DRIVERS )
			{
				try
				{
					return ( Driver )Class.forName( name, true, loader ).getDeclaredConstructor().newInstance();
				}
				catch( ClassNotFoundException e )
				{
					// try the next name
				}
			}
		}
		throw new Exception( "No MySQL JDBC driver found; put the MySQL connector jar in the ext directory." );
	}

	@Override
	public synchronized void onConnect() throws Exception
	{
		// The keys user and password are the standard JDBC connection properties; the empty
		// defaults are sent as empty strings.
		Properties credentials = new Properties();
		credentials.put( "user", username.getValue() );
		credentials.put( "password", password.getValue() );
		connection = loadDriver().connect( "jdbc:mysql://" + getServerHost() + ":" + port.getValue() + "/", credentials );
		if( connection == null )
			throw new Exception( "The MySQL driver refused the connection URL." );
		CounterGroup group = new CounterGroup( GROUP );
		for( String counter : COUNTERS )
			group.counter( counter, Long.class );
		buildCounterGroup( group );
	}

	@Override
	public synchronized void onUpdate() throws Exception
	{
		// A fresh map is built on each poll, so a counter whose row is missing or not numeric is
		// simply absent from this update.
		Map<String, Number> values = new HashMap<String, Number>();
		try( Statement statement = connection.createStatement();
				ResultSet result = statement.executeQuery( SQL_STATUS ) )
		{
			while( result.next() )
			{
				String name = result.getString( 1 );
				if( !COUNTERS.contains( name ) )
					continue;
				try
				{
					// The key uses the prettified name, the same form the default statistics use.
					// Long.valueOf throws NumberFormatException for both non-numeric text and
					// values too large for a long, so either kind of row is dropped.
					values.put( CounterGroup.prettifyName( name ), Long.valueOf( result.getString( 2 ) ) );
				}
				catch( NumberFormatException e )
				{
					// not a number: left out
				}
			}
		}
		updateCounter( GROUP, null, 0 ).with( values );
	}

	@Override
	public synchronized void onDisconnect() throws Exception
	{
		// The null check lets a disconnect run after a connect that failed before the field was
		// set.
		if( connection != null )
			connection.close();
		connection = null;
	}

	@Override
	protected void addDefaultStatistics()
	{
		// Prettifying here keeps these names equal to the keys written in onUpdate.
		addDefaultStatistic( GROUP, CounterGroup.prettifyName( "Threads_connected" ) );
		addDefaultStatistic( GROUP, CounterGroup.prettifyName( "Questions" ) );
	}
}
