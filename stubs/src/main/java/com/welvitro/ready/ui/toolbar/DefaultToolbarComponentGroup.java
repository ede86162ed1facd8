// Stand-in for the host application's DefaultToolbarComponentGroup (plain: only the members our code calls, simplest behaviour).
package com.welvitro.ready.ui.toolbar;

public class DefaultToolbarComponentGroup
{
	public DefaultToolbarComponentGroup()
	{
	}
	public DefaultToolbarComponentGroup( String arg0 )
	{
	}
	public java.util.SortedSet<com.welvitro.ready.ui.toolbar.ToolbarItem> getToolbarItems(  ) { return null; }
	public void addToolbarItem( com.welvitro.ready.ui.toolbar.ToolbarItem arg0 ) { }
}
