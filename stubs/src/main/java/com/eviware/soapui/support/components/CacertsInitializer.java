// Stand-in for the host application's CacertsInitializer (plain: only the members our code calls, simplest behaviour).
package com.eviware.soapui.support.components;

public class CacertsInitializer
{
	public static void initializeCacerts(  ) { }
}
