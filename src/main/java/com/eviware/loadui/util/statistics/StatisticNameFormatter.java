package com.eviware.loadui.util.statistics;

/**
 * Turns a statistic's stored name into the words shown to the user: "PERCENTILE_90TH" becomes
 * "90th Percentile", "PER_SECOND" "Per Second", "TPS" and "BPS" stay as they are, and a name that is
 * not all capitals (a source or test step name) is shown unchanged.
 */
public class StatisticNameFormatter
{
	public static String format( String name )
	{
		// Null, empty and names with any lower case letter are returned as they are.
		if( name == null || name.isEmpty() || !name.equals( name.toUpperCase() ) )
			return name;
		if( name.equals( "TPS" ) || name.equals( "BPS" ) )
			return name;
		if( name.equals( "STD_DEV" ) )
			return "Standard Deviation";
		if( name.startsWith( "PERCENTILE_" ) )
			return name.substring( "PERCENTILE_".length() ).toLowerCase() + " Percentile";
		StringBuilder words = new StringBuilder();
		for( String word : name.split( "_" ) )
		{
			if( word.isEmpty() )
				continue;
			if( words.length() > 0 )
				words.append( ' ' );
			// Each word keeps its first character and lowercases the rest: MAX_VALUE gives "Max
			// Value"; empty parts from doubled underscores add no space.
			words.append( word.charAt( 0 ) ).append( word.substring( 1 ).toLowerCase() );
		}
		return words.toString();
	}
}
