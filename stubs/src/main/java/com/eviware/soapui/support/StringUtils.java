// Stand-in for the host application's string helpers.
package com.eviware.soapui.support;

import java.util.ArrayList;
import java.util.List;

public class StringUtils
{
	public static final String NEWLINE = System.lineSeparator();

	public static boolean isNullOrEmpty( String str )
	{
		return str == null || str.isEmpty();
	}

	/** True when the text holds something other than white space. */
	public static boolean hasContent( String str )
	{
		return str != null && !str.trim().isEmpty();
	}

	/** Equal strings, where null equals null. */
	public static boolean sameString( String a, String b )
	{
		return a == null ? b == null : a.equals( b );
	}

	/** Drops one pair of quotes (double or single) around the text. */
	public static String unquoteStartAndEnd( String str )
	{
		if( str != null && str.length() > 1 )
		{
			char first = str.charAt( 0 );
			if( ( first == '"' || first == '\'' ) && str.charAt( str.length() - 1 ) == first )
				return str.substring( 1, str.length() - 1 );
		}
		return str;
	}

	/** Replaces every character that may not stand in a file name by the given one. */
	public static String createFileName( String str, char replacement )
	{
		StringBuilder sb = new StringBuilder( str.length() );
		for( char c : str.toCharArray() )
			sb.append( Character.isLetterOrDigit( c ) || c == '-' || c == '_' || c == '.' || c == ' ' ? c : replacement );
		return sb.toString();
	}

	public static List<String> splitLines( String str )
	{
		List<String> lines = new ArrayList<String>();
		if( str != null )
			for( String line : str.split( "\r\n|\r|\n" ) )
				lines.add( line );
		return lines;
	}
}
