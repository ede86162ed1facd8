// Stand-in for the host application's test step of a test case: name and settings; runs as a step that
// passes (HTTP request steps send their request). The project files here hold no disabled flag, so a step
// is never disabled.
package com.eviware.soapui.impl.wsdl.teststeps;

import java.util.Collections;
import java.util.Set;

import com.eviware.soapui.impl.wsdl.testcase.WsdlTestCase;
import com.eviware.soapui.impl.wsdl.testcase.WsdlTestCaseRunner;
import com.eviware.soapui.impl.wsdl.testcase.WsdlTestRunContext;
import com.eviware.soapui.model.iface.Interface;
import com.eviware.soapui.model.support.AbstractModelItem;
import com.eviware.soapui.model.testsuite.TestStep;
import com.eviware.soapui.model.testsuite.TestStepResult;

public class WsdlTestStep extends AbstractModelItem implements TestStep
{
	public WsdlTestStep( WsdlTestCase testCase, String name )
	{
		super( name, testCase );
	}

	public WsdlTestCase getTestCase()
	{
		return ( WsdlTestCase )getParent();
	}

	public boolean isDisabled()
	{
		return false;
	}

	/** The service interfaces the step calls; none for a plain step. */
	public Set<Interface<?>> getRequiredInterfaces()
	{
		return Collections.emptySet();
	}

	/** Runs the step once; a step of a kind not run here passes at once. */
	public TestStepResult run( WsdlTestCaseRunner runner, WsdlTestRunContext context )
	{
		return new WsdlTestStepResult( this, TestStepResult.TestStepStatus.OK, 0, null );
	}
}
