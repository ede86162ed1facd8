// Stand-in for the host application's AwsSignatureAuth (plain: only the members our code calls, simplest behaviour).
package com.eviware.soapui.impl.wsdl.support.http;

public class AwsSignatureAuth
{
	public AwsSignatureAuth()
	{
	}
	public AwsSignatureAuth( String arg0, String arg1, String arg2, String arg3, String arg4, Object arg5, com.eviware.soapui.support.types.StringToStringsMap arg6 )
	{
	}
	public void signRequest( Object arg0 ) { }
}
