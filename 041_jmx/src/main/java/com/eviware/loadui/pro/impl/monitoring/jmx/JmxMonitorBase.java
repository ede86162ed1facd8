/*
 * Reads monitoring counters from a JMX server, as a base that subclasses fill with counter groups.
 * The constructor creates port, user and password properties. It listens to property changes on
 * itself and on the server, and any relevant change marks the connection for rebuilding. onConnect
 * connects, then lists the MBeans matching each group and turns each object name into a row label.
 * onUpdate queries every group's MBeans and sends the scaled values to the row stored for each
 * object name. Each connection attempt runs on a fresh thread with a chosen context class loader,
 * and the caller waits on a latch until it finishes.
 */
package com.eviware.loadui.pro.impl.monitoring.jmx;

import com.eviware.loadui.api.addon.AddonItem;
import com.eviware.loadui.api.events.PropertyEvent;
import com.eviware.loadui.api.events.WeakEventHandler;
import com.eviware.loadui.api.property.Property;
import com.eviware.loadui.api.traits.Releasable;
import com.eviware.loadui.pro.api.monitoring.MonitorContext;
import com.eviware.loadui.pro.api.monitoring.ServerItem;
import com.eviware.loadui.pro.impl.monitoring.MonitorBaseImpl;
import com.eviware.loadui.pro.impl.monitoring.common.Counter;
import com.eviware.loadui.pro.impl.monitoring.common.CounterGroup;
import com.eviware.loadui.pro.impl.monitoring.common.IncludeObjectCondition;
import com.eviware.loadui.pro.impl.monitoring.monitors.common.JvmUsedMemoryCalculatorImpl;
import com.eviware.soapui.support.StringUtils;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.management.ObjectName;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class JmxMonitorBase extends MonitorBaseImpl implements Releasable
{
	private static final Logger log = LoggerFactory.getLogger( JmxMonitorBase.class );

	/**
	 * Matches a placeholder such as "<name>" in a group pattern and captures the attribute key,
	 * which may hold word characters and hyphens.
	 */
	private static final Pattern JMX_ATTRIBUTE_NAME_PATTERN = Pattern.compile( "<([\\w-]*)>" );
	private final PropertyEventListener propertyEventListener;

	private final Property<Integer> jmxPort;
	private final Property<String> jmxUsr;
	private final Property<String> jmxPwd;

	private final List<CounterGroup> counterGroups;
	private final Map<String, String> counterSourcesMap;

	private JmxSupportBase jmx;
	/**
	 * Set by the property listener and cleared by the connection thread just before it builds a
	 * new JmxSupportBase.
	 */
	private boolean shouldUpdateConnection = false;

	public JmxMonitorBase( MonitorContext monitorContext, AddonItem.Support support, String monitorLabel )
	{
		super( monitorContext, support, monitorLabel );
		jmxPort = createProperty( "jmxPort", Integer.class, "" );
		jmxUsr = createProperty( "jmxUsr", String.class, "" );
		jmxPwd = createProperty( "_jmxPwd", String.class, "" );

		counterGroups = new ArrayList<CounterGroup>();
		counterSourcesMap = new HashMap<String, String>();

		propertyEventListener = new PropertyEventListener();
		addEventListener( PropertyEvent.class, propertyEventListener );
		// The JMX URI is built from the server host, so host changes on the server must also force
		// a reconnect.
		monitorContext.getServer().addEventListener( PropertyEvent.class, propertyEventListener );

		// Runs last so subclasses see the properties, lists and listener already in place.
		addCounterGroups();
	}

	private class PropertyEventListener implements WeakEventHandler<PropertyEvent>
	{
		@Override
		public void handleEvent( PropertyEvent event )
		{
			// Any value change on this monitor's own properties counts, as does a change to the
			// host property from either source.
			if( PropertyEvent.Event.VALUE == event.getEvent()
					&& ( event.getSource() == JmxMonitorBase.this || ServerItem.HOST_PROPERTY.equals( event
							.getProperty().getKey() ) ) )
			{
				shouldUpdateConnection = true;
			}
		}
	}

	/**
	 * Called by the constructor after all members have been initialized, so add all the CounterGroups here. Should
	 * either define counter groups directly or call functions like {@link #addJvmCounterGroups}.
	 */
	protected abstract void addCounterGroups();

	protected abstract String getJmxUriPattern();

	/**
	 * Builds one label per matching MBean. With pattern "<name>" and object name
	 * "java.lang:type=GarbageCollector,name=Copy", the key regex "name=(.*?)(,{1}|$)" captures
	 * "Copy", so the label is "Copy" and the map stores that object name to "Copy".
	 */
	private List<String> getCounterSources( JmxCounterGroup group ) throws Exception
	{
		Set<ObjectName> allMatchingObjectNames = getJmx().listObjectNames( group.getQuery(), group.getExcludeQuery(),
				group.getIncludeObjectCondition() );
		String pattern = group.getPattern();
		// A pattern without "<", such as "Total", is used unchanged as the label for every
		// matching object.
		boolean hasPlaceholders = pattern.contains( "<" );
		Matcher m = JMX_ATTRIBUTE_NAME_PATTERN.matcher( pattern );

		List<String> counterSources = new ArrayList<String>();
		for( ObjectName name : allMatchingObjectNames )
		{
			String strName = name.toString();
			String label = pattern;

			if( hasPlaceholders )
			{
				while( m.find() )
				{
					String attrName = m.group( 1 );
					String fullPlaceholder = m.group();

					// The lazy group stops at the first comma or at the end, so only that key's
					// value is taken.
					Pattern regEx = Pattern.compile( String.format( "%s=(.*?)(,{1}|$)", attrName ) );
					Matcher valueMatcher = regEx.matcher( strName );
					while( valueMatcher.find() )
						label = label.replaceAll( fullPlaceholder, valueMatcher.group( 1 ) );

					// Removes the placeholder when the key is absent from the object name, leaving
					// an empty part of the label.
					label = label.replaceAll( fullPlaceholder, "" );
				}
				// The placeholder matcher is shared across object names, so it must be rewound
				// before the next name.
				m.reset();
				// A label still holding "<" is skipped and gets no entry in the list or the map.
				if( label.contains( "<" ) )
					continue;
				// Quotes around quoted ObjectName values are stripped from the label.
				label = label.replaceAll( "\"", "" );
			}
			// A label that ends up empty, for example when every placeholder key was missing,
			// becomes "Total".
			if( label.equals( "" ) )
				label = "Total";

			counterSources.add( label );
			// Keyed by the object name string, which onUpdate uses to find the row for each
			// queried MBean.
			getCounterSourcesMap().put( strName, label );
		}

		return counterSources;
	}

	private void connectToJmx() throws Exception
	{
		// listDomains is called on the support object right after setup, and any exception it
		// throws ends onConnect before counters are filled.
		updateJmxSupport( null ); // Uses the jars in "ext", if any
		getJmx().listDomains();
	}

	protected JmxSupportBase getJmx()
	{
		return jmx;
	}

	protected List<CounterGroup> getCounterGroups()
	{
		return counterGroups;
	}

	private Map<String, String> getCounterSourcesMap()
	{
		return counterSourcesMap;
	}

	// Counter name-getters.
	protected String getCommittedMemoryCounterName()
	{
		return "Heap Memory Committed";
	}

	protected String getMaxMemoryCounterName()
	{
		return "Heap Memory Max";
	}

	protected String getUsedMemoryCounterName()
	{
		return "Heap Memory Used";
	}

	protected String getUsedMemoryPercentCounterName()
	{
		return "% Heap Memory Used";
	}

	/**
	 * Adds groups over the platform MBeans in the java.lang domain. A scale factor divides the raw
	 * value: 1024 turns 2097152 into 2048, and 0.01 turns a CPU load of 0.25 into 25.
	 */
	protected void addJvmCounterGroups()
	{
		getCounterGroups()
				.add( group( "VM Garbage Collector", "java.lang", "type=GarbageCollector", "<name>" )
						.counter( "CollectionCount" ).counter( "CollectionTime" ) );

		getCounterGroups()
				.add( group( "VM Threading", "java.lang", "type=Threading", "Total" ).counter( "ThreadCount" )
						.counter( "DaemonThreadCount" ).counter( "PeakThreadCount" )
						.counter( "TotalStartedThreadCount" ) );

		// Memory counters read from the keys of the HeapMemoryUsage composite data
		JmxCounterGroup memoryGroup = group( "VM Memory", "java.lang", "type=Memory", "Total" );
		// The calculated percent counter gets the same group, so it can draw on the three heap
		// counters defined before it.
		getCounterGroups().add(
				memoryGroup
						.counter( "HeapMemoryUsage#committed", getCommittedMemoryCounterName(), 1024d )
						.counter( "HeapMemoryUsage#max", getMaxMemoryCounterName(), 1024d )
						.counter( "HeapMemoryUsage#used", getUsedMemoryCounterName(), 1024d )
						.calculated( getUsedMemoryPercentCounterName(), new JvmUsedMemoryCalculatorImpl( memoryGroup ),
								Double.class ) );

		getCounterGroups()
				.add( group( "Operating System", "java.lang", "type=OperatingSystem", "Total" )
						.counter( "SystemCpuLoad", "System CPU Load", 0.01 )
						.counter( "TotalPhysicalMemorySize", "Physical Memory Total", 1024d )
						.counter( "FreePhysicalMemorySize", "Physical Memory Free", 1024d )
						.counter( "TotalSwapSpaceSize", "Swap Space Total", 1024d )
						.counter( "FreeSwapSpaceSize", "Swap Space Free", 1024d )
						.counter( "CommittedVirtualMemorySize", "Virtual Memory Committed", 1024d ) );
	}

	private void fillCounters() throws Exception
	{
		// The cast holds for groups made by the group methods, which all return JmxCounterGroup.
		for( CounterGroup group : getCounterGroups() )
			buildCounterGroup( group, null, getCounterSources( ( JmxCounterGroup )group ) );
	}

	@Override
	public void onConnect() throws Exception
	{
		// Cleared first so labels from a previous connection cannot match rows after a reconnect.
		getCounterSourcesMap().clear();
		connectToJmx();
		fillCounters();
	}

	/**
	 * Linear search by attribute name, returning null when the MBean did not return that
	 * attribute.
	 */
	private JmxObjectHolder.AttributeHolder getJmxCounterObject( String counterName, JmxObjectHolder jmxObjects )
	{
		for( JmxObjectHolder.AttributeHolder ah : jmxObjects.getAttributes() )
			if( ah.getName().equals( counterName ) )
			{
				return ah;
			}
		return null;
	}

	@Override
	public void onUpdate() throws Exception
	{
		for( CounterGroup group : getCounterGroups() )
		{
			JmxCounterGroup jmxGroup = ( JmxCounterGroup )group; // We know that all our counterGroups are
																	// JmxCounterGroups

			// Get the counter's value for all the matching MBeans (one row for each MBean)
			List<JmxObjectHolder> jmxObjectList = getJmx().query( jmxGroup.getQuery(), group.getNativeCounterNames(),
					jmxGroup.getExcludeQuery(), jmxGroup.getIncludeObjectCondition() );
			for( JmxObjectHolder jmxObjectHolder : jmxObjectList )
			{
				// A fresh map per MBean, so values from one row never leak into the next.
				Map<String, Number> sampledValues = new HashMap<String, Number>();
				for( Counter counter : group.getCounters() )
				{
					if( counter.isCalculated() )
					{
						// Calculated values are taken as they stand and are not divided by a scale
						// factor.
						sampledValues.put( counter.getLabel(), ( Number )counter.getValue() );
					}
					else
					{
						JmxObjectHolder.AttributeHolder jmxCounterObject = getJmxCounterObject( counter.getName(),
								jmxObjectHolder );

						if( jmxCounterObject == null )
						{
							log.debug( StringUtils
									.escapeString( String
											.format(
													"Counter not found. Does this counter exist? Group: %s, Counter: %s, ObjectName: %s",
													group.getName(), counter.getName(), jmxObjectHolder.getObjectName() ) ) );
							continue;
						}

						if( jmxCounterObject.isError() )
						{
							log.debug( StringUtils
									.escapeString( String
											.format(
													"Error in counter value. Group: %s, Counter: %s, Error: %s, ObjectName: %s",
													group.getName(), counter.getName(), jmxCounterObject.toString(),
													jmxObjectHolder.getObjectName() ) ) );
							continue;
						}

						counter.setValue( jmxCounterObject.getValue() );
						// The value is parsed through its string form and divided by the scale, so
						// a used heap of 2097152 with scale 1024 is sent as 2048.0.
						sampledValues.put( counter.getLabel(), new Double( counter.getValue().toString() )
								/ counter.getScaleFactor() );
					}
				}
				// Uses the label recorded during onConnect for this object name, with index 0.
				updateCounter( group.getName(), getCounterSourcesMap().get( jmxObjectHolder.getObjectName() ), 0 )
						.with( sampledValues );
			}
		}
	}

	@Override
	public void onDisconnect() throws Exception
	{
		jmx.disconnect();
	}

	@Override
	public void release()
	{
		// Undoes both registrations made in the constructor.
		removeEventListener( PropertyEvent.class, propertyEventListener );
		getMonitorContext().getServer().removeEventListener( PropertyEvent.class, propertyEventListener );
	}

	private String compileUri()
	{
		String host = getMonitorContext().getServer().getHost();
		Integer port = jmxPort.getValue();
		return getJmxUriPattern().replaceAll( "<host>", host ).replaceAll( "<port>", String.valueOf( port ) );
	}

	/**
	 * Synchronized so only one connection thread runs per monitor at a time. The caller blocks
	 * until the thread finishes, and any stored exception is rethrown on the caller's thread.
	 */
	private synchronized void updateJmxSupport( ClassLoader classLoader ) throws Exception
	{
		JmxConnectionThread t = new JmxConnectionThread( classLoader );
		t.startAndAwait();
		if( t.isException() )
		{
			throw t.getException();
		}
	}

	public List<JmxObjectHolder> query( String query, List<String> nativeCounterNames ) throws Exception
	{
		return query( query, nativeCounterNames, null );
	}

	public List<JmxObjectHolder> query( String query, List<String> nativeCounterNames, String queryToUnselect )
			throws Exception
	{
		updateJmxSupport( null ); // Uses the jars in "ext", if any
		return jmx.query( query, nativeCounterNames, queryToUnselect, null );
	}

	public List<JmxObjectHolder> query( String query, List<String> nativeCounterNames, String queryToUnselect,
			ClassLoader classLoader ) throws Exception
	{
		// The given loader becomes the thread's context loader, but a new connection is only built
		// when one is needed.
		updateJmxSupport( classLoader );
		return jmx.query( query, nativeCounterNames, queryToUnselect, null );
	}

	private JmxCounterGroup group( String name, String query, String shortCounterName, String pattern,
			String queryToUnselect, IncludeObjectCondition includeObjectTest )
	{
		return new JmxCounterGroup( name, query, shortCounterName, pattern, queryToUnselect, includeObjectTest );
	}

	public JmxCounterGroup group( String name, String query, String shortCounterName, String pattern,
			String queryToUnselect )
	{
		return group( name, query, shortCounterName, pattern, queryToUnselect, null );
	}

	public JmxCounterGroup group( String name, String query, String shortCounterName, String pattern,
			IncludeObjectCondition includeObjectTest )
	{
		return group( name, query, shortCounterName, pattern, null, includeObjectTest );
	}

	public JmxCounterGroup group( String name, String query, String shortCounterName, String pattern )
	{
		return group( name, query, shortCounterName, pattern, null, null );
	}

	public class JmxConnectionThread extends Thread
	{
		private CountDownLatch latch;
		private Exception exception = null;
		private ClassLoader classLoader = null;

		public JmxConnectionThread( ClassLoader cl )
		{
			classLoader = cl;
		}

		private void init()
		{
			latch = new CountDownLatch( 1 );
			exception = null;
		}

		@Override
		public void run()
		{
			// A null loader means: use the jars in "ext" under the working directory if there are
			// any, or otherwise this class's own loader.
			if( classLoader == null )
			{
				File ext = new File( "ext" );
				ArrayList<URL> jars = new ArrayList<URL>();

				if( ext.isDirectory() && ext.exists() )
				{
					for( File f : ext.listFiles() )
						if( f.exists() && f.getName().toLowerCase().endsWith( ".jar" ) )
							try
							{
								jars.add( f.toURI().toURL() );
							}
							catch( MalformedURLException e )
							{
								// Skip jars that cannot be turned into a URL.
							}
				}

				URL[] urls = null;

				if( jars.size() > 0 )
				{
					urls = jars.toArray( new URL[jars.size()] );
					// The URLClassLoader gets the default parent, so classes outside the jars
					// still resolve through the system loader.
					setContextClassLoader( new URLClassLoader( urls ) );
				}
				else
					setContextClassLoader( JmxMonitorBase.class.getClassLoader() );
			}
			else
				setContextClassLoader( classLoader );

			try
			{
				// Rebuilds only when there is no support object, a change was flagged or the old
				// one is disconnected. Otherwise the thread only sets its loader and releases the
				// latch.
				if( jmx == null || shouldUpdateConnection || !jmx.isConnected() )
				{
					String jmxUri = compileUri();
					String username = jmxUsr.getValue();
					String password = jmxPwd.getValue();

					// Cleared before connecting, so a property change that arrives during the
					// attempt sets it again and forces another rebuild on the next call.
					shouldUpdateConnection = false;
					if( jmx != null )
					{
						jmx.release();
					}
					// The new object replaces the old one even if connect then fails, and the
					// failure is kept for the caller.
					jmx = new JmxSupportBase( jmxUri, username, password );

					try
					{
						jmx.connect();
					}
					catch( Exception e )
					{
						exception = e;
					}
				}
			}
			catch( RuntimeException e )
			{
				exception = e;
			}
			finally
			{
				// Releasing the latch in finally keeps the waiting caller from blocking forever
				// when a runtime exception escapes.
				latch.countDown();
			}
		}

		public boolean isException()
		{
			if( exception != null )
			{
				return true;
			}
			return false;
		}

		public Exception getException()
		{
			return exception;
		}

		public void startAndAwait()
		{
			// Resets the latch and exception before starting. A Thread can be started only once,
			// so each attempt needs a new instance.
			init();
			start();
			try
			{
				// An interrupt ends the wait early, and isException then reflects only what the
				// thread has recorded so far.
				latch.await();
			}
			catch( InterruptedException ex )
			{
				// Interruption is ignored.
			}
		}
	}
}
