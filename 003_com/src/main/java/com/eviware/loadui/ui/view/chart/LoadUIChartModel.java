/*
 * Holds one data series for a LoadUI chart. It keeps the raw time/value points and draws them into
 * a JIDE DefaultChartModel, scaled from this series' own vertical axis range onto the chart's
 * shared Y range. Points arrive through addPoint with strictly increasing times. A point that
 * raises the axis maximum makes updateAllPoints redraw the whole series, because older points were
 * scaled to the old maximum; otherwise only the new point is appended. An optional dashed SLA line
 * lives in a second model and is scaled the same way. Models sharing an axes group id read each
 * other's axis maxima so the grouped axes agree.
 */
package com.eviware.loadui.ui.view.chart;

import com.eviware.soapui.support.StringUtils;
import com.google.common.collect.EvictingQueue;
import com.jidesoft.chart.model.DefaultChartModel;
import com.jidesoft.chart.style.ChartStyle;
import com.jidesoft.range.NumericRange;

import java.awt.BasicStroke;
import java.awt.Color;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;

public class LoadUIChartModel
{
	public final LoadUIChartVerticalAxis.LoadUIChartAxis axis;

	public static final String MAX_CHARTS_POINTS_VM_OPTION = "loadui.charts.maxpoints";

	private final DefaultChartModel model;

	private final LoadUIChart loadChart;
	private final Color color;

	/**
	 * Raw, unscaled values. This is a bounded EvictingQueue, which drops the oldest point when
	 * full, if the loadui.charts.maxpoints property parses as an int; otherwise it is an unbounded
	 * LinkedList.
	 */
	private Collection<ChartPoint> points;

	private DefaultChartModel slaModel = null;

	private boolean visible = true;

	private long sla = 0;
	private String slaCaption = "";

	/**
	 * Time of the last accepted point; -1 means none yet, so the first point with time zero or
	 * more is accepted. clear resets it.
	 */
	private long prevTime = -1;

	private String modelCaption;
	private String modelDescription;
	private String modelCategory;

	private boolean pointsVisible;

	/**
	 * -1 means the model belongs to no group.
	 */
	private long axesGroupId = -1;

	public class ChartPoint
	{
		private double time;
		private double value;

		public ChartPoint( double time, double value )
		{
			this.time = time;
			this.value = value;
		}

		public double getTime()
		{
			return time;
		}

		public double getValue()
		{
			return value;
		}
	}

	public LoadUIChartModel( LoadUIChart chart, String name, String description, String category,
			LoadUIChartVerticalAxis.LoadUIChartAxis axis, Color color, long axesGroupId )
	{
		this.color = color;
		this.axis = axis;

		modelCaption = name;
		modelDescription = description;
		modelCategory = category;

		loadChart = chart;
		this.axesGroupId = axesGroupId;

		String maxPointsString = System.getProperty( LoadUIChartModel.MAX_CHARTS_POINTS_VM_OPTION );
		if( StringUtils.hasContent( maxPointsString ) )
		{
			try
			{
				int maxPoints = Integer.parseInt( maxPointsString );
				points = EvictingQueue.create( maxPoints );
			}
			catch( Throwable e )
			{
				points = new LinkedList<ChartPoint>();
			}
		}
		else
		{
			points = new LinkedList<ChartPoint>();
		}

		ChartStyle style = new ChartStyle( color, true, true );
		style.setLineWidth( 3 );
		style.setPointSize( 6 );

		// A unique name keeps this series distinct inside the shared chart; the SLA model reuses
		// it with an "SLA" suffix.
		model = new DefaultChartModel( getUniqueName() );

		chart.chart.addModel( model, style );

		pointsVisible = true;
	}

