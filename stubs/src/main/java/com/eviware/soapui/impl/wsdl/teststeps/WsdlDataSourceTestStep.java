// Stand-in for the host application's data source test step: whether its rows are shared between the
// virtual users (the UI also listens for the restart-shared and stop-when-exhausted changes by name). The
// project files here hold no data source steps, so none is made and none is shared.
package com.eviware.soapui.impl.wsdl.teststeps;

import com.eviware.soapui.impl.wsdl.testcase.WsdlTestCase;

public class WsdlDataSourceTestStep extends WsdlTestStep
{
	public static final String SHARED = "shared";
	public static final String RESTARTSHARED = "restartShared";
	public static final String STOP_DATASOURCE_EXHAUSTED = "stopDataSourceExhausted";

	public WsdlDataSourceTestStep( WsdlTestCase testCase, String name )
	{
		super( testCase, name );
	}

	public boolean isShared()
	{
		return false;
	}
}
