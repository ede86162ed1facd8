/*
 * Wraps the single root element loadui-addon-item of a config document and gives read, replace and
 * create access to its AddonItemConfig content. Each method locks the document monitor and checks
 * that the object is still attached before it reaches the store. Reading returns null until the
 * root element exists.
 */
package com.eviware.loadui.config.impl;

import com.eviware.loadui.config.AddonItemConfig;
import com.eviware.loadui.config.LoaduiAddonItemDocumentConfig;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

public class LoaduiAddonItemDocumentConfigImpl extends XmlComplexContentImpl implements LoaduiAddonItemDocumentConfig
{
	private static final long serialVersionUID = 1L;
	private static final javax.xml.namespace.QName LOADUIADDONITEM$0 = new javax.xml.namespace.QName(
			"http://eviware.com/loadui/config", "loadui-addon-item" );

	public LoaduiAddonItemDocumentConfigImpl( final SchemaType sType )
	{
		super( sType );
	}

	@Override
	public AddonItemConfig getLoaduiAddonItem()
	{
		synchronized( monitor() )
		{
			check_orphaned();
			AddonItemConfig target = null;
			// Index 0 selects the first loadui-addon-item child, and null means none has been
			// created yet.
			target = (AddonItemConfig)get_store().find_element_user( LOADUIADDONITEM$0, 0 );
			if( target == null )
			{
				return null;
			}
			return target;
		}
	}

	@Override
	public void setLoaduiAddonItem( final AddonItemConfig loaduiAddonItem )
	{
		synchronized( monitor() )
		{
			check_orphaned();
			AddonItemConfig target = null;
			target = (AddonItemConfig)get_store().find_element_user( LOADUIADDONITEM$0, 0 );
			if( target == null )
			{
				// The root is created only when absent, and the argument's contents are then
				// copied in, so the caller's object is not itself attached to this document.
				target = (AddonItemConfig)get_store().add_element_user( LOADUIADDONITEM$0 );
			}
			target.set( loaduiAddonItem );
		}
	}

	@Override
	public AddonItemConfig addNewLoaduiAddonItem()
	{
		synchronized( monitor() )
		{
			check_orphaned();
			AddonItemConfig target = null;
			// Appends a fresh empty element without looking for an existing one and returns it for
			// the caller to fill in.
			target = (AddonItemConfig)get_store().add_element_user( LOADUIADDONITEM$0 );
			return target;
		}
	}
}
