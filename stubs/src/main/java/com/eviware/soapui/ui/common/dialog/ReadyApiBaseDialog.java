// Stand-in for the host application's ReadyApiBaseDialog (plain: only the members our code calls, simplest behaviour).
package com.eviware.soapui.ui.common.dialog;

public class ReadyApiBaseDialog
{
	public ReadyApiBaseDialog()
	{
	}
	public ReadyApiBaseDialog( String arg0, Object arg1 )
	{
	}
	public ReadyApiBaseDialog( String arg0, Object arg1, String arg2, String arg3 )
	{
	}
	public void addButton( Object arg0 ) { }
	public void addCancelButton(  ) { }
	public void dispose(  ) { }
	public void setResizable( boolean arg0 ) { }
	public void setPreferredSize( Object arg0 ) { }
	public void setVisible( boolean arg0 ) { }
	public void show(  ) { }
	public void setBottomPanelVisible( boolean arg0 ) { }
	public void addDefaultButton( Object arg0 ) { }
	public javax.swing.JButton addDefaultButton(  ) { return null; }
	public void repaint(  ) { }
	public void revalidate(  ) { }
}
