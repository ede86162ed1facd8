/*
 * Keeps a monitoring server's or monitor's state in its addon item element of the project
 * configuration. Each support wraps one element plus the list that holds it. The static supportsOf
 * and create make supports for existing or new elements. createAddonItemSupport and
 * getAddonItemSupports do the same for child items nested inside the element, such as the monitors
 * of a server. Attributes and properties are read and written directly on the element, and init
 * and release tie the owning item to the addressable registry.
 */
package com.eviware.loadui.pro.impl.monitoring;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.springframework.core.convert.ConversionService;

import com.eviware.loadui.api.addon.AddonItem;
import com.eviware.loadui.api.model.PropertyHolder;
import com.eviware.loadui.api.property.PropertyMap;
import com.eviware.loadui.api.traits.Releasable;
import com.eviware.loadui.config.AddonItemConfig;
import com.eviware.loadui.config.AddonListConfig;
import com.eviware.loadui.config.PropertyConfig;
import com.eviware.loadui.config.PropertyListConfig;
import com.eviware.loadui.impl.addressable.AddressableRegistryImpl;
import com.eviware.loadui.impl.property.PropertyMapImpl;
import com.eviware.loadui.util.BeanInjector;

/**
 * The stored data of a monitoring server or monitor: an addon item element of the project file
 * (id, attributes, properties and child items), so that servers and monitors are saved and read
 * back with the project.
 */
class ConfigAddonItemSupport implements AddonItem.Support, Releasable
{
	private final AddonItemConfig config;
	private final AddonListConfig parent;
	/** Kept, so the item is still known by its id once its element is deleted. */
	private final String id;
	private AddonItem item;

	/**
	 * A missing id is generated once and written into the element, so an item read back from a
	 * saved project keeps the id it had.
	 */
	ConfigAddonItemSupport( AddonItemConfig config, AddonListConfig parent )
	{
		this.config = config;
		this.parent = parent;
		if( !config.isSetId() )
			config.setId( UUID.randomUUID().toString() );
		id = config.getId();
	}

	/**
	 * The stored items of the type in the list (none for a null list).
	 */
	static List<AddonItem.Support> supportsOf( AddonListConfig list, String type )
	{
		List<AddonItem.Support> supports = new ArrayList<AddonItem.Support>();
		// Only elements whose type matches exactly are wrapped, and each gets a fresh support
		// bound to the same list, so its delete removes it from that list.
		if( list != null )
			for( AddonItemConfig item : list.getAddonArray() )
				if( type.equals( item.getType() ) )
					supports.add( new ConfigAddonItemSupport( item, list ) );
		return supports;
	}

	static AddonItem.Support create( AddonListConfig list, String type )
	{
		// The new element is appended with only its type set; the constructor then gives it its
		// id.
		AddonItemConfig item = list.addNewAddon();
		item.setType( type );
		return new ConfigAddonItemSupport( item, list );
	}

	/**
	 * The item can be found by its id (the charts of a monitor name their owner so) until this is
	 * released.
	 */
	@Override
	public void init( AddonItem item )
	{
		this.item = item;
		AddressableRegistryImpl.registerAddressable( item );
	}

	@Override
	public void release()
	{
		// Nothing is unregistered when init was never called.
		if( item != null )
			AddressableRegistryImpl.unregisterAddressable( item );
	}

	@Override
	public String getId()
	{
		return id;
	}

	/**
	 * Linear search returning the first attribute with the key, or null when the element has no
	 * attributes list or no match.
	 */
	private PropertyConfig attribute( String key )
	{
		if( config.getAttributes() != null )
			for( PropertyConfig attribute : config.getAttributes().getPropertyArray() )
				if( key.equals( attribute.getKey() ) )
					return attribute;
		return null;
	}

	@Override
	public String getAttribute( String key, String defaultValue )
	{
		PropertyConfig attribute = attribute( key );
		return attribute == null ? defaultValue : attribute.getStringValue();
	}

	@Override
	public void setAttribute( String key, String value )
	{
		PropertyConfig attribute = attribute( key );
		// The attributes list is created for the first new key; an existing key keeps its entry
		// and only its value changes, so this method never duplicates a key.
		if( attribute == null )
		{
			PropertyListConfig attributes = config.getAttributes() != null ? config.getAttributes() : config
					.addNewAttributes();
			attribute = attributes.addNewProperty();
			attribute.setKey( key );
		}
		attribute.setStringValue( value );
	}

	@Override
	public void removeAttribute( String key )
	{
		if( config.getAttributes() == null )
			return;
		PropertyConfig[] attributes = config.getAttributes().getPropertyArray();
		// Removal is by index and stops after the first match.
		for( int i = 0; i < attributes.length; i++ )
			if( key.equals( attributes[i].getKey() ) )
			{
				config.getAttributes().removeProperty( i );
				return;
			}
	}

	@Override
	public List<String> getAttributes()
	{
		List<String> keys = new ArrayList<String>();
		if( config.getAttributes() != null )
			for( PropertyConfig attribute : config.getAttributes().getPropertyArray() )
				keys.add( attribute.getKey() );
		return keys;
	}

	@Override
	public PropertyMap getPropertyMap( AddonItem owner )
	{
		// Creates the properties element when absent; each call returns a new map backed by the
		// element's stored properties.
		PropertyListConfig properties = config.getProperties() != null ? config.getProperties() : config
				.addNewProperties();
		return new PropertyMapImpl( ( PropertyHolder )owner, properties, BeanInjector.getBean( ConversionService.class ) );
	}

	@Override
	public List<AddonItem.Support> getAddonItemSupports( String type )
	{
		return supportsOf( config.getAddons(), type );
	}

	@Override
	public AddonItem.Support createAddonItemSupport( String type )
	{
		return create( config.getAddons() != null ? config.getAddons() : config.addNewAddons(), type );
	}

	@Override
	public void delete()
	{
		// The element is looked up by id in the parent at delete time, because earlier deletions
		// may have shifted its index; an id that is not found leaves the list unchanged.
		AddonItemConfig[] items = parent.getAddonArray();
		for( int i = 0; i < items.length; i++ )
			if( getId().equals( items[i].getId() ) )
			{
				parent.removeAddon( i );
				return;
			}
	}
}
