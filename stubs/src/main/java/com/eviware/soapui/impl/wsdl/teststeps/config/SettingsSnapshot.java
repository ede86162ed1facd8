// Stand-in for the host application's SettingsSnapshot (plain: only the members our code calls, simplest behaviour).
package com.eviware.soapui.impl.wsdl.teststeps.config;

public interface SettingsSnapshot
{
	public static class Builder
	{
		public Builder()
		{
		}
		public Builder( Object arg0 )
		{
		}
		public void set( Object arg0, Object arg1 ) { }
		public com.eviware.soapui.impl.wsdl.teststeps.config.SettingsSnapshot build(  ) { return null; }
		public void setAbsent( String arg0 ) { }
	}
}
