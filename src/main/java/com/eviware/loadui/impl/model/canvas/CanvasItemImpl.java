/*
 * Keeps a canvas's components and connections in copy-on-write lists mirrored in its config,
 * adding and removing both list entries and config elements together and firing COMPONENTS and
 * CONNECTIONS collection events. Counters come from a CounterSupport that draws on the components,
 * plus a built-in run-time counter; limits are stored as prefixed properties. triggerAction drives
 * runs: START resets counters, stamps the start and schedules a check every 100 ms that fires
 * COMPLETE_ACTION once a positive limit is reached. STOP or COMPLETE stamp the end and cancel the
 * check, and every action is then passed to each component. Statistics are created lazily.
 */
package com.eviware.loadui.impl.model.canvas;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.core.convert.ConversionService;

import com.eviware.loadui.api.base.AbsoluteTime;
import com.eviware.loadui.api.component.ComponentCreationException;
import com.eviware.loadui.api.component.ComponentDescriptor;
import com.eviware.loadui.api.counter.Counter;
import com.eviware.loadui.api.counter.CounterHolder;
import com.eviware.loadui.api.events.ActionEvent;
import com.eviware.loadui.api.events.BaseEvent;
import com.eviware.loadui.api.events.CollectionEvent;
import com.eviware.loadui.api.model.CanvasItem;
import com.eviware.loadui.api.model.ComponentItem;
import com.eviware.loadui.api.statistics.StatisticVariable;
import com.eviware.loadui.api.terminal.Connection;
import com.eviware.loadui.api.terminal.InputTerminal;
import com.eviware.loadui.api.terminal.OutputTerminal;
import com.eviware.loadui.api.terminal.Terminal;
import com.eviware.loadui.config.CanvasItemConfig;
import com.eviware.loadui.config.ComponentItemConfig;
import com.eviware.loadui.config.ConnectionConfig;
import com.eviware.loadui.impl.component.ComponentRegistryImpl;
import com.eviware.loadui.impl.component.categories.RunnerBase;
import com.eviware.loadui.impl.counter.CounterSupport;
import com.eviware.loadui.impl.statistics.StatisticHolderSupport;
import com.eviware.loadui.impl.model.ComponentItemImpl;
import com.eviware.loadui.impl.model.ModelItemImpl;
import com.eviware.loadui.impl.terminal.ConnectionImpl;
import com.eviware.loadui.util.ScheduledExecutor;

/**
 * A canvas kept in a CanvasItemConfig: its components and the connections between their
 * terminals, its counters (the sums of its components' counters), its limits, and its runs. While
 * it runs, a limit that a counter reaches completes the run (COMPLETE_ACTION).
 */
public abstract class CanvasItemImpl<C extends CanvasItemConfig> extends ModelItemImpl<C> implements CanvasItem
{
	private static final Logger log = LoggerFactory.getLogger( CanvasItemImpl.class );

	public static final String COMPONENTS = CanvasItem.class.getName() + "@components";
	public static final String CONNECTIONS = CanvasItem.class.getName() + "@connections";
	/**
	 * A limit for the counter "Requests" is stored as the property "_limit_Requests".
	 */
	private static final String LIMIT_PREFIX = "_limit_";

	/**
	 * Copy-on-write lists, so loops in triggerAction, findTerminal and removeComponent iterate a
	 * snapshot and may remove entries while iterating without an exception.
	 */
	protected final List<ComponentItemImpl> components = new CopyOnWriteArrayList<>();
	protected final List<ConnectionImpl> connections = new CopyOnWriteArrayList<>();
	protected final CounterSupport counterSupport;
	private StatisticHolderSupport statisticHolderSupport;

	private volatile boolean running;
	private volatile long startTime = -1;
	private volatile long endTime = -1;
	/**
	 * Read and written only inside the synchronized startLimitCheck and stopLimitCheck.
	 */
	private ScheduledFuture<?> limitCheck;

