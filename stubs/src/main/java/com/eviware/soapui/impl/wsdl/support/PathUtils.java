// Stand-in for the host application's PathUtils (plain: only the members our code calls, simplest behaviour).
package com.eviware.soapui.impl.wsdl.support;

public class PathUtils
{
	public static java.lang.String resolveResourcePath( String arg0, com.eviware.soapui.impl.wsdl.WsdlProject arg1 ) { return null; }
}
