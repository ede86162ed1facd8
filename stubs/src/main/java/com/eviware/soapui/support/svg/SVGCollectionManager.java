// Stand-in for the host application's icon images: the class path image of that name, in every state
// (a blank placeholder when absent).
package com.eviware.soapui.support.svg;

import javax.swing.ImageIcon;

import com.eviware.soapui.support.UISupport;
import com.eviware.soapui.support.svg.SVGIconState;

public class SVGCollectionManager
{
	public static ImageIcon getOrCreateImage( String path, SVGIconState state )
	{
		return UISupport.createImageIcon( path );
	}
}
