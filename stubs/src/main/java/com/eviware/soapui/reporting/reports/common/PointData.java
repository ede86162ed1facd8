// Stand-in for the host application's chart point: an x value (a time stamp or category, as text) and a
// y value.
package com.eviware.soapui.reporting.reports.common;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

public class PointData
{
	private final String xValue;
	private final double yValue;

	public PointData( String xValue, double yValue )
	{
		this.xValue = xValue;
		this.yValue = yValue;
	}

	public String getxValue()
	{
		return xValue;
	}

	public double getyValue()
	{
		return yValue;
	}

	/**
	 * The x values of both lists, each once, in order (as numbers when all of them are numbers, else as
	 * text); reversed when asked.
	 */
	public static List<String> getNormalizedTimeLine( List<PointData> first, List<PointData> second, boolean descending )
	{
		List<String> all = new ArrayList<String>();
		for( PointData p : first )
			all.add( p.getxValue() );
		for( PointData p : second )
			all.add( p.getxValue() );
		boolean numeric = all.stream().allMatch( s -> s != null && s.matches( "-?\\d+(\\.\\d+)?" ) );
		TreeSet<String> ordered = new TreeSet<String>( numeric ? ( a, b ) -> Double.compare( Double.parseDouble( a ),
				Double.parseDouble( b ) ) : String::compareTo );
		for( String s : all )
			if( s != null )
				ordered.add( s );
		return new ArrayList<String>( descending ? ordered.descendingSet() : ordered );
	}
}
