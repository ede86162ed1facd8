package com.eviware.loadui.ui.view.test.add.wizard;

import com.eviware.soapui.impl.wsdl.testcase.WsdlTestCase;

/**
 * Template step after "pick an existing test case": the load test runs the test case picked in
 * the step before.
 */
public class SelectLoadUITemplateForExistingTestCasePanel extends SelectLoadUITemplateAbstractPanel
{
	@Override
	protected WsdlTestCase createTestCase()
	{
		// Null if the earlier step stored nothing under this key; a value of another type fails
		// the cast.
		return ( WsdlTestCase )getContext().get( "__SELECTED_TEST_CASE" );
	}
}