	// Adds 3% headroom and rounds up to a multiple of the axis step count
	public static double correctMaximum( double value, int axisStepCount )
	{
		// Example with step 7: 100 gives 103, 103/7 truncates to 14, 14*7=98 < 103, so the result
		// is 105. A value of 0 stays 0.
		double newMax = value * 1.03;
		int intNewMax = ( ( int )( newMax / axisStepCount ) ) * axisStepCount;
		if( intNewMax < newMax )
			newMax = intNewMax + axisStepCount;

		return newMax;
	}

	public LoadUIChart getLoadChart()
	{
		return loadChart;
	}

	public long getAxesGroupId()
	{
		// In single axis mode every model reports the same id, so all of them count as one group
		// and never match -1.
		if( loadChart.isSingleAxisMode() )
			return Long.MAX_VALUE;
		else
			return axesGroupId;
	}

	public void setAxesGroupId( long axesGroupId )
	{
		if( this.axesGroupId == axesGroupId )
			return;

		this.axesGroupId = axesGroupId;

		// On leaving a group, the axis is refit to this series alone; updateAxisMaximum then skips
		// its group branch and only redraws.
		if( axesGroupId == -1 )
		{
			recalculateAxisMaximum();
			updateAxisMaximum();
		}
	}

	public void hidePoints()
	{
		if( pointsVisible )
		{
			// Only the point size changes; showPoints restores 6, matching the constructor's
			// style.
			ChartStyle style = loadChart.chart.getStyle( model );
			style.setPointSize( 0 );
			loadChart.chart.setStyle( model, style );
		}
	}

	public void showPoints()
	{
		if( pointsVisible )
		{
			ChartStyle style = loadChart.chart.getStyle( model );
			style.setPointSize( 6 );
			loadChart.chart.setStyle( model, style );
		}
	}

	private String getUniqueName()
	{
		String name;
		int index = 0;
		// Tries MODEL_0, MODEL_1 and so on until the chart has no model by that name.
		do
		{
			name = String.format( "MODEL_%d", index );
			index++;
		}
		while( loadChart.chart.getModel( name ) != null );

		return name;
	}

	public void setName( String name, String description )
	{
		axis.setAxisName( name );
		modelCaption = name;
		modelDescription = description;
	}

	public void dispose()
	{
		loadChart.chart.removeModel( model );
		if( slaModel != null )
		{
			loadChart.chart.removeModel( slaModel );
			slaModel = null;
		}
		loadChart.vertAxis.removeAxis( axis );
	}

	private void createSlaModel()
	{
		ChartStyle style = new ChartStyle();
		style.setLineColor( color );
		style.setLineWidth( 1 );

		// Dash pattern of 10 units drawn, 5 skipped.
		style.setLineStroke( new BasicStroke( 1, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND, 10,
				new float[] { 10, 5 }, 0 ) );

		slaModel = new DefaultChartModel( model.getName() + "SLA" );

		loadChart.chart.addModel( slaModel, style );
	}

	public void setSLA( long value, String slaCaption )
	{
		// The caption is stored, and the axis is told of the SLA, even when the value is
		// unchanged.
		this.slaCaption = slaCaption;

		if( sla != value )
		{
			sla = value;

			// A value of 0 removes the SLA line; a positive value creates it if needed and
			// redraws, which places the line at the new level.
			if( sla == 0 && slaModel != null )
			{
				loadChart.chart.removeModel( slaModel );
				slaModel = null;
			}

			if( sla > 0 )
			{
				if( slaModel == null )
				{
					createSlaModel();
				}
				updateAllPoints();
			}
		}

		axis.setSLA( value, slaCaption );
	}

	public long getSLA()
	{
		return sla;
	}

	public void setSLA( long value )
	{
		setSLA( value, "" );
	}

	public String getSLACaption()
	{
		return slaCaption;
	}

	public boolean getVisible()
	{
		return visible;
	}

