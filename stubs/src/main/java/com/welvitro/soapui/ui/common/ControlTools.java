// Stand-in for the host application's control helpers: the size a text takes in a font.
package com.welvitro.soapui.ui.common;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.font.FontRenderContext;
import java.awt.geom.Rectangle2D;

public class ControlTools
{
	public static Dimension getTextDimension( String text, Font font, boolean antiAliased )
	{
		Rectangle2D bounds = font.getStringBounds( text, new FontRenderContext( null, antiAliased, true ) );
		return new Dimension( ( int )Math.ceil( bounds.getWidth() ), ( int )Math.ceil( bounds.getHeight() ) );
	}
}
