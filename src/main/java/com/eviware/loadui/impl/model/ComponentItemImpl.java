/*
 * Models one component on a canvas and the link between it and its pluggable behaviour. The
 * behaviour is created against the inner Context, which passes property, event, counter and
 * statistic calls on to the outer item and creates named terminals in a shared map kept in
 * insertion order. A message sent through the context goes to every connection of the output
 * terminal, and each receiving component hands its own TerminalMessageImpl to its behaviour. Agent
 * messages are tagged with the agent's label and routed through a fixed pair of internal
 * terminals. Canvas actions are re-fired on the item as ActionEvents, and release() drops the
 * behaviour before the statistics and the base item's registration.
 */
package com.eviware.loadui.impl.model;

import java.util.Collection;
import java.util.Collections;
import java.util.EventObject;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.core.convert.ConversionService;

import com.eviware.loadui.api.component.ComponentBehavior;
import com.eviware.loadui.api.component.ComponentContext;
import com.eviware.loadui.api.component.ComponentCreationException;
import com.eviware.loadui.api.component.ComponentDescriptor;
import com.eviware.loadui.api.counter.Counter;
import com.eviware.loadui.api.events.ActionEvent;
import com.eviware.loadui.api.events.CollectionEvent;
import com.eviware.loadui.api.events.EventHandler;
import com.eviware.loadui.api.model.AgentItem;
import com.eviware.loadui.api.model.CanvasItem;
import com.eviware.loadui.api.model.ComponentItem;
import com.eviware.loadui.api.property.Property;
import com.eviware.loadui.api.statistics.StatisticVariable;
import com.eviware.loadui.api.terminal.InputTerminal;
import com.eviware.loadui.api.terminal.OutputTerminal;
import com.eviware.loadui.api.terminal.Terminal;
import com.eviware.loadui.api.terminal.TerminalMessage;
import com.eviware.loadui.config.ComponentItemConfig;
import com.eviware.loadui.impl.component.ComponentRegistryImpl;
import com.eviware.loadui.impl.counter.CounterSupport;
import com.eviware.loadui.impl.statistics.StatisticHolderSupport;
import com.eviware.loadui.impl.model.canvas.CanvasItemImpl;
import com.eviware.loadui.impl.terminal.InputTerminalImpl;
import com.eviware.loadui.impl.terminal.OutputTerminalImpl;
import com.eviware.loadui.impl.terminal.TerminalImpl;
import com.eviware.loadui.impl.terminal.TerminalMessageImpl;

/**
 * A component on a canvas, kept in a ComponentItemConfig. Its behaviour (made by the behaviour
 * provider of its type) sees it through a ComponentContext: it creates properties and terminals
 * there, and gets the messages that reach its input terminals and the canvas's actions (as
 * ActionEvents).
 */
public class ComponentItemImpl extends ModelItemImpl<ComponentItemConfig> implements ComponentItem
{
	private static final Logger log = LoggerFactory.getLogger( ComponentItemImpl.class );

	/**
	 * Key of the CollectionEvent fired when the context creates a terminal, namespaced by the
	 * ComponentItem interface name.
	 */
	public static final String TERMINALS = ComponentItem.class.getName() + "@terminals";

	private final CanvasItemImpl<?> canvas;
	private final Context context = new Context();
	/**
	 * Terminals by name, in creation order. The map locks each single call, but the check-then-put
	 * in Context and the copy in getTerminals lock the map itself so they act as one step.
	 * remoteTerminal and controllerTerminal are never put here, so getTerminalByName never returns
	 * them.
	 */
	private final Map<String, TerminalImpl> terminals = Collections.synchronizedMap( new LinkedHashMap<String, TerminalImpl>() );
	private final CounterSupport counterSupport = new CounterSupport();
	/**
	 * Null until the first statistic variable is added. It is created lazily under the item's
	 * monitor, which is why every getter checks for null.
	 */
	private StatisticHolderSupport statisticHolderSupport;
	/**
	 * Messages that agents send for this component arrive as if sent from this terminal to the
	 * controller terminal.
	 */
	private final OutputTerminalImpl remoteTerminal = new OutputTerminalImpl( this, "remoteTerminal", "Agent",
			"Messages from the copies of this component on agents" );
	/**
	 * Fixed receiving end for agent messages. Like remoteTerminal, it is never stored in the
	 * terminals map, so it only reaches the behaviour as an argument of handleTerminalMessage.
	 */
	private final InputTerminalImpl controllerTerminal = new InputTerminalImpl( this, "controllerTerminal",
			"Controller", "Receives the messages of the copies of this component on agents" );
	/**
	 * Volatile so that a behaviour set or cleared on one thread is seen by threads delivering
	 * messages. Readers copy it to a local once, so a concurrent release() cannot null it between
	 * their check and their call.
	 */
	private volatile ComponentBehavior behavior;

