// Stand-in for the host application's BoxSelectorGroup (plain: only the members our code calls, simplest behaviour).
package com.welvitro.ready.ui;

public class BoxSelectorGroup
{
	public BoxSelectorGroup()
	{
	}
	public BoxSelectorGroup( Object arg0 )
	{
	}
	public void addSelectedValueChangeListener( Object arg0 ) { }
}
