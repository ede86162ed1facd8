// Stand-in for the host application's DefaultToolbarComponentGroup: keeps a group's items sorted by
// order.
package com.welvitro.ready.ui.toolbar;

import java.util.Collections;
import java.util.SortedSet;
import java.util.TreeSet;

public class DefaultToolbarComponentGroup implements ToolbarComponentGroup
{
	private final String groupId;
	private final SortedSet<ToolbarItem> items = new TreeSet<>();

	public DefaultToolbarComponentGroup()
	{
		this( null );
	}

	public DefaultToolbarComponentGroup( String groupId )
	{
		this.groupId = groupId;
	}

	@Override
	public String getToolbarGroupId()
	{
		return groupId;
	}

	@Override
	public SortedSet<ToolbarItem> getToolbarItems()
	{
		return Collections.unmodifiableSortedSet( items );
	}

	@Override
	public void addToolbarItem( ToolbarItem toolbarItem )
	{
		items.add( toolbarItem );
	}
}
