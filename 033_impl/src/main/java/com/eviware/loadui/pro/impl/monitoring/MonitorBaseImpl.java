/*
 * Abstract base for a server monitor: it connects to a target, polls it on a timer while a test
 * runs, and records the sampled counters as statistic variables. The constructor wires the monitor
 * into its addon item, property map, statistics manager and event bus. beforeStartTest registers
 * connectionTask with the test runner and an execution listener. The runner then calls onConnect
 * at PRE_START, while the listener starts a fixed-rate poll of onUpdate when execution starts and
 * cancels it when execution stops. Subclasses declare groups with buildCounterGroup and write
 * samples with updateCounter(...).with(values), and report status through the info, warning and
 * error messages.
 */
package com.eviware.loadui.pro.impl.monitoring;

import com.eviware.loadui.api.addon.AddonItem;
import com.eviware.loadui.api.events.EventHandler;
import com.eviware.loadui.api.events.notify.monitor.MonitoringErrorNotification;
import com.eviware.loadui.api.events.notify.monitor.MonitoringInfoNotification;
import com.eviware.loadui.api.events.notify.monitor.MonitoringWarningNotification;
import com.eviware.loadui.api.execution.Phase;
import com.eviware.loadui.api.execution.TestExecutionTask;
import com.eviware.loadui.api.execution.TestRunner;
import com.eviware.loadui.api.model.CanvasItem;
import com.eviware.loadui.api.property.Property;
import com.eviware.loadui.api.property.PropertyMap;
import com.eviware.loadui.api.statistics.Statistic;
import com.eviware.loadui.api.statistics.StatisticVariable;
import com.eviware.loadui.api.statistics.StatisticsManager;
import com.eviware.loadui.api.statistics.store.ExecutionManager;
import com.eviware.loadui.api.traits.Releasable;
import com.eviware.loadui.pro.api.monitoring.Monitor;
import com.eviware.loadui.pro.api.monitoring.MonitorContext;
import com.eviware.loadui.pro.api.monitoring.MonitorVariable;
import com.eviware.loadui.pro.impl.monitoring.common.Counter;
import com.eviware.loadui.pro.impl.monitoring.common.CounterGroup;
import com.eviware.loadui.util.BeanInjector;
import com.eviware.loadui.util.ReleasableUtils;
import com.eviware.loadui.util.StringUtils;
import com.eviware.loadui.util.events.EventSupport;
import com.eviware.loadui.util.execution.TestExecutionUtils;
import com.eviware.loadui.util.statistics.ExecutionListenerAdapter;
import com.eviware.loadui.util.statistics.StatisticDescriptorImpl;
import com.eviware.soapui.support.MessageSupport;
import com.google.common.base.Function;
import com.google.common.base.Objects;
import com.google.common.base.Preconditions;
import com.google.common.base.Predicate;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableSet;
import com.google.common.collect.Iterables;
import com.google.common.collect.Maps;
import com.google.common.collect.Sets;
import com.google.common.util.concurrent.ThreadFactoryBuilder;
import com.welvitro.load.facade.MonitorType;
import com.welvitro.ready.core.ReadyApiCoreModule;
import com.welvitro.ready.core.event.bus.ReadyApiEventBus;

import java.beans.PropertyChangeEvent;
import java.util.Collection;
import java.util.Collections;
import java.util.EventObject;
import java.util.HashMap;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Base Monitor implementation. Provides basic functionality.
 */
public abstract class MonitorBaseImpl implements Monitor, Releasable
{
	static final MessageSupport messages = MessageSupport.getMessages( MonitorBaseImpl.class );

	/**
	 * Polling period in seconds, because startPolling schedules with TimeUnit.SECONDS; the default
	 * samples once per second.
	 */
	private static final int DEFAULT_UPDATE_RATE = 1;

