package com.eviware.loadui.impl.statistics.model;

import com.eviware.loadui.api.statistics.model.ChartGroup;
import com.eviware.loadui.api.statistics.model.chart.ChartView;
import com.eviware.loadui.api.statistics.model.chart.ChartViewProviderFactory;

/**
 * Gives chart groups their views: every group is drawn as lines (its LineChartView).
 */
public class ChartViewProviderFactoryImpl implements ChartViewProviderFactory
{
	/**
	 * Delegates to the group, so one group always gives the same view object.
	 */
	public ChartView getChartView( ChartGroup chartGroup )
	{
		return chartGroup.getChartView();
	}
}
