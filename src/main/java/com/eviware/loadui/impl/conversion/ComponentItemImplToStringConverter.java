package com.eviware.loadui.impl.conversion;

import org.springframework.core.convert.converter.Converter;

import com.eviware.loadui.impl.model.ComponentItemImpl;

/**
 * A component as its id (components are looked up by id on the other end).
 */
public class ComponentItemImplToStringConverter implements Converter<ComponentItemImpl, String>
{
	@Override
	public String convert( ComponentItemImpl component )
	{
		// Only the id goes out; none of the component's state goes with it.
		return component.getId();
	}
}
