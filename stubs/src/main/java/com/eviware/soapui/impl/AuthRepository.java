// Stand-in for the host application's AuthRepository (plain: only the members our code calls, simplest behaviour).
package com.eviware.soapui.impl;

public interface AuthRepository
{
	public interface AuthEntries
	{
		public interface AwsSignatureAuthEntry
		{
			default Object getAccessKey(  ) { return null; }
			default Object getSecretAccessKey(  ) { return null; }
			default Object getRegion(  ) { return null; }
			default Object getServiceName(  ) { return null; }
			default Object getSecurityToken(  ) { return null; }
			default java.util.List<java.lang.String> getHeadersToSign(  ) { return null; }
		}
	}
}
