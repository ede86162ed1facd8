package com.eviware.loadui.util.summary;

import java.text.SimpleDateFormat;
import java.util.Date;

import com.eviware.loadui.util.FormattingUtils;

/**
 * Formats the times of an execution summary.
 */
public final class CalendarUtils
{
	public static final String DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";

	private CalendarUtils()
	{
	}

	/**
	 * The date as "yyyy-MM-dd HH:mm:ss"; empty for null.
	 */
	public static String formatAbsoluteTime( Date date )
	{
		// A new SimpleDateFormat per call, since instances are not thread safe; it uses the
		// default time zone.
		return date == null ? "" : new SimpleDateFormat( DATE_FORMAT ).format( date );
	}

	/**
	 * The time from start to end, as FormattingUtils.formatTime shows seconds; empty when either
	 * is null.
	 */
	public static String formatInterval( Date start, Date end )
	{
		if( start == null || end == null )
			return "";
		// A negative interval shows as 0; milliseconds are cut off, so 1999 ms shows as 1 second.
		return FormattingUtils.formatTime( Math.max( 0, end.getTime() - start.getTime() ) / 1000 );
	}
}
