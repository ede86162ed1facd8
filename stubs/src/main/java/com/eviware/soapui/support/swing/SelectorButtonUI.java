// Stand-in for the host application's SelectorButtonUI: the look of a drop-down selector button
// (its text and the arrow icon pushed to the right edge; the selected item's icons and the hover state it
// is given are not drawn, so not kept).
package com.eviware.soapui.support.swing;

import javax.swing.AbstractButton;
import javax.swing.Icon;
import javax.swing.plaf.basic.BasicButtonUI;

public class SelectorButtonUI extends BasicButtonUI
{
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

	public void setSecondIcon( Icon icon ) { }
	public void setSecondHoveredIcon( Icon icon ) { }
	public void setHovered( boolean hovered ) { }
}
