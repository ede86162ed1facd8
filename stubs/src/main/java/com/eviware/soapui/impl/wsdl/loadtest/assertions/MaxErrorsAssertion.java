// Stand-in for the host application's assertion on the number of errors (older load tests; plain fields).
package com.eviware.soapui.impl.wsdl.loadtest.assertions;

import com.eviware.soapui.impl.wsdl.loadtest.LoadTestAssertion;
import com.eviware.soapui.impl.wsdl.loadtest.WsdlLoadTest;

public class MaxErrorsAssertion extends LoadTestAssertion
{
	private int maxAbsoluteErrors;

	public MaxErrorsAssertion( WsdlLoadTest loadTest, String name, String targetStep )
	{
		super( loadTest, name, targetStep );
	}

	public int getMaxAbsoluteErrors()
	{
		return maxAbsoluteErrors;
	}

	public void setMaxAbsoluteErrors( int maxAbsoluteErrors )
	{
		this.maxAbsoluteErrors = maxAbsoluteErrors;
	}

}
