// Stand-in for the host application's property expansion helpers: the global properties that
// ${#Global#name} expansions read.
package com.eviware.soapui.model.propertyexpansion;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class PropertyExpansionUtils
{
	private static final GlobalProperties globalProperties = new GlobalProperties();

	public static GlobalProperties getGlobalProperties()
	{
		return globalProperties;
	}

	public static class GlobalProperties
	{
		/**
		 * This stub keeps values only in memory. SoapUI stores global properties in its settings
		 * file.
		 */
		private final Map<String, String> values = new ConcurrentHashMap<String, String>();

		public void setPropertyValue( String name, String value )
		{
			values.put( name, value );
		}

		public String getPropertyValue( String name )
		{
			return values.get( name );
		}

		public Map<String, String> getProperties()
		{
			return values;
		}
	}
}
