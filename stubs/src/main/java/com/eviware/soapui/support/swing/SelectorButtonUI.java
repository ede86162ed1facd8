// Stand-in for the host application's SelectorButtonUI: the look of a drop-down selector button
// (its text and the arrow icon pushed to the right edge; the selected item's icons are kept).
package com.eviware.soapui.support.swing;

import javax.swing.AbstractButton;
import javax.swing.Icon;
import javax.swing.plaf.basic.BasicButtonUI;

public class SelectorButtonUI extends BasicButtonUI
{
	private Icon secondIcon;
	private Icon secondHoveredIcon;
	private boolean hovered;

	public SelectorButtonUI()
	{
	}

	/** The gap between text and arrow icon that puts the arrow at the right edge of the button. */
	public int getMaxIconTextGap( AbstractButton button )
	{
		int textWidth = button.getText() == null ? 0 : button.getFontMetrics( button.getFont() ).stringWidth( button.getText() );
		int iconWidth = button.getIcon() == null ? 0 : button.getIcon().getIconWidth();
		int free = button.getWidth() - button.getInsets().left - button.getInsets().right - textWidth - iconWidth;
		return Math.max( 4, free );
	}

	public void setSecondIcon( Icon icon ) { this.secondIcon = icon; }
	public Icon getSecondIcon() { return secondIcon; }
	public void setSecondHoveredIcon( Icon icon ) { this.secondHoveredIcon = icon; }
	public Icon getSecondHoveredIcon() { return secondHoveredIcon; }
	public void setHovered( boolean hovered ) { this.hovered = hovered; }
	public boolean isHovered() { return hovered; }
}
