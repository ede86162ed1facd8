// Stand-in for the host application's look: the colours, fonts, borders and layouts its panels share.
package com.welvitro.ready.ui.style;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.LayoutManager;

import javax.swing.BorderFactory;
import javax.swing.border.Border;

public class GlobalStyles
{
	private static final Color BORDER = new Color( 0xC8C8C8 );
	private static final Color LIGHT_BORDER = new Color( 0xE0E0E0 );
	private static final Color DARK_BORDER = new Color( 0x8C8C8C );
	private static final Color SELECTED = new Color( 0xD6E6F5 );
	private static final Color PANEL = new Color( 0xF7F7F7 );
	private static final Color DISABLED = new Color( 0xEBEBEB );

	public interface Common
	{
		Color ENABLED_TEXT_COLOR = new Color( 0x333333 );
		Color BACKGROUND_COLOR = Color.WHITE;
		Color ALTERNATIVE_BACKGROUND_COLOR = new Color( 0xF4F4F4 );
	}

	public interface Dialog
	{
		Color DIALOG_BACKGROUND_COLOR = Color.WHITE;
		int CONTENT_VERTICAL_PADDING = 10;
		int CONTENT_HORIZONTAL_PADDING = 14;
	}

	public interface FormDialog
	{
		Color BACKGROUND = Color.WHITE;
	}

	public interface MenuItems
	{
		Color BACKGROUND = Color.WHITE;
	}

	public interface TextField
	{
		Color ENABLED_COLOR = Color.WHITE;
		Color DISABLED_COLOR = new Color( 0xF0F0F0 );
		Color BORDER_COLOR = new Color( 0xBDBDBD );
	}

	public interface Button
	{
		Color DISABLED_COLOR = new Color( 0xE6E6E6 );
		Color DISABLED_TEXT_COLOR = new Color( 0x9E9E9E );
	}

	public interface Wizard
	{
		Color BACKGROUND_COLOR = Color.WHITE;
		Color SELECTOR_PANEL_BACKGROUND = new Color( 0xF2F2F2 );
	}

	public interface LoadTest
	{
		Color MID_BACKGROUND_COLOR = new Color( 0xF0F0F0 );
		Color UNSELECTED_TOP_COLOR = new Color( 0xFAFAFA );
		Color SELECTED_MONITOR_BACKGROUND_COLOR = SELECTED;
	}

	public interface Fonts
	{
		Color LIGHT_COLOR = new Color( 0x7A7A7A );
	}

	public static Color getDefaultSelectedColor()
	{
		return SELECTED;
	}

	public static Color defaultSelectedColor()
	{
		return SELECTED;
	}

	public static Color defaultBorderColor()
	{
		return BORDER;
	}

	public static Color getDefaultBorderColor()
	{
		return BORDER;
	}

	public static Color defaultLightBorderColor()
	{
		return LIGHT_BORDER;
	}

	public static Color defaultDarkBorderColor()
	{
		return DARK_BORDER;
	}

	public static Color defaultUnselectedTopColor()
	{
		return LoadTest.UNSELECTED_TOP_COLOR;
	}

	public static Color defaultUnselectedBottomColor()
	{
		return LoadTest.MID_BACKGROUND_COLOR;
	}

	public static Color defaultPanelBackgroundColor()
	{
		return PANEL;
	}

	public static Color getDefaultPanelBackgroundColor()
	{
		return PANEL;
	}

	public static Color defaultDisabledBackgroundColor()
	{
		return DISABLED;
	}

	public static Color getDefaultDisabledBackgroundColor()
	{
		return DISABLED;
	}

	public static Color getErrorColor()
	{
		return new Color( 0xD32F2F );
	}

	public static Border defaultRoundedPanelBorder()
	{
		return BorderFactory.createLineBorder( BORDER );
	}

	/** A layout whose one child fills the whole panel. */
	public static LayoutManager growFillLayout()
	{
		return new BorderLayout();
	}

	public static Font regularFont()
	{
		return new Font( Font.DIALOG, Font.PLAIN, 12 );
	}

	public static Font smallRegularBoldFont()
	{
		return new Font( Font.DIALOG, Font.BOLD, 11 );
	}

	public static Font titleFont()
	{
		return new Font( Font.DIALOG, Font.BOLD, 14 );
	}

	public static Font subTitleFont()
	{
		return new Font( Font.DIALOG, Font.BOLD, 13 );
	}

	public static Font bigTitleFont()
	{
		return new Font( Font.DIALOG, Font.BOLD, 18 );
	}
}
