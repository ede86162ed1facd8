/*
 * Exposes the root element loadui-workspace of a config document as a WorkspaceItemConfig, with
 * read, replace and create operations. Reading takes the first matching child and returns null
 * when there is none. Replacing reuses that child or creates it, then copies the argument's
 * content into it. Creating appends an empty element. Every call locks the document monitor and
 * rejects a detached object before using the store.
 */
package com.eviware.loadui.config.impl;

import com.eviware.loadui.config.LoaduiWorkspaceDocumentConfig;
import com.eviware.loadui.config.WorkspaceItemConfig;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * An XML document type.
 * Localname: loadui-workspace
 * Java type: com.eviware.loadui.config.LoaduiWorkspaceDocumentConfig
 */
public class LoaduiWorkspaceDocumentConfigImpl extends XmlComplexContentImpl implements LoaduiWorkspaceDocumentConfig
{
	private static final long serialVersionUID = 1L;
	private static final javax.xml.namespace.QName LOADUIWORKSPACE$0 = new javax.xml.namespace.QName(
			"http://eviware.com/loadui/config", "loadui-workspace" );

	public LoaduiWorkspaceDocumentConfigImpl( final SchemaType sType )
	{
		super( sType );
	}

	@Override
	public WorkspaceItemConfig getLoaduiWorkspace()
	{
		synchronized( monitor() )
		{
			check_orphaned();
			WorkspaceItemConfig target = null;
			// Index 0 is the first loadui-workspace child; the null return tells callers that no
			// workspace has been added yet.
			target = (WorkspaceItemConfig)get_store().find_element_user( LOADUIWORKSPACE$0, 0 );
			if( target == null )
			{
				return null;
			}
			return target;
		}
	}

	@Override
	public void setLoaduiWorkspace( final WorkspaceItemConfig loaduiWorkspace )
	{
		synchronized( monitor() )
		{
			check_orphaned();
			WorkspaceItemConfig target = null;
			target = (WorkspaceItemConfig)get_store().find_element_user( LOADUIWORKSPACE$0, 0 );
			if( target == null )
			{
				// Find-or-create keeps set from adding a second root element when the document
				// already holds a workspace.
				target = (WorkspaceItemConfig)get_store().add_element_user( LOADUIWORKSPACE$0 );
			}
			target.set( loaduiWorkspace );
		}
	}

	@Override
	public WorkspaceItemConfig addNewLoaduiWorkspace()
	{
		synchronized( monitor() )
		{
			check_orphaned();
			WorkspaceItemConfig target = null;
			// Appends a new empty workspace element without looking for an existing one, so
			// calling it twice leaves two children.
			target = (WorkspaceItemConfig)get_store().add_element_user( LOADUIWORKSPACE$0 );
			return target;
		}
	}
}
