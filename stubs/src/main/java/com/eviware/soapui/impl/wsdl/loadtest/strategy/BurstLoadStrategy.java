// Stand-in for the host application's "Burst" load strategy (older load tests; plain fields).
package com.eviware.soapui.impl.wsdl.loadtest.strategy;

public class BurstLoadStrategy extends LoadStrategy
{
	private int burstDelay;
	private int burstDuration;

	public BurstLoadStrategy()
	{
		super( "Burst" );
	}

	public int getBurstDelay()
	{
		return burstDelay;
	}

	public void setBurstDelay( int burstDelay )
	{
		this.burstDelay = burstDelay;
	}

	public int getBurstDuration()
	{
		return burstDuration;
	}

	public void setBurstDuration( int burstDuration )
	{
		this.burstDuration = burstDuration;
	}

}
