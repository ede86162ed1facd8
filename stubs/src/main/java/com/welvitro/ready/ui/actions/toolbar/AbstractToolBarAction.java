// Stand-in for the host application's AbstractToolBarAction (plain: only the members our code calls, simplest behaviour).
package com.welvitro.ready.ui.actions.toolbar;

public class AbstractToolBarAction
{
	public AbstractToolBarAction()
	{
	}
	public AbstractToolBarAction( String arg0, String arg1, Class arg2 )
	{
	}
	public void setEnabled( boolean arg0 ) { }
	public com.eviware.soapui.model.load.LoadTestModelItem getTargetModelItem(  ) { return null; }
	public void setIconPath( String arg0 ) { }
	public void setName( String arg0 ) { }
	public void setDescription( String arg0 ) { }
}
