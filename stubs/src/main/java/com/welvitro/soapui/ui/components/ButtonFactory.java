// Stand-in for the host application's button factory: plain Swing buttons.
package com.welvitro.soapui.ui.components;

import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.JCheckBox;
import javax.swing.JRadioButton;

public class ButtonFactory
{
	public static JRadioButton createRadioButton( String text )
	{
		return new JRadioButton( text );
	}

	public static Button createDesktopWhiteButton( Action action )
	{
		return new Button( action );
	}

	/** An OK (true) or Cancel (false) button of a dialog. */
	public static Button createModalDialogButton( boolean ok )
	{
		return new Button( ok ? "OK" : "Cancel" );
	}

	public static Button createModalDialogPrimaryButton()
	{
		return new Button( "OK" );
	}

	public static Button screenLevelActionButton( Action action, String text )
	{
		Button button = new Button( action );
		if( text != null && !text.isEmpty() )
			button.setText( text );
		return button;
	}

	public static JCheckBox createCheckBox( String text )
	{
		return new JCheckBox( text );
	}

	public static void setCheckBoxStyles( AbstractButton checkBox )
	{
		checkBox.setOpaque( false );
	}
}
