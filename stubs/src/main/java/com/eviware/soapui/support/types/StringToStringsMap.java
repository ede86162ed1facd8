// Stand-in for the host application's map from a name to several values (e.g. HTTP headers).
package com.eviware.soapui.support.types;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class StringToStringsMap extends HashMap<String, List<String>>
{
	/** Adds one more value under the name. */
	public void put( String key, String value )
	{
		computeIfAbsent( key, k -> new ArrayList<String>() ).add( value );
	}

	public List<String> getKeys()
	{
		return new ArrayList<String>( keySet() );
	}
}
