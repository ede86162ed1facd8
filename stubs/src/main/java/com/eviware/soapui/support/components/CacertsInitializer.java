// Stand-in for the host application's trust store set-up. The JVM's own trust store is used; nothing is
// changed.
package com.eviware.soapui.support.components;

public class CacertsInitializer
{
	public static void initializeCacerts()
	{
	}
}
