// Stand-in for the host application's "Variance" load strategy (older load tests; plain fields).
package com.eviware.soapui.impl.wsdl.loadtest.strategy;

public class VarianceLoadStrategy extends LoadStrategy
{
	private float variance;
	private long interval;

	public VarianceLoadStrategy()
	{
		super( "Variance" );
	}

	public float getVariance()
	{
		return variance;
	}

	public void setVariance( float variance )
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
