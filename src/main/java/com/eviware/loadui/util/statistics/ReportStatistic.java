package com.eviware.loadui.util.statistics;

import java.awt.Color;

/**
 * One series of a report chart: its caption and colour, and the values with the time (in seconds)
 * of each.
 */
public class ReportStatistic
{
	private final String caption;
	private final Color color;
	/**
	 * The arrays are stored and returned as they are, not copied; data[i] belongs to time[i].
	 */
	private final long[] data;
	private final long[] time;

	public ReportStatistic( String caption, Color color, long[] data, long[] time )
	{
		this.caption = caption;
		this.color = color;
		this.data = data;
		this.time = time;
	}

	public String getCaption()
	{
		return caption;
	}

	public Color getColor()
	{
		return color;
	}

	public long[] getData()
	{
		return data;
	}

	public long[] getTime()
	{
		return time;
	}
}