	public ComponentItemImpl( CanvasItemImpl<?> canvas, ComponentItemConfig config, ConversionService conversionService )
	{
		super( config, conversionService );
		this.canvas = canvas;
	}

	/**
	 * Creates the behaviour of this component's type, as registered.
	 */
	public void loadBehavior( ComponentRegistryImpl registry )
	{
		// The lookup uses the type stored in the config. If no descriptor is registered or
		// creation fails, the behaviour stays as it was (null for a freshly loaded item), and
		// handleTerminalMessage then drops incoming messages.
		ComponentDescriptor descriptor = registry.findDescriptor( getType() );
		if( descriptor == null )
		{
			log.warn( "No behaviour for component type {} ({})", getType(), getLabel() );
			return;
		}
		try
		{
			// The behaviour receives the inner context rather than the item, so while it is being
			// created it can already create terminals and properties through it.
			setBehavior( registry.createBehavior( descriptor, context ) );
		}
		catch( ComponentCreationException e )
		{
			log.error( "Could not create the behaviour of " + getLabel(), e );
		}
	}

	public void setBehavior( ComponentBehavior behavior )
	{
		this.behavior = behavior;
	}

	@Override
	public ComponentBehavior getBehavior()
	{
		return behavior;
	}

	@Override
	public ComponentContext getContext()
	{
		return context;
	}

	@Override
	public String getType()
	{
		return config.getType();
	}

	@Override
	public String getCategory()
	{
		return config.getCategory();
	}

	@Override
	public CanvasItem getCanvas()
	{
		return canvas;
	}

	@Override
	public Terminal getTerminalByName( String name )
	{
		return terminals.get( name );
	}

	public Collection<Terminal> getTerminals()
	{
		// Iterating the values view of a synchronized map needs the map's own lock. The copy made
		// here gives callers a snapshot that later terminal creation does not change.
		synchronized( terminals )
		{
			return Collections.unmodifiableList( new java.util.ArrayList<Terminal>( terminals.values() ) );
		}
	}

	@Override
	public Counter getCounter( String counterName )
	{
		return counterSupport.getCounter( counterName );
	}

	public CounterSupport getCounterSupport()
	{
		return counterSupport;
	}

	@Override
	public synchronized StatisticVariable getStatisticVariable( String statisticVariableName )
	{
		// Returns null, not an error, when no variable has been added yet.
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
		// Created under the same monitor that release() takes. The ADDED event fires on every
		// call, whatever the holder does with a name it already has. The cast assumes the holder
		// returns a Mutable; anything else throws ClassCastException here.
		if( statisticHolderSupport == null )
			statisticHolderSupport = new StatisticHolderSupport( this );
		StatisticVariable variable = statisticHolderSupport.addStatisticVariable( name, description, writerTypes );
		fireEvent( new CollectionEvent( this, STATISTIC_VARIABLES, CollectionEvent.Event.ADDED, variable ) );
		return ( StatisticVariable.Mutable )variable;
	}

