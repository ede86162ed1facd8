/*
 * Base for monitors that read MBean attributes from a remote JMX server. Subclasses supply the
 * connection URI pattern and the counter groups; addCounterGroups runs inside this constructor.
 * onConnect clears the map from object name to source, connects through a helper thread, and then
 * lists each group's matching MBeans to derive one source name per object. onUpdate queries each
 * group's attributes, scales them and reports them under the group name and that source. A value
 * change on this monitor's properties or on the server's host property marks the connection stale,
 * and the next connection attempt rebuilds it.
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
import com.welvitro.ready.core.ReadyApiPaths;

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

/**
 * JMX Monitor Base
 */


public
abstract class JmxMonitorBase extends MonitorBaseImpl implements Releasable
{
	private final static Logger log = LoggerFactory.getLogger( JmxMonitorBase.class );

	/**
	 * Matches placeholders such as "<name>" in a group pattern; group 1 is the ObjectName key to
	 * substitute.
	 */
	private static final Pattern JMX_ATTRIBUTE_NAME_PATTERN = Pattern.compile( "<([\\w-]*)>" );

	private final PropertyEventListener propertyEventListener;

	private final Property<Integer> jmxPort;
	private final Property<String> jmxUsr;
	private final Property<String> jmxPwd;

	private final List<CounterGroup> counterGroups;
	private final Map<String, String> counterSourcesMap;

	/**
	 * Replaced only inside JmxConnectionThread.run, which runs while updateJmxSupport holds this
	 * monitor's lock.
	 */
	private JmxSupportBase jmx;

	/**
	 * Set by the property listener and cleared by the connection thread just before a new
	 * connection is built.
	 */
	private boolean shouldUpdateConnection = false;

	public JmxMonitorBase( MonitorContext monitorContext, AddonItem.Support monitorEntry, String label )
	{
		super( monitorContext, monitorEntry, label );
		this.jmxPort = createProperty( "jmxPort", Integer.class, "" );
		this.jmxUsr = createProperty( "jmxUsr", String.class, "" );
		this.jmxPwd = createProperty( "_jmxPwd", String.class, "" );
		this.counterGroups = new ArrayList<CounterGroup>();
		this.counterSourcesMap = new HashMap<String, String>();

		this.propertyEventListener = new PropertyEventListener();
		addEventListener( PropertyEvent.class, this.propertyEventListener );
		// The server is also watched, so a change of its host marks the connection stale.
		monitorContext.getServer().addEventListener( PropertyEvent.class, this.propertyEventListener );

		// Runs during construction, so a subclass implementation executes before that subclass's
		// own field initializers.
		addCounterGroups();
	}

	protected abstract String getJmxUriPattern();

	protected abstract void addCounterGroups();

	private class PropertyEventListener implements WeakEventHandler<PropertyEvent>
	{

		@Override
		public void handleEvent( PropertyEvent event )
		{
			// Any value change on this monitor's own properties counts, but for the server only a
			// change of its host property does.
			if( PropertyEvent.Event.VALUE == event.getEvent()
					&& ( JmxMonitorBase.this == event.getSource() || ServerItem.HOST_PROPERTY
							.equals( event.getProperty().getKey() ) ) )
			{
				shouldUpdateConnection = true;
			}
		}
	}

