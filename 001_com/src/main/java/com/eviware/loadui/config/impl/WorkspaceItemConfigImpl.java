/*
 * Exposes a workspace configuration element backed by an XMLBeans store: repeated agent and
 * project child elements in the loadui config namespace, plus an optional loadui-version
 * attribute. Every accessor takes the monitor() lock and then calls check_orphaned() before
 * touching get_store(), so access to one document is serialized and a detached object fails.
 * Indexed accessors map onto the store's positional element lookups, and the whole-array setters
 * delegate to arraySetterHelper. The version has a plain string view and an XmlString view, and
 * both read and write the same attribute.
 */
package com.eviware.loadui.config.impl;

import com.eviware.loadui.config.AgentItemConfig;
import com.eviware.loadui.config.ProjectReferenceConfig;
import com.eviware.loadui.config.WorkspaceItemConfig;

import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlString;

public class WorkspaceItemConfigImpl extends ModelItemConfigImpl implements WorkspaceItemConfig {
	private static final long serialVersionUID = 1L;

	public WorkspaceItemConfigImpl( SchemaType sType )
	{
		super( sType );
	}

	/**
	 * The element names carry the config namespace, but the attribute name below uses an empty
	 * namespace, so it matches only an unprefixed attribute.
	 */
	private static final QName AGENT = new QName( "http://eviware.com/loadui/config", "agent" );
	private static final QName PROJECT = new QName( "http://eviware.com/loadui/config", "project" );
	private static final QName LOADUI_VERSION = new QName( "", "loadui-version" );

	/**
	 * Collects the matching child elements in document order into a new array, which is empty
	 * rather than null when there are no agents; resizing the returned array does not add or
	 * remove elements.
	 */
	public AgentItemConfig[] getAgentArray()
	{
		synchronized( monitor() )
		{
			check_orphaned();
			List targetList = new ArrayList();
			get_store().find_all_element_users( AGENT, targetList );
			AgentItemConfig[] result = new AgentItemConfig[targetList.size()];
			targetList.toArray( result );
			return result;
		}
	}

	public AgentItemConfig getAgentArray( int i )
	{
		synchronized( monitor() )
		{
			check_orphaned();
			AgentItemConfig target = null;
			// find_element_user returns null when i is outside 0..size-1, and that null becomes
			// the IndexOutOfBoundsException below.
			target = ( AgentItemConfig )get_store().find_element_user( AGENT, i );
			if( target == null )
			{
				throw new IndexOutOfBoundsException();
			}
			return target;
		}
	}

	public int sizeOfAgentArray()
	{
		synchronized( monitor() )
		{
			check_orphaned();
			return get_store().count_elements( AGENT );
		}
	}

	public void setAgentArray( AgentItemConfig[] agentArray )
	{
		synchronized( monitor() )
		{
			check_orphaned();
			// arraySetterHelper replaces the whole run of agent elements with the contents of the
			// given array.
			arraySetterHelper( agentArray, AGENT );
		}
	}

	public void setAgentArray( int i, AgentItemConfig agent )
	{
		synchronized( monitor() )
		{
			check_orphaned();
			AgentItemConfig target = null;
			target = ( AgentItemConfig )get_store().find_element_user( AGENT, i );
			if( target == null )
			{
				throw new IndexOutOfBoundsException();
			}
			// Copies the given value into the existing element, so the agent at index i keeps its
			// position among its siblings.
			target.set( agent );
		}
	}

	public AgentItemConfig insertNewAgent( int i )
	{
		synchronized( monitor() )
		{
			check_orphaned();
			AgentItemConfig target = null;
			// The new empty element lands at position i among the agents; for example, with three
			// agents, i = 1 makes it the second one and shifts the old second and third up by one.
			target = ( AgentItemConfig )get_store().insert_element_user( AGENT, i );
			return target;
		}
	}

	public AgentItemConfig addNewAgent()
	{
		synchronized( monitor() )
		{
			check_orphaned();
			AgentItemConfig target = null;
			// Appends after the last agent and returns the new element for the caller to fill in.
			target = ( AgentItemConfig )get_store().add_element_user( AGENT );
			return target;
		}
	}

	public void removeAgent( int i )
	{
		synchronized( monitor() )
		{
			check_orphaned();
			// The agents after index i each move down one index.
			get_store().remove_element( AGENT, i );
		}
	}

