// Stand-in for the host application's property expansion: replaces ${#Global#name}, ${#System#name},
// ${#Env#name} and ${name} (a value of the submit context) in a text; unknown names become empty.
package com.eviware.soapui.model.propertyexpansion;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.eviware.soapui.model.iface.SubmitContext;

public class PropertyExpander
{
	private static final Pattern EXPANSION = Pattern.compile( "\\$\\{(?:#(\\w+)#)?([^}]*)\\}" );

	public static String expandProperties( String text )
	{
		return expandProperties( null, text );
	}

	public static String expandProperties( SubmitContext context, String text )
	{
		if( text == null || !text.contains( "${" ) )
			return text;
		Matcher m = EXPANSION.matcher( text );
		StringBuilder sb = new StringBuilder();
		while( m.find() )
		{
			String scope = m.group( 1 );
			String name = m.group( 2 );
			Object value;
			// Only the Global, System and Env scopes are read in this stub. SoapUI also expands
			// #Project#, #TestSuite# and #TestCase# scopes and ${=script} expressions, which give
			// empty text here.
			if( "Global".equals( scope ) )
				value = PropertyExpansionUtils.getGlobalProperties().getPropertyValue( name );
			else if( "System".equals( scope ) )
				value = System.getProperty( name );
			else if( "Env".equals( scope ) )
				value = System.getenv( name );
			else
				value = scope == null && context != null ? context.getProperty( name ) : null;
			m.appendReplacement( sb, Matcher.quoteReplacement( value == null ? "" : String.valueOf( value ) ) );
		}
		m.appendTail( sb );
		return sb.toString();
	}
}
