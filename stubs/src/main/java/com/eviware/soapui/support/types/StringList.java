// Stand-in for the host application's list of strings.
package com.eviware.soapui.support.types;

import java.util.ArrayList;
import java.util.Arrays;

public class StringList extends ArrayList<String>
{
	public StringList()
	{
	}

	public StringList( String... values )
	{
		super( Arrays.asList( values ) );
	}

	public String[] toStringArray()
	{
		return toArray( new String[size()] );
	}
}
