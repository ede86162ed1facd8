// Stand-in for the host application's chart of a report: its title. The generator that would draw it is not
// kept (the plain report engine writes the title).
package com.eviware.soapui.reporting.reports.common;

import java.awt.Image;
import java.util.List;

public class ChartData
{
	private String title;

	public String getTitle()
	{
		return title;
	}

	public void setTitle( String title )
	{
		this.title = title;
	}

	public void setChartGenerator( ChartGenerator chartGenerator )
	{
	}

	/** Draws the charts of a report. */
	public interface ChartGenerator
	{
		Image createPieChart( int width, int height, String title, float titleFontSize, String sources, float textFontSize );

		Image createBarChart( int width, int height, String title, float titleFontSize, String x, float xFontSize, String y,
				float yFontSize );

		Object createScatterChart( int width, int height, String title, String xLabel, String yLabel, String sources,
				List<PointData> x, List<PointData> y );
	}
}
