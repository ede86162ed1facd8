/*
 * Resolves a component id to the ComponentItem registered under it in the AddressableRegistry, the
 * reverse of converting a component to its id.
 */
package com.eviware.loadui.impl.conversion;

import org.springframework.core.convert.converter.Converter;

import com.eviware.loadui.api.addressable.Addressable;
import com.eviware.loadui.api.addressable.AddressableRegistry;
import com.eviware.loadui.api.model.ComponentItem;

/**
 * The component with the given id in this process, or null.
 */
public class StringToComponentItemConverter implements Converter<String, ComponentItem>
{
	private final AddressableRegistry addressableRegistry;

	public StringToComponentItemConverter( AddressableRegistry addressableRegistry )
	{
		this.addressableRegistry = addressableRegistry;
	}

	@Override
	public ComponentItem convert( String componentId )
	{
		Addressable item = addressableRegistry.lookup( componentId );
		// Anything that is not a ComponentItem, including a lookup that finds nothing, converts to
		// null instead of failing.
		return item instanceof ComponentItem ? ( ComponentItem )item : null;
	}
}
