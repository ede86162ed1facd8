// Stand-in for the host application's older load test of a test case: its limit, strategy, threads,
// scripts and assertions, in fields.
package com.eviware.soapui.impl.wsdl.loadtest;

import java.util.ArrayList;
import java.util.List;

import com.eviware.soapui.impl.wsdl.WsdlProject;
import com.eviware.soapui.impl.wsdl.loadtest.strategy.LoadStrategy;
import com.eviware.soapui.impl.wsdl.loadtest.strategy.SimpleLoadStrategy;
import com.eviware.soapui.impl.wsdl.testcase.WsdlTestCase;
import com.eviware.soapui.model.support.AbstractModelItem;
import com.eviware.soapui.model.testsuite.LoadTest;

public class WsdlLoadTest extends AbstractModelItem implements LoadTest
{
	public enum LimitType
	{
		TIME, COUNT, COUNT_PER_THREAD
	}

	private final List<LoadTestAssertion> assertions = new ArrayList<LoadTestAssertion>();
	private LimitType limitType = LimitType.TIME;
	private long testLimit = 60;
	private LoadStrategy loadStrategy = new SimpleLoadStrategy();
	private long strategyInterval = 500;
	private int threadCount = 5;
	private String setupScript;
	private String tearDownScript;

	public WsdlLoadTest( WsdlTestCase testCase, String name )
	{
		super( name, testCase );
	}

	public WsdlTestCase getTestCase()
	{
		return ( WsdlTestCase )getParent();
	}

	public WsdlProject getProject()
	{
		return getTestCase().getProject();
	}

	public List<LoadTestAssertion> getAssertionList()
	{
		return assertions;
	}

	public LimitType getLimitType()
	{
		return limitType;
	}

	public void setLimitType( LimitType limitType )
	{
		this.limitType = limitType;
	}

	/** Seconds for a TIME limit, runs for a COUNT limit. */
	public long getTestLimit()
	{
		return testLimit;
	}

	public void setTestLimit( long testLimit )
	{
		this.testLimit = testLimit;
	}

	public LoadStrategy getLoadStrategy()
	{
		return loadStrategy;
	}

	public void setLoadStrategy( LoadStrategy loadStrategy )
	{
		this.loadStrategy = loadStrategy;
	}

	public long getStrategyInterval()
	{
		return strategyInterval;
	}

	public void setStrategyInterval( long strategyInterval )
	{
		this.strategyInterval = strategyInterval;
	}

	public int getThreadCount()
	{
		return threadCount;
	}

	public void setThreadCount( int threadCount )
	{
		this.threadCount = threadCount;
	}

	public String getSetupScript()
	{
		return setupScript;
	}

	public void setSetupScript( String setupScript )
	{
		this.setupScript = setupScript;
	}

	public String getTearDownScript()
	{
		return tearDownScript;
	}

	public void setTearDownScript( String tearDownScript )
	{
		this.tearDownScript = tearDownScript;
	}
}