	/**
	 * Derives one source name per matching object. Example: pattern "<name>" with object
	 * "java.lang:type=GarbageCollector,name=Copy" gives "Copy". A pattern without "<", such as
	 * "Total", gives that same name for every object, and an empty result becomes "Total".
	 */
	private List<String> getCounterSources( JmxCounterGroup counterGroup ) throws Exception
	{
		final Set<ObjectName> objNames = getJmx().listObjectNames( counterGroup.getQuery(),
				counterGroup.getExcludeQuery(), counterGroup.getIncludeObjectCondition() );
		String pattern = counterGroup.getPattern();
		boolean isComplex = pattern.contains( "<" );
		final Matcher matcher = JMX_ATTRIBUTE_NAME_PATTERN.matcher( pattern );

		List<String> counterSources = new ArrayList<String>();
		for( ObjectName objectName : objNames )
		{
			String objectNameStr = objectName.toString();
			String counterSourceName = pattern;
			if( isComplex )
			{
				while( matcher.find() )
				{
					String attributeName = matcher.group( 1 );
					String valuePattern = matcher.group();

					// Captures the key's value up to the next comma or the end of the name. A
					// placeholder whose key is absent is replaced with an empty string by the next
					// line.
					Matcher matcher2 = Pattern.compile( String.format( "%s=(.*?)(,{1}|$)", attributeName ) ).matcher(
							objectNameStr );

					while( matcher2.find() )
					{
						// After the first replacement the placeholder is gone, so later matches of
						// the same key change nothing.
						counterSourceName = counterSourceName.replaceAll( valuePattern, matcher2.group( 1 ) );
					}

					counterSourceName = counterSourceName.replaceAll( valuePattern, "" );
				}
				// The pattern matcher is reused for every object, so it must restart from the
				// start of the pattern.
				matcher.reset();

				// An object is skipped when a "<" is still left after substitution.
				if( counterSourceName.contains( "<" ) )
				{
					continue;
				}
				else
				{
					// Quotes are stripped so that quoted ObjectName values read as plain text.
					counterSourceName = counterSourceName.replaceAll( "\"", "" );
				}
			}

			if( counterSourceName.equals( "" ) )
			{
				counterSourceName = "Total";
			}
			counterSources.add( counterSourceName );
			// Records the source for this object name; onUpdate looks it up again to label the
			// reported values.
			getCounterSourcesMap().put( objectNameStr, counterSourceName );
		}
		return counterSources;
	}

