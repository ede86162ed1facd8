/*
 * Reads MongoDB server statistics and publishes them as counter groups of the monitor. Connecting
 * opens a client to the configured host and port, using credentials only when a username is set.
 * It then checks that the configured database is listed on the server and runs serverStatus once,
 * turning each field of fourteen selected sections into a counter. Each update runs serverStatus
 * again and pushes the numeric fields of the same sections under the same group names. The client
 * and database handle are shared by connect, update and disconnect; both are null before connect
 * and after disconnect, and the statistic methods then do nothing.
 */
package com.eviware.loadui.pro.impl.monitoring.monitors;

import com.eviware.loadui.api.addon.AddonItem;
import com.eviware.loadui.api.property.Property;
import com.eviware.loadui.pro.api.monitoring.MonitorContext;
import com.eviware.loadui.pro.impl.monitoring.MonitorBaseImpl;
import com.eviware.loadui.pro.impl.monitoring.common.CounterGroup;
import com.eviware.soapui.support.StringUtils;
import com.mongodb.BasicDBObject;
import com.mongodb.CommandResult;
import com.mongodb.DB;
import com.mongodb.MongoClient;
import com.mongodb.MongoClientOptions;
import com.mongodb.MongoCredential;
import com.mongodb.ServerAddress;

import java.security.InvalidParameterException;
import java.util.HashMap;
import java.util.Map;

public class MongoDBMonitor extends MonitorBaseImpl
{

	public static final String PORT = "port";
	public static final String HOST = "host";
	public static final String DATABASE = "database";
	public static final String USERNAME = "username";
	public static final String PASSWORD = "_password";

	private final String DB_NOT_FOUND = "The %s database was not found.";
	private final String MONGO_GROUP_ASSERTS = "Assertions";
	private final String MONGO_GROUP_CONNECTIONS = "Connections";
	private final String MONGO_GROUP_EXTRA_INFO = "Additional info";
	private final String MONGO_GROUP_GLOBAL_LOCK = "Global lock";
	private final String MONGO_GROUP_LOCKS = "Locks";
	private final String MONGO_GROUP_NETWORK = "Network";
	private final String MONGO_GROUP_OP_LATENCIES = "Latencies";
	private final String MONGO_GROUP_OP_COUNTERS = "Database operations";
	private final String MONGO_GROUP_OP_COUNTERS_REPL = "Replication operations";
	private final String MONGO_GROUP_STORAGE_ENGINE = "Storage engine";
	private final String MONGO_GROUP_TC_MALLOC = "Memory allocations";
	private final String MONGO_GROUP_WIRED_TIGER = "Tiger";
	private final String MONGO_GROUP_MEM = "Memory usage";
	private final String MONGO_GROUP_METRICS = "Metrics";

	private final Property<Integer> port;
	private final Property<String> database;
	private final Property<String> username;
	private final Property<String> password;

	/**
	 * Set by onConnect and cleared together with the client by onDisconnect. It stays null when
	 * the database check fails, which the statistic methods test for.
	 */
	private DB mongoDB;
	private MongoClient mongoClient;

	public MongoDBMonitor( final MonitorContext monitorContext, AddonItem.Support support, final String presetItem )
	{
		super( monitorContext, support, presetItem );

		// 27017 is MongoDB's standard port.
		port = createProperty( PORT, Integer.class, 27017 );
		database = createProperty( DATABASE, String.class, "" );

		username = createProperty( USERNAME, String.class, "" );
		password = createProperty( PASSWORD, String.class, "" );
	}

	@Override
	public void onConnect() throws Exception
	{
		// Closes any client from an earlier connect first, so reconnecting with changed settings
		// does not leave the old connection open.
		onDisconnect();

		//First creating a mongo db client using specified host and port
		ServerAddress serverAddress = new ServerAddress( getServerHost(), port.getValue() );

		// With an empty username the client connects without credentials. Otherwise the configured
		// database is also the database the user is authenticated against.
		if( StringUtils.isNullOrEmpty( username.getValue() ) )
		{
			mongoClient = new MongoClient( serverAddress );
		}
		else
		{
			MongoCredential mongoCredential = MongoCredential
					.createCredential( username.getValue(), database.getValue(), password.getValue().toCharArray() );
			mongoClient = new MongoClient( serverAddress, mongoCredential, MongoClientOptions.builder().build() );
		}

		final String db = database.getValue();

		// Only runtime exceptions are caught. InvalidParameterException is one, so a missing
		// database closes the new client before the error propagates.
		try
		{
			checkDatabaseExists( mongoClient, db );
		}
		catch( RuntimeException e )
		{
			onDisconnect();
			throw e;
		}

		mongoDB = mongoClient.getDB( db );

		// Runs after mongoDB is set, because reloadStatisticNames returns at once while it is
		// null.
		reloadStatisticNames();
	}

	@Override
	public void onDisconnect() throws Exception
	{
		if( mongoClient != null )
		{
			mongoClient.close();
			mongoClient = null;
			mongoDB = null;
		}
	}

	private void checkDatabaseExists( final MongoClient client, final String db )
	{
		// The name must match exactly; when it is not listed, the exception message carries the
		// requested name.
		for( String dbName : client.listDatabaseNames() )
		{
			if( db.equals( dbName ) )
			{
				return;
			}
		}

		throw new InvalidParameterException( String.format( DB_NOT_FOUND, db ) );
	}

