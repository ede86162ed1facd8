package com.eviware.loadui.impl.property;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import com.eviware.loadui.api.addressable.Addressable;
import com.eviware.loadui.api.events.EventHandler;
import com.eviware.loadui.api.events.PropertyEvent;
import com.eviware.loadui.api.messaging.MessageEndpoint;
import com.eviware.loadui.api.messaging.MessageListener;
import com.eviware.loadui.api.model.PropertyHolder;
import com.eviware.loadui.api.property.Property;
import com.eviware.loadui.api.property.PropertySynchronizer;
import com.eviware.loadui.impl.addressable.AddressableRegistryImpl;
import com.google.inject.Singleton;

/**
 * Keeps the properties of an item equal on both ends of an endpoint: a change of a property value
 * on one end is sent as Object[] { item id, key, value as string } on CHANNEL and set on the item
 * with that id on the other end (without being sent back).
 */
@Singleton
public class PropertySynchronizerImpl implements PropertySynchronizer
{
	public static final String CHANNEL = "/" + PropertySynchronizer.class.getName();

	/**
	 * Used as a set: putIfAbsent adds the listener to each endpoint only once, even when called
	 * concurrently.
	 */
	private final Map<MessageEndpoint, Boolean> listening = new ConcurrentHashMap<>();
	/**
	 * True only while the receiver applies a remote value on this thread. The VALUE event from
	 * that setValue is then not sent back when its handler runs on the same thread.
	 */
	private final ThreadLocal<Boolean> applying = ThreadLocal.withInitial( () -> false );

	private final MessageListener receiver = new MessageListener()
	{
		@Override
		public void handleMessage( String channel, MessageEndpoint endpoint, Object data )
		{
			Object[] args = ( Object[] )data;
			// Unknown ids, items that are not PropertyHolders and unknown keys are ignored.
			Addressable item = new AddressableRegistryImpl().lookup( ( String )args[0] );
			if( !( item instanceof PropertyHolder ) )
				return;
			Property<?> property = ( ( PropertyHolder )item ).getProperty( ( String )args[1] );
			if( property == null )
				return;
			applying.set( true );
			try
			{
				property.setValue( args[2] );
			}
			finally
			{
				// Reset even when setValue throws, so later local changes are still sent.
				applying.set( false );
			}
		}
	};

	@Override
	public void syncProperties( final PropertyHolder propertyHolder, final MessageEndpoint endpoint )
	{
		if( listening.putIfAbsent( endpoint, true ) == null )
			endpoint.addMessageListener( CHANNEL, receiver );
		// A holder without an id cannot be found on the other end, so only the receiver is set up.
		if( !( propertyHolder instanceof Addressable ) )
			return;
		final String id = ( ( Addressable )propertyHolder ).getId();
		propertyHolder.addEventListener( PropertyEvent.class, new EventHandler<PropertyEvent>()
		{
			@Override
			public void handleEvent( PropertyEvent event )
			{
				if( event.getEvent() == PropertyEvent.Event.VALUE && !applying.get() )
					endpoint.sendMessage( CHANNEL, new Object[] { id, event.getKey(), event.getProperty().getStringValue() } );
			}
		} );
	}
}
