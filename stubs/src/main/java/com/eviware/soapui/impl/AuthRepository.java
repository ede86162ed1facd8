// Stand-in for the host application's saved authorisation profiles: an AWS signature profile's keys,
// region, service and the headers it signs. The project files here hold no profiles, so none is made
// (a request has no active profile).
package com.eviware.soapui.impl;

import java.util.List;

public class AuthRepository
{
	public static class AuthEntries
	{
		public interface AwsSignatureAuthEntry
		{
			String getAccessKey();

			String getSecretAccessKey();

			String getRegion();

			String getServiceName();

			String getSecurityToken();

			List<String> getHeadersToSign();
		}
	}
}
