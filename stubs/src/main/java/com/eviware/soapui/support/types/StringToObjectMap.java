// Stand-in for the host application's string-to-object map.
package com.eviware.soapui.support.types;

import java.util.HashMap;
import java.util.Map;

public class StringToObjectMap extends HashMap<String, Object>
{
	public StringToObjectMap()
	{
	}

	public StringToObjectMap( Map<String, ?> values )
	{
		super( values );
	}
}
