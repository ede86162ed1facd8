// Stand-in for the host application's SVGCollectionManager (plain: only the members our code calls, simplest behaviour).
package com.eviware.soapui.support.svg;

public class SVGCollectionManager
{
	public static javax.swing.ImageIcon getOrCreateImage( String arg0, Object arg1 ) { return null; }
}
