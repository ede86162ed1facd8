// Stand-in for the host application's ProxyUtils (plain: only the members our code calls, simplest behaviour).
package com.eviware.soapui.impl.wsdl.support.http;

public class ProxyUtils
{
	/**
	 * This stub always returns false; the real method reports whether the proxy is turned on.
	 */
	public static boolean isProxyEnabled(  ) { return false; }
}
