// Stand-in for the host application's ControlTools (plain: only the members our code calls, simplest behaviour).
package com.welvitro.soapui.ui.common;

public class ControlTools
{
	public static Object getTextDimension( String arg0, Object arg1, boolean arg2 ) { return null; }
}
