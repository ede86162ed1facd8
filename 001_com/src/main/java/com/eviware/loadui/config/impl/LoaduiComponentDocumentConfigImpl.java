/*
 * Wraps the single root element loadui-component of a config document, holding a
 * ComponentItemConfig. Get returns the first such child or null, set reuses or creates that child
 * and copies content into it, and addNew appends an empty one. All three lock the document monitor
 * and call check_orphaned before touching the store.
 */
package com.eviware.loadui.config.impl;

import com.eviware.loadui.config.ComponentItemConfig;
import com.eviware.loadui.config.LoaduiComponentDocumentConfig;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

public class LoaduiComponentDocumentConfigImpl extends XmlComplexContentImpl implements LoaduiComponentDocumentConfig
{
	private static final long serialVersionUID = 1L;
	private static final javax.xml.namespace.QName LOADUICOMPONENT$0 = new javax.xml.namespace.QName(
			"http://eviware.com/loadui/config", "loadui-component" );

	public LoaduiComponentDocumentConfigImpl( final SchemaType sType )
	{
		super( sType );
	}

	@Override
	public ComponentItemConfig getLoaduiComponent()
	{
		synchronized( monitor() )
		{
			check_orphaned();
			ComponentItemConfig target = null;
			// Only the first loadui-component child is read; null signals an empty document.
			target = (ComponentItemConfig)get_store().find_element_user( LOADUICOMPONENT$0, 0 );
			if( target == null )
			{
				return null;
			}
			return target;
		}
	}

	@Override
	public void setLoaduiComponent( final ComponentItemConfig loaduiComponent )
	{
		synchronized( monitor() )
		{
			check_orphaned();
			ComponentItemConfig target = null;
			target = (ComponentItemConfig)get_store().find_element_user( LOADUICOMPONENT$0, 0 );
			if( target == null )
			{
				// Creating on demand means set works on a new empty document as well as on one
				// already holding a component.
				target = (ComponentItemConfig)get_store().add_element_user( LOADUICOMPONENT$0 );
			}
			target.set( loaduiComponent );
		}
	}

	@Override
	public ComponentItemConfig addNewLoaduiComponent()
	{
		synchronized( monitor() )
		{
			check_orphaned();
			ComponentItemConfig target = null;
			// Appends unconditionally, unlike setLoaduiComponent, and returns the new empty
			// component for filling in.
			target = (ComponentItemConfig)get_store().add_element_user( LOADUICOMPONENT$0 );
			return target;
		}
	}
}