	private final MonitorContext monitorContext;
	private final EventSupport eventSupport = new EventSupport( this );
	private final AddonItem.Support addonItemSupport;
	private final PropertyMap properties;
	/**
	 * A single daemon thread, so onUpdate runs never overlap and the thread does not keep the JVM
	 * alive; release shuts it down for good.
	 */
	protected final ScheduledExecutorService updateExecutor = Executors.newSingleThreadScheduledExecutor( new ThreadFactoryBuilder()
			.setNameFormat( "LoadUIMonitorExecutor" ).setDaemon( true ).build() );
	private final ExecutionStartStopListener executionListener = new ExecutionStartStopListener();

	private final String baseName;
	private final Logger log;
	/**
	 * Counter group name to the MonitorVariable built by buildCounterGroup; MonitorCounterUpdater
	 * looks groups up here and fails for a name that was never built.
	 */
	private final HashMap<String, MonitorVariable> variablesMap;
	private final MonitorVariableSupport monitorVariableSupport;
	private final ExecutionManager executionManager;
	private final TestRunner testRunner;
	private final Set<Statistic.Descriptor> defaultStatistics;
	private final TestExecutionTask connectionTask;
	private final StatisticsManager statisticsManager;
	private final ReadyApiEventBus eventBus;

	private MonitorType monitorType;
	private final Property<String> monitorName;
	/**
	 * Read only when startPolling schedules the task, so a change through setUpdateRate takes
	 * effect at the next execution start.
	 */
	private int updateRate = DEFAULT_UPDATE_RATE;
	/**
	 * Null whenever no poll is scheduled; stopPolling relies on this to know whether there is
	 * anything to cancel.
	 */
	private ScheduledFuture<?> pollFuture;

	/**
	 * The three status messages start as empty strings, and each setter treats null or empty input
	 * as a request to clear.
	 */
	private String infoMessage;
	private String warningMessage;
	private String errorMessage;

	public MonitorBaseImpl( MonitorContext monitorContext, AddonItem.Support addonItem, String baseName )
	{
		// Must run first: addDefaultStatistic builds descriptors from monitorContext.getMonitor(),
		// and addDefaultStatistics is called at the end of this constructor.
		monitorContext.setMonitor( this );
		this.monitorContext = monitorContext;

		addonItemSupport = addonItem;
		// The type comes from the addon attribute "_type", with null passed when that attribute is
		// absent.
		monitorType = doGetMonitorType( addonItem );

		addonItemSupport.init( this );
		this.properties = addonItemSupport.getPropertyMap( this );
		statisticsManager = BeanInjector.getBean( StatisticsManager.class );
		statisticsManager.registerStatisticHolder( this );
		eventBus = ReadyApiCoreModule.getEventBus();

		this.baseName = baseName;
		// The logger is per monitor instance; for example, class com.x.FooMonitor with baseName
		// "Server" logs as "com.x.FooMonitor.Server".
		this.log = LoggerFactory.getLogger( getClass().getName() + "." + baseName );

		variablesMap = Maps.newHashMap();

		// getModuleName can be overridden, and an override runs here before the subclass's own
		// fields are initialised, so it must not depend on them.
		monitorVariableSupport = MonitorVariableSupport.newInstance( this, monitorContext, getModuleName() );

		executionManager = BeanInjector.getBean( ExecutionManager.class );
		testRunner = BeanInjector.getBean( TestRunner.class );
		defaultStatistics = Sets.newLinkedHashSet();

		// Defaults to null; getName then falls back to the base name.
		monitorName = createProperty( "monitorName", String.class, ( String )null );

		infoMessage = "";
		warningMessage = "";
		errorMessage = "";

		// Drives the connection through the test phases. At PRE_START a failed onConnect is turned
		// into the error message rather than thrown, while a successful one clears any earlier
		// error. POST_STOP goes through afterStopTest, which also unregisters this task.
		connectionTask = new TestExecutionTask()
		{
			@Override
			public void invoke( Phase phase )
			{
				if( phase == Phase.PRE_START )
				{
					try
					{
						onConnect();
						clearErrorMessage();
					}
					catch( Exception e )
					{
						setErrorMessage( e.getMessage() );
					}
				}
				else if( phase == Phase.POST_STOP )
					afterStopTest();
				else if( phase == Phase.START )
					onStart();
				else if( phase == Phase.STOP )
					onStop();
			}
		};

		// addDefaultStatistics is a subclass hook called from this constructor, so it runs before
		// the subclass's own fields are set.
		if( this.monitorContext.getNeedDefaultStatistics() )
			addDefaultStatistics();
	}

