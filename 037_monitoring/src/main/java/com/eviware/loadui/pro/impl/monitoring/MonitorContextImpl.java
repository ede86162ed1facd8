/*
 * Keeps the set of monitor variables for one monitor on one server, and hands back an existing
 * variable when a request matches it. Variables are held in a collection-event list tied to the
 * parent server item, while added and removed notices are fired on the monitor itself. setMonitor
 * must run before createMonitorVariable, which checks for a monitor first.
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
import com.google.common.base.Objects;
import com.google.common.base.Preconditions;
import com.google.common.collect.ImmutableSet;

import java.util.Collection;
import java.util.EventObject;
import java.util.Map;
import java.util.Set;

import javax.annotation.Nonnull;

/**
 * Helper class that implements MonitorContext.
 */
public class MonitorContextImpl implements Releasable, MonitorContext
{
	private final String MONITOR_IS_NULL = "The monitor object does not exist.";

	/**
	 * Listeners registered on this context are kept here; the variable add and remove notices
	 * below are fired on the monitor, not through this field.
	 */
	private final EventSupport eventSupport = new EventSupport( this );

	private final MonitorDescriptor<?> descriptor;
	private final ServerItemImpl parent;
	private final CollectionEventSupport<MonitorVariable, Void> monitorVariableList;
	private Monitor monitor;
	/**
	 * Stored as given and only reported back through getNeedDefaultStatistics.
	 */
	private boolean needDefaultStatistics;

	public MonitorContextImpl( MonitorDescriptor<?> descriptor, ServerItemImpl parent, boolean needDefaultStatistics )
	{
		this.descriptor = descriptor;
		this.parent = parent;
		// Change notices from this list use the parent server item as their source under the
		// statistic-variables key.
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
		return this.descriptor;
	}

	@Override
	public ServerItem getServer()
	{
		return parent;
	}

	@Nonnull
	public MonitorVariable createMonitorVariable( @Nonnull String label, Map<String, Class<? extends Number>> valueMap )
	{
		// Passes the shared default source set, so the overload below treats this the same as a
		// call with no sources.
		return createMonitorVariable( label, valueMap, MonitorContextImpl.DEFAULT_SOURCES );
	}

	@Override
	@Nonnull
	public synchronized MonitorVariable createMonitorVariable( @Nonnull String label,
			@Nonnull Map<String, Class<? extends Number>> valueMap, Set<String> sources )
	{
		// Throws a NullPointerException carrying MONITOR_IS_NULL when setMonitor has not been
		// called, since the new variable and its event need the monitor.
		Preconditions.checkNotNull( monitor, MONITOR_IS_NULL );

		// A null or empty set becomes the default {"main"}, so a call with no sources and one with
		// {"main"} match the same variable.
		if( sources == null || sources.isEmpty() )
			sources = DEFAULT_SOURCES;

		// Only the first variable with an equal label is considered; the loop ends there in both
		// branches.
		for( MonitorVariable existingMonitorVariable : monitorVariableList.getItems() )
		{
			if( Objects.equal( label, existingMonitorVariable.getLabel() ) )
			{
				// Reuse needs both the source set and the statistic names to be equal; value types
				// are not compared. For example, an existing "cpu" with statistics {load} is
				// returned for another {load} request but is replaced when {load, idle} is asked
				// for.
				if( sources.equals( existingMonitorVariable.getSources() )
						&& existingMonitorVariable.getStatisticNames().equals( valueMap.keySet() ) )
				{
					return existingMonitorVariable;
				}
				else
				{
					// The old variable is removed, with its REMOVED event and release, before the
					// replacement is built, so the two do not sit side by side under one label.
					removeMonitorVariable( existingMonitorVariable );
					break;
				}
			}
		}

		MonitorVariableImpl newMonitorVariable = new MonitorVariableImpl( monitor, label, valueMap, sources );
		monitorVariableList.addItem( newMonitorVariable );
		// Listeners on the monitor learn of the new variable here; removeMonitorVariable fires the
		// matching REMOVED event.
		monitor.fireEvent( new CollectionEvent( monitor, StatisticHolder.STATISTIC_VARIABLES,
				CollectionEvent.Event.ADDED, newMonitorVariable ) );
		return newMonitorVariable;
	}

	@Override
	public void removeMonitorVariable( MonitorVariable monitorVariable )
	{
		// The event and the release happen only when removeItem reports that the variable was in
		// the list.
		if( monitorVariableList.removeItem( monitorVariable ) )
		{
			monitor.fireEvent( new CollectionEvent( monitor, StatisticHolder.STATISTIC_VARIABLES,
					CollectionEvent.Event.REMOVED, monitorVariable ) );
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
		// Releases every removed variable; no REMOVED event is fired on the monitor on this path.
		ReleasableUtils.releaseAll( monitorVariableList.removeAllItems() );
	}

	@Override
	public boolean getNeedDefaultStatistics()
	{
		return needDefaultStatistics;
	}

	@Override
	public void release()
	{
		ReleasableUtils.releaseAll( monitorVariableList, eventSupport );
	}

	@Override
	public <T extends EventObject> void addEventListener( Class<T> type, EventHandler<? super T> listener )
	{
		eventSupport.addEventListener( type, listener );
	}

	@Override
	public <T extends EventObject> void removeEventListener( Class<T> type, EventHandler<? super T> listener )
	{
		eventSupport.removeEventListener( type, listener );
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

	/**
	 * Shared immutable default used whenever the caller gives no sources.
	 */
	private static final Set<String> DEFAULT_SOURCES = ImmutableSet.of( "main" );
}
