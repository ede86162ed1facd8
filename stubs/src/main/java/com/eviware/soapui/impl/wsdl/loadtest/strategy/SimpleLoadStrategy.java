// Stand-in for the host application's "Simple" load strategy (older load tests; plain fields).
package com.eviware.soapui.impl.wsdl.loadtest.strategy;

public class SimpleLoadStrategy extends LoadStrategy
{
	private int testDelay;

	public SimpleLoadStrategy()
	{
		super( "Simple" );
	}

	public int getTestDelay()
	{
		return testDelay;
	}

	public void setTestDelay( int testDelay )
	{
		this.testDelay = testDelay;
	}

}
