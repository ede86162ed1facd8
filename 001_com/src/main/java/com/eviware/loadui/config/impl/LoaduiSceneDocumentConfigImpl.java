/*
 * Wraps the single root element loadui-scene of a config document, holding a SceneItemConfig. Get
 * returns the first child or null, set reuses or creates it and copies content in, and addNew
 * appends an empty scene. Each method synchronizes on the document monitor and calls
 * check_orphaned before touching the store.
 */
package com.eviware.loadui.config.impl;

import com.eviware.loadui.config.LoaduiSceneDocumentConfig;
import com.eviware.loadui.config.SceneItemConfig;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

public class LoaduiSceneDocumentConfigImpl extends XmlComplexContentImpl implements LoaduiSceneDocumentConfig
{
	private static final long serialVersionUID = 1L;
	private static final javax.xml.namespace.QName LOADUISCENE$0 = new javax.xml.namespace.QName(
			"http://eviware.com/loadui/config", "loadui-scene" );

	public LoaduiSceneDocumentConfigImpl( final SchemaType sType )
	{
		super( sType );
	}

	@Override
	public SceneItemConfig getLoaduiScene()
	{
		synchronized( monitor() )
		{
			check_orphaned();
			SceneItemConfig target = null;
			// Reads only the first loadui-scene child; null means the document is still empty.
			target = (SceneItemConfig)get_store().find_element_user( LOADUISCENE$0, 0 );
			if( target == null )
			{
				return null;
			}
			return target;
		}
	}

	@Override
	public void setLoaduiScene( final SceneItemConfig loaduiScene )
	{
		synchronized( monitor() )
		{
			check_orphaned();
			SceneItemConfig target = null;
			target = (SceneItemConfig)get_store().find_element_user( LOADUISCENE$0, 0 );
			if( target == null )
			{
				// Creates the root on demand, then copies the caller's scene into it rather than
				// attaching the argument.
				target = (SceneItemConfig)get_store().add_element_user( LOADUISCENE$0 );
			}
			target.set( loaduiScene );
		}
	}

	@Override
	public SceneItemConfig addNewLoaduiScene()
	{
		synchronized( monitor() )
		{
			check_orphaned();
			SceneItemConfig target = null;
			// Always appends a new empty scene element, even when one already exists.
			target = (SceneItemConfig)get_store().add_element_user( LOADUISCENE$0 );
			return target;
		}
	}
}
