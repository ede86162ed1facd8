/*
 * Holds one owner's properties by key and keeps them matched with the entries of a
 * PropertyListConfig. The constructor wraps each stored entry, and createProperty returns, retypes
 * or adds an entry. Rename and remove change the map and the config together. Creating, renaming
 * or removing a property fires a PropertyEvent on the owner after the map is updated. All public
 * methods but the two short createProperty overloads hold this object's lock, and those two only
 * delegate to the locked one.
 */
package com.eviware.loadui.impl.property;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import org.springframework.core.convert.ConversionService;

import com.eviware.loadui.api.events.PropertyEvent;
import com.eviware.loadui.api.model.PropertyHolder;
import com.eviware.loadui.api.property.Property;
import com.eviware.loadui.api.property.PropertyMap;
import com.eviware.loadui.config.PropertyConfig;
import com.eviware.loadui.config.PropertyListConfig;

/**
 * The properties of one owner, kept in a PropertyListConfig. A property already stored in the
 * config keeps its stored value when it is created again (e.g. by a component's behaviour when a
 * saved scene is loaded).
 */
public class PropertyMapImpl implements PropertyMap
{
	private final PropertyHolder owner;
	private final PropertyListConfig config;
	private final ConversionService conversionService;
	/**
	 * Keyed by property key, and values() returns them in this order: LinkedHashMap keeps the
	 * stored config order first, then creation order.
	 */
	private final Map<String, PropertyImpl<?>> properties = new LinkedHashMap<>();

	public PropertyMapImpl( PropertyHolder owner, PropertyListConfig config, ConversionService conversionService )
	{
		this.owner = owner;
		this.config = config;
		this.conversionService = conversionService;
		// Stored properties come back writable, and their values stay as stored text until first
		// read.
		for( PropertyConfig propertyConfig : config.getPropertyArray() )
			properties.put( propertyConfig.getKey(),
					new PropertyImpl<>( owner, typeOf( propertyConfig.getType() ), propertyConfig, conversionService, false ) );
	}

	/**
	 * Turns a stored type name back into a class. Class.forName does not know primitive names such
	 * as long, which PropertyImpl stores for primitive types, so those are matched first. A null
	 * or unknown name gives String.class, so the stored text can still be read.
	 */
	private static Class<?> typeOf( String name )
	{
		if( name == null )
			return String.class;
		switch( name )
		{
		case "long" :
			return long.class;
		case "int" :
			return int.class;
		case "boolean" :
			return boolean.class;
		case "double" :
			return double.class;
		default :
			try
			{
				// Passing false loads the class without running its static initialisers.
				return Class.forName( name, false, PropertyMapImpl.class.getClassLoader() );
			}
			catch( ClassNotFoundException e )
			{
				return String.class;
			}
		}
	}

	@Override
	public <T> Property<T> createProperty( String key, Class<T> type )
	{
		return createProperty( key, type, null, false );
	}

	@Override
	public <T> Property<T> createProperty( String key, Class<T> type, Object initialValue )
	{
		return createProperty( key, type, initialValue, false );
	}

	@Override
	@SuppressWarnings( "unchecked" )
	public synchronized <T> Property<T> createProperty( String key, Class<T> type, Object initialValue, boolean readOnly )
	{
		PropertyImpl<?> existing = properties.get( key );
		if( existing != null )
		{
			// wrap makes long and Long count as the same type, so a property stored as long is
			// returned for a Long request. In that case initialValue and readOnly are ignored.
			if( PropertyImpl.wrap( existing.getType() ) == PropertyImpl.wrap( type ) )
				return ( Property<T> )existing;
			// Same key, other type: the stored value is read again in the new type.
			PropertyImpl<T> retyped = new PropertyImpl<>( owner, type, existing.getConfig(), conversionService, readOnly );
			// The new PropertyImpl writes its type name into the shared config, and no event is
			// fired on this path.
			properties.put( key, retyped );
			return retyped;
		}
		PropertyConfig propertyConfig = config.addNewProperty();
		propertyConfig.setKey( key );
		PropertyImpl<T> property = new PropertyImpl<>( owner, type, propertyConfig, conversionService, readOnly );
		// For example, a long property with initial value "1.5" converts to 1, because text with a
		// dot is parsed as a double and cast, and is stored as "1". A null value is stored as an
		// empty string, as setValue does.
		T value = PropertyImpl.convert( initialValue, type, conversionService );
		propertyConfig.setStringValue( value == null ? "" : PropertyImpl.toStringValue( value, conversionService ) );
		// load sets the already converted value, so the first getValue does not parse the text
		// again and no VALUE event is fired for the initial value.
		property.load( value );
		properties.put( key, property );
		owner.fireEvent( new PropertyEvent( owner, property, PropertyEvent.Event.CREATED ) );
		return property;
	}

	@Override
	public synchronized Property<?> get( String key )
	{
		return properties.get( key );
	}

	@Override
	public synchronized void renameProperty( String oldKey, String newKey )
	{
		PropertyImpl<?> property = properties.remove( oldKey );
		if( property == null )
			return;
		// The config key changes too, so the new key is what gets saved. An unknown old key does
		// nothing and fires no event.
		property.getConfig().setKey( newKey );
		properties.put( newKey, property );
		owner.fireEvent( new PropertyEvent( owner, property, PropertyEvent.Event.RENAMED ) );
	}

	@Override
	public synchronized void remove( String key )
	{
		PropertyImpl<?> property = properties.remove( key );
		if( property == null )
			return;
		PropertyConfig[] configs = config.getPropertyArray();
		for( int i = 0; i < configs.length; i++ )
		{
			if( key.equals( configs[i].getKey() ) )
			{
				// Only the first config entry with this key is dropped.
				config.removeProperty( i );
				break;
			}
		}
		owner.fireEvent( new PropertyEvent( owner, property, PropertyEvent.Event.DELETED ) );
	}

	@Override
	public synchronized Collection<Property<?>> values()
	{
		// Returns a copy, so callers can iterate while properties are added or removed.
		return new ArrayList<Property<?>>( properties.values() );
	}
}
