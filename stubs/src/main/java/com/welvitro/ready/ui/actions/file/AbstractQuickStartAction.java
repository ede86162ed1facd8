// Stand-in for the host application's AbstractQuickStartAction (plain: only the members our code calls, simplest behaviour).
package com.welvitro.ready.ui.actions.file;

public class AbstractQuickStartAction
{
	public AbstractQuickStartAction()
	{
	}
	public AbstractQuickStartAction( String arg0, String arg1 )
	{
	}
}
