// Stand-in for the host application's AbstractHttpRequest (plain: only the members our code calls, simplest behaviour).
package com.eviware.soapui.impl.support;

public class AbstractHttpRequest
{
	public void setSslState( Object arg0 ) { }
	public java.lang.String getAuthType(  ) { return null; }
	public java.lang.String getUsername(  ) { return null; }
	public java.lang.String getPassword(  ) { return null; }
	public java.lang.String getDomain(  ) { return null; }
	public Object getSettings(  ) { return null; }
	public com.eviware.soapui.impl.AuthRepository.AuthEntries.AwsSignatureAuthEntry getActiveAuthProfile(  ) { return null; }
	public com.eviware.soapui.support.types.StringToStringsMap getRequestHeaders(  ) { return null; }
}