	protected CanvasItemImpl( C config, ConversionService conversionService )
	{
		super( config, conversionService );
		// The lambda defers to getCounterChildren, which returns the live component list, so
		// components added later are included.
		counterSupport = new CounterSupport( this::getCounterChildren );
	}

	/**
	 * Creates the components and connections stored in the config (called once the canvas can be
	 * looked up).
	 */
	protected void loadComponents()
	{
		// All components and their behaviours are created before any connection is resolved,
		// because terminals exist only after a behaviour creates them. A connection whose terminal
		// cannot be found is only logged; its config element stays in the config.
		for( ComponentItemConfig componentConfig : config.getComponentArray() )
		{
			ComponentItemImpl component = new ComponentItemImpl( this, componentConfig, getConversionService() );
			components.add( component );
			component.loadBehavior( ComponentRegistryImpl.getInstance() );
		}
		for( ConnectionConfig connectionConfig : config.getConnectionArray() )
		{
			Terminal output = findTerminal( connectionConfig.getOutputTerminalId() );
			Terminal input = findTerminal( connectionConfig.getInputTerminalId() );
			if( output instanceof OutputTerminal && input instanceof InputTerminal )
				connections.add( newConnection( connectionConfig, ( OutputTerminal )output, ( InputTerminal )input ) );
			else
				log.warn( "Connection {} -> {} of {} refers to a missing terminal", connectionConfig.getOutputTerminalId(),
						connectionConfig.getInputTerminalId(), getLabel() );
		}
	}

	protected Terminal findTerminal( String terminalId )
	{
		if( terminalId == null )
			return null;
		// Terminal ids have the form "componentId/terminalName" and are split at the last slash.
		// For example, "c1/out/x" looks up component "c1/out" and terminal "x". A null id, an id
		// without a slash, or an unknown component yields null.
		int slash = terminalId.lastIndexOf( '/' );
		if( slash < 0 )
			return null;
		String componentId = terminalId.substring( 0, slash );
		for( ComponentItemImpl component : components )
			if( component.getId().equals( componentId ) )
				return component.getTerminalByName( terminalId.substring( slash + 1 ) );
		return null;
	}

	protected Collection<? extends CounterHolder> getCounterChildren()
	{
		return components;
	}

	/**
	 * Creates a component of the described type on this canvas.
	 */
	public ComponentItemImpl createComponent( String label, ComponentDescriptor descriptor )
			throws ComponentCreationException
	{
		// The config element is added first because the component is built on it. If behaviour
		// creation throws, the element is removed and the component released before rethrowing, so
		// nothing is left for loadComponents to recreate. The list entry and the ADDED event
		// happen only on success.
		ComponentItemConfig componentConfig = config.addNewComponent();
		componentConfig.setType( descriptor.getType() );
		if( descriptor.getCategory() != null )
			componentConfig.setCategory( descriptor.getCategory() );
		componentConfig.setLabel( label );
		ComponentItemImpl component = new ComponentItemImpl( this, componentConfig, getConversionService() );
		try
		{
			component.setBehavior( ComponentRegistryImpl.getInstance().createBehavior( descriptor, component.getContext() ) );
		}
		catch( ComponentCreationException | RuntimeException e )
		{
			removeComponentConfig( component );
			component.release();
			throw e;
		}
		components.add( component );
		fireEvent( new CollectionEvent( this, COMPONENTS, CollectionEvent.Event.ADDED, component ) );
		return component;
	}

	/**
	 * Creates a component of a registered type on this canvas.
	 */
	public ComponentItemImpl createComponent( String label, String type ) throws ComponentCreationException
	{
		ComponentDescriptor descriptor = ComponentRegistryImpl.getInstance().findDescriptor( type );
		if( descriptor == null )
			throw new ComponentCreationException( "No component type named " + type );
		return createComponent( label, descriptor );
	}

