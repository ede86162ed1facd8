// Stand-in for the host application's TextFieldFactory (plain: only the members our code calls, simplest behaviour).
package com.welvitro.soapui.ui.components.textfield;

public class TextFieldFactory
{
	public static javax.swing.JTextField createTextField(  ) { return null; }
	public static void styleFormattedTextField( Object arg0, Object arg1 ) { }
	public static javax.swing.JPasswordField createPasswordTextField(  ) { return null; }
}
