// Stand-in for the host application's text field factory: plain Swing fields.
package com.welvitro.soapui.ui.components.textfield;

import java.awt.Dimension;

import javax.swing.JFormattedTextField;
import javax.swing.JPasswordField;

public class TextFieldFactory
{
	public static TextField createTextField()
	{
		return new TextField();
	}

	public static JPasswordField createPasswordTextField()
	{
		return new JPasswordField();
	}

	public static void styleFormattedTextField( JFormattedTextField field, Dimension size )
	{
		field.setPreferredSize( size );
	}
}
