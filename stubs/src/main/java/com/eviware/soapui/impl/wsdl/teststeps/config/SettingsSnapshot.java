// Stand-in for the host application's frozen settings of a run: values set on a builder (or marked
// absent), falling back to the snapshot the builder started from.
package com.eviware.soapui.impl.wsdl.teststeps.config;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import com.eviware.soapui.model.settings.Settings;

public class SettingsSnapshot
{
	private static final Object ABSENT = new Object();

	private final Map<String, Object> values;
	private final SettingsSnapshot base;

	private SettingsSnapshot( Map<String, Object> values, SettingsSnapshot base )
	{
		this.values = Collections.unmodifiableMap( values );
		this.base = base;
	}

	public boolean contains( String id )
	{
		Object value = values.get( id );
		if( value != null )
			return value != ABSENT;
		return base != null && base.contains( id );
	}

	/** The value frozen for the setting; null when it is absent. */
	public Object get( String id )
	{
		Object value = values.get( id );
		if( value != null )
			return value == ABSENT ? null : value;
		return base == null ? null : base.get( id );
	}

	public static class Builder
	{
		private final Map<String, Object> values = new HashMap<String, Object>();
		private final SettingsSnapshot base;

		/** Starts from nothing; the settings are where the caller reads values from. */
		public Builder( Settings settings )
		{
			this.base = null;
		}

		public Builder( SettingsSnapshot base )
		{
			this.base = base;
		}

		public Builder set( String id, Object value )
		{
			values.put( id, value == null ? ABSENT : value );
			return this;
		}

		public Builder setAbsent( String id )
		{
			values.put( id, ABSENT );
			return this;
		}

		public SettingsSnapshot build()
		{
			return new SettingsSnapshot( new HashMap<String, Object>( values ), base );
		}
	}
}
