package com.eviware.loadui.api.statistics.model.chart;

/**
 * Creates the providers that give ChartGroups their ChartViews.
 */
public interface ChartViewProviderFactory
{
}
