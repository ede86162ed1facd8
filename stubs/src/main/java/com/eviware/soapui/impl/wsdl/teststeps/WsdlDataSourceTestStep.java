// Stand-in for the host application's data source test step: whether its rows are shared between the
// virtual users (and restarted when shared), and whether running out of rows stops the test.
package com.eviware.soapui.impl.wsdl.teststeps;

import com.eviware.soapui.impl.wsdl.testcase.WsdlTestCase;

public class WsdlDataSourceTestStep extends WsdlTestStep
{
	public static final String SHARED = "shared";
	public static final String RESTARTSHARED = "restartShared";
	public static final String STOP_DATASOURCE_EXHAUSTED = "stopDataSourceExhausted";

	private boolean shared;
	private boolean restartShared;
	private boolean stopOnExhausted;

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

	public boolean isRestartShared()
	{
		return restartShared;
	}

	public void setRestartShared( boolean restartShared )
	{
		boolean old = this.restartShared;
		this.restartShared = restartShared;
		firePropertyChange( RESTARTSHARED, old, restartShared );
	}

	public boolean isStopOnExhausted()
	{
		return stopOnExhausted;
	}

	public void setStopOnExhausted( boolean stopOnExhausted )
	{
		boolean old = this.stopOnExhausted;
		this.stopOnExhausted = stopOnExhausted;
		firePropertyChange( STOP_DATASOURCE_EXHAUSTED, old, stopOnExhausted );
	}
}
