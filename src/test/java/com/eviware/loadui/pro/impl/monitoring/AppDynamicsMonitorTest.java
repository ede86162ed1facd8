/*
 * Checks a monitor that reads chosen metrics of one application from a local replacement server.
 * Each test gets a fresh server with a metric supplier registered under an application, a group
 * and a metric name. monitorOf sets the token, the application and the metric paths as properties.
 * onConnect and then onUpdate must be called, in that order, before values appear in the fixture
 * under their display names. The cases are parallel requests, an address that already carries the
 * REST path, name prettifying, thread cleanup on delete, and refusal of a wrong token.
 */
package com.eviware.loadui.pro.impl.monitoring;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.Set;
import java.util.concurrent.locks.LockSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.eviware.loadui.api.property.Property;
import com.eviware.loadui.pro.api.monitoring.Monitor;
import com.welvitro.load.facade.MonitorType;

import replacements.appdynamics.LocalAppDynamicsServer;

/**
 * The AppDynamics monitor reads the chosen metrics of an application through the REST interface
 * of the local AppDynamics replacement.
 */
public class AppDynamicsMonitorTest
{
	private LocalAppDynamicsServer appDynamics;

	@Before
	public void startServer() throws Exception
	{
		// The server accepts only the token given here; monitorOf passes on whatever token a test
		// chooses, and aWrongTokenIsRefused passes a different one.
		appDynamics = new LocalAppDynamicsServer( 0, "secret-token" );
		// Each metric is answered by a supplier that runs on every request, so a test can replace
		// it before the monitor asks, as the first test does with a slow one.
		appDynamics.setMetric( "shop", "Overall Application Performance", "Calls per Minute", () -> 42L );
	}

	@After
	public void stopServer()
	{
		appDynamics.stop();
	}

	/**
	 * The casts let setValue take plain values whatever type parameter the result of getProperty
	 * has. Each metrics entry is a group path and a metric name joined by a bar, and entries are
	 * separated by line breaks.
	 */
	@SuppressWarnings( "unchecked" )
	private Monitor monitorOf( MonitorFixture fixture, String token )
	{
		Monitor monitor = fixture.createMonitor( MonitorType.AppDynamics, appDynamics.getUrl() );
		( ( Property<Object> )monitor.getProperty( "token" ) ).setValue( token );
		( ( Property<Object> )monitor.getProperty( "application" ) ).setValue( "shop" );
		( ( Property<Object> )monitor.getProperty( "metrics" ) ).setValue( "Overall Application Performance|Calls per Minute" );
		return monitor;
	}

	@Test
	@SuppressWarnings( "unchecked" )
	public void oneUpdateCollectsEveryChosenMetricOfAGroup() throws Exception
	{
		// the first metric's answer comes after the second's: the requests run in parallel
		appDynamics.setMetric( "shop", "Overall Application Performance", "Calls per Minute", () -> {
			LockSupport.parkNanos( 500000000L );
			return 42L;
		} );
		appDynamics.setMetric( "shop", "Overall Application Performance", "Errors per Minute", () -> 3L );
		MonitorFixture fixture = new MonitorFixture();
		Monitor monitor = monitorOf( fixture, "secret-token" );
		( ( Property<Object> )monitor.getProperty( "metrics" ) ).setValue(
				"Overall Application Performance|Calls per Minute\nOverall Application Performance|Errors per Minute" );
		monitor.onConnect();
		// Both assertions follow this single call, so onUpdate must not return before the slow
		// answer is in, even though the answers arrive out of order.
		monitor.onUpdate();

		assertEquals( 42L, fixture.lastValue( "Calls per Minute" ).longValue() );
		assertEquals( 3L, fixture.lastValue( "Errors per Minute" ).longValue() );
	}

	@Test
	@SuppressWarnings( "unchecked" )
	public void aServerGivenWithTheRestPathIsRead() throws Exception
	{
		MonitorFixture fixture = new MonitorFixture();
		// The address already ends in the REST path of applications, and the test expects the same
		// 42 that the plain address of monitorOf gives.
		Monitor monitor = fixture.createMonitor( MonitorType.AppDynamics, appDynamics.getUrl() + "/controller/rest/applications" );
		( ( Property<Object> )monitor.getProperty( "token" ) ).setValue( "secret-token" );
		( ( Property<Object> )monitor.getProperty( "application" ) ).setValue( "shop" );
		( ( Property<Object> )monitor.getProperty( "metrics" ) ).setValue( "Overall Application Performance|Calls per Minute" );
		monitor.onConnect();
		monitor.onUpdate();

		assertEquals( 42L, fixture.lastValue( "Calls per Minute" ).longValue() );
	}

	@Test
	@SuppressWarnings( "unchecked" )
	public void aMetricIsAskedForByItsOwnName() throws Exception
	{
		// The path Custom Metrics|Orders|queueLength splits at its last bar: everything before it
		// is the group the server is keyed by, and queueLength is the metric asked for.
		appDynamics.setMetric( "shop", "Custom Metrics|Orders", "queueLength", () -> 7L );
		MonitorFixture fixture = new MonitorFixture();
		Monitor monitor = monitorOf( fixture, "secret-token" );
		( ( Property<Object> )monitor.getProperty( "metrics" ) ).setValue( "Custom Metrics|Orders|queueLength" );
		monitor.onConnect();
		// onUpdate stores the value under its display name; queueLength is split at its capital
		// letter and capitalised, which gives Queue Length.
		monitor.onUpdate();

		// shown under its prettified name
		assertEquals( 7L, fixture.lastValue( "Queue Length" ).longValue() );
	}

	@Test
	public void aDeletedMonitorLeavesNoRequestThreads() throws Exception
	{
		// Threads that were alive before the monitor existed are left out of the check, so only
		// threads started by connecting, updating and deleting are waited for.
		Set<Thread> before = Thread.getAllStackTraces().keySet();
		Monitor monitor = monitorOf( new MonitorFixture(), "secret-token" );
		monitor.onConnect();
		monitor.onUpdate();
		monitor.delete();

		for( Thread thread : Thread.getAllStackTraces().keySet() )
			if( !before.contains( thread ) && !thread.isDaemon() )
			{
				// Each new non-daemon thread gets up to 5 seconds to end; daemon threads are
				// skipped because they do not keep the JVM from exiting.
				thread.join( 5000 );
				assertFalse( thread.getName() + " still runs", thread.isAlive() );
			}
	}

	@Test
	public void aWrongTokenIsRefused() throws Exception
	{
		try
		{
			monitorOf( new MonitorFixture(), "wrong" ).onConnect();
			// fail throws an AssertionError, which is an Error and not an Exception, so the catch
			// below does not swallow it and a connection that succeeds still fails the test.
			fail( "connected with a wrong token" );
		}
		catch( Exception e )
		{
			// The message is also the assertion's text, so a failure shows what the monitor
			// actually reported.
			assertTrue( e.getMessage(), e.getMessage().contains( "Authorization failed" ) );
		}
	}
}
