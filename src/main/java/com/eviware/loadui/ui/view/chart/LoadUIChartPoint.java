package com.eviware.loadui.ui.view.chart;

import com.jidesoft.chart.model.ChartPoint;

/**
 * A point of a load test chart: drawn at its scaled y position, with the series caption, the time
 * and the real (unscaled) value for its tool tip.
 */
public class LoadUIChartPoint extends ChartPoint
{
	private final String caption;
	private final double realValue;

	public LoadUIChartPoint( LoadUIChartModel chartModel, String caption, double time, double scaledValue, double realValue )
	{
		super( time, scaledValue );
		this.caption = caption;
		this.realValue = realValue;
	}

	public String getPointHint()
	{
		long seconds = ( long )getX().position();
		// Example: x of 3725 seconds and value 12.0 give "01:02:05: 12"; a value of 12.345 shows
		// as "12.35".
		String value = realValue == Math.rint( realValue ) ? String.valueOf( ( long )realValue ) : String.format( "%.2f", realValue );
		return String.format( "<html><b>%s</b><br>%02d:%02d:%02d: %s</html>", caption, seconds / 3600, ( seconds / 60 ) % 60,
				seconds % 60, value );
	}
}