	private void connectToJmx() throws Exception
	{
		updateJmxSupport( null );
		// Issues a first request over the connection that updateJmxSupport has just ensured.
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

	protected
	String getCommittedMemoryCounterName()
	{
		return "Heap Memory Committed";
	}

	protected
	String getMaxMemoryCounterName()
	{
		return "Heap Memory Max";
	}

	protected
	String getUsedMemoryCounterName()
	{
		return "Heap Memory Used";
	}

	protected
	String getUsedMemoryPercentCounterName()
	{
		return "% Heap Memory Used";
	}

	protected void addJvmCounterGroups() {
		getCounterGroups().add(group( "VM Garbage Collector", "java.lang", "type=GarbageCollector", "<name>" )
					   .counter( "CollectionCount" ).counter( "CollectionTime" ));

		getCounterGroups().add(group( "VM Threading", "java.lang", "type=Threading", "Total" ).counter( "ThreadCount" )
					   .counter( "DaemonThreadCount" ).counter( "PeakThreadCount" )
					   .counter( "TotalStartedThreadCount" ));

		JmxCounterGroup vmMemoryGroup = group( "VM Memory", "java.lang", "type=Memory", "Total" );
		// vmMemoryGroup is kept in a local so the percentage calculator can be given the same
		// group it belongs to.
		getCounterGroups().add( vmMemoryGroup.counter( "HeapMemoryUsage#committed", getCommittedMemoryCounterName(), 1024D )
					   .counter( "HeapMemoryUsage#max", getMaxMemoryCounterName(), 1024D )
					   .counter( "HeapMemoryUsage#used", getUsedMemoryCounterName(), 1024D ).calculated( getUsedMemoryPercentCounterName(), new JvmUsedMemoryCalculatorImpl( vmMemoryGroup ), Double.class ) );

		getCounterGroups().add( group( "Operating System", "java.lang", "type=OperatingSystem", "Total" )
					   .counter( "SystemCpuLoad", "System CPU Load", 0.01D )
					   .counter( "TotalPhysicalMemorySize", "Physical Memory Total", 1024D )
					   .counter( "FreePhysicalMemorySize", "Physical Memory Free", 1024D )
					   .counter( "TotalSwapSpaceSize", "Swap Space Total", 1024D )
					   .counter( "FreeSwapSpaceSize", "Swap Space Free", 1024D )
					   .counter( "CommittedVirtualMemorySize", "Virtual Memory Committed", 1024D ) );
	}

	private void fillCounters() throws Exception
	{
		for( CounterGroup counterGroup : getCounterGroups() )
		{
			// Every registered group must be a JmxCounterGroup, or this cast throws.
			List<String> counterSources = getCounterSources( ( JmxCounterGroup )counterGroup );
			buildCounterGroup( counterGroup, counterSources );
		}
	}

	@Override
	public void onConnect() throws Exception
	{
		// Cleared first, so that objects no longer present on the server do not keep stale source
		// names.
		getCounterSourcesMap().clear();
		connectToJmx();
		fillCounters();
	}

	private JmxObjectHolder.AttributeHolder getJmxCounterObject( String attrName, JmxObjectHolder object )
	{
		for( JmxObjectHolder.AttributeHolder attr : object.getAttributes() )
		{
			if( attr.getName().equals( attrName ) )
			{
				return attr;
			}
		}
		// Returns null when the object has no attribute with that name; onUpdate then skips the
		// counter.
		return null;
	}

	@Override
	public void onUpdate() throws Exception
	{
		for( CounterGroup counterGroup : getCounterGroups() )
		{
			JmxCounterGroup jmxCounterGroup = ( JmxCounterGroup )counterGroup;
			List<JmxObjectHolder> jmxObjectHolderList = getJmx().query( jmxCounterGroup.getQuery(),
					counterGroup.getNativeCounterNames(), jmxCounterGroup.getExcludeQuery(),
					jmxCounterGroup.getIncludeObjectCondition() );

			for( JmxObjectHolder jmxObjectHolder : jmxObjectHolderList )
			{
				Map<String, Number> values = new HashMap<String, Number>();

				for( Counter counter : counterGroup.getCounters() )
				{
					// A calculated value is read at this point in the loop, after the counters
					// listed before it have been set for this object, and it is not scaled.
					if( counter.isCalculated() )
					{
						values.put( counter.getLabel(), ( Number )counter.getValue() );
						continue;
					}

					// Skip counters that are missing or report an error
					JmxObjectHolder.AttributeHolder jmxCounterObject = getJmxCounterObject(
							counter.getName(),
							jmxObjectHolder );
					if( jmxCounterObject == null )
					{
						log.debug( String
								.format(
										"Counter not found. Does this counter exist? Group: %s, Counter: %s, ObjectName: %s",
										counterGroup.getName(), counter.getName(), jmxObjectHolder.getObjectName() ) );
						continue;
					}

					if( jmxCounterObject.isError() )
					{
						log.debug( String
								.format(
										"Error in counter value. Group: %s, Counter: %s, Error: %s, ObjectName: %s",
										counterGroup.getName(), counter.getName(), jmxCounterObject.toString(),
										jmxObjectHolder.getObjectName() ) );
						continue;
					}

					counter.setValue( jmxCounterObject.getValue() );
					// The raw value is parsed from its string form and divided by the scale
					// factor; for example, 2048 bytes with factor 1024 is reported as 2.0.
					values.put( counter.getLabel(),
							( Double.valueOf( counter.getValue().toString() ) / counter.getScaleFactor() ) );
				}
				// The source comes from the map filled in onConnect, so an object that appeared
				// after the last connect is reported with a null source.
				updateCounter( counterGroup.getName(), getCounterSourcesMap().get( jmxObjectHolder.getObjectName() ),
						0L ).with( values );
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
		// Both registrations made in the constructor are undone before the base release.
		removeEventListener( PropertyEvent.class, propertyEventListener );
		getMonitorContext().getServer().removeEventListener( PropertyEvent.class, propertyEventListener );
		super.release();
	}

	private String compileUri()
	{
		String host = getMonitorContext().getServer().getHost();
		Integer port = jmxPort.getValue();
		String pattern = getJmxUriPattern();
		return pattern.replaceAll( "<host>", host ).replaceAll( "<port>", String.valueOf( port ) );
	}

	/**
	 * Synchronized so that only one connection thread runs at a time. The caller blocks until that
	 * thread ends and then rethrows any exception the thread stored.
	 */
	private synchronized void updateJmxSupport( ClassLoader classLoader ) throws Exception
	{
		final JmxConnectionThread jmxConnectionThread = new JmxConnectionThread( classLoader );
		jmxConnectionThread.startAndAwait();
		if( jmxConnectionThread.isException() )
		{
			throw jmxConnectionThread.getException();
		}
	}

	public List<JmxObjectHolder> query( String query, List<String> names ) throws Exception
	{
		return query( query, names, null );
	}

	public List<JmxObjectHolder> query( final String query, final List<String> names, final String excludeCondition )
			throws Exception
	{
		updateJmxSupport( null );
		return jmx.query( query, names, excludeCondition, null );
	}

	public List<JmxObjectHolder> query( final String query, final List<String> names, final String excludeCondition, ClassLoader classLoader )
			throws Exception
	{
		updateJmxSupport( classLoader );
		// The class loader only affects the connection thread; the query itself is passed a null
		// include condition.
		return jmx.query( query, names, excludeCondition, null );
	}

	private JmxCounterGroup group( String name, String query, String pattern, String domain, String excludeQuery,
			IncludeObjectCondition includeObjectCondition )
	{
		return new JmxCounterGroup( name, query, pattern, domain, excludeQuery, includeObjectCondition );
	}

	public JmxCounterGroup group( String name, String query, String pattern, String domain, String excludeQuery )
	{
		// These overloads fill the exclude query or the include condition with null where it is
		// not given.
		return group( name, query, pattern, domain, excludeQuery, null );
	}

	public JmxCounterGroup group( String name, String query, String pattern, String domain,
			IncludeObjectCondition includeObjectCondition )
	{
		return group( name, query, pattern, domain, null, includeObjectCondition );
	}

	public JmxCounterGroup group( String name, String query, String pattern, String domain )
	{
		return group( name, query, pattern, domain, null, null );
	}

	/**
	 * Connects on a separate thread, so that the context class loader can be set for the
	 * connection code while the caller waits on the latch.
	 */
	public class JmxConnectionThread extends Thread
	{
		private CountDownLatch latch;
		private Exception exception = null;
		private ClassLoader classLoader = null;

		public JmxConnectionThread( ClassLoader classLoader )
		{
			this.classLoader = classLoader;
		}

		private void init()
		{
			// Each instance is started once, so a fresh latch and a cleared exception are set
			// before start.
			latch = new CountDownLatch( 1 );
			exception = null;
		}

		@Override
		public void run()
		{
			// With no class loader given, jars in the external libraries directory are placed on
			// the context class loader, or this class's own loader is used when there are none; a
			// given class loader is set as the context class loader as it is.
			if( classLoader == null )
			{
				String externalLibraries = System.getProperty( "soapui.ext.libraries" );
				if( externalLibraries == null )
				{
					externalLibraries = ReadyApiPaths.relativeToReadyApiHomeDir( "ext" ).toString();
				}

				File extDir = new File( externalLibraries );
				ArrayList<URL> extensions = new ArrayList<URL>();

				if( extDir.isDirectory() && extDir.exists() )
				{
					for( File f : extDir.listFiles() )
					{
						if( f.exists() && f.getName().toLowerCase().endsWith( ".jar" ) )
						{
							try
							{
								extensions.add( f.toURI().toURL() );
							}
							catch( MalformedURLException e )
							{
							}
						}
					}
				}

				ClassLoader extClassLoader = null;

				// The URLClassLoader built from the jars uses the system class loader as its
				// parent.
				if( extensions.size() > 0 )
				{
					URL[] extURLs = extensions.toArray( new URL[ extensions.size() ] );
					URLClassLoader extClassLoader2 = new URLClassLoader( extURLs );
					extClassLoader = extClassLoader2;
					setContextClassLoader( extClassLoader2 );
				}
				else
				{
					setContextClassLoader( JmxMonitorBase.class.getClassLoader() );
				}
			}
			else
			{
				setContextClassLoader( classLoader );
			}

			try
			{
				// Reconnects only when there is no client yet, a property changed, or the client
				// reports it is not connected; otherwise the existing one is kept.
				if( jmx == null || shouldUpdateConnection || !jmx.isConnected() )
				{
					String compiledUri = compileUri();
					String username = jmxUsr.getValue();
					String password = jmxPwd.getValue();
					// Cleared before the new client is built, so a change arriving during the
					// connection forces another rebuild on the next call.
					shouldUpdateConnection = false;

					if( jmx != null )
					{
						jmx.release();
					}

					jmx = new JmxSupportBase( compiledUri, username, password );
					try
					{
						jmx.connect();
					}
					catch( Exception ex )
					{
						// A connect failure is stored for updateJmxSupport to rethrow, while jmx
						// keeps the new instance.
						exception = ex;
					}
				}
			}
			catch( RuntimeException ex )
			{
				exception = ex;
			}
			finally
			{
				// Counting down in finally guarantees the waiting caller is released even when a
				// runtime exception occurs.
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
			init();
			start();
			try
			{
				// An interrupt ends the wait early without being re-raised, and the caller then
				// checks whatever exception is stored at that moment.
				latch.await();
			}
			catch( InterruptedException e )
			{
			}
		}

	}
}
