// Stand-in for the host application's HttpUtils (plain: only the members our code calls, simplest behaviour).
package com.eviware.soapui.impl.support;

public class HttpUtils
{
	public static boolean isValidUrl( String arg0 ) { return false; }
}
