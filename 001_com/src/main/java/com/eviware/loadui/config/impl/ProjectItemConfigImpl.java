/*
 * Manages a project element's child elements in the config namespace: three repeating lists
 * (scene, routedConnection and sceneAssignment) and one optional statistics element, alongside
 * what its superclass stores. Each list has the same operations: copy out as an array, read or
 * overwrite by index, count, replace wholesale, insert at an index, append, and remove by index.
 * Every method takes the document monitor and then calls check_orphaned, but each call locks
 * separately, so another thread may change a list between a sizeOf call and a later indexed call.
 * Indexed reads and overwrites throw IndexOutOfBoundsException when no element sits at the given
 * index.
 */
package com.eviware.loadui.config.impl;

import com.eviware.loadui.config.ProjectItemConfig;
import com.eviware.loadui.config.RoutedConnectionConfig;
import com.eviware.loadui.config.SceneAssignmentConfig;
import com.eviware.loadui.config.SceneItemConfig;
import com.eviware.loadui.config.StatisticsConfig;

import org.apache.xmlbeans.SchemaType;

public class ProjectItemConfigImpl extends CanvasItemConfigImpl implements ProjectItemConfig
{
	private static final long serialVersionUID = 1L;
	/**
	 * The store finds each list by this qualified element name, so the name must match the element
	 * as written in the XML.
	 */
	private static final javax.xml.namespace.QName SCENE$0 = new javax.xml.namespace.QName( "http://eviware.com/loadui/config", "scene" );
	private static final javax.xml.namespace.QName ROUTEDCONNECTION$2 = new javax.xml.namespace.QName( "http://eviware.com/loadui/config",
			"routedConnection" );
	private static final javax.xml.namespace.QName SCENEASSIGNMENT$4 = new javax.xml.namespace.QName( "http://eviware.com/loadui/config",
			"sceneAssignment" );
	private static final javax.xml.namespace.QName STATISTICS$6 = new javax.xml.namespace.QName( "http://eviware.com/loadui/config", "statistics" );

	public ProjectItemConfigImpl( final SchemaType sType )
	{
		super( sType );
	}

	@Override
	public SceneItemConfig[] getSceneArray()
	{
		synchronized( monitor() )
		{
			check_orphaned();
			// The store fills this list with the actual child objects in document order. For
			// example, with three scene children the result has length 3 and result[0] is the
			// first. Resizing the array leaves the document unchanged, but editing an element
			// through it changes the document.
			final java.util.List targetList = new java.util.ArrayList();
			get_store().find_all_element_users( SCENE$0, targetList );
			final SceneItemConfig[] result = new SceneItemConfig[targetList.size()];
			targetList.toArray( result );
			return result;
		}
	}

	@Override
	public SceneItemConfig getSceneArray( final int i )
	{
		synchronized( monitor() )
		{
			check_orphaned();
			SceneItemConfig target = null;
			// The store returns null past the end, which becomes IndexOutOfBoundsException; with
			// two scenes, i = 2 throws.
			target = (SceneItemConfig)get_store().find_element_user( SCENE$0, i );
			if( target == null )
			{
				throw new IndexOutOfBoundsException();
			}
			return target;
		}
	}

	@Override
	public int sizeOfSceneArray()
	{
		synchronized( monitor() )
		{
			check_orphaned();
			// Counts only scene children, not the other element kinds under the same parent.
			return get_store().count_elements( SCENE$0 );
		}
	}

	@Override
	public void setSceneArray( final SceneItemConfig[] sceneArray )
	{
		synchronized( monitor() )
		{
			check_orphaned();
			// arraySetterHelper makes the scene children match the given array, adding or removing
			// elements as needed and copying each entry's content.
			arraySetterHelper( sceneArray, SCENE$0 );
		}
	}

	@Override
	public void setSceneArray( final int i, final SceneItemConfig scene )
	{
		synchronized( monitor() )
		{
			check_orphaned();
			SceneItemConfig target = null;
			target = (SceneItemConfig)get_store().find_element_user( SCENE$0, i );
			// This only overwrites an existing slot and never appends, so index 3 on a three-scene
			// list throws instead of growing the list.
			if( target == null )
			{
				throw new IndexOutOfBoundsException();
			}
			target.set( scene );
		}
	}

