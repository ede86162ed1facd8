// Stand-in for the host application's "Variance" load strategy (older load tests; plain fields).
package com.eviware.soapui.impl.wsdl.loadtest.strategy;

public class VarianceLoadStrategy extends LoadStrategy
{
	private int variance;
	private long interval;

	public VarianceLoadStrategy()
	{
		super( "Variance" );
	}

	public int getVariance()
	{
		return variance;
	}

	public void setVariance( int variance )
	{
		this.variance = variance;
	}

	public long getInterval()
	{
		return interval;
	}

	public void setInterval( long interval )
	{
		this.interval = interval;
	}

}
