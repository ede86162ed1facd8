// Stand-in for the host application's label factory: plain Swing labels in a few font styles.
package com.welvitro.soapui.ui.components;

import java.awt.Font;

import javax.swing.JLabel;

public class LabelFactory
{
	private static JLabel label( String text, int style, float scale )
	{
		JLabel label = new JLabel( text );
		label.setFont( label.getFont().deriveFont( style, label.getFont().getSize2D() * scale ) );
		return label;
	}

	public static JLabel createDefaultLabel( String text )
	{
		return new JLabel( text );
	}

	public static JLabel createHintLabel( String text )
	{
		return label( text, Font.ITALIC, 0.9f );
	}

	public static JLabel createSemiboldLabel( String text )
	{
		return label( text, Font.BOLD, 1f );
	}

	public static JLabel createSubTitle( String text )
	{
		return label( text, Font.BOLD, 1.1f );
	}

	public static JLabel createTitle( String text )
	{
		return label( text, Font.BOLD, 1.3f );
	}
}