	/**
	 * The variable of one of the component's test steps ("step: variable"), made if it is new, with
	 * writers of the given types.
	 */
	public synchronized StatisticVariable.Mutable addTestStepStatisticVariable( String testStep, String variableName,
			String description, String... writerTypes )
	{
		if( statisticHolderSupport == null )
			statisticHolderSupport = new StatisticHolderSupport( this );
		// Same lazy creation and unconditional ADDED event as addStatisticVariable; the holder
		// receives the test step name together with the variable name.
		StatisticVariable variable = statisticHolderSupport.addTestStepStatisticVariable( testStep, variableName,
				description, writerTypes );
		fireEvent( new CollectionEvent( this, STATISTIC_VARIABLES, CollectionEvent.Event.ADDED, variable ) );
		return ( StatisticVariable.Mutable )variable;
	}

	/**
	 * Passes a message that arrived on one of this component's input terminals to the behaviour.
	 */
	public void handleTerminalMessage( OutputTerminal output, InputTerminal input, TerminalMessage message )
	{
		// Reads the volatile field once. When no behaviour is loaded, or after release(), the
		// message is silently dropped.
		ComponentBehavior current = behavior;
		if( current != null )
			current.onTerminalMessage( output, input, message );
	}

	/**
	 * Passes a message that a copy of this component on an agent sent to the behaviour.
	 */
	public void sendAgentMessage( AgentItem agent, TerminalMessage message )
	{
		// Writes the agent's label under "_agent" into the caller's message object itself before
		// passing it on. This lets one behaviour tell apart the messages of its copies on
		// different agents.
		message.put( "_agent", agent.getLabel() );
		handleTerminalMessage( remoteTerminal, controllerTerminal, message );
	}

	/**
	 * Fires an action of the canvas (e.g. START_ACTION) on this component.
	 */
	public void handleAction( String action )
	{
		// Fires only on this item. The behaviour sees the action only if it registered an
		// ActionEvent listener through its context.
		fireEvent( new ActionEvent( this, action ) );
	}

	@Override
	public void delete()
	{
		// The canvas first removes the connections, the config element and the list entry, so the
		// canvas is already updated when release() fires RELEASED.
		canvas.removeComponent( this );
		release();
	}

	@Override
	public void release()
	{
		ComponentBehavior current = behavior;
		// The behaviour is released only if it implements Releasable. Clearing the field before
		// the statistics and the base release means any message arriving during teardown is
		// dropped.
		if( current instanceof com.eviware.loadui.api.traits.Releasable )
			( ( com.eviware.loadui.api.traits.Releasable )current ).release();
		behavior = null;
		// Takes the same monitor as the lazy creation in the add methods, so release does not
		// interleave with creating the holder.
		synchronized( this )
		{
			if( statisticHolderSupport != null )
				statisticHolderSupport.release();
		}
		super.release();
	}

	/**
	 * Delivers synchronously, on the sender's thread and in connection order. Each input terminal
	 * held by a ComponentItemImpl gets a TerminalMessageImpl constructed from the sent message;
	 * inputs held by anything else are skipped. For example, an output with three connections, two
	 * of them to components, produces two handleTerminalMessage calls.
	 */
	private void deliver( OutputTerminal output, TerminalMessage message )
	{
		for( com.eviware.loadui.api.terminal.Connection connection : output.getConnections() )
		{
			InputTerminal input = connection.getInputTerminal();
			if( input.getTerminalHolder() instanceof ComponentItemImpl )
				( ( ComponentItemImpl )input.getTerminalHolder() ).handleTerminalMessage( output, input,
						new TerminalMessageImpl( message ) );
		}
	}

	/**
	 * The component as its behaviour sees it.
	 */
	private class Context implements ComponentContext
	{
		@Override
		public TerminalMessage newMessage()
		{
			return new TerminalMessageImpl();
		}

		@Override
		public InputTerminal createInput( String name, String label, String description )
		{
			synchronized( terminals )
			{
				// The lookup and put happen under the map lock, so two concurrent calls with the
				// same name create a single terminal. An existing input with that name is returned
				// as is: its label and description are unchanged and no event fires. An output
				// with that name is replaced by the new input and leaves the map. The event fires
				// while the lock is still held.
				TerminalImpl terminal = terminals.get( name );
				if( terminal instanceof InputTerminal )
					return ( InputTerminal )terminal;
				InputTerminalImpl input = new InputTerminalImpl( ComponentItemImpl.this, name, label, description );
				terminals.put( name, input );
				fireEvent( new CollectionEvent( ComponentItemImpl.this, TERMINALS, CollectionEvent.Event.ADDED, input ) );
				return input;
			}
		}