	/**
	 * Project accessors follow the same pattern as the agent ones, keyed by PROJECT.
	 */
	public ProjectReferenceConfig[] getProjectArray()
	{
		synchronized( monitor() )
		{
			check_orphaned();
			List targetList = new ArrayList();
			get_store().find_all_element_users( PROJECT, targetList );
			ProjectReferenceConfig[] result = new ProjectReferenceConfig[targetList.size()];
			targetList.toArray( result );
			return result;
		}
	}

	public ProjectReferenceConfig getProjectArray( int i )
	{
		synchronized( monitor() )
		{
			check_orphaned();
			ProjectReferenceConfig target = null;
			target = ( ProjectReferenceConfig )get_store().find_element_user( PROJECT, i );
			if( target == null )
			{
				throw new IndexOutOfBoundsException();
			}
			return target;
		}
	}

	public int sizeOfProjectArray()
	{
		synchronized( monitor() )
		{
			check_orphaned();
			return get_store().count_elements( PROJECT );
		}
	}

	public void setProjectArray( ProjectReferenceConfig[] projectArray )
	{
		synchronized( monitor() )
		{
			check_orphaned();
			arraySetterHelper( projectArray, PROJECT );
		}
	}

	public void setProjectArray( int i, ProjectReferenceConfig project )
	{
		synchronized( monitor() )
		{
			check_orphaned();
			ProjectReferenceConfig target = null;
			target = ( ProjectReferenceConfig )get_store().find_element_user( PROJECT, i );
			if( target == null )
			{
				throw new IndexOutOfBoundsException();
			}
			target.set( project );
		}
	}

	public ProjectReferenceConfig insertNewProject( int i )
	{
		synchronized( monitor() )
		{
			check_orphaned();
			ProjectReferenceConfig target = null;
			target = ( ProjectReferenceConfig )get_store().insert_element_user( PROJECT, i );
			return target;
		}
	}

	public ProjectReferenceConfig addNewProject()
	{
		synchronized( monitor() )
		{
			check_orphaned();
			ProjectReferenceConfig target = null;
			target = ( ProjectReferenceConfig )get_store().add_element_user( PROJECT );
			return target;
		}
	}

	public void removeProject( int i )
	{
		synchronized( monitor() )
		{
			check_orphaned();
			get_store().remove_element( PROJECT, i );
		}
	}

	public String getLoaduiVersion()
	{
		synchronized( monitor() )
		{
			check_orphaned();
			SimpleValue target = null;
			target = ( SimpleValue )get_store().find_attribute_user( LOADUI_VERSION );
			// A missing attribute yields null; isSetLoaduiVersion tests the same lookup.
			if( target == null )
			{
				return null;
			}
			return target.getStringValue();
		}
	}

	public XmlString xgetLoaduiVersion()
	{
		synchronized( monitor() )
		{
			check_orphaned();
			XmlString target = null;
			target = ( XmlString )get_store().find_attribute_user( LOADUI_VERSION );
			// Returns null when the attribute is absent instead of throwing.
			return target;
		}
	}

	public boolean isSetLoaduiVersion()
	{
		synchronized( monitor() )
		{
			check_orphaned();
			return get_store().find_attribute_user( LOADUI_VERSION ) != null;
		}
	}

	public void setLoaduiVersion( String loaduiVersion )
	{
		synchronized( monitor() )
		{
			check_orphaned();
			SimpleValue target = null;
			target = ( SimpleValue )get_store().find_attribute_user( LOADUI_VERSION );
			// Creates the attribute on the first write, so this setter works whether or not the
			// attribute already exists.
			if( target == null )
			{
				target = ( SimpleValue )get_store().add_attribute_user( LOADUI_VERSION );
			}
			target.setStringValue( loaduiVersion );
		}
	}

	public void xsetLoaduiVersion( XmlString loaduiVersion )
	{
		synchronized( monitor() )
		{
			check_orphaned();
			XmlString target = null;
			target = ( XmlString )get_store().find_attribute_user( LOADUI_VERSION );
			if( target == null )
			{
				target = ( XmlString )get_store().add_attribute_user( LOADUI_VERSION );
			}
			target.set( loaduiVersion );
		}
	}

	public void unsetLoaduiVersion()
	{
		synchronized( monitor() )
		{
			check_orphaned();
			// Afterwards getLoaduiVersion returns null and isSetLoaduiVersion returns false.
			get_store().remove_attribute( LOADUI_VERSION );
		}
	}
}
