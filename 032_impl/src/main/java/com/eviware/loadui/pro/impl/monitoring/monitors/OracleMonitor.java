package com.eviware.loadui.pro.impl.monitoring.monitors;

import com.eviware.loadui.api.addon.AddonItem;
import com.eviware.loadui.api.property.Property;
import com.eviware.loadui.pro.api.monitoring.MonitorContext;
import com.eviware.loadui.pro.impl.monitoring.MonitorBaseImpl;
import com.eviware.loadui.pro.impl.monitoring.common.CounterGroup;
import com.eviware.soapui.support.MessageSupport;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.sql.Connection;
import java.sql.Driver;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.SQLSyntaxErrorException;
import java.sql.Statement;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Database monitor adapted to monitor Oracle DB software.
 */
public class OracleMonitor extends MonitorBaseImpl
{
	// Constants
	public static final String PORT = "port";
	public static final String USERNAME = "username";
	public static final String PASSWORD = "_password";
	public static final String SERVICE_NAME = "service_name";

	// Private
	private static final String ORACLE_JDBC_DRIVER = "oracle.jdbc.driver.OracleDriver";

	// SQL statements
	private static final String SQL_GROUP_LIST = "select a.group_id as id, a.group_name as name from V$METRICNAME a group by a.group_id, a.group_name order by a.group_name";
	/**
	 * %d is filled with a group id by String.format, so the id is inlined as a number.
	 */
	private static final String SQL_COUNTER_LIST = "select a.metric_id as id,  a.metric_name as name  from v$metric a where a.group_id = %d group by a.metric_id, a.metric_name order by a.metric_name ASC";
	/**
	 * For each metric, prefer the rows with intsize_csec under 5000 (interval 0) and fall back to
	 * those over 5000 (interval 1) only when no short-interval row exists. The chosen rows are
	 * averaged and rounded to 6 decimals.
	 */
	private static final String SQL_VALUE_LIST = " select b.avgVal, b.id as id from  (  select min(intvl) as intvl, id from  (  select distinct 0 as intvl, a.metric_id as id from v$metric a where a.intsize_csec < 5000 union   select distinct 1 as intvl, a.metric_id as id from v$metric a where a.intsize_csec > 5000  ) smr  group by smr.id  ) a,  (  select 0 as intvl, round(sum(a.value)/count(a.metric_id),6) as avgVal,  a.metric_id as id from v$metric a where a.intsize_csec < 5000  group by a.metric_id  union   select 1 as intvl, round(sum(a.value)/count(a.metric_id),6) as avgVal, a.metric_id as id from v$metric a where a.intsize_csec > 5000  group by a.metric_id  ) b  where a.intvl = b.intvl and  a.id = b.id";

	private static final Logger log = LoggerFactory.getLogger( OracleMonitor.class );
	private static final MessageSupport messages = MessageSupport.getMessages( OracleMonitor.class );

	// Fields
	private final Property<Integer> port;
	private final Property<String> serviceName;
	private final Property<String> username;
	private final Property<String> password;
	private final Object lock = new Object();
	private Driver driver = null;
	private Connection connection = null;
	private boolean muteWarnings;
	/**
	 * Maps a metric id to its group and name. It is rebuilt by reloadCounters and read by onUpdate
	 * to translate ids from the value query.
	 */
	private Map<Integer, CounterDescription> counterMap = new HashMap<>();

