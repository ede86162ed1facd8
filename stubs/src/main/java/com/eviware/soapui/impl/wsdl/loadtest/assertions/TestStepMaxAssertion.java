// Stand-in for the host application's assertion on a step's longest time (older load tests; plain fields).
package com.eviware.soapui.impl.wsdl.loadtest.assertions;

import com.eviware.soapui.impl.wsdl.loadtest.LoadTestAssertion;
import com.eviware.soapui.impl.wsdl.loadtest.WsdlLoadTest;

public class TestStepMaxAssertion extends LoadTestAssertion
{
	private int maxValue;

	public TestStepMaxAssertion( WsdlLoadTest loadTest, String name, String targetStep )
	{
		super( loadTest, name, targetStep );
	}

	public int getMaxValue()
	{
		return maxValue;
	}

	public void setMaxValue( int maxValue )
	{
		this.maxValue = maxValue;
	}

}
