// Stand-in for the host application's ModelItemIconFactory (plain: only the members our code calls, simplest behaviour).
package com.eviware.soapui.model.util;

public class ModelItemIconFactory
{
	public static Object getIconPath( Class arg0 ) { return null; }
}