	/**
	 * No-op hook called by connectionTask in the STOP phase.
	 */
	public void onStop()
	{
	}

	/**
	 * No-op hook called by connectionTask in the START phase.
	 */
	public void onStart()
	{
	}

	protected MonitorContext getMonitorContext()
	{
		return monitorContext;
	}

	private HashMap<String, MonitorVariable> getVariablesMap()
	{
		return variablesMap;
	}

	protected MonitorVariableSupport getMonitorVariableSupport()
	{
		return monitorVariableSupport;
	}

	private MonitorType doGetMonitorType( AddonItem.Support addon )
	{
		return MonitorType.getMonitorType( addon.getAttribute( "_type", null ) );
	}

	/**
	 * A successful disconnect clears any earlier error message; on failure, the exception text is
	 * wrapped in the "err.on.disconnect" format.
	 */
	private void doDisconnect()
	{
		try
		{
			onDisconnect();
			clearErrorMessage();
		}
		catch( Exception e )
		{
			setErrorMessage( String.format( messages.get( "err.on.disconnect" ), e.getMessage() ) );
		}
	}

	@Override
	public MonitorType getType()
	{
		return monitorType;
	}

	/**
	 * If onConnect throws, onDisconnect is skipped and the exception reaches testConnection.
	 */
	public void onTestConnection() throws Exception
	{
		onConnect();
		onDisconnect();
	}

	@Override
	public void beforeStartTest()
	{
		executionManager.addExecutionListener( executionListener );
		// The same four phases are unregistered in afterStopTest and release.
		testRunner.registerTask( connectionTask, Phase.PRE_START, Phase.START, Phase.STOP, Phase.POST_STOP );
	}

	@Override
	public void afterStopTest()
	{
		// Polling is cancelled before the disconnect, so no new scheduled onUpdate run starts
		// against a connection that is being closed.
		stopPolling();
		testRunner.unregisterTask( connectionTask, Phase.PRE_START, Phase.START, Phase.STOP, Phase.POST_STOP );
		executionManager.removeExecutionListener( executionListener );
		doDisconnect();
	}

	@Override
	public String getLabel()
	{
		return getBaseName();
	}

	@Override
	@Nonnull
	public String getBaseName()
	{
		return baseName;
	}

	@Override
	public String getName()
	{
		// Both null and "" fall back, so clearing the name property restores the base name.
		return StringUtils.isNullOrEmpty( monitorName.getValue() ) ? getBaseName() : monitorName.getValue();
	}

	@Override
	public void setName( String name )
	{
		monitorName.setValue( name );
	}

	protected void addDefaultStatistic( String counter, String statistic )
	{
		addDefaultStatistic( counter, statistic, null );
	}

	/**
	 * A null source is stored as "main". The set keeps insertion order for getDefaultStatistics.
	 */
	protected void addDefaultStatistic( String counter, String statistic, @Nullable String source )
	{
		defaultStatistics.add( new StatisticDescriptorImpl( monitorContext.getMonitor(), counter, statistic, ( source != null ) ? source
				: "main" ) );
	}

	protected abstract void addDefaultStatistics();

	/**
	 * Each map entry becomes one counter whose name and label are both the key; the group is
	 * returned unbuilt, so it must still go through buildCounterGroup.
	 */
	public CounterGroup createCounterGroup( String groupBaseName, Map<String, Class<? extends Number>> typeMap )
	{
		CounterGroup group = new CounterGroup( groupBaseName );
		for( Map.Entry<String, Class<? extends Number>> entry : typeMap.entrySet() )
		{
			String name = entry.getKey();
			Class<? extends Number> type = entry.getValue();
			group.counter( name, name, type );
		}

		return group;
	}

	protected void buildCounterGroup( @Nonnull CounterGroup group, @Nullable String description )
	{
		buildCounterGroup( group, description, null );
	}

