package com.eviware.loadui.util.collections;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import com.eviware.loadui.api.events.CollectionEvent;
import com.eviware.loadui.api.events.EventFirer;
import com.eviware.loadui.api.traits.Releasable;
import com.eviware.loadui.util.ReleasableUtils;
import com.google.common.collect.ImmutableList;

/**
 * A collection of items, each with an optional attachment, that fires a {@link CollectionEvent}
 * with its key on its owner (when the owner is an {@link EventFirer}) for every item added or
 * removed. Releasing it releases the items and attachments it still holds, without events.
 */
public class CollectionEventSupport<E, A> implements Releasable
{
	private final EventFirer owner;
	private final String key;
	private final Map<E, A> items = new LinkedHashMap<E, A>();

	private CollectionEventSupport( Object owner, String key )
	{
		// Any other owner, null included, gets no events.
		this.owner = owner instanceof EventFirer ? ( EventFirer )owner : null;
		this.key = key;
	}

	public static <E, A> CollectionEventSupport<E, A> of( Object owner, String key )
	{
		return new CollectionEventSupport<E, A>( owner, key );
	}

	public void addItem( E item )
	{
		addItemWith( item, null );
	}

	/**
	 * Adds the item with its attachment; an item already held only gets the new attachment.
	 */
	public void addItemWith( E item, A attachment )
	{
		boolean added;
		synchronized( items )
		{
			// Adding an item already held replaces its attachment and fires no ADDED event.
			added = !items.containsKey( item );
			items.put( item, attachment );
		}
		// Fired outside the lock, so other threads do not wait on the items while handlers run;
		// another thread may have changed the items by then.
		if( added )
			fire( CollectionEvent.Event.ADDED, item );
	}

	public Collection<E> getItems()
	{
		synchronized( items )
		{
			return ImmutableList.copyOf( items.keySet() );
		}
	}

	public A getAttachment( E item )
	{
		synchronized( items )
		{
			return items.get( item );
		}
	}

	/**
	 * @return true if the item was held (and is now removed).
	 */
	public boolean removeItem( E item )
	{
		boolean removed;
		synchronized( items )
		{
			// A held item whose attachment is null still counts as held, since containsKey is
			// checked rather than the removed value.
			removed = items.containsKey( item );
			items.remove( item );
		}
		if( removed )
			fire( CollectionEvent.Event.REMOVED, item );
		return removed;
	}

	/**
	 * Removes every item, firing a removal for each, and returns them.
	 */
	public Collection<E> removeAllItems()
	{
		Collection<E> removed;
		synchronized( items )
		{
			removed = ImmutableList.copyOf( items.keySet() );
			items.clear();
		}
		// The removals fire after the lock is let go, one per item, in the order the items were
		// added.
		for( E item : removed )
			fire( CollectionEvent.Event.REMOVED, item );
		return removed;
	}

	@Override
	public void release()
	{
		Map<E, A> held;
		synchronized( items )
		{
			// Copied and cleared under the lock, then released outside it; no REMOVED events fire.
			held = new LinkedHashMap<E, A>( items );
			items.clear();
		}
		ReleasableUtils.releaseAll( held.keySet() );
		// Items are released before their attachments.
		ReleasableUtils.releaseAll( held.values() );
	}

	private void fire( CollectionEvent.Event event, E item )
	{
		if( owner != null )
			owner.fireEvent( new CollectionEvent( owner, key, event, item ) );
	}
}
