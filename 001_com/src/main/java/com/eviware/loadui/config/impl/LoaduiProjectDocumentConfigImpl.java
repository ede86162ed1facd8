/*
 * Wraps the single root element loadui-project of a config document, holding a ProjectItemConfig.
 * The getter reads the first child or returns null, the setter reuses or creates that child and
 * copies the argument into it, and addNew appends an empty project. Each call holds the document
 * monitor and checks attachment first.
 */
package com.eviware.loadui.config.impl;

import com.eviware.loadui.config.LoaduiProjectDocumentConfig;
import com.eviware.loadui.config.ProjectItemConfig;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

public class LoaduiProjectDocumentConfigImpl extends XmlComplexContentImpl implements LoaduiProjectDocumentConfig
{
	private static final long serialVersionUID = 1L;
	private static final javax.xml.namespace.QName LOADUIPROJECT$0 = new javax.xml.namespace.QName(
			"http://eviware.com/loadui/config", "loadui-project" );

	public LoaduiProjectDocumentConfigImpl( final SchemaType sType )
	{
		super( sType );
	}

	@Override
	public ProjectItemConfig getLoaduiProject()
	{
		synchronized( monitor() )
		{
			check_orphaned();
			ProjectItemConfig target = null;
			// Index 0 picks the root project element; a null result means the document has no
			// project yet.
			target = (ProjectItemConfig)get_store().find_element_user( LOADUIPROJECT$0, 0 );
			if( target == null )
			{
				return null;
			}
			return target;
		}
	}

	@Override
	public void setLoaduiProject( final ProjectItemConfig loaduiProject )
	{
		synchronized( monitor() )
		{
			check_orphaned();
			ProjectItemConfig target = null;
			target = (ProjectItemConfig)get_store().find_element_user( LOADUIPROJECT$0, 0 );
			if( target == null )
			{
				// After this line a target always exists, so set copies into it whether or not the
				// project was present before.
				target = (ProjectItemConfig)get_store().add_element_user( LOADUIPROJECT$0 );
			}
			target.set( loaduiProject );
		}
	}

	@Override
	public ProjectItemConfig addNewLoaduiProject()
	{
		synchronized( monitor() )
		{
			check_orphaned();
			ProjectItemConfig target = null;
			// Appends without checking for an existing project element and returns the new one.
			target = (ProjectItemConfig)get_store().add_element_user( LOADUIPROJECT$0 );
			return target;
		}
	}
}
