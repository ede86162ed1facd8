/*
 * Shows a test step in an inspector panel: a title with the step's name, then rows with the
 * scenario's name and whether the step is disabled.
 */
package com.welvitro.loadui.view.inspectors;

import com.eviware.loadui.ui.utils.LoadUIViewFactory;
import com.eviware.soapui.impl.wsdl.teststeps.WsdlTestStep;
import com.welvitro.load.facade.LoadScenario;

/**
 * Inspector of a test step of a test-case target.
 */
public class TestStepInspector extends LoadUIInspectorPanel
{
	public TestStepInspector( LoadUIViewFactory viewFactory, LoadScenario scenario, WsdlTestStep testStep )
	{
		super( "Test step: " + testStep.getName() );
		addRow( "Scenario", scenario.getName() );
		addRow( "Disabled", testStep.isDisabled() ? "yes" : "no" );
	}
}
