// Stand-in for the host application's SoapUIExtensionClassLoader (plain: only the members our code calls, simplest behaviour).
package com.eviware.soapui;

public class SoapUIExtensionClassLoader
{
	public static void ensure(  ) { }
}
