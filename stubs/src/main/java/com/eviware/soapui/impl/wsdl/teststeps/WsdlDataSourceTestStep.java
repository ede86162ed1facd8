// Stand-in for the host application's data source test step: whether its rows are shared between the
// virtual users (the UI also listens for the restart-shared and stop-when-exhausted changes by name).
package com.eviware.soapui.impl.wsdl.teststeps;

import com.eviware.soapui.impl.wsdl.testcase.WsdlTestCase;

public class WsdlDataSourceTestStep extends WsdlTestStep
{
	public static final String SHARED = "shared";
	public static final String RESTARTSHARED = "restartShared";
	public static final String STOP_DATASOURCE_EXHAUSTED = "stopDataSourceExhausted";

	private boolean shared;

	public WsdlDataSourceTestStep( WsdlTestCase testCase, String name )
	{
		super( testCase, "datasource", name );
	}

	public boolean isShared()
	{
		return shared;
	}

	public void setShared( boolean shared )
	{
		boolean old = this.shared;
		this.shared = shared;
		firePropertyChange( SHARED, old, shared );
	}
}
