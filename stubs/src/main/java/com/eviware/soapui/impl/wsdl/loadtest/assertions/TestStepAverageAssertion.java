// Stand-in for the host application's assertion on a step's average time (older load tests; plain fields).
package com.eviware.soapui.impl.wsdl.loadtest.assertions;

import com.eviware.soapui.impl.wsdl.loadtest.LoadTestAssertion;
import com.eviware.soapui.impl.wsdl.loadtest.WsdlLoadTest;

public class TestStepAverageAssertion extends LoadTestAssertion
{
	private int maxAverage;

	public TestStepAverageAssertion( WsdlLoadTest loadTest, String name, String targetStep )
	{
		super( loadTest, name, targetStep );
	}

	public int getMaxAverage()
	{
		return maxAverage;
	}

	public void setMaxAverage( int maxAverage )
	{
		this.maxAverage = maxAverage;
	}

}
