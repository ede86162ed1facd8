// Stand-in for the host application's settings store: named values in a map, read live (a run's settings
// snapshot is not kept: nothing here reads one).
package com.eviware.soapui.impl.settings;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import com.eviware.soapui.model.settings.Settings;

public class XmlBeansSettingsImpl implements Settings
{
	private final Map<String, String> values = new ConcurrentHashMap<String, String>();

	public String getString( String id, String defaultValue )
	{
		String value = values.get( id );
		return value == null ? defaultValue : value;
	}

	public void setString( String id, String value )
	{
		if( value == null )
			values.remove( id );
		else
			values.put( id, value );
	}

	public boolean getBoolean( String id )
	{
		return Boolean.parseBoolean( values.get( id ) );
	}

	public void setBoolean( String id, boolean value )
	{
		values.put( id, String.valueOf( value ) );
	}

	public long getLong( String id, long defaultValue )
	{
		String value = values.get( id );
		return value == null ? defaultValue : Long.parseLong( value );
	}
}