	public void setVisible( boolean value )
	{
		if( visible != value )
		{
			visible = value;

			if( value )
			{
				double maxValue = 0;

				// The axis maximum is set on each pass from the running maximum, so the last call
				// uses the overall maximum. An empty series leaves the axis untouched.
				for( ChartPoint point : points )
				{
					if( point.value > maxValue )
						maxValue = point.value;

					axis.setMaxValue( correctMaximum( maxValue, 7 ) );
				}

				updateAllPoints();
			}
			else
			{
				model.clearPoints();

				if( slaModel != null )
				{
					slaModel.clearPoints();
				}
			}
		}
	}

	public void updateAllPoints()
	{
		double realMax = loadChart.chart.getYAxis().getRange().maximum();
		double axisMax = axis.getMaxValue();

		// Maps the SLA from axis units to chart units: sla 50, axisMax 100, realMax 10 gives y 5.
		double slaY = ( sla * realMax ) / axisMax;

		double lastTime = 0;

		if( getVisible() )
		{
			model.clearPoints();

			Iterator<ChartPoint> it = points.iterator();
			while( it.hasNext() )
			{
				ChartPoint point = it.next();
				// Only the last point asks the chart to update, so a full redraw refreshes once
				// instead of once per point.
				boolean needUpdateChart = !it.hasNext();
				model.addPoint( new LoadUIChartPoint( this, modelCaption, point.time, ( ( point.value * realMax )
						/ axisMax ), point.value ), needUpdateChart );
				lastTime = point.time;
			}

			if( slaModel != null )
			{
				slaModel.clearPoints();
				// The SLA line is drawn only when it fits under the axis maximum. It runs from
				// time 0 to visiblePointsCount past the last point.
				if( sla <= axisMax )
				{
					slaModel.addPoint( 0, slaY );
					slaModel.addPoint( ( lastTime + loadChart.visiblePointsCount ), slaY );
				}
			}
		}
	}

	public void addPoint( long time, double value )
	{
		addPoint( time, value, value );
	}

	public void addPoint( long time, double value, double maximumValue )
	{
		// Out-of-order or duplicate times are dropped silently.
		if( time <= prevTime )
			return;

		prevTime = time;

		points.add( new ChartPoint( time, value ) );

		double chartComponentMaxValue = loadChart.chart.getYAxis().getRange().maximum();
		double correctedMaxValue = correctMaximum( maximumValue, 7 );
		double actualAxisMax = axis.getMaxValue();

		// A redraw is needed when the new maximum exceeds the current axis maximum, because
		// existing points were scaled to the old one.
		boolean needToUpdateAllPoints = correctedMaxValue > actualAxisMax;

		if( getAxesGroupId() != -1 )
		{
			double otherAxesMax = getMaxGroupAxisValue();

			// A larger group maximum is adopted by this axis. A smaller one means this axis now
			// leads, so the other group members are redrawn.
			if( otherAxesMax > actualAxisMax )
			{
				needToUpdateAllPoints = true;
				correctedMaxValue = otherAxesMax;
			}
			else if( otherAxesMax < actualAxisMax )
			{
				correctOtherAxesValues();
			}
		}

		// A hidden model still stores the point and still takes part in the group checks, but its
		// axis and chart are left alone.
		if( !getVisible() )
			return;

		axis.setMaxValue( correctedMaxValue );

		if( needToUpdateAllPoints )
		{
			updateAllPoints();
		}
		else
		{
			// Scaled by the unchanged axis maximum, which is still valid because no rescale was
			// needed.
			model.addPoint( new LoadUIChartPoint( this, modelCaption, time,
					( ( value * chartComponentMaxValue ) / actualAxisMax ), value ) );

			if( ( slaModel != null ) && ( sla <= actualAxisMax ) )
			{
				double slaY = ( sla * chartComponentMaxValue ) / actualAxisMax;
				slaModel.addPoint( ( time + loadChart.visiblePointsCount ), slaY );
			}
		}
	}

