// Stand-in for the host application's data source loop step: goes back to a target step while the named
// data source step has rows. The project files here hold no data source steps, so none is made and it
// names no steps.
package com.eviware.soapui.impl.wsdl.teststeps;

import com.eviware.soapui.impl.wsdl.testcase.WsdlTestCase;

public class WsdlDataSourceLoopTestStep extends WsdlTestStep
{
	public WsdlDataSourceLoopTestStep( WsdlTestCase testCase, String name )
	{
		super( testCase, name );
	}

	/** The name of the data source step. */
	public String getDataSourceStep()
	{
		return null;
	}

	/** The name of the step to go back to. */
	public String getTargetStep()
	{
		return null;
	}
}
