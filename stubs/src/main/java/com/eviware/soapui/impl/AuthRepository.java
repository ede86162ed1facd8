// Stand-in for the host application's saved authorisation profiles: an AWS signature profile's keys,
// region, service and the headers it signs.
package com.eviware.soapui.impl;

import java.util.ArrayList;
import java.util.List;

public class AuthRepository
{
	public static class AuthEntries
	{
		public static class AwsSignatureAuthEntry
		{
			private final List<String> headersToSign = new ArrayList<String>();
			private String accessKey;
			private String secretAccessKey;
			private String region;
			private String serviceName;
			private String securityToken;

			public String getAccessKey()
			{
				return accessKey;
			}

			public void setAccessKey( String accessKey )
			{
				this.accessKey = accessKey;
			}

			public String getSecretAccessKey()
			{
				return secretAccessKey;
			}

			public void setSecretAccessKey( String secretAccessKey )
			{
				this.secretAccessKey = secretAccessKey;
			}

			public String getRegion()
			{
				return region;
			}

			public void setRegion( String region )
			{
				this.region = region;
			}

			public String getServiceName()
			{
				return serviceName;
			}

			public void setServiceName( String serviceName )
			{
				this.serviceName = serviceName;
			}

			public String getSecurityToken()
			{
				return securityToken;
			}

			public void setSecurityToken( String securityToken )
			{
				this.securityToken = securityToken;
			}

			public List<String> getHeadersToSign()
			{
				return headersToSign;
			}
		}
	}
}
