// Stand-in for the host application's "Thread" load strategy (older load tests; plain fields).
package com.eviware.soapui.impl.wsdl.loadtest.strategy;

public class ThreadCountChangeLoadStrategy extends LoadStrategy
{
	private int startThreadCount;
	private int endThreadCount;

	public ThreadCountChangeLoadStrategy()
	{
		super( "Thread" );
	}

	public int getStartThreadCount()
	{
		return startThreadCount;
	}

	public void setStartThreadCount( int startThreadCount )
	{
		this.startThreadCount = startThreadCount;
	}

	public int getEndThreadCount()
	{
		return endThreadCount;
	}

	public void setEndThreadCount( int endThreadCount )
	{
		this.endThreadCount = endThreadCount;
	}

}
