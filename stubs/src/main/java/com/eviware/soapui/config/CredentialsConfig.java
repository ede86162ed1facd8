// Stand-in for the host application's CredentialsConfig (plain: only the members our code calls, simplest behaviour).
package com.eviware.soapui.config;

public interface CredentialsConfig
{
	public interface AuthType
	{
		public interface Enum
		{
		}
	}
}
