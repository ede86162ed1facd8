package com.eviware.loadui.pro.impl.monitoring;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.net.InetSocketAddress;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.eviware.loadui.api.property.Property;
import com.eviware.loadui.pro.api.monitoring.Monitor;
import com.mongodb.MongoClient;
import com.mongodb.ServerAddress;
import com.welvitro.load.facade.MonitorType;

import de.bwaldvogel.mongo.MongoServer;
import de.bwaldvogel.mongo.backend.memory.MemoryBackend;

/**
 * The MongoDB monitor reads serverStatus of a MongoDB server (mongo-java-server on the loopback
 * address).
 */
public class MongoDBMonitorTest
{
	private MongoServer server;
	private InetSocketAddress address;

	@Before
	public void startServer()
	{
		server = new MongoServer( new MemoryBackend() );
		server.bind( "127.0.0.1", 0 );
		address = server.getLocalAddress();
		try( MongoClient client = new MongoClient( new ServerAddress( "127.0.0.1", address.getPort() ) ) )
		{
			client.getDatabase( "shop" ).getCollection( "orders" ).insertOne( new org.bson.Document( "item", "book" ) );
		}
	}

	@After
	public void stopServer()
	{
		server.shutdownNow();
	}

	@SuppressWarnings( "unchecked" )
	private Monitor monitorOf( MonitorFixture fixture, String database )
	{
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

		assertTrue( monitor.getStatisticVariableNames().toString(), monitor.getStatisticVariableNames().contains(
				"Connections" ) );
		assertNotNull( fixture.lastValue( "current" ) );
	}

	@Test
	public void aDatabaseTheServerDoesNotHoldIsRefused() throws Exception
	{
		try
		{
			monitorOf( new MonitorFixture(), "nosuchdb" ).onConnect();
			fail( "connected to a database the server does not hold" );
		}
		catch( Exception e )
		{
			assertTrue( e.getMessage(), e.getMessage().contains( "nosuchdb" ) );
		}
	}
}