	protected void buildCounterGroup( @Nonnull CounterGroup group, @Nullable String description,
			@Nullable Collection<String> sources )
	{
		// An empty, non-null source list creates no variable at all. As a result, a later
		// updateCounter for this group fails its lookup. A null source list instead builds the
		// variable with an empty source set.
		if( sources != null && sources.size() == 0 )
			return;

		MonitorVariableBuilder monitorVariableBuilder = new MonitorVariableBuilder( getMonitorVariableSupport(),
				group.getName(), description, ( sources != null ) ? ImmutableSet.copyOf( sources ) : Collections
						.<String> emptySet() );

		// One map is reused for every counter. This works because MonitorVariableBuilder.counter
		// reads "type" and "description" at once and keeps only its own descriptor.
		HashMap<String, Object> optionsMap = new HashMap<String, Object>();
		for( Counter counter : group.getCounters() )
		{
			optionsMap.clear();
			optionsMap.put( "type", counter.getType() );
			monitorVariableBuilder.counter( counter.getLabel(), optionsMap );
		}

		// A second build under the same group name replaces the earlier variable in the map.
		getVariablesMap().put( group.getName(), monitorVariableBuilder.build() );
	}

	@Override
	@Nonnull
	public Set<Statistic.Descriptor> getDefaultStatistics()
	{
		return defaultStatistics;
	}

	@Override
	public StatisticVariable getStatisticVariable( final String name )
	{
		try
		{
			// Returns the first context variable whose label equals the name, or null when none
			// does.
			return Iterables.find( monitorContext.getMonitorVariables(), new Predicate<MonitorVariable>()
			{
				@Override
				public boolean apply( MonitorVariable input )
				{
					return name.equals( input.getLabel() );
				}
			} );
		}
		catch( NoSuchElementException e )
		{
			return null;
		}
	}

	@Override
	@Nonnull
	public Set<String> getStatisticVariableNames()
	{
		// Copying into a set collapses duplicate labels into one name.
		return ImmutableSet.copyOf( Iterables.transform( monitorContext.getMonitorVariables(),
				new Function<MonitorVariable, String>()
				{
					@Override
					public String apply( MonitorVariable input )
					{
						return input.getLabel();
					}
				} ) );
	}

	@Override
	@Nonnull
	public Collection<? extends StatisticVariable> getStatisticVariables()
	{
		return ImmutableList.copyOf( monitorContext.getMonitorVariables() );
	}

	@Override
	public void delete()
	{
		addonItemSupport.delete();
		monitorContext.getServer().deleteMonitor( this );
	}

	@Override
	public void onDisconnect() throws Exception
	{
	}

	/**
	 * Tears down in roughly the reverse order of setup. Stopping the poll and unregistering the
	 * task and listener come first, so no callback fires while the executor, variables and
	 * supporting objects are released. After shutdownNow the executor cannot accept a new poll.
	 */
	@Override
	public void release()
	{
		stopPolling();
		testRunner.unregisterTask( connectionTask, Phase.PRE_START, Phase.START, Phase.POST_STOP, Phase.STOP );
		executionManager.removeExecutionListener( executionListener );
		updateExecutor.shutdownNow();
		monitorContext.clearMonitorVariables();
		statisticsManager.deregisterStatisticHolder( this );
		ReleasableUtils.releaseAll( eventSupport, monitorContext, addonItemSupport, properties );
	}

	@Override
	public String getId()
	{
		return addonItemSupport.getId();
	}

	@Override
	public void setAttribute( String name, String value )
	{
		addonItemSupport.setAttribute( name, value );
	}

	@Override
	public String getAttribute( String name, String defaultValue )
	{
		return addonItemSupport.getAttribute( name, defaultValue );
	}

	@Override
	public void removeAttribute( String name )
	{
		addonItemSupport.removeAttribute( name );
	}

	@Override
	@Nonnull
	public Collection<String> getAttributes()
	{
		return addonItemSupport.getAttributes();
	}

	@Override
	public Property<?> getProperty( String name )
	{
		return properties.get( name );
	}

