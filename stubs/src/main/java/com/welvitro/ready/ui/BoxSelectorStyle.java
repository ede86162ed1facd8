// Stand-in for the host application's BoxSelectorStyle: the look of a box selector (border and
// background colours).
package com.welvitro.ready.ui;

import java.awt.Color;

public class BoxSelectorStyle
{
	private final Color border;
	private final Color selectedBorder;
	private final Color background;

	public BoxSelectorStyle( Color border, Color selectedBorder, Color background )
	{
		this.border = border;
		this.selectedBorder = selectedBorder;
		this.background = background;
	}

	public static BoxSelectorStyle getExternalBoxSelectorStyle()
	{
		return new BoxSelectorStyle( new Color( 0xC8C8C8 ), new Color( 0x3F8FD2 ), Color.WHITE );
	}

	public Color getBorder() { return border; }
	public Color getSelectedBorder() { return selectedBorder; }
	public Color getBackground() { return background; }
}
