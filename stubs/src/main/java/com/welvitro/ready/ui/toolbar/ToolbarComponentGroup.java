// Stand-in for the host application's ToolbarComponentGroup: a named group of tool bar items.
package com.welvitro.ready.ui.toolbar;

import java.util.SortedSet;

public interface ToolbarComponentGroup
{
	String getToolbarGroupId();

	SortedSet<ToolbarItem> getToolbarItems();

	void addToolbarItem( ToolbarItem toolbarItem );
}
