/*
 * Starts an in-memory MongoDB server on a loopback port chosen by the OS, with a backend that
 * counts the commands it handles by name and reports the insert and find counts as serverStatus
 * opcounters. Before each test it seeds the "shop" database through the MongoDB Java driver, and
 * after each test it shuts the server down. Each test builds a MongoDB monitor through
 * MonitorFixture, pointed at that port and a database. The first test connects and polls once,
 * then checks the numbers written. The second checks that connecting to a database the server
 * lacks fails with a message naming it.
 */
package com.eviware.loadui.pro.impl.monitoring;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.net.InetSocketAddress;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.eviware.loadui.api.property.Property;
import com.eviware.loadui.pro.api.monitoring.Monitor;
import com.mongodb.MongoClient;
import com.mongodb.ServerAddress;
import com.mongodb.client.MongoCollection;
import com.welvitro.load.facade.MonitorType;

import de.bwaldvogel.mongo.MongoServer;
import de.bwaldvogel.mongo.backend.memory.MemoryBackend;
import de.bwaldvogel.mongo.bson.Document;
import io.netty.channel.Channel;

/**
 * The MongoDB monitor reads serverStatus of a MongoDB server (mongo-java-server on the loopback
 * address, which here also counts the inserts and finds it serves, as a MongoDB server's opcounters
 * do).
 */
public class MongoDBMonitorTest
{
	private MongoServer server;
	private InetSocketAddress address;

	private static class CountingBackend extends MemoryBackend
	{
		/**
		 * Per-command counts keyed by command name; merge stores 1 for a name not yet present and
		 * adds 1 otherwise.
		 */
		private final Map<String, Integer> commands = new ConcurrentHashMap<String, Integer>();

		@Override
		public Document handleCommand( Channel channel, String database, String command, Document query )
		{
			// The count is taken before the backend runs the command, so a command the backend
			// then fails is still counted.
			commands.merge( command, 1, Integer::sum );
			return super.handleCommand( channel, database, command, query );
		}

		@Override
		public Document getServerStatus()
		{
			Document status = super.getServerStatus();
			// Replaces the opcounters section with "insert" from insert commands and "query" from
			// find commands, 0 for either one not yet seen.
			status.put( "opcounters", new Document( "insert", commands.getOrDefault( "insert", 0 ) ).append( "query",
					commands.getOrDefault( "find", 0 ) ) );
			return status;
		}
	}

	@Before
	public void startServer()
	{
		server = new MongoServer( new CountingBackend() );
		// Port 0 lets the OS pick a free port, which getLocalAddress reads back for the client and
		// the monitor.
		server.bind( "127.0.0.1", 0 );
		address = server.getLocalAddress();
		// Two inserts and three finds give insert 2 and query 3; a fresh backend per test keeps
		// earlier tests' counts out.
		try( MongoClient client = new MongoClient( new ServerAddress( "127.0.0.1", address.getPort() ) ) )
		{
			MongoCollection<org.bson.Document> orders = client.getDatabase( "shop" ).getCollection( "orders" );
			orders.insertOne( new org.bson.Document( "item", "book" ) );
			orders.insertOne( new org.bson.Document( "item", "pen" ) );
			for( int i = 0; i < 3; i++ )
				orders.find().first();
		}
	}

	@After
	public void stopServer()
	{
		// Each test gets its own server and port from startServer, so nothing is left bound
		// between tests.
		server.shutdownNow();
	}

	@SuppressWarnings( "unchecked" )
	private Monitor monitorOf( MonitorFixture fixture, String database )
	{
		// Port and database go into the monitor's properties before onConnect, which is the call
		// that uses them.
		Monitor monitor = fixture.createMonitor( MonitorType.MongoDB, "127.0.0.1" );
		( ( Property<Object> )monitor.getProperty( "port" ) ).setValue( address.getPort() );
		( ( Property<Object> )monitor.getProperty( "database" ) ).setValue( database );
		return monitor;
	}

	@Test
	public void collectsServerStatusValues() throws Exception
	{
		MonitorFixture fixture = new MonitorFixture();
		Monitor monitor = monitorOf( fixture, "shop" );
		monitor.onConnect();
		monitor.onUpdate();

		// the numbers of each section the server reports (mongo-java-server's connections.current is
		// always 1); a nested document (metrics.cursor) is left out
		assertEquals( 2, fixture.lastValue( "insert" ).intValue() );
		assertEquals( 3, fixture.lastValue( "query" ).intValue() );
		assertEquals( 1, fixture.lastValue( "current" ).intValue() );
		assertNull( fixture.lastValue( "cursor" ) );
	}

	@Test
	public void aDatabaseTheServerDoesNotHoldIsRefused() throws Exception
	{
		try
		{
			monitorOf( new MonitorFixture(), "nosuchdb" ).onConnect();
			// fail throws an AssertionError, which is not an Exception, so the catch below does
			// not swallow it.
			fail( "connected to a database the server does not hold" );
		}
		catch( Exception e )
		{
			// The message is also the assertion text, so a failure shows what the monitor reported
			// instead.
			assertTrue( e.getMessage(), e.getMessage().contains( "nosuchdb" ) );
		}
	}
}
