// Stand-in for the host application's SSL details of a response: our own identity.
package com.eviware.soapui.impl.wsdl.submit.transports.http;

import java.security.Principal;

import javax.net.ssl.SSLSession;

public class SSLInfo
{
	private final SSLSession session;

	public SSLInfo( SSLSession session )
	{
		this.session = session;
	}

	public Principal getLocalPrincipal()
	{
		return session.getLocalPrincipal();
	}
}
