// Stand-in for the host application's BoxSelector (plain: only the members our code calls, simplest behaviour).
package com.welvitro.ready.ui;

public class BoxSelector
{
	public BoxSelector()
	{
	}
	public BoxSelector( String arg0, String arg1, String arg2, Object arg3 )
	{
	}
	public BoxSelector( String arg0, String arg1, String arg2, boolean arg3, Object arg4, Object arg5, Object arg6 )
	{
	}
	public BoxSelector( String arg0, String arg1, String arg2, boolean arg3, Object arg4, Object arg5, boolean arg6, Object arg7 )
	{
	}
	public boolean isSelected(  ) { return false; }
	public void addPropertyChangeListener( String arg0, Object arg1 ) { }
}
