// Stand-in for the host application's data source loop step: goes back to a target step while the named
// data source step has rows.
package com.eviware.soapui.impl.wsdl.teststeps;

import com.eviware.soapui.impl.wsdl.testcase.WsdlTestCase;

public class WsdlDataSourceLoopTestStep extends WsdlTestStep
{
	private String dataSourceStep;
	private String targetStep;

	public WsdlDataSourceLoopTestStep( WsdlTestCase testCase, String name )
	{
		super( testCase, "datasourceloop", name );
	}

	/** The name of the data source step. */
	public String getDataSourceStep()
	{
		return dataSourceStep;
	}

	public void setDataSourceStep( String dataSourceStep )
	{
		this.dataSourceStep = dataSourceStep;
	}

	/** The name of the step to go back to. */
	public String getTargetStep()
	{
		return targetStep;
	}

	public void setTargetStep( String targetStep )
	{
		this.targetStep = targetStep;
	}
}
