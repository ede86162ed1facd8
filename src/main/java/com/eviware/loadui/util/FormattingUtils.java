package com.eviware.loadui.util;

/**
 * Formats times and file names for output.
 */
public final class FormattingUtils
{
	private FormattingUtils()
	{
	}

	/**
	 * A number of seconds as hh:mm:ss (hours may take more than two digits).
	 */
	public static String formatTime( long seconds )
	{
		// 3725 gives "01:02:05", and 360000 gives "100:00:00".
		return String.format( "%02d:%02d:%02d", seconds / 3600, ( seconds / 60 ) % 60, seconds % 60 );
	}

	/**
	 * Replaces the characters that file systems do not take in a file name (path separators,
	 * colons, wildcards, quotes, pipes and control characters) by underscores.
	 */
	public static String formatFileName( String fileName )
	{
		// For example, "run 1/2: a?b" becomes "run 1_2_ a_b".
		return fileName.replaceAll( "[\\\\/:*?\"<>|\\p{Cntrl}]", "_" );
	}
}
