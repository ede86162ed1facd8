// Stand-in for the JIDE Charts library (commercial, not served by Maven Central): a series of points kept in a list; listeners (the chart) hear every change.
package com.jidesoft.chart.model;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class DefaultChartModel implements ChartModel
{
	private final String name;
	private final List<Chartable> points = new ArrayList<>();
	private final List<Runnable> listeners = new CopyOnWriteArrayList<>();

	public DefaultChartModel()
	{
		this( "" );
	}

	public DefaultChartModel( String name )
	{
		this.name = name;
	}

	@Override
	public String getName()
	{
		return name;
	}

	public DefaultChartModel addPoint( double x, double y )
	{
		return addPoint( new ChartPoint( x, y ) );
	}

	public DefaultChartModel addPoint( Chartable point )
	{
		return addPoint( point, true );
	}

	public DefaultChartModel addPoint( Chartable point, boolean update )
	{
		synchronized( points )
		{
			points.add( point );
		}
		if( update )
			fireChanged();
		return this;
	}

	public void clearPoints()
	{
		synchronized( points )
		{
			points.clear();
		}
		fireChanged();
	}

	@Override
	public List<Chartable> getPoints()
	{
		synchronized( points )
		{
			return new ArrayList<>( points );
		}
	}

	@Override
	public void addChangeListener( Runnable listener )
	{
		listeners.add( listener );
	}

	protected void fireChanged()
	{
		for( Runnable listener : listeners )
			listener.run();
	}
}