	@Override
	@Nonnull
	public Collection<Property<?>> getProperties()
	{
		return ImmutableList.copyOf( properties.values() );
	}

	public void renameProperty( String oldName, String newName )
	{
		properties.renameProperty( oldName, newName );
	}

	public <T> Property<T> createProperty( String name, Class<T> type )
	{
		return properties.createProperty( name, type );
	}

	public <T> Property<T> createProperty( String name, Class<T> type, Object defaultValue )
	{
		return properties.createProperty( name, type, defaultValue );
	}

	public <T> Property<T> createProperty( String name, Class<T> type, Object defaultValue, boolean persistent )
	{
		return properties.createProperty( name, type, defaultValue, persistent );
	}

	@Override
	public void deleteProperty( String name )
	{
		properties.remove( name );
	}

	@Override
	public <T extends EventObject> void addEventListener( Class<T> type, EventHandler<? super T> eventHandler )
	{
		eventSupport.addEventListener( type, eventHandler );
	}

	@Override
	public <T extends EventObject> void removeEventListener( Class<T> type, EventHandler<? super T> eventHandler )
	{
		eventSupport.removeEventListener( type, eventHandler );
	}

	@Override
	public void clearEventListeners()
	{
		eventSupport.clearEventListeners();
	}

	@Override
	public void fireEvent( EventObject event )
	{
		eventSupport.fireEvent( event );
	}

	@Override
	@Nonnull
	public CanvasItem getCanvas()
	{
		return monitorContext.getServer().getProject();
	}

	@Override
	public String getModuleName()
	{
		return "base";
	}

	@Override
	public String getInfoMessage()
	{
		return infoMessage;
	}

	/**
	 * Null or empty input clears only the info message. A real message replaces both the warning
	 * and the error, is logged, and is posted to the event bus asynchronously. The warning and
	 * error setters below follow the same pattern.
	 */
	private void setInfoMessage( String infoMessage )
	{
		if( StringUtils.isNullOrEmpty( infoMessage ) )
		{
			clearInfoMessage();
		}
		else
		{
			this.infoMessage = infoMessage;
			clearWarningMessage();
			clearErrorMessage();
			getLog().info( infoMessage );
			eventBus.postAsync( new MonitoringInfoNotification( monitorContext.getServer(), this, infoMessage ) );
		}
	}

	private void clearInfoMessage()
	{
		infoMessage = "";
	}

	@Override
	public String getWarningMessage()
	{
		return warningMessage;
	}

	private void setWarningMessage( String warningMessage )
	{
		if( StringUtils.isNullOrEmpty( warningMessage ) )
		{
			clearWarningMessage();
		}
		else
		{
			this.warningMessage = warningMessage;
			clearInfoMessage();
			clearErrorMessage();
			getLog().warn( warningMessage );
			eventBus.postAsync( new MonitoringWarningNotification( monitorContext.getServer(), this, warningMessage ) );
		}
	}

	private void clearWarningMessage()
	{
		warningMessage = "";
	}

	@Override
	public String getErrorMessage()
	{
		return errorMessage;
	}

	/**
	 * Package-private and final, so subclasses in this package can report errors but cannot change
	 * how errors are stored and announced.
	 */
	final void setErrorMessage( String errorMessage )
	{
		if( StringUtils.isNullOrEmpty( errorMessage ) )
		{
			clearErrorMessage();
		}
		else
		{
			this.errorMessage = errorMessage;
			clearInfoMessage();
			clearWarningMessage();
			getLog().error( errorMessage );
			eventBus.postAsync( new MonitoringErrorNotification( monitorContext.getServer(), this, errorMessage ) );
		}
	}

	final void clearErrorMessage()
	{
		errorMessage = "";
	}

	/**
	 * A timestamp of 0 means "now"; for example, updateCounter("cpu", null, 0) stamps the entry
	 * with System.currentTimeMillis().
	 */
	protected MonitorCounterUpdater updateCounter( String counter, final String source, final long timestamp )
	{
		return new MonitorCounterUpdater( counter, source, ( timestamp == 0l ) ? System.currentTimeMillis() : timestamp );
	}

