// Stand-in for the host application's extension class loader. There are no extension folders; classes
// come from the normal class path, so nothing is set up.
package com.eviware.soapui;

public class SoapUIExtensionClassLoader
{
	public static void ensure()
	{
	}
}