	@Override
	public SceneItemConfig insertNewScene( final int i )
	{
		synchronized( monitor() )
		{
			check_orphaned();
			SceneItemConfig target = null;
			// Inserts a new empty scene at position i and shifts later scenes up; with scenes [A,
			// B], insertNewScene(1) gives [A, new, B].
			target = (SceneItemConfig)get_store().insert_element_user( SCENE$0, i );
			return target;
		}
	}

	@Override
	public SceneItemConfig addNewScene()
	{
		synchronized( monitor() )
		{
			check_orphaned();
			SceneItemConfig target = null;
			// Appends after the last scene and returns the empty element for the caller to fill.
			target = (SceneItemConfig)get_store().add_element_user( SCENE$0 );
			return target;
		}
	}

	@Override
	public void removeScene( final int i )
	{
		synchronized( monitor() )
		{
			check_orphaned();
			// Later scenes shift down by one, so any index taken before the removal may now point
			// at a different scene.
			get_store().remove_element( SCENE$0, i );
		}
	}

	@Override
	public RoutedConnectionConfig[] getRoutedConnectionArray()
	{
		synchronized( monitor() )
		{
			check_orphaned();
			final java.util.List targetList = new java.util.ArrayList();
			// The returned array is a new container, as in getSceneArray, but it holds the
			// document's own routed connection elements.
			get_store().find_all_element_users( ROUTEDCONNECTION$2, targetList );
			final RoutedConnectionConfig[] result = new RoutedConnectionConfig[targetList.size()];
			targetList.toArray( result );
			return result;
		}
	}

	@Override
	public RoutedConnectionConfig getRoutedConnectionArray( final int i )
	{
		synchronized( monitor() )
		{
			check_orphaned();
			RoutedConnectionConfig target = null;
			// A missing index throws instead of returning null, matching the scene list.
			target = (RoutedConnectionConfig)get_store().find_element_user( ROUTEDCONNECTION$2, i );
			if( target == null )
			{
				throw new IndexOutOfBoundsException();
			}
			return target;
		}
	}

	@Override
	public int sizeOfRoutedConnectionArray()
	{
		synchronized( monitor() )
		{
			check_orphaned();
			return get_store().count_elements( ROUTEDCONNECTION$2 );
		}
	}

	@Override
	public void setRoutedConnectionArray( final RoutedConnectionConfig[] routedConnectionArray )
	{
		synchronized( monitor() )
		{
			check_orphaned();
			// Replaces the whole routedConnection list with copies of the given entries.
			arraySetterHelper( routedConnectionArray, ROUTEDCONNECTION$2 );
		}
	}

	@Override
	public void setRoutedConnectionArray( final int i, final RoutedConnectionConfig routedConnection )
	{
		synchronized( monitor() )
		{
			check_orphaned();
			RoutedConnectionConfig target = null;
			target = (RoutedConnectionConfig)get_store().find_element_user( ROUTEDCONNECTION$2, i );
			// Copies the argument into the existing element at i; an index past the end throws
			// rather than appending.
			if( target == null )
			{
				throw new IndexOutOfBoundsException();
			}
			target.set( routedConnection );
		}
	}

	@Override
	public RoutedConnectionConfig insertNewRoutedConnection( final int i )
	{
		synchronized( monitor() )
		{
			check_orphaned();
			RoutedConnectionConfig target = null;
			// Inserts an empty routed connection at i and shifts the existing ones at i and above.
			target = (RoutedConnectionConfig)get_store().insert_element_user( ROUTEDCONNECTION$2, i );
			return target;
		}
	}

	@Override
	public RoutedConnectionConfig addNewRoutedConnection()
	{
		synchronized( monitor() )
		{
			check_orphaned();
			RoutedConnectionConfig target = null;
			target = (RoutedConnectionConfig)get_store().add_element_user( ROUTEDCONNECTION$2 );
			return target;
		}
	}

	@Override
	public void removeRoutedConnection( final int i )
	{
		synchronized( monitor() )
		{
			check_orphaned();
			// Removing shifts the following routed connections down one index.
			get_store().remove_element( ROUTEDCONNECTION$2, i );
		}
	}

