// Stand-in for the host application's QuickStartOption (plain: only the members our code calls, simplest behaviour).
package com.welvitro.ready.ui;

public class QuickStartOption
{
	public QuickStartOption()
	{
	}
	public QuickStartOption( String arg0, String arg1 )
	{
	}
}