	/**
	 * Binds one counter group, source and timestamp, so that with can write a single entry for all
	 * of its values.
	 */
	public class MonitorCounterUpdater
	{
		private final MonitorVariable monitorVariable;
		private final String source;
		private final long timestamp;

		public MonitorCounterUpdater( String counter, String source, long timestamp )
		{
			// Throws a NullPointerException with the "no.counter.group" message, formatted with
			// the counter name, when no group of that name was built.
			this.monitorVariable = Preconditions.checkNotNull( variablesMap.get( counter ), messages.get( "no.counter.group" ),
					counter );
			this.source = source;
			this.timestamp = timestamp;
		}

		public void with( Map<String, Number> values )
		{
			// A null source falls back to the variable's first source, or to "main" when it has
			// none. For example, with sources {"eth0","eth1"} and no source given, the entry goes
			// to "eth0".
			MonitorVariable.EntryBuilder entryBuilder = monitorVariable.at( ( String )Objects.firstNonNull( source, Iterables
					.getFirst( monitorVariable.getSources(), "main" ) ), timestamp );

			for( Map.Entry<String, Number> entry : values.entrySet() )
			{
				entryBuilder.put( entry.getKey(), entry.getValue() );
			}
			// All values go into one entry, which is written once with the shared timestamp.
			entryBuilder.write();
		}
	}

	@Override
	public int getUpdateRate()
	{
		return updateRate;
	}

	@Override
	public Logger getLog()
	{
		return log;
	}

	protected void setUpdateRate( int rate )
	{
		updateRate = rate;
	}

	/**
	 * During a running execution this returns true without connecting. Otherwise it reports
	 * progress through the info message and returns false on failure. An exception without a
	 * message prints its stack trace, and setErrorMessage(null) then only clears the error, so no
	 * error text is left.
	 */
	@Override
	public boolean testConnection()
	{
		if( !TestExecutionUtils.isExecutionRunning() )
		{
			try
			{
				setInfoMessage( messages.get( "testing.connection" ) );
				onTestConnection();
				setInfoMessage( messages.get( "connection.tested" ) );
				return true;
			}
			catch( Exception e )
			{
				if( StringUtils.isNullOrEmpty( e.getMessage() ) )
					e.printStackTrace();

				setErrorMessage( e.getMessage() );
			}
		}
		else
		{
			return true;
		}

		return false;
	}

	private void startPolling()
	{
		// Cancelling first ensures that a repeated start never leaves two schedules running.
		stopPolling();

		// The first update runs immediately. Exceptions are caught inside the task because
		// scheduleAtFixedRate suppresses all later runs once a run throws. Each successful run
		// clears the error message.
		pollFuture = updateExecutor.scheduleAtFixedRate( new Runnable()
		{
			@Override
			public void run()
			{
				try
				{
					MonitorBaseImpl.this.onUpdate();
					clearErrorMessage();
				}
				catch( Exception e )
				{
					setErrorMessage( String.format( messages.get( "unable.update.counters" ), e.getMessage() ) );
				}
			}
		}, 0l, updateRate, TimeUnit.SECONDS );
	}

	private void stopPolling()
	{
		if( pollFuture != null )
		{
			// cancel(true) also interrupts an onUpdate that is already running.
			pollFuture.cancel( true );
			pollFuture = null;
		}
	}

	@Override
	@Nonnull
	public String getServerHost()
	{
		return monitorContext.getServer().getHost();
	}

	/**
	 * Besides starting and stopping polling, this listener fires a "running" PropertyChangeEvent
	 * on the monitor context.
	 */
	private class ExecutionStartStopListener extends ExecutionListenerAdapter
	{
		@Override
		public void executionStarted( ExecutionManager.State state )
		{
			monitorContext.fireEvent( new PropertyChangeEvent( monitorContext, "running", false, true ) );
			startPolling();
		}

		@Override
		public void executionStopped( ExecutionManager.State state )
		{
			monitorContext.fireEvent( new PropertyChangeEvent( monitorContext, "running", true, false ) );
			stopPolling();
		}
	}
}
