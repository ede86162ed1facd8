// Stand-in for the host application's FlatDialog (plain: only the members our code calls, simplest behaviour).
package com.eviware.soapui.impl.wsdl.actions.project;

public class FlatDialog
{
	public FlatDialog()
	{
	}
	public FlatDialog( String arg0, String arg1, String arg2 )
	{
	}
	public FlatDialog( String arg0, String arg1, String arg2, boolean arg3 )
	{
	}
	public FlatDialog( String arg0, String arg1, String arg2, String arg3, boolean arg4 )
	{
	}
	public FlatDialog( String arg0, String arg1, String arg2, String arg3, boolean arg4, boolean arg5 )
	{
	}
	public void setPreferredSize( Object arg0 ) { }
	public void setMinimumSize( Object arg0 ) { }
	public void init(  ) { }
	public void setResizable( boolean arg0 ) { }
	public void addWindowListener( Object arg0 ) { }
	public void setOkButtonLabel( String arg0 ) { }
	public void setDefaultCloseOperation( int arg0 ) { }
	public void beforeHide(  ) { }
	public void beforeShow(  ) { }
	public void setVisible( boolean arg0 ) { }
	public void pack(  ) { }
	public void setMaximumSize( Object arg0 ) { }
	public void setOkButtonEnabled( boolean arg0 ) { }
	public void dispose(  ) { }
	public void setCancelButtonLabel( String arg0 ) { }
}
