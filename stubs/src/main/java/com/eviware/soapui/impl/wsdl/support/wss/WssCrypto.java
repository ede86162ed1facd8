// Stand-in for the host application's WssCrypto (plain: only the members our code calls, simplest behaviour).
package com.eviware.soapui.impl.wsdl.support.wss;

public class WssCrypto
{
	public static boolean isWssDefined( Object arg0 ) { return false; }
}
