// Stand-in for the host application's SVGIconUtils (plain: only the members our code calls, simplest behaviour).
package com.eviware.soapui.support.svg;

public class SVGIconUtils
{
	public static void setStateImagesToAction( Object arg0, String arg1 ) { }
}