	private void reloadStatisticNames()
	{
		if( mongoDB == null )
		{
			return;
		}

		// The reply is read at connect only to learn field names; values come from the repeated
		// call in reloadData.
		CommandResult stats = mongoDB.command( "serverStatus" );

		if( stats == null )
		{
			return;
		}

		processGroupName( MONGO_GROUP_ASSERTS, stats.get( "asserts" ) );
		processGroupName( MONGO_GROUP_CONNECTIONS, stats.get( "connections" ) );
		processGroupName( MONGO_GROUP_EXTRA_INFO, stats.get( "extra_info" ) );
		processGroupName( MONGO_GROUP_GLOBAL_LOCK, stats.get( "globalLock" ) );
		processGroupName( MONGO_GROUP_LOCKS, stats.get( "locks" ) );
		processGroupName( MONGO_GROUP_NETWORK, stats.get( "network" ) );
		processGroupName( MONGO_GROUP_OP_LATENCIES, stats.get( "opLatencies" ) );
		processGroupName( MONGO_GROUP_OP_COUNTERS, stats.get( "opcounters" ) );
		processGroupName( MONGO_GROUP_OP_COUNTERS_REPL, stats.get( "opcountersRepl" ) );
		processGroupName( MONGO_GROUP_STORAGE_ENGINE, stats.get( "storageEngine" ) );
		processGroupName( MONGO_GROUP_TC_MALLOC, stats.get( "tcmalloc" ) );
		processGroupName( MONGO_GROUP_WIRED_TIGER, stats.get( "wiredTiger" ) );
		processGroupName( MONGO_GROUP_MEM, stats.get( "mem" ) );
		processGroupName( MONGO_GROUP_METRICS, stats.get( "metrics" ) );
	}

	/**
	 * Each top-level key of a non-empty section becomes a Double counter named after the key. A
	 * missing section, or one that is not a BasicDBObject, adds no group. A nested sub-document
	 * still adds its key, which later receives no value because it is not a number.
	 */
	private void processGroupName( final String group, final Object objectToProcess )
	{
		if( objectToProcess instanceof BasicDBObject )
		{
			final BasicDBObject object = ( BasicDBObject )objectToProcess;
			if( object.size() != 0 )
			{
				CounterGroup counterGroups = new CounterGroup( group );

				for( String parameter : object.keySet() )
				{
					counterGroups.counter( parameter, parameter, Double.class );
				}
				buildCounterGroup( counterGroups, null );
			}
		}
	}

	@Override
	public void onUpdate() throws Exception
	{
		reloadData();
	}

	private void reloadData()
	{
		// Before connect or after disconnect there is no database handle, so an update does
		// nothing.
		if( mongoDB == null )
		{
			return;
		}

		CommandResult stats = mongoDB.command( "serverStatus" );

		if( stats == null )
		{
			return;
		}

		processCounterValues( MONGO_GROUP_ASSERTS, stats.get( "asserts" ) );
		processCounterValues( MONGO_GROUP_CONNECTIONS, stats.get( "connections" ) );
		processCounterValues( MONGO_GROUP_EXTRA_INFO, stats.get( "extra_info" ) );
		processCounterValues( MONGO_GROUP_GLOBAL_LOCK, stats.get( "globalLock" ) );
		processCounterValues( MONGO_GROUP_LOCKS, stats.get( "locks" ) );
		processCounterValues( MONGO_GROUP_NETWORK, stats.get( "network" ) );
		processCounterValues( MONGO_GROUP_OP_LATENCIES, stats.get( "opLatencies" ) );
		processCounterValues( MONGO_GROUP_OP_COUNTERS, stats.get( "opcounters" ) );
		processCounterValues( MONGO_GROUP_OP_COUNTERS_REPL, stats.get( "opcountersRepl" ) );
		processCounterValues( MONGO_GROUP_STORAGE_ENGINE, stats.get( "storageEngine" ) );
		processCounterValues( MONGO_GROUP_TC_MALLOC, stats.get( "tcmalloc" ) );
		processCounterValues( MONGO_GROUP_WIRED_TIGER, stats.get( "wiredTiger" ) );
		processCounterValues( MONGO_GROUP_MEM, stats.get( "mem" ) );
		processCounterValues( MONGO_GROUP_METRICS, stats.get( "metrics" ) );
	}

	private void processCounterValues( final String group, final Object objectToProcess )
	{
		if( objectToProcess instanceof BasicDBObject )
		{
			final BasicDBObject object = ( BasicDBObject )objectToProcess;
			if( object.size() != 0 )
			{
				// For example, a section {virtual: 512, supported: true} publishes only
				// virtual=512. Non-numeric values are dropped, and a section with no numbers sends
				// no update at all.
				Map<String, Number> values = new HashMap<>();
				Object value = null;
				for( String parameter : object.keySet() )
				{
					value = object.get( parameter );
					if( value instanceof Number )
					{
						values.put( parameter, ( Number )value );
					}
				}

				if( !values.isEmpty() )
					updateCounter( group, null, 0L ).with( values );
			}
		}
	}

	@Override
	protected void addDefaultStatistics()
	{
		// Each default names a group and a key that must match a serverStatus field in that
		// section, here mem.virtual and opcounters.query.
		addDefaultStatistic( MONGO_GROUP_MEM, "virtual" );
		addDefaultStatistic( MONGO_GROUP_OP_COUNTERS, "query" );
	}
}
