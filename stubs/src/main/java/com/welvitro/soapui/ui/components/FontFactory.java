// Stand-in for the host application's fonts: the default dialog font in bold.
package com.welvitro.soapui.ui.components;

import java.awt.Font;

public class FontFactory
{
	public static Font createBold( int size )
	{
		return new Font( Font.DIALOG, Font.BOLD, size );
	}
}
