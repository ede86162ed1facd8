// Stand-in for the host application's NavigatorTree (plain: only the members our code calls, simplest behaviour).
package com.eviware.soapui.ui;

public class NavigatorTree
{
	public NavigatorTree()
	{
	}
	public NavigatorTree( com.eviware.soapui.impl.WorkspaceImpl arg0, com.eviware.soapui.ui.NavigatorModelItemFilter arg1 )
	{
	}
	public void setName( String arg0 ) { }
	public void setRootVisible( boolean arg0 ) { }
	public void setShowsRootHandles( boolean arg0 ) { }
	public Object getSelectionModel(  ) { return null; }
	public void addTreeSelectionListener( Object arg0 ) { }
	public Object getRowCount(  ) { return null; }
}
