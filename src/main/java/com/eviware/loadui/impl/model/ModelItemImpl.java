/*
 * Base of config-backed model items. It holds the config, a stable id, a property map stored
 * inside the config, and event listeners. The constructor fills in what the config lacks (id,
 * properties element, addons element) and then registers the item in the addressable registry.
 * release() fires RELEASED while listeners are still attached, then unregisters the item and
 * clears its listeners.
 */
package com.eviware.loadui.impl.model;

import java.util.Collection;
import java.util.EventObject;
import java.util.UUID;

import org.springframework.core.convert.ConversionService;

import com.eviware.loadui.api.events.BaseEvent;
import com.eviware.loadui.api.events.EventHandler;
import com.eviware.loadui.api.model.ModelItem;
import com.eviware.loadui.api.property.Property;
import com.eviware.loadui.config.ModelItemConfig;
import com.eviware.loadui.impl.addressable.AddressableRegistryImpl;
import com.eviware.loadui.impl.property.PropertyMapImpl;
import com.eviware.loadui.util.events.EventSupport;

/**
 * Base of the model items kept in a ModelItemConfig: id, label, properties and events. An item
 * without an id gets a new one; the item is registered by id while it lives.
 */
public abstract class ModelItemImpl<C extends ModelItemConfig> implements ModelItem
{
	/**
	 * Key of the BaseEvent fired when the item is released.
	 */
	public static final String RELEASED = ModelItemImpl.class.getName() + "@released";

	protected final C config;
	private final String id;
	private final EventSupport eventSupport = new EventSupport( this );
	private final PropertyMapImpl properties;
	private final ConversionService conversionService;

	protected ModelItemImpl( C config, ConversionService conversionService )
	{
		this.config = config;
		this.conversionService = conversionService;
		// A null or empty id is replaced by a new one that is written into the config, so the
		// config and the item agree on it from here on.
		if( config.getId() == null || config.getId().isEmpty() )
			config.setId( newId() );
		// Kept here too: the id is still known after the item's config is removed (deleted items).
		id = config.getId();
		// Reusing an existing properties element lets properties already stored in the config back
		// the map. Otherwise a new, empty element is added to the config.
		properties = new PropertyMapImpl( this, config.getProperties() != null ? config.getProperties()
				: config.addNewProperties(), conversionService );
		if( config.getAddons() == null )
			config.addNewAddons();
		// Runs last in this constructor, so the id is already set when the item is registered.
		// Fields assigned in subclass constructors are set only after this returns.
		AddressableRegistryImpl.registerAddressable( this );
	}

	public static String newId()
	{
		// A random UUID prints as 36 characters including four dashes. Removing the dashes leaves
		// 32 hexadecimal characters.
		return UUID.randomUUID().toString().replace( "-", "" );
	}

	public C getConfig()
	{
		return config;
	}

	public ConversionService getConversionService()
	{
		return conversionService;
	}

	@Override
	public String getId()
	{
		return id;
	}

	@Override
	public String getLabel()
	{
		return config.getLabel();
	}

	@Override
	public void setLabel( String label )
	{
		// Setting the same non-null label returns without an event; for example, "A" set to "A"
		// fires nothing. Passing null always writes the config and fires LABEL_PROPERTY, even when
		// the label is already null.
		if( label != null && label.equals( config.getLabel() ) )
			return;
		config.setLabel( label );
		fireEvent( new BaseEvent( this, LABEL_PROPERTY ) );
	}

	@Override
	public <T> Property<T> createProperty( String key, Class<T> type )
	{
		return properties.createProperty( key, type );
	}

	@Override
	public <T> Property<T> createProperty( String key, Class<T> type, Object initialValue )
	{
		return properties.createProperty( key, type, initialValue );
	}

	@Override
	public <T> Property<T> createProperty( String key, Class<T> type, Object initialValue, boolean readOnly )
	{
		return properties.createProperty( key, type, initialValue, readOnly );
	}

	@Override
	public Property<?> getProperty( String key )
	{
		return properties.get( key );
	}

	@Override
	public Collection<Property<?>> getProperties()
	{
		return properties.values();
	}

	@Override
	public void renameProperty( String oldKey, String newKey )
	{
		properties.renameProperty( oldKey, newKey );
	}

	@Override
	public void deleteProperty( String key )
	{
		properties.remove( key );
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

	@Override
	public void release()
	{
		// RELEASED fires first so that listeners still attached receive it. Only after that is the
		// item unregistered and the listeners cleared.
		fireEvent( new BaseEvent( this, RELEASED ) );
		AddressableRegistryImpl.unregisterAddressable( this );
		clearEventListeners();
	}

	@Override
	public String toString()
	{
		// Prints the label, then the id in brackets; a null label prints as "null".
		return getLabel() + " [" + getId() + "]";
	}
}
