// Stand-in for the host application's "Fixed-Rate" load strategy (older load tests; plain fields).
package com.eviware.soapui.impl.wsdl.loadtest.strategy;

public class FixedRateLoadStrategy extends LoadStrategy
{
	private float rate;

	public FixedRateLoadStrategy()
	{
		super( "Fixed-Rate" );
	}

	public float getRate()
	{
		return rate;
	}

	public void setRate( float rate )
	{
		this.rate = rate;
	}

}
