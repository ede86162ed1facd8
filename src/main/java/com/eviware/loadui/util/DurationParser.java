package com.eviware.loadui.util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Writes and reads durations in seconds as text like "1h 30m 5s".
 */
public class DurationParser
{
	/**
	 * The unit is optional and only digits are allowed, so a sign such as "-5s" is rejected.
	 */
	private static final Pattern PART = Pattern.compile( "(\\d+)\\s*([hms]?)" );

	/**
	 * The seconds as hours, minutes and seconds, leaving out parts that are zero ("0s" for zero).
	 */
	public static String formatDuration( long seconds )
	{
		StringBuilder sb = new StringBuilder();
		// 3725 gives "1h 2m 5s", 3600 gives "1h" and 0 gives "0s".
		if( seconds >= 3600 )
			sb.append( seconds / 3600 ).append( "h " );
		if( seconds % 3600 >= 60 )
			sb.append( ( seconds % 3600 ) / 60 ).append( "m " );
		if( seconds % 60 != 0 || sb.length() == 0 )
			sb.append( seconds % 60 ).append( "s " );
		return sb.toString().trim();
	}

	/**
	 * Reads what formatDuration writes; a number without unit counts as seconds, case and spaces
	 * do not matter.
	 * 
	 * @throws IllegalArgumentException
	 *            if the text is not a duration.
	 */
	public static int parseString( String text )
	{
		String rest = text.trim().toLowerCase();
		if( rest.isEmpty() )
			throw new IllegalArgumentException( "Empty duration" );
		long seconds = 0;
		Matcher matcher = PART.matcher( rest );
		int pos = 0;
		while( pos < rest.length() )
		{
			// Each part must start exactly where the last ended. This rejects "5x" but accepts
			// "1h30m".
			if( !matcher.find( pos ) || matcher.start() != pos )
				throw new IllegalArgumentException( "Not a duration: " + text );
			// A number with too many digits throws NumberFormatException, which is also an
			// IllegalArgumentException.
			long value = Long.parseLong( matcher.group( 1 ) );
			String unit = matcher.group( 2 );
			// Repeated units add up: "1m 1m" is 120.
			seconds += "h".equals( unit ) ? value * 3600 : "m".equals( unit ) ? value * 60 : value;
			// Checked after every part, so the running total always fits in an int.
			if( seconds > Integer.MAX_VALUE )
				throw new IllegalArgumentException( "Duration too long: " + text );
			pos = matcher.end();
			while( pos < rest.length() && Character.isWhitespace( rest.charAt( pos ) ) )
				pos++ ;
		}
		return ( int )seconds;
	}
}
