// Stand-in for the host application's assertion on a step's throughput (older load tests; plain fields).
package com.eviware.soapui.impl.wsdl.loadtest.assertions;

import com.eviware.soapui.impl.wsdl.loadtest.LoadTestAssertion;
import com.eviware.soapui.impl.wsdl.loadtest.WsdlLoadTest;

public class TestStepTpsAssertion extends LoadTestAssertion
{
	private int minValue;

	public TestStepTpsAssertion( WsdlLoadTest loadTest, String name, String targetStep )
	{
		super( loadTest, name, targetStep );
	}

	public int getMinValue()
	{
		return minValue;
	}

	public void setMinValue( int minValue )
	{
		this.minValue = minValue;
	}

}
