/*
 * Keeps (type, handler) entries in registration order and, on fireEvent, calls every handler whose
 * registered type the event is an instance of. Entries whose weak handler has been collected are
 * dropped while firing. A handler that throws a RuntimeException is logged, and the rest still
 * run.
 */
package com.eviware.loadui.util.events;

import java.lang.ref.WeakReference;
import java.util.EventObject;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import com.eviware.loadui.api.events.EventFirer;
import com.eviware.loadui.api.events.EventHandler;
import com.eviware.loadui.api.events.WeakEventHandler;

/**
 * Keeps the event handlers of an owner by event type and fires events to those registered for the
 * event's type or a super type of it. A WeakEventHandler is held weakly.
 */
public class EventSupport implements EventFirer
{
	private static final Logger log = LoggerFactory.getLogger( EventSupport.class );

	private final Object owner;
	/**
	 * Copy-on-write, so each loop walks a snapshot and removing entries mid-loop cannot throw; a
	 * handler added twice is held twice and fires twice.
	 */
	private final List<Entry> entries = new CopyOnWriteArrayList<>();

	public EventSupport( Object owner )
	{
		this.owner = owner;
	}

	public Object getOwner()
	{
		return owner;
	}

	@Override
	public <T extends EventObject> void addEventListener( Class<T> type, EventHandler<? super T> listener )
	{
		entries.add( new Entry( type, listener ) );
	}

	@Override
	public <T extends EventObject> void removeEventListener( Class<T> type, EventHandler<? super T> listener )
	{
		for( Entry entry : entries )
		{
			// Compares the type by identity and the handler by reference, and removes every match,
			// so duplicates added for one type all go in one call.
			if( entry.type == type && entry.get() == listener )
				entries.remove( entry );
		}
	}

	@Override
	public void clearEventListeners()
	{
		entries.clear();
	}

	@Override
	@SuppressWarnings( { "unchecked", "rawtypes" } )
	public void fireEvent( EventObject event )
	{
		for( Entry entry : entries )
		{
			if( !entry.type.isInstance( event ) )
				continue;
			EventHandler handler = entry.get();
			if( handler == null )
			{
				// A cleared weak reference means the handler was collected; its entry is removed
				// for good.
				entries.remove( entry );
				continue;
			}
			try
			{
				handler.handleEvent( event );
			}
			catch( RuntimeException e )
			{
				log.error( "Event handler failed on " + event, e );
			}
		}
	}

	private static class Entry
	{
		private final Class<?> type;
		private final EventHandler<?> strong;
		private final WeakReference<EventHandler<?>> weak;

		private Entry( Class<?> type, EventHandler<?> handler )
		{
			this.type = type;
			this.strong = handler instanceof WeakEventHandler ? null : handler;
			this.weak = handler instanceof WeakEventHandler ? new WeakReference<EventHandler<?>>( handler ) : null;
		}

		private EventHandler<?> get()
		{
			return strong != null ? strong : weak.get();
		}
	}
}
