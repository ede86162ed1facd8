// Stand-in for the host application's GlobalStyles (plain: only the members our code calls, simplest behaviour).
package com.welvitro.ready.ui.style;

public class GlobalStyles
{
	public static java.awt.Color getDefaultSelectedColor(  ) { return null; }
	public static java.awt.Color defaultBorderColor(  ) { return null; }
	public static java.awt.Color defaultSelectedColor(  ) { return null; }
	public static java.awt.Color defaultUnselectedTopColor(  ) { return null; }
	public static java.awt.Color defaultUnselectedBottomColor(  ) { return null; }
	public static java.awt.Color defaultPanelBackgroundColor(  ) { return null; }
	public static java.awt.Color defaultDisabledBackgroundColor(  ) { return null; }
	public static java.awt.Color getDefaultBorderColor(  ) { return null; }
	public static java.awt.Font titleFont(  ) { return null; }
	public static java.awt.Color defaultLightBorderColor(  ) { return null; }
	public static Object bigTitleFont(  ) { return null; }
	public static Object subTitleFont(  ) { return null; }
	public static Object getDefaultPanelBackgroundColor(  ) { return null; }
	public static Object growFillLayout(  ) { return null; }
	public static Object getErrorColor(  ) { return null; }
	public static Object getDefaultDisabledBackgroundColor(  ) { return null; }
	public static Object defaultRoundedPanelBorder(  ) { return null; }
	public static Object defaultDarkBorderColor(  ) { return null; }
	public static Object regularFont(  ) { return null; }
	public static Object smallRegularBoldFont(  ) { return null; }
	public interface LoadTest
	{
	}
	public interface Common
	{
	}
	public interface FormDialog
	{
	}
	public interface TextField
	{
	}
	public interface Dialog
	{
	}
	public interface MenuItems
	{
	}
	public interface Button
	{
	}
	public interface Wizard
	{
	}
	public interface Fonts
	{
	}
}
