// Stand-in for the host application's "Fixed-Rate" load strategy (older load tests; plain fields).
package com.eviware.soapui.impl.wsdl.loadtest.strategy;

public class FixedRateLoadStrategy extends LoadStrategy
{
	private long rate;

	public FixedRateLoadStrategy()
	{
		super( "Fixed-Rate" );
	}

	public long getRate()
	{
		return rate;
	}

	public void setRate( long rate )
	{
		this.rate = rate;
	}

}
