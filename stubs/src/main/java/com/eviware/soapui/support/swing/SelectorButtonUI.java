// Stand-in for the host application's SelectorButtonUI (plain: only the members our code calls, simplest behaviour).
package com.eviware.soapui.support.swing;

public class SelectorButtonUI
{
	public SelectorButtonUI()
	{
	}
	public Object getMaxIconTextGap( Object arg0 ) { return null; }
	public void setSecondIcon( Object arg0 ) { }
	public void setSecondHoveredIcon( Object arg0 ) { }
	public void setHovered( boolean arg0 ) { }
}
