/*
 * Extends a statistics provider with rendering of its data as AWT images of a requested pixel
 * size, as a default chart, pie, bar or scatter image, plus a Swing table model of the data.
 */
package com.eviware.loadui.api.statistics;

import com.eviware.soapui.reporting.reports.common.PointData;

import java.awt.Image;
import java.util.List;

import javax.swing.table.TableModel;

public interface ChartStatisticsProvider extends StatisticsProvider
{
   String getChartTitle();

   Image getChartImage( int width, int height );

   Image getPieImage( int width, int height, String fillColorStart, float fillColorStartStop, String fillColorEnd, float fillColorEndStop );

   Image getBarImage( int width, int height, String fillColorStart, float fillColorStartStop, String fillColorEnd, float fillColorEndStop, String lineColor, float lineColorStop );

   /**
    * Unlike the other image methods, the scatter image is drawn from value and rolling point lists
    * that the caller supplies.
    */
   Image getScatterImage( int width, int height, String fillStartColor, String fillEndColor, String dotLineColor, String dotFillColor, List<PointData> valuePoints, List<PointData> rollingPoints );

   TableModel getTableModel();
}
