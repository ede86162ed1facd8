// Stand-in for the host application's frozen settings of a run, made by a builder from the values set on
// it (or marked absent) over the snapshot it starts from. Nothing here reads a snapshot (the settings
// stand-ins are read live), so the values are not kept.
package com.eviware.soapui.impl.wsdl.teststeps.config;

import com.eviware.soapui.model.settings.Settings;

public class SettingsSnapshot
{
	private SettingsSnapshot()
	{
	}

	public static class Builder
	{
		public Builder( Settings settings )
		{
		}

		public Builder( SettingsSnapshot base )
		{
		}

		public Builder set( String id, Object value )
		{
			return this;
		}

		public Builder setAbsent( String id )
		{
			return this;
		}

		public SettingsSnapshot build()
		{
			return new SettingsSnapshot();
		}
	}
}