	/**
	 * Removes the component and its connections (called by the component's delete()).
	 */
	public void removeComponent( ComponentItemImpl component )
	{
		// Returns early for a component not in the list, so a second removal does nothing here.
		// Connections touching the component are removed first, each firing its own REMOVED event,
		// then the config element, then the COMPONENTS event.
		if( !components.remove( component ) )
			return;
		for( ConnectionImpl connection : connections )
			if( connection.getOutputTerminal().getTerminalHolder() == component
					|| connection.getInputTerminal().getTerminalHolder() == component )
				removeConnection( connection );
		removeComponentConfig( component );
		fireEvent( new CollectionEvent( this, COMPONENTS, CollectionEvent.Event.REMOVED, component ) );
	}

	private void removeComponentConfig( ComponentItemImpl component )
	{
		ComponentItemConfig[] configs = config.getComponentArray();
		for( int i = 0; i < configs.length; i++ )
		{
			// Matches the config element by id and removes only the first match.
			if( component.getId().equals( configs[i].getId() ) )
			{
				config.removeComponent( i );
				return;
			}
		}
	}

	@Override
	public Collection<ComponentItem> getComponents()
	{
		return Collections.unmodifiableList( new ArrayList<ComponentItem>( components ) );
	}

	@Override
	public ComponentItem getComponentByCategory( String category )
	{
		for( ComponentItem component : components )
			if( category.equalsIgnoreCase( component.getCategory() ) )
				return component;
		return null;
	}

	public ComponentItem getComponentById( String componentId )
	{
		for( ComponentItem component : components )
			if( component.getId().equals( componentId ) )
				return component;
		return null;
	}

	@Override
	public Collection<? extends Connection> getConnections()
	{
		return Collections.unmodifiableList( new ArrayList<>( connections ) );
	}

	public Connection connect( OutputTerminal output, InputTerminal input )
	{
		// Terminals are compared by identity. An existing connection between the same pair is
		// returned as is, without a new config element or an event.
		for( ConnectionImpl connection : connections )
			if( connection.getOutputTerminal() == output && connection.getInputTerminal() == input )
				return connection;
		ConnectionImpl connection = newConnection( config.addNewConnection(), output, input );
		connections.add( connection );
		fireEvent( new CollectionEvent( this, CONNECTIONS, CollectionEvent.Event.ADDED, connection ) );
		return connection;
	}

	private ConnectionImpl newConnection( ConnectionConfig connectionConfig, OutputTerminal output, InputTerminal input )
	{
		// The one-element array lets the removal callback refer to the connection that is still
		// being constructed. The lambda reads holder[0] when it runs, by which time it holds the
		// finished connection.
		final ConnectionImpl[] holder = new ConnectionImpl[1];
		holder[0] = new ConnectionImpl( connectionConfig, output, input, () -> removeConnection( holder[0] ) );
		return holder[0];
	}

	private void removeConnection( ConnectionImpl connection )
	{
		// Removing from the list first makes repeated calls return here without doing anything. A
		// config element matches either by identity or by both terminal ids, and only the first
		// match is removed.
		if( !connections.remove( connection ) )
			return;
		ConnectionConfig[] configs = config.getConnectionArray();
		for( int i = 0; i < configs.length; i++ )
		{
			if( configs[i] == connection.getConfig() || ( configs[i].getOutputTerminalId().equals(
					connection.getOutputTerminal().getId() ) && configs[i].getInputTerminalId().equals(
					connection.getInputTerminal().getId() ) ) )
			{
				config.removeConnection( i );
				break;
			}
		}
		fireEvent( new CollectionEvent( this, CONNECTIONS, CollectionEvent.Event.REMOVED, connection ) );
	}

	@Override
	public CanvasItem getCanvas()
	{
		return this;
	}

	@Override
	public Counter getCounter( String counterName )
	{
		// The timer counter name is answered by the built-in run-time counter; every other name
		// goes to counterSupport.
		if( TIMER_COUNTER.equals( counterName ) )
			return timeCounter;
		return counterSupport.getCounter( counterName );
	}

	public CounterSupport getCounterSupport()
	{
		return counterSupport;
	}

