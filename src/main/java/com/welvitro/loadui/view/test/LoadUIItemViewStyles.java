package com.welvitro.loadui.view.test;

import java.awt.Font;

import javax.swing.UIManager;

/**
 * Fonts of the load test editor's item views.
 */
public class LoadUIItemViewStyles
{
	public static Font titleFont()
	{
		Font base = UIManager.getFont( "Label.font" );
		// Bold and two points larger than the label font, so 12 becomes 14. Without that font,
		// bold sans-serif 14 is used.
		return base == null ? new Font( Font.SANS_SERIF, Font.BOLD, 14 ) : base.deriveFont( Font.BOLD, base.getSize2D() + 2f );
	}
}
