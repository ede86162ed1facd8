/*
 * Lists a page's chart groups and creates new ones from a type and label.
 */
package com.eviware.loadui.api.statistics.model;

import java.util.List;

/**
 * A page of ChartGroups.
 */
public interface StatisticsPage
{
	public List<ChartGroup> getChildren();

	public int getChildCount();

	public ChartGroup createChartGroup( String type, String label );
}
