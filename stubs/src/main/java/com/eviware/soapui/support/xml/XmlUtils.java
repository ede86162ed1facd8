// Stand-in for the host application's XML helpers: escaping of text for XML.
package com.eviware.soapui.support.xml;

public class XmlUtils
{
	/** Replaces the characters that XML reserves by their entities. */
	public static String entitize( String text )
	{
		if( text == null )
			return null;
		StringBuilder sb = new StringBuilder( text.length() );
		for( char c : text.toCharArray() )
		{
			switch( c )
			{
			case '&' -> sb.append( "&amp;" );
			case '<' -> sb.append( "&lt;" );
			case '>' -> sb.append( "&gt;" );
			case '"' -> sb.append( "&quot;" );
			case '\'' -> sb.append( "&apos;" );
			default -> sb.append( c );
			}
		}
		return sb.toString();
	}
}
