// Stand-in for the host application's assertion on a step's failures (older load tests; plain fields).
package com.eviware.soapui.impl.wsdl.loadtest.assertions;

import com.eviware.soapui.impl.wsdl.loadtest.LoadTestAssertion;
import com.eviware.soapui.impl.wsdl.loadtest.WsdlLoadTest;

public class TestStepStatusAssertion extends LoadTestAssertion
{
	private int maxErrors;

	public TestStepStatusAssertion( WsdlLoadTest loadTest, String name, String targetStep )
	{
		super( loadTest, name, targetStep );
	}

	public int getMaxErrors()
	{
		return maxErrors;
	}

	public void setMaxErrors( int maxErrors )
	{
		this.maxErrors = maxErrors;
	}

}
