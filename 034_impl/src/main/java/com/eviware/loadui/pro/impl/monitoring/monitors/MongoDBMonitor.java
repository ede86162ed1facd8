/*
 * Monitors a MongoDB server through the `serverStatus` command. `onConnect` replaces any earlier
 * client, optionally authenticating, and checks that the configured database exists. It then
 * builds one counter group per listed `serverStatus` section from that section's keys. `onUpdate`
 * reruns `serverStatus` and pushes each section's numeric fields into the matching group. Both
 * passes use the same section list and message keys, so values land in the groups created on
 * connect. A null `mongoDB` field means not connected, and both passes then do nothing.
 */
package com.eviware.loadui.pro.impl.monitoring.monitors;

import com.eviware.loadui.api.addon.AddonItem;
import com.eviware.loadui.api.property.Property;
import com.eviware.loadui.pro.api.monitoring.MonitorContext;
import com.eviware.loadui.pro.impl.monitoring.MonitorBaseImpl;
import com.eviware.loadui.pro.impl.monitoring.common.CounterGroup;
import com.eviware.soapui.support.MessageSupport;
import com.eviware.soapui.support.StringUtils;
import com.mongodb.BasicDBObject;
import com.mongodb.CommandResult;
import com.mongodb.DB;
import com.mongodb.MongoClient;
import com.mongodb.MongoCredential;
import com.mongodb.ServerAddress;

