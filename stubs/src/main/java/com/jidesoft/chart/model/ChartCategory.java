// Stand-in for the JIDE Charts library (commercial, not served by Maven Central): a category used as the x position of a point.
package com.jidesoft.chart.model;

import com.jidesoft.range.Category;

public class ChartCategory<T> extends Category<T>
{
	public ChartCategory( T value )
	{
		super( value );
	}
}