		@Override
		public OutputTerminal createOutput( String name, String label, String description )
		{
			synchronized( terminals )
			{
				// Mirror of createInput. An existing output is returned unchanged, and an input
				// with the same name is replaced by the new output.
				TerminalImpl terminal = terminals.get( name );
				if( terminal instanceof OutputTerminal )
					return ( OutputTerminal )terminal;
				OutputTerminalImpl output = new OutputTerminalImpl( ComponentItemImpl.this, name, label, description );
				terminals.put( name, output );
				fireEvent( new CollectionEvent( ComponentItemImpl.this, TERMINALS, CollectionEvent.Event.ADDED, output ) );
				return output;
			}
		}

		@Override
		public void send( OutputTerminal terminal, TerminalMessage message )
		{
			// Delivery does not consult whether the canvas is running, so messages flow whenever
			// the behaviour sends them.
			deliver( terminal, message );
		}

		@Override
		public void setLikeFunction( InputTerminal terminal, LikeFunction likeFunction )
		{
			// Only InputTerminalImpl can hold a like function. For any other InputTerminal
			// implementation the call does nothing.
			if( terminal instanceof InputTerminalImpl )
				( ( InputTerminalImpl )terminal ).setLikeFunction( likeFunction );
		}

		@Override
		public ComponentItem getComponent()
		{
			return ComponentItemImpl.this;
		}

		@Override
		public CanvasItem getCanvas()
		{
			return canvas;
		}

		@Override
		public String getId()
		{
			return ComponentItemImpl.this.getId();
		}

		@Override
		public String getLabel()
		{
			return ComponentItemImpl.this.getLabel();
		}

		@Override
		public boolean isRunning()
		{
			// Reflects the canvas's volatile running flag, which triggerAction sets.
			return canvas.isRunning();
		}

		@Override
		public StatisticVariable.Mutable addStatisticVariable( String name, String description, String... writerTypes )
		{
			return ComponentItemImpl.this.addStatisticVariable( name, description, writerTypes );
		}

		@Override
		public Counter getCounter( String counterName )
		{
			return ComponentItemImpl.this.getCounter( counterName );
		}

		@Override
		public <T> Property<T> createProperty( String key, Class<T> type )
		{
			return ComponentItemImpl.this.createProperty( key, type );
		}

		@Override
		public <T> Property<T> createProperty( String key, Class<T> type, Object initialValue )
		{
			return ComponentItemImpl.this.createProperty( key, type, initialValue );
		}

		@Override
		public <T> Property<T> createProperty( String key, Class<T> type, Object initialValue, boolean readOnly )
		{
			return ComponentItemImpl.this.createProperty( key, type, initialValue, readOnly );
		}

		@Override
		public Property<?> getProperty( String key )
		{
			return ComponentItemImpl.this.getProperty( key );
		}

		@Override
		public Collection<Property<?>> getProperties()
		{
			return ComponentItemImpl.this.getProperties();
		}

		@Override
		public void renameProperty( String oldKey, String newKey )
		{
			ComponentItemImpl.this.renameProperty( oldKey, newKey );
		}

		@Override
		public void deleteProperty( String key )
		{
			ComponentItemImpl.this.deleteProperty( key );
		}

		@Override
		public <T extends EventObject> void addEventListener( Class<T> type, EventHandler<? super T> listener )
		{
			ComponentItemImpl.this.addEventListener( type, listener );
		}

		@Override
		public <T extends EventObject> void removeEventListener( Class<T> type, EventHandler<? super T> listener )
		{
			ComponentItemImpl.this.removeEventListener( type, listener );
		}

		@Override
		public void clearEventListeners()
		{
			ComponentItemImpl.this.clearEventListeners();
		}

		@Override
		public void fireEvent( EventObject event )
		{
			ComponentItemImpl.this.fireEvent( event );
		}
	}
}
