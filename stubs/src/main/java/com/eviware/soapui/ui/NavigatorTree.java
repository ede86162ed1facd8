// Stand-in for the host application's NavigatorTree (plain: the members our code calls; set values are kept).
package com.eviware.soapui.ui;

public class NavigatorTree
{
	private String name;
	private boolean rootVisible;
	private boolean showsRootHandles;
	public NavigatorTree()
	{
	}
	public NavigatorTree( com.eviware.soapui.impl.WorkspaceImpl arg0, com.eviware.soapui.ui.NavigatorModelItemFilter arg1 )
	{
	}
	public void setName( String arg0 ) { this.name = arg0; }
	public String getName() { return name; }
	public void setRootVisible( boolean arg0 ) { this.rootVisible = arg0; }
	public boolean isRootVisible() { return rootVisible; }
	public void setShowsRootHandles( boolean arg0 ) { this.showsRootHandles = arg0; }
	public boolean isShowsRootHandles() { return showsRootHandles; }
	public Object getSelectionModel(  ) { return null; }
	public void addTreeSelectionListener( Object arg0 ) { }
	public Object getRowCount(  ) { return null; }
}
