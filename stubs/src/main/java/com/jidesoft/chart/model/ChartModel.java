// Stand-in for the JIDE Charts library (commercial, not served by Maven Central): a named series of points.
package com.jidesoft.chart.model;

import java.util.List;

public interface ChartModel
{
	String getName();

	List<Chartable> getPoints();

	void addChangeListener( Runnable listener );
}