	public OracleMonitor( MonitorContext context, AddonItem.Support support, String label )
	{
		super( context, support, label );
		// Values are polled every 10 seconds of the update cycle.
		setUpdateRate( 10 );
		//
		// Create properties
		//
		port = createProperty( PORT, Integer.class );
		username = createProperty( USERNAME, String.class, "" );
		password = createProperty( PASSWORD, String.class, "" );
		serviceName = createProperty( SERVICE_NAME, String.class, "" );
		//
		// Create a oracle driver
		//
		try
		{
			try
			{
				// The driver is looked up through the context class loader first. The ext folder
				// is tried only if that fails.
				driver = ( Driver ) Class.forName( ORACLE_JDBC_DRIVER, true, Thread.currentThread()
						.getContextClassLoader() ).newInstance();
			}
			catch( Exception e )
			{
				// Try to load oracle driver from special folder, ext.
				File ext = new File( "ext" );
				if( ext.isDirectory() && ext.exists() )
				{
					// Only the first file whose lower-cased name starts with "ojdbc6" is used; the
					// loop stops there.
					for( File file : ext.listFiles() )
					{
						if( file.exists()
								&& file.getName().toLowerCase().startsWith( "ojdbc6" ) )
						{
							driver = ( Driver ) Class.forName( ORACLE_JDBC_DRIVER, true,
									new URLClassLoader( new URL[] { file.toURI().toURL() } ) )
									.newInstance();
							break;
						}
					}
				}
				//
				// If driver could not be found warn user
				//
				if( driver == null )
				{
					log.warn( messages.get( "missing.oracle.driver" ) );
				}
			}
		}
		catch( Exception e )
		{
			// Any failure while loading from ext, such as a bad jar, ends up here. The driver then
			// stays null, and validateConnection refuses to connect.
			log.warn( messages.get( "lost.connector" ) );
		}
	}

	/**
	 * Gets port property value of this database agent.
	 * 
	 * @return port property.
	 */
	protected Property<Integer> getPort()
	{
		return port;
	}

	/**
	 * Gets database login credentials.
	 * 
	 * @return username and password.
	 */
	public Properties getCredentials()
	{
		Properties properties = new Properties();
		// "user" and "password" are the standard JDBC connection property keys; empty strings are
		// passed as-is when not set.
		properties.put( "user", username.getValue() );
		properties.put( "password", password.getValue() );
		return properties;
	}

	/**
	 * Creates (if necessary) a connection to monitored database.
	 * 
	 * @throws Exception
	 *            if desired JDBC DRIVER is not available or connecting fails.
	 */
	private void validateConnection() throws Exception
	{
		if( driver == null )
		{
			throw new Exception( messages.get( "missing.oracle.driver" ) );
		}
		synchronized( lock )
		{
			String host = getMonitorContext().getServer().getHost();
			// The argument to isValid is a timeout in seconds. A stale connection is reopened
			// here; a valid one is reused.
			if( connection == null || !connection.isValid( 60 ) )
			{
				//
				// Try to connect, in case of failure log a single warning.
				// Next time no warning will be reported.
				//
				try
				{
					// The URL has the form jdbc:oracle:thin:@host:port:service, taking the host
					// from the monitored server and the port and service from properties.
					connection = driver.connect( "jdbc:oracle:thin:@" + host + ":"
							+ getPort().getValue() + ":" + serviceName.getValue(), getCredentials() );
					muteWarnings = false;
				}
				catch( SQLException e )
				{
					// A run of failed connects logs the warning only once. A successful connect
					// clears muteWarnings, so the next failure warns again.
					if( !muteWarnings )
					{
						log.warn( String.format( messages.get( "lost.oracle.connectivity" ), host ) );
					}
					muteWarnings = true;
					throw e;
				}
			}
		}
	}

	/**
	 * Re-loads all available counters from connected database.
	 * 
	 * @throws Exception
	 *             if an error occurred while executing query.
	 */
	private void reloadCounters() throws Exception
	{
		//
		// Execute counter list query
		//
		counterMap.clear();
		// The group query runs on stmt while each group's counters run on a separate cntStmt, so
		// the outer result set stays open during the inner loop.
		ResultSet resultSet = null;
		// The statement stays open while its result set is read
		Statement stmt = connection.createStatement();
		try
		{
			try
			{
				resultSet = stmt.executeQuery( SQL_GROUP_LIST );
			}
			catch( SQLSyntaxErrorException e )
			{
				// ORA-00942: table or view does not exist
				if( e.getErrorCode() == 942 )
				{
					throw new Exception( messages.get( "unable.to.load.metadata" ) );
				}
			}
			//
			// Create all groups
			//
			int groupIdIndex = resultSet.findColumn( "ID" );
			int groupNameIndex = resultSet.findColumn( "NAME" );

			// Group
			while( resultSet.next() )
			{
				int groupId = resultSet.getInt( groupIdIndex );

				// Load all counters for this group
				Statement cntStmt = connection.createStatement();
				try
				{
					ResultSet cntRst = cntStmt.executeQuery( String.format( SQL_COUNTER_LIST, groupId ) );

					String groupName = resultSet.getString( groupNameIndex );
					CounterGroup group = new CounterGroup( groupName );

					// Create counter
					int counterIdIndex = cntRst.findColumn( "ID" );
					int counterNameIndex = cntRst.findColumn( "NAME" );

					while( cntRst.next() )
					{
						String counterName = cntRst.getString( counterNameIndex );
						int counterId = cntRst.getInt( counterIdIndex );
						// Register counter
						group.counter( counterName, counterName, Double.class );
						// Save counter for future reference
						counterMap.put( counterId, new CounterDescription( groupName, groupId, counterName,
								counterId ) );
					}
					// Process what we have so far
					if( group.getCounters().size() > 0 )
						buildCounterGroup( group, null );
				}
				finally
				{
					cntStmt.close();
				}
			}
		}
		finally
		{
			stmt.close();
		}
	}

