// Stand-in for the host application's ButtonFactory (plain: only the members our code calls, simplest behaviour).
package com.welvitro.soapui.ui.components;

public class ButtonFactory
{
	public static javax.swing.JRadioButton createRadioButton( Object arg0 ) { return null; }
	public static Object createDesktopWhiteButton( Object arg0 ) { return null; }
	public static com.welvitro.soapui.ui.components.Button createModalDialogButton( boolean arg0 ) { return null; }
	public static com.welvitro.soapui.ui.components.Button screenLevelActionButton( Object arg0, String arg1 ) { return null; }
	public static Object createModalDialogPrimaryButton(  ) { return null; }
	public static void setCheckBoxStyles( Object arg0 ) { }
	public static javax.swing.JCheckBox createCheckBox( String arg0 ) { return null; }
}