	@Override
	public SceneAssignmentConfig[] getSceneAssignmentArray()
	{
		synchronized( monitor() )
		{
			check_orphaned();
			final java.util.List targetList = new java.util.ArrayList();
			// Returns the sceneAssignment children in document order as a newly built array.
			get_store().find_all_element_users( SCENEASSIGNMENT$4, targetList );
			final SceneAssignmentConfig[] result = new SceneAssignmentConfig[targetList.size()];
			targetList.toArray( result );
			return result;
		}
	}

	@Override
	public SceneAssignmentConfig getSceneAssignmentArray( final int i )
	{
		synchronized( monitor() )
		{
			check_orphaned();
			SceneAssignmentConfig target = null;
			// An index with no sceneAssignment behind it throws IndexOutOfBoundsException.
			target = (SceneAssignmentConfig)get_store().find_element_user( SCENEASSIGNMENT$4, i );
			if( target == null )
			{
				throw new IndexOutOfBoundsException();
			}
			return target;
		}
	}

	@Override
	public int sizeOfSceneAssignmentArray()
	{
		synchronized( monitor() )
		{
			check_orphaned();
			return get_store().count_elements( SCENEASSIGNMENT$4 );
		}
	}

	@Override
	public void setSceneAssignmentArray( final SceneAssignmentConfig[] sceneAssignmentArray )
	{
		synchronized( monitor() )
		{
			check_orphaned();
			// Makes the sceneAssignment list match the given array, adding or dropping elements as
			// needed.
			arraySetterHelper( sceneAssignmentArray, SCENEASSIGNMENT$4 );
		}
	}

	@Override
	public void setSceneAssignmentArray( final int i, final SceneAssignmentConfig sceneAssignment )
	{
		synchronized( monitor() )
		{
			check_orphaned();
			SceneAssignmentConfig target = null;
			target = (SceneAssignmentConfig)get_store().find_element_user( SCENEASSIGNMENT$4, i );
			// This overwrites in place only, so it cannot be used to extend the list.
			if( target == null )
			{
				throw new IndexOutOfBoundsException();
			}
			target.set( sceneAssignment );
		}
	}

	@Override
	public SceneAssignmentConfig insertNewSceneAssignment( final int i )
	{
		synchronized( monitor() )
		{
			check_orphaned();
			SceneAssignmentConfig target = null;
			// The new assignment lands at position i, before the element that was there.
			target = (SceneAssignmentConfig)get_store().insert_element_user( SCENEASSIGNMENT$4, i );
			return target;
		}
	}

	@Override
	public SceneAssignmentConfig addNewSceneAssignment()
	{
		synchronized( monitor() )
		{
			check_orphaned();
			SceneAssignmentConfig target = null;
			// Appends after the last assignment and returns it empty.
			target = (SceneAssignmentConfig)get_store().add_element_user( SCENEASSIGNMENT$4 );
			return target;
		}
	}

	@Override
	public void removeSceneAssignment( final int i )
	{
		synchronized( monitor() )
		{
			check_orphaned();
			// Later assignments move down one index after this call.
			get_store().remove_element( SCENEASSIGNMENT$4, i );
		}
	}

	@Override
	public StatisticsConfig getStatistics()
	{
		synchronized( monitor() )
		{
			check_orphaned();
			StatisticsConfig target = null;
			// statistics is a single optional child: only index 0 is read, and null means it does
			// not exist.
			target = (StatisticsConfig)get_store().find_element_user( STATISTICS$6, 0 );
			if( target == null )
			{
				return null;
			}
			return target;
		}
	}

	@Override
	public void setStatistics( final StatisticsConfig statistics )
	{
		synchronized( monitor() )
		{
			check_orphaned();
			StatisticsConfig target = null;
			target = (StatisticsConfig)get_store().find_element_user( STATISTICS$6, 0 );
			// Find-or-add overwrites an existing statistics element instead of adding a second
			// one.
			if( target == null )
			{
				target = (StatisticsConfig)get_store().add_element_user( STATISTICS$6 );
			}
			target.set( statistics );
		}
	}

	@Override
	public StatisticsConfig addNewStatistics()
	{
		synchronized( monitor() )
		{
			check_orphaned();
			StatisticsConfig target = null;
			// Appends unconditionally, unlike setStatistics, so an existing statistics element is
			// not reused.
			target = (StatisticsConfig)get_store().add_element_user( STATISTICS$6 );
			return target;
		}
	}
}
