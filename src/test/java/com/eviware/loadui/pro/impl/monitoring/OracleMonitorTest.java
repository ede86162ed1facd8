/*
 * Finds a free loopback port by binding and closing a ServerSocket, and starts an H2 TCP server
 * there. It connects over JDBC with an Oracle thin URL that OracleDriver.toH2Url turns into an H2
 * one, then creates and fills V$METRICNAME and V$METRIC tables. A MongoDB-style fixture monitor of
 * the Oracle type is pointed at that port and service name, then connects, polls once and
 * disconnects. The test checks which of two rows for one metric was published.
 */
package com.eviware.loadui.pro.impl.monitoring;

import static org.junit.Assert.assertEquals;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.Statement;

import org.h2.tools.Server;
import org.junit.Test;

import com.eviware.loadui.api.property.Property;
import com.eviware.loadui.pro.api.monitoring.Monitor;
import com.welvitro.load.facade.MonitorType;

import oracle.jdbc.driver.OracleDriver;

/**
 * The Oracle monitor reads the metric views of the database it is pointed at; an H2 server on the
 * loopback address, reached through the Oracle driver stand-in, plays the Oracle instance.
 */
public class OracleMonitorTest
{
	@Test
	@SuppressWarnings( "unchecked" )
	public void collectsTheMetricsOfTheDatabase() throws Exception
	{
		int port;
		// The socket only reserves a port number; closing it at the end of the block frees the
		// port for H2 to bind.
		try( ServerSocket socket = new ServerSocket( 0, 1, InetAddress.getLoopbackAddress() ) )
		{
			port = socket.getLocalPort();
		}
		// -ifNotExists lets the first remote connection create the database instead of being
		// refused.
		Server h2 = Server.createTcpServer( "-tcpPort", String.valueOf( port ), "-ifNotExists" ).start();
		try( Connection db = DriverManager.getConnection( OracleDriver.toH2Url( "jdbc:oracle:thin:@127.0.0.1:" + port
				+ ":ORCL" ) ); Statement sql = db.createStatement() )
		{
			sql.execute( "create table V$METRICNAME (group_id int, group_name varchar(64), metric_id int, metric_name varchar(64))" );
			sql.execute( "create table V$METRIC (group_id int, metric_id int, metric_name varchar(64), intsize_csec int, value double)" );
			try( PreparedStatement name = db.prepareStatement( "insert into V$METRICNAME values (?, ?, ?, ?)" ) )
			{
				// One metric name row; the V$METRIC rows below reuse its group id 2 and metric id
				// 2057 so the two tables join.
				name.setInt( 1, 2 );
				name.setString( 2, "System Metrics Short Duration" );
				name.setInt( 3, 2057 );
				name.setString( 4, "Host CPU Utilization (%)" );
				name.executeUpdate();
			}
			try( PreparedStatement metric = db.prepareStatement( "insert into V$METRIC values (?, ?, ?, ?, ?)" ) )
			{
				metric.setInt( 1, 2 );
				metric.setInt( 2, 2057 );
				metric.setString( 3, "Host CPU Utilization (%)" );
				// First row: interval 1500 with value 12.5, the shorter of the two intervals
				// inserted.
				metric.setInt( 4, 1500 );
				metric.setDouble( 5, 12.5 );
				metric.executeUpdate();
				// JDBC keeps the other parameters set, so only the interval and value change; the
				// second row is interval 6000 with value 40.
				metric.setInt( 4, 6000 );
				metric.setDouble( 5, 40 );
				metric.executeUpdate();
			}

			MonitorFixture fixture = new MonitorFixture();
			Monitor monitor = fixture.createMonitor( MonitorType.Oracle, "127.0.0.1" );
			( ( Property<Object> )monitor.getProperty( "port" ) ).setValue( port );
			( ( Property<Object> )monitor.getProperty( "service_name" ) ).setValue( "ORCL" );
			// Order matters: connect opens the connection from the port and service_name set just
			// above, and update reads once.
			monitor.onConnect();
			monitor.onUpdate();
			monitor.onDisconnect();

			// the poll publishes what the database holds at that poll; the short-interval rows win over
			// the long-interval ones
			assertEquals( 12.5, fixture.lastValue( "Host CPU Utilization (%)" ).doubleValue(), 0.001 );
		}
		finally
		{
			// Runs after the connection and statement are closed by try-with-resources, and even
			// when an assertion fails.
			h2.stop();
		}
	}
}
