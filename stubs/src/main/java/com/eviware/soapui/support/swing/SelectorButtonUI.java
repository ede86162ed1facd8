// Stand-in for the host application's SelectorButtonUI (plain: the members our code calls; set values are kept).
package com.eviware.soapui.support.swing;

public class SelectorButtonUI
{
	private Object secondIcon;
	private Object secondHoveredIcon;
	private boolean hovered;
	public SelectorButtonUI()
	{
	}
	public Object getMaxIconTextGap( Object arg0 ) { return null; }
	public void setSecondIcon( Object arg0 ) { this.secondIcon = arg0; }
	public Object getSecondIcon() { return secondIcon; }
	public void setSecondHoveredIcon( Object arg0 ) { this.secondHoveredIcon = arg0; }
	public Object getSecondHoveredIcon() { return secondHoveredIcon; }
	public void setHovered( boolean arg0 ) { this.hovered = arg0; }
	public boolean isHovered() { return hovered; }
}
