// Stand-in for the host application's "Grid" load strategy (older load tests; plain fields).
package com.eviware.soapui.impl.wsdl.loadtest.strategy;

public class GridLoadStrategy extends LoadStrategy
{

	public GridLoadStrategy()
	{
		super( "Grid" );
	}

	private final java.util.List<int[]> steps = new java.util.ArrayList<int[]>();

	/** Adds a step: from the given time (seconds) on, the given number of threads. */
	public void addStep( int time, int threadCount )
	{
		steps.add( new int[] { time, threadCount } );
	}

	public int getNumberOfSteps()
	{
		return steps.size();
	}

	public int getThreadCountForIndex( int index )
	{
		return steps.get( index )[1];
	}

	public int getTimeForIndex( int index )
	{
		return steps.get( index )[0];
	}
}
