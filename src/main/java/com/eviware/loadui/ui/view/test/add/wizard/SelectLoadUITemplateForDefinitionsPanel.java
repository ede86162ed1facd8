package com.eviware.loadui.ui.view.test.add.wizard;

import com.eviware.soapui.impl.wsdl.testcase.WsdlTestCase;
import com.eviware.soapui.support.StringUtils;

/**
 * Template step after "import a definition" and "specify the endpoint": the load test runs a new
 * test case with a request to the endpoint (or, when none was given, to the definition's URL).
 */
public class SelectLoadUITemplateForDefinitionsPanel extends SelectLoadUITemplateAbstractPanel
{
	@Override
	protected WsdlTestCase createTestCase()
	{
		String endpoint = ( String )getContext().get( "endpoint" );
		// With no endpoint given, the definition URL is used. If that is missing too, createForUrl
		// shows an error and returns null.
		if( StringUtils.isNullOrEmpty( endpoint ) )
			endpoint = ( String )getContext().get( "definitionUrl" );
		return WizardTestCases.createForUrl( endpoint, "Definition TestSuite", "Definition TestCase" );
	}
}