	@Override
	public void onConnect() throws Exception
	{
		validateConnection();
		synchronized( lock )
		{
			// Counters are reloaded under the same lock that guards the connection, after
			// validateConnection has opened it.
			reloadCounters();
		}
	}

	@Override
	public void onTestConnection() throws Exception
	{
		// Nothing to test if the current connection is still valid
		if( connection != null && connection.isValid( 1 ) )
			return;
		// Validate a new connection and load counters.
		onConnect();
		// Cleanup.
		onDisconnect();
	}

	@Override
	public void onDisconnect() throws Exception
	{
		synchronized( lock )
		{
			if( connection != null )
			{
				connection.close();
				// Clearing the reference makes the next validateConnection open a fresh
				// connection.
				connection = null;
			}
		}
	}

	@Override
	public void onUpdate() throws Exception
	{
		//
		// Get SQL result set
		//
		Map<String, Map<String, Double>> mapGrp = new HashMap<>();
		// The statement stays open while its result set is read
		Statement stmt = connection.createStatement();
		try
		{
			ResultSet resultSet = stmt.executeQuery( SQL_VALUE_LIST );
			//
			// Read all counter values reported from server.
			//
			int counterIdIndex = resultSet.findColumn( "ID" );
			int counterAvgValIdx = resultSet.findColumn( "AVGVAL" );
			//
			// Read counter values by counter ID and map them to group and counter
			// name accordingly.
			//
			while( resultSet.next() )
			{
				int counterId = resultSet.getInt( counterIdIndex );
				// Ids that were not loaded by reloadCounters are ignored.
				CounterDescription cntr = counterMap.get( counterId );
				if( cntr == null )
				{
					// counter was not registered to group
					continue;
				}
				Map<String, Double> map = mapGrp.get( cntr.group );
				if( map == null )
				{
					map = new HashMap<>();
					mapGrp.put( cntr.group, map );
				}
				map.put( cntr.name, resultSet.getDouble( counterAvgValIdx ) );
			}
		}
		finally
		{
			stmt.close();
		}
		//
		// Update all counter groups accordingly.
		//
		for( String group : mapGrp.keySet() )
		{
			Map<String, Double> map = mapGrp.get( group );
			// Only groups that received at least one value are pushed.
			if( !map.isEmpty() )
			{
				updateCounter( group, null, 0L ).with( new HashMap<String, Number>( map ) );
			}
		}
	}

	@Override
	protected void addDefaultStatistics()
	{
		// Host CPU utilization
		addDefaultStatistic( "System Metrics Short Duration", "Host CPU Utilization (%)" );
		// Total IO
		addDefaultStatistic( "I/O Stats by Function Metrics", "Large Read Requests per Second" );
		addDefaultStatistic( "I/O Stats by Function Metrics", "Large Write Requests per Second" );
	}

	//
	// Class for storing counters.
	//

	private class CounterDescription
	{
		protected String group;
		protected String name;
		protected int id;
		private int groupId;

		public CounterDescription( String group, int grpId, String name, int id )
		{
			super();
			this.group = group;
			this.groupId = grpId;
			this.name = name;
			this.id = id;
		}

	}

}
