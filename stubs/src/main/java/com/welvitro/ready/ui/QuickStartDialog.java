// Stand-in for the host application's QuickStartDialog (plain: only the members our code calls, simplest behaviour).
package com.welvitro.ready.ui;

public class QuickStartDialog
{
	public QuickStartDialog()
	{
	}
	public QuickStartDialog( String arg0, Object arg1, String arg2, String arg3, Object arg4, String arg5 )
	{
	}
}
