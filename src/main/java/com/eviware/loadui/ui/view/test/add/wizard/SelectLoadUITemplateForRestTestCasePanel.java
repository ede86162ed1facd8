package com.eviware.loadui.ui.view.test.add.wizard;

import com.eviware.soapui.impl.wsdl.testcase.WsdlTestCase;

/**
 * Template step after "enter a URL": the load test runs a new test case with a GET request to the
 * URL entered in the step before.
 */
public class SelectLoadUITemplateForRestTestCasePanel extends SelectLoadUITemplateAbstractPanel
{
	@Override
	protected WsdlTestCase createTestCase()
	{
		// A missing or empty URL makes createForUrl show an error and return null.
		return WizardTestCases.createForUrl( ( String )getContext().get( "uri" ), "REST TestSuite", "REST TestCase" );
	}
}