import java.security.InvalidParameterException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MongoDBMonitor extends MonitorBaseImpl
{

	private final static MessageSupport messages = MessageSupport.getMessages( MongoDBMonitor.class );

	public static final String PORT = "port";
	public static final String HOST = "host";
	public static final String DATABASE = "database";
	public static final String USERNAME = "username";
	public static final String PASSWORD = "_password";

	private final Property<Integer> port;
	private final Property<String> database;
	private final Property<String> username;
	private final Property<String> password;
	private DB mongoDB;
	private MongoClient mongoClient;

	public MongoDBMonitor( MonitorContext context, AddonItem.Support addonItem, String monitorEntryId )
	{
		super( context, addonItem, monitorEntryId );
		// Defaults to MongoDB's standard port 27017.
		port = createProperty( PORT, Integer.class, 27017 );
		database = createProperty( DATABASE, String.class, "" );
		username = createProperty( USERNAME, String.class, "" );
		password = createProperty( PASSWORD, String.class, "" );
	}

	@Override
	public void onConnect() throws Exception
	{
		// A reconnect first closes the previous client so connections are not kept open twice.
		if( mongoClient != null )
		{
			mongoDB = null;
			mongoClient.close();
			mongoClient = null;
		}
		ServerAddress address = new ServerAddress( getServerHost(), port.getValue() );
		if( StringUtils.isNullOrEmpty( username.getValue() ) )
		{
			mongoClient = new MongoClient( address );
		}
		else
		{
			// With a username, the MONGODB-CR credential is created against the configured
			// database; without one, the client connects unauthenticated.
			MongoCredential credential = MongoCredential.createMongoCRCredential( username.getValue(), database.getValue(), password.getValue().toCharArray() );
			mongoClient = new MongoClient( address, Arrays.asList( credential ) );
		}
		List<String> dbNames = mongoClient.getDatabaseNames();
		final String requiredDBName = database.getValue();
		// The database must be listed by the server. Otherwise the new client is closed and
		// cleared, `mongoDB` stays null, and updates do nothing until a later connect succeeds.
		if( dbNames == null || dbNames.indexOf( requiredDBName ) == -1 )
		{
			mongoClient.close();
			mongoClient = null;
			throw new InvalidParameterException( String.format( MongoDBMonitor.messages.get( "MongoDB.InvalidDatabase" ), requiredDBName ) );
		}
		mongoDB = mongoClient.getDB( requiredDBName );
		reloadStatisticNames();
	}

	/**
	 * Group names come from message keys, so a missing key changes the group's display name in
	 * both passes.
	 */
	private void reloadStatisticNames()
	{
		if( mongoDB != null )
		{
			CommandResult serverStats = mongoDB.command( "serverStatus" );
			if( serverStats != null )
			{
				processGroupName( messages.get( "MongoDB.Group.Asserts" ), serverStats.get( "asserts" ) );
				processGroupName( messages.get( "MongoDB.Group.connections" ), serverStats.get( "connections" ) );
				processGroupName( messages.get( "MongoDB.Group.extra_info" ), serverStats.get( "extra_info" ) );
				processGroupName( messages.get( "MongoDB.Group.globalLock" ), serverStats.get( "globalLock" ) );
				processGroupName( messages.get( "MongoDB.Group.locks" ), serverStats.get( "locks" ) );
				processGroupName( messages.get( "MongoDB.Group.network" ), serverStats.get( "network" ) );
				processGroupName( messages.get( "MongoDB.Group.opLatencies" ), serverStats.get( "opLatencies" ) );
				processGroupName( messages.get( "MongoDB.Group.opcounters" ), serverStats.get( "opcounters" ) );
				processGroupName( messages.get( "MongoDB.Group.opcountersRepl" ), serverStats.get( "opcountersRepl" ) );
				processGroupName( messages.get( "MongoDB.Group.storageEngine" ), serverStats.get( "storageEngine" ) );
				processGroupName( messages.get( "MongoDB.Group.tcmalloc" ), serverStats.get( "tcmalloc" ) );
				processGroupName( messages.get( "MongoDB.Group.wiredTiger" ), serverStats.get( "wiredTiger" ) );
				processGroupName( messages.get( "MongoDB.Group.mem" ), serverStats.get( "mem" ) );
				processGroupName( messages.get( "MongoDB.Group.metrics" ), serverStats.get( "metrics" ) );
			}
		}
	}

	/**
	 * Only a non-empty `BasicDBObject` section makes a group, with one Double counter per
	 * top-level key. A "connections" section holding "current" and "available" yields a group with
	 * those two counters.
	 */
	private void processGroupName( String groupName, Object available )
	{
		if( available == null || !( available instanceof BasicDBObject ) )
		{
			return;
		}

		BasicDBObject mem = ( BasicDBObject )available;
		if( mem.size() == 0 )
		{
			return;
		}

		CounterGroup group = new CounterGroup( groupName );
		for( String key : mem.keySet() )
		{
			group.counter( key, key, Double.class );
		}
		buildCounterGroup( group, null );

		return;
	}

	@Override
	public void onUpdate() throws Exception
	{
		reloadData();
	}

	/**
	 * Reads the same sections as `reloadStatisticNames`, keeping values consistent with the groups
	 * built on connect.
	 */
	private void reloadData()
	{
		if( mongoDB != null )
		{
			CommandResult serverStats = mongoDB.command( "serverStatus" );
			if( serverStats != null )
			{
				processCounterValues( messages.get( "MongoDB.Group.Asserts" ), serverStats.get( "asserts" ) );
				processCounterValues( messages.get( "MongoDB.Group.connections" ), serverStats.get( "connections" ) );
				processCounterValues( messages.get( "MongoDB.Group.extra_info" ), serverStats.get( "extra_info" ) );
				processCounterValues( messages.get( "MongoDB.Group.globalLock" ), serverStats.get( "globalLock" ) );
				processCounterValues( messages.get( "MongoDB.Group.locks" ), serverStats.get( "locks" ) );
				processCounterValues( messages.get( "MongoDB.Group.network" ), serverStats.get( "network" ) );
				processCounterValues( messages.get( "MongoDB.Group.opLatencies" ), serverStats.get( "opLatencies" ) );
				processCounterValues( messages.get( "MongoDB.Group.opcounters" ), serverStats.get( "opcounters" ) );
				processCounterValues( messages.get( "MongoDB.Group.opcountersRepl" ), serverStats.get( "opcountersRepl" ) );
				processCounterValues( messages.get( "MongoDB.Group.storageEngine" ), serverStats.get( "storageEngine" ) );
				processCounterValues( messages.get( "MongoDB.Group.tcmalloc" ), serverStats.get( "tcmalloc" ) );
				processCounterValues( messages.get( "MongoDB.Group.wiredTiger" ), serverStats.get( "wiredTiger" ) );
				processCounterValues( messages.get( "MongoDB.Group.mem" ), serverStats.get( "mem" ) );
				processCounterValues( messages.get( "MongoDB.Group.metrics" ), serverStats.get( "metrics" ) );
			}
		}
	}

	/**
	 * Non-numeric fields such as nested documents or strings are dropped. {current: 5, available:
	 * 100, x: "a"} publishes current=5 and available=100.
	 */
	private void processCounterValues( String groupName, Object availableCounters )
	{
		if( availableCounters == null || !( availableCounters instanceof BasicDBObject ) )
		{
			return;
		}
		BasicDBObject counters = ( BasicDBObject )availableCounters;
		if( counters.size() == 0 )
		{
			return;
		}
		Map<String, Number> values = new HashMap<>();
		for( String key : counters.keySet() )
		{
			Object value = counters.get( key );
			if( value instanceof Number )
			{
				values.put( key, ( Number )value );
			}
		}
		// A section with no numeric field leaves its group untouched for this update.
		if( !values.isEmpty() )
		{
			updateCounter( groupName, null, 0 ).with( values );
		}
	}

	@Override
	protected void addDefaultStatistics()
	{
		// The "virtual" counter of the memory group and the "query" counter of the opcounters
		// group are shown by default.
		addDefaultStatistic( messages.get( "MongoDB.Group.mem" ), "virtual" );
		addDefaultStatistic( messages.get( "MongoDB.Group.opcounters" ), "query" );
	}

}
