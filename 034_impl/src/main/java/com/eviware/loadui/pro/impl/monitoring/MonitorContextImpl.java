/*
 * Keeps the monitor variables of one monitor on a server: it creates them, reuses or replaces them
 * by label, removes them and releases them. setMonitor must be called before
 * createMonitorVariable, because that method rejects a null monitor and binds each new variable
 * and each ADDED or REMOVED event to it. The variable list is built with the parent server and the
 * STATISTIC_VARIABLES key. A separate EventSupport serves listeners registered on the context
 * itself. release frees both.
 */
package com.eviware.loadui.pro.impl.monitoring;

import com.eviware.loadui.api.events.CollectionEvent;
import com.eviware.loadui.api.events.EventHandler;
import com.eviware.loadui.api.statistics.StatisticHolder;
import com.eviware.loadui.api.traits.Releasable;
import com.eviware.loadui.pro.api.monitoring.Monitor;
import com.eviware.loadui.pro.api.monitoring.MonitorContext;
import com.eviware.loadui.pro.api.monitoring.MonitorDescriptor;
import com.eviware.loadui.pro.api.monitoring.MonitorVariable;
import com.eviware.loadui.pro.api.monitoring.ServerItem;
import com.eviware.loadui.util.ReleasableUtils;
import com.eviware.loadui.util.collections.CollectionEventSupport;
import com.eviware.loadui.util.events.EventSupport;
import com.eviware.soapui.support.MessageSupport;
import com.google.common.base.Objects;
import com.google.common.base.Preconditions;
import com.google.common.collect.ImmutableSet;

import java.util.Collection;
import java.util.EventObject;
import java.util.Map;
import java.util.Set;

import javax.annotation.Nonnull;

/**
 * MonitorContextImpl is an implementation of MonitorContext suitable for use by Monitors, Server stats, or anything else
 * which wants to collect data and submit it as a MonitorVariable to a Monitor running on LoadUI.
 * <p/>
 * Whenever a MonitorVariable is added or removed from this MonitorContext, the Monitor's fireEvent is invoked like:
 * <code>monitor.fireEvent(new CollectionEvent(monitor, STATISTIC_VARIABLES, ADDED or REMOVED, variable))</code>
 * making it easy for Monitors to trigger updating of their statistics when the variables are added or removed.
 */
public class MonitorContextImpl implements Releasable, MonitorContext
{
	private final static MessageSupport messages = MessageSupport.getMessages( MonitorContextImpl.class );
	/**
	 * The single source given to a variable when the caller passes null or an empty set.
	 */
	private static final Set<String> DEFAULT_SOURCES = ImmutableSet.of( "main" );

	private final MonitorDescriptor<?> descriptor;
	private final ServerItemImpl parent;
	private final EventSupport eventSupport = new EventSupport( this );
	private final CollectionEventSupport<MonitorVariable, Void> monitorVariableList;
	private Monitor monitor;
	/**
	 * Set only by the constructor and only read afterwards, through getNeedDefaultStatistics.
	 */
	private boolean needDefaultStatistics;

	public MonitorContextImpl( MonitorDescriptor<?> descriptor, ServerItemImpl parent, boolean needDefaultStatistics )
	{
		this.descriptor = descriptor;
		this.parent = parent;
		this.monitorVariableList = CollectionEventSupport.of( parent, StatisticHolder.STATISTIC_VARIABLES );
		this.needDefaultStatistics = needDefaultStatistics;
	}

	@Override
	public Monitor getMonitor()
	{
		return monitor;
	}

	@Override
	public void setMonitor( Monitor monitor )
	{
		this.monitor = monitor;
	}

	public MonitorDescriptor<?> getDescriptor()
	{
		return descriptor;
	}

	@Override
	public ServerItem getServer()
	{
		return parent;
	}

	@Nonnull
	public MonitorVariable createMonitorVariable( @Nonnull String label, Map<String, Class<? extends Number>> statistics )
	{
		// Delegates with DEFAULT_SOURCES, so this overload behaves like passing a null or empty
		// source set.
		return createMonitorVariable( label, statistics, DEFAULT_SOURCES );
	}

	@Nonnull
	@Override
	public synchronized MonitorVariable createMonitorVariable( @Nonnull String label,
			@Nonnull Map<String, Class<? extends Number>> statistics, Set<String> sources )
	{
		// The monitor must already be set, since the new variable and the fired event both refer
		// to it.
		Preconditions.checkNotNull( monitor, messages.get( "monitor.is.null" ) );

		if( sources == null || sources.isEmpty() )
		{
			sources = DEFAULT_SOURCES;
		}

		// Only the first variable with the requested label is looked at, because the loop either
		// returns it or breaks. For example, an existing "cpu" with sources {main} and statistic
		// {load} is returned for the same request, but a request for "cpu" with {load, idle}
		// removes it and adds a new variable.
		for( MonitorVariable monitorVariable : monitorVariableList.getItems() )
		{
			if( Objects.equal( label, monitorVariable.getLabel() ) )
			{
				// Only statistic names are compared, not their number classes, so a request that
				// changes only the types still returns the old variable.
				if( sources.equals( monitorVariable.getSources() )
						&& monitorVariable.getStatisticNames().equals( statistics.keySet() ) )
				{
					return monitorVariable;
				}
				else
				{
					// The method is synchronized, so this removal and the add below happen under
					// this context's lock. The loop ends at once after the removal.
					removeMonitorVariable( monitorVariable );
					break;
				}
			}
		}
		MonitorVariableImpl newVariable = new MonitorVariableImpl( monitor, label, statistics, sources );
		monitorVariableList.addItem( newVariable );
		monitor.fireEvent( new CollectionEvent( monitor, StatisticHolder.STATISTIC_VARIABLES, CollectionEvent.Event.ADDED, newVariable ) );
		return newVariable;
	}

	@Override
	public void removeMonitorVariable( MonitorVariable monitorVariable )
	{
		// removeItem reports whether the variable was present, so removing an unknown or already
		// removed variable fires nothing and releases nothing.
		if( monitorVariableList.removeItem( monitorVariable ) )
		{
			monitor.fireEvent( new CollectionEvent( monitor, StatisticHolder.STATISTIC_VARIABLES, CollectionEvent.Event.REMOVED,
					monitorVariable ) );
			ReleasableUtils.release( monitorVariable );
		}
	}

	@Override
	public Collection<MonitorVariable> getMonitorVariables()
	{
		return monitorVariableList.getItems();
	}

	@Override
	public void clearMonitorVariables()
	{
		// Every removed variable is released, but unlike removeMonitorVariable no REMOVED event is
		// fired on the monitor.
		ReleasableUtils.releaseAll( monitorVariableList.removeAllItems() );
	}

	@Override
	public boolean getNeedDefaultStatistics()
	{
		return needDefaultStatistics;
	}

	public void release()
	{
		ReleasableUtils.releaseAll( monitorVariableList, eventSupport );
	}

	@Override
	public <T extends EventObject> void addEventListener( Class<T> eventType, EventHandler<? super T> eventHandler )
	{
		eventSupport.addEventListener( eventType, eventHandler );
	}

	@Override
	public <T extends EventObject> void removeEventListener( Class<T> eventType, EventHandler<? super T> eventHandler )
	{
		eventSupport.removeEventListener( eventType, eventHandler );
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
}