	public double getMinimumValueInVisibleRange()
	{
		NumericRange range = ( ( NumericRange )loadChart.getXAxis().getRange() );

		// Starting from 0 means the result is never above 0, so only negative values in view lower
		// it.
		double maxValue = 0;
		for( ChartPoint point : points )
		{
			if( point != null && range.contains( point.getTime() ) )
				maxValue = Math.min( point.getValue(), maxValue );
		}

		return maxValue;
	}

	public double getMaximumValueInVisibleRange()
	{
		NumericRange range = ( ( NumericRange )loadChart.getXAxis().getRange() );

		double maxValue = 0;
		for( ChartPoint point : points )
		{
			if( point != null && range.contains( point.getTime() ) )
				maxValue = Math.max( point.getValue(), maxValue );
		}

		return maxValue;
	}

	public double getMaximumValueInWholeDuration()
	{
		double maxValue = 0;

		for( ChartPoint point : points )
		{
			if( point == null )
				continue;

			maxValue = Math.max( point.getValue(), maxValue );
		}

		// The whole-series maximum gets the same headroom and rounding as the axis.
		return correctMaximum( maxValue, 7 );
	}

	public void recalculateAxisMaximum()
	{
		if( points.size() == 0 )
			return;

		if( visible )
		{
			axis.forceMaxValue( correctMaximum( getMaximumValueInVisibleRange(), 7 ) );
		}
		else
		{
			// A hidden series forces the axis to correctMaximum(0), which is 0.
			axis.forceMaxValue( correctMaximum( 0, 7 ) );
		}
	}

	public void updateAxisMaximum()
	{
		if( points.size() == 0 )
			return;

		if( getAxesGroupId() > -1 )
		{
			double maxAxisValue = 0;

			if( visible )
				maxAxisValue = correctMaximum( getMaximumValueInVisibleRange(), 7 );

			double updatedAxisValue = Math.max( maxAxisValue, getMaxGroupAxisValue() );

			// The axis is forced only when another group member has a higher maximum than this
			// series' own fitted value.
			if( updatedAxisValue != maxAxisValue )
			{
				axis.forceMaxValue( updatedAxisValue );
			}
		}

		updateAllPoints();
	}

	private void correctOtherAxesValues()
	{
		for( LoadUIChartModel loadUIChartModel : loadChart.getChartModels() )
		{
			// Only other models in the same group are redrawn, so their points follow the new
			// shared maximum.
			if( loadUIChartModel.equals( this ) || ( loadUIChartModel.getAxesGroupId() != getAxesGroupId() ) )
				continue;

			loadUIChartModel.updateAllPoints();
		}
	}

	private double getMaxGroupAxisValue()
	{
		double maxValue = axis.getMaxValue();

		for( LoadUIChartModel loadUIChartModel : loadChart.getChartModels() )
		{
			// Hidden models do not hold the group maximum up.
			if( loadUIChartModel.equals( this ) || ( loadUIChartModel.getAxesGroupId() != getAxesGroupId() )
					|| !loadUIChartModel.getVisible() )
				continue;

			maxValue = Math.max( maxValue, loadUIChartModel.axis.getMaxValue() );
		}

		return maxValue;
	}

	public void clear()
	{
		points.clear();
		model.clearPoints();
		if( slaModel != null )
			slaModel.clearPoints();

		axis.clear();
		prevTime = -1;
	}

	public String getName()
	{
		return modelCaption;
	}

	public String getDescription()
	{
		return modelDescription;
	}

	public String getCategory()
	{
		return modelCategory;
	}

	public Color getColor()
	{
		return color;
	}

	public int getPointsCount()
	{
		return points.size();
	}

	public long getMaxTime()
	{
		// Until a point with positive time arrives, the point count stands in as the maximum time.
		if( prevTime <= 0 )
			return points.size();
		else
			return prevTime;
	}

	/**
	 * Returns the live collection, not a copy.
	 */
	public Collection<ChartPoint> getPoints()
	{
		return points;
	}

	public boolean isAxisRightAligned()
	{
		return axis.isRightAligned();
	}
}
