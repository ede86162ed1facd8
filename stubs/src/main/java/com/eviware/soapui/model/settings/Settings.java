// Stand-in for the host application's settings of a model item: named string values.
package com.eviware.soapui.model.settings;

import com.eviware.soapui.impl.wsdl.teststeps.config.SettingsSnapshot;

public interface Settings
{
	String getString( String id, String defaultValue );

	void setString( String id, String value );

	boolean getBoolean( String id );

	void setBoolean( String id, boolean value );

	long getLong( String id, long defaultValue );

	default void installSnapshot( SettingsSnapshot snapshot )
	{
	}
}
