// Stand-in for the JIDE Charts library (commercial, not served by Maven Central): a numeric axis from min to max.
package com.jidesoft.chart.axis;

import com.jidesoft.range.NumericRange;

public class NumericAxis extends Axis
{
	public NumericAxis( double min, double max )
	{
		super( new NumericRange( min, max ) );
	}
}