	/**
	 * The seconds of the current run (or of the last one once it has ended).
	 */
	private final Counter timeCounter = new Counter()
	{
		@Override
		public long get()
		{
			// Returns 0 before the first run. While running it measures to now, otherwise to the
			// stored end. For example, a start of 10000 ms and an end of 12750 ms give 2750 / 1000
			// = 2 seconds. Math.max keeps the result at 0 if the clock reads earlier than the
			// start.
			long start = startTime;
			if( start < 0 )
				return 0;
			long end = running ? AbsoluteTime.currentTimeMillis() : endTime;
			return Math.max( 0, end - start ) / 1000;
		}

		@Override
		public void increment()
		{
			// The value is derived from the run timestamps, so both increment methods refuse any
			// change.
			throw new UnsupportedOperationException( "The run time counts itself" );
		}

		@Override
		public void increment( long value )
		{
			throw new UnsupportedOperationException( "The run time counts itself" );
		}
	};

	@Override
	public boolean isRunning()
	{
		return running;
	}

	/**
	 * When the current or last run started (ms), or -1.
	 */
	public long getRunStartTime()
	{
		return startTime;
	}

	/**
	 * When the last run ended (ms), or -1 while it runs.
	 */
	public long getRunEndTime()
	{
		return endTime;
	}

	@Override
	public long getLimit( String counterName )
	{
		// A missing property or a value that is not a Number both read as -1.
		Object value = getProperty( LIMIT_PREFIX + counterName ) == null ? null : getProperty(
				LIMIT_PREFIX + counterName ).getValue();
		return value instanceof Number ? ( ( Number )value ).longValue() : -1;
	}

	@Override
	public void setLimit( String counterName, long limit )
	{
		// The limit is passed as the initial value and also set explicitly, so it is written even
		// when createProperty hands back a property that holds a different value.
		createProperty( LIMIT_PREFIX + counterName, Long.class, limit ).setValue( limit );
	}

	/**
	 * The limits set on this canvas, by counter name.
	 */
	public Map<String, Long> getLimits()
	{
		// Sorted by counter name. Properties with the prefix whose value is not a Number are
		// skipped.
		Map<String, Long> limits = new java.util.TreeMap<>();
		for( com.eviware.loadui.api.property.Property<?> property : getProperties() )
			if( property.getKey().startsWith( LIMIT_PREFIX ) && property.getValue() instanceof Number )
				limits.put( property.getKey().substring( LIMIT_PREFIX.length() ), ( ( Number )property.getValue() ).longValue() );
		return limits;
	}

	@Override
	public void triggerAction( String action )
	{
		if( START_ACTION.equals( action ) )
		{
			// A START while already running returns at once: no events fire and components are not
			// told. Otherwise the canvas counters and then each component's counters are reset
			// before the times are stamped, running is set, the RUNNING event fires and the limit
			// check starts.
			if( running )
				return;
			counterSupport.reset();
			for( ComponentItemImpl component : components )
				component.getCounterSupport().reset();
			startTime = AbsoluteTime.currentTimeMillis();
			endTime = -1;
			running = true;
			fireEvent( new BaseEvent( this, RUNNING ) );
			startLimitCheck();
		}
		else if( STOP_ACTION.equals( action ) || COMPLETE_ACTION.equals( action ) )
		{
			// STOP or COMPLETE when not running changes no state, but the action is still fired
			// and passed to components below, as is any other action name.
			if( running )
			{
				running = false;
				endTime = AbsoluteTime.currentTimeMillis();
				stopLimitCheck();
				fireEvent( new BaseEvent( this, RUNNING ) );
			}
		}
		// The canvas's own ActionEvent fires first, then each component receives the action in
		// list order.
		fireEvent( new ActionEvent( this, action ) );
		for( ComponentItemImpl component : components )
			component.handleAction( action );
	}

