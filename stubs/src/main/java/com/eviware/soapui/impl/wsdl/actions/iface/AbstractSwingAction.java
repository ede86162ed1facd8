// Stand-in for the host application's AbstractSwingAction (plain: only the members our code calls, simplest behaviour).
package com.eviware.soapui.impl.wsdl.actions.iface;

public class AbstractSwingAction
{
	public AbstractSwingAction()
	{
	}
	public AbstractSwingAction( String arg0, String arg1 )
	{
	}
	public AbstractSwingAction( Object arg0, String arg1, Object arg2 )
	{
	}
	public AbstractSwingAction( String arg0, Object arg1, Object arg2, Object arg3 )
	{
	}
	public void setEnabled( Object arg0 ) { }
	public void getModelItem(  ) { }
	public void putValue( String arg0, Object arg1 ) { }
	public boolean isEnabled(  ) { return false; }
	public javax.swing.ImageIcon getValue( String arg0 ) { return null; }
}