	private synchronized void startLimitCheck()
	{
		stopLimitCheck();
		// Starts after 100 ms and repeats every 100 ms. Exceptions are caught because an exception
		// thrown from a scheduleAtFixedRate task suppresses all of its later runs. COMPLETE_ACTION
		// runs on the scheduler thread and calls stopLimitCheck, whose cancel(false) lets the
		// current run finish.
		limitCheck = ScheduledExecutor.getInstance().scheduleAtFixedRate( () -> {
			try
			{
				if( running && isLimitReached() )
					triggerAction( COMPLETE_ACTION );
			}
			catch( RuntimeException e )
			{
				log.error( "Limit check of " + getLabel() + " failed", e );
			}
		}, 100, 100, TimeUnit.MILLISECONDS );
	}

	private synchronized void stopLimitCheck()
	{
		if( limitCheck != null )
		{
			limitCheck.cancel( false );
			limitCheck = null;
		}
	}

	/**
	 * Whether a counter has reached its limit (a limit of 0 or below means none).
	 */
	public boolean isLimitReached()
	{
		// Limits of 0 or below are ignored. For example, with a "Requests" limit of 100, a counter
		// value of 100 returns true and 99 returns false.
		for( Map.Entry<String, Long> limit : getLimits().entrySet() )
			if( limit.getValue() > 0 && getCounter( limit.getKey() ).get() >= limit.getValue() )
				return true;
		return false;
	}

	@Override
	public synchronized StatisticVariable getStatisticVariable( String statisticVariableName )
	{
		return statisticHolderSupport == null ? null : statisticHolderSupport.getStatisticVariable( statisticVariableName );
	}

	@Override
	public synchronized Collection<? extends StatisticVariable> getStatisticVariables()
	{
		return statisticHolderSupport == null ? Collections.<StatisticVariable> emptyList()
				: statisticHolderSupport.getStatisticVariables();
	}

	/**
	 * The variable with the given name (made if it is new) with writers of the given types
	 * ("SAMPLE", "COUNTER", "THROUGHPUT", "VARIABLE", "AVERAGE", "MIN", "MAX"); the values it is fed
	 * are stored with the run.
	 */
	public synchronized StatisticVariable.Mutable addStatisticVariable( String name, String description,
			String... writerTypes )
	{
		if( statisticHolderSupport == null )
			statisticHolderSupport = new StatisticHolderSupport( this );
		StatisticVariable variable = statisticHolderSupport.addStatisticVariable( name, description, writerTypes );
		fireEvent( new CollectionEvent( this, STATISTIC_VARIABLES, CollectionEvent.Event.ADDED, variable ) );
		return ( StatisticVariable.Mutable )variable;
	}

	/**
	 * The variables in which this canvas gathers its runners' values (those of its scenes, for a
	 * project): the samples running, the triggers arriving, the test case runs' times and throughput,
	 * and the failures (registered by its runners, see RunnerBase.addStatisticVariables).
	 */
	public void addGatheringStatisticVariables()
	{
		// Registers five variables, with COUNTER, SAMPLE and THROUGHPUT writers. Each call fires
		// its own ADDED event on the canvas.
		addStatisticVariable( RunnerBase.RUNNING_VARIABLE, "Samples running", "COUNTER" );
		addStatisticVariable( RunnerBase.ARRIVING_VARIABLE, "Triggers that came while running", "COUNTER" );
		addStatisticVariable( RunnerBase.FAILURES_VARIABLE, "Samples that failed", "COUNTER" );
		addStatisticVariable( "Time Taken", "Time a test case run took (ms)", "SAMPLE" );
		addStatisticVariable( "Throughput", "Test case runs completed and their bytes", "THROUGHPUT" );
	}

	@Override
	public void release()
	{
		// The limit check is stopped first so it cannot fire COMPLETE_ACTION during teardown.
		// Components are released but stay in the list and the config.
		stopLimitCheck();
		for( ComponentItemImpl component : components )
			component.release();
		synchronized( this )
		{
			if( statisticHolderSupport != null )
				statisticHolderSupport.release();
		}
		super.release();
	}
}
