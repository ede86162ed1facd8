package com.welvitro.loadui.view.inspectors;

import com.eviware.loadui.ui.utils.LoadUIViewFactory;
import com.eviware.soapui.impl.wsdl.teststeps.WsdlTestStep;
import com.welvitro.load.facade.LoadScenario;
import com.welvitro.load.facade.LoadTarget;

/**
 * Inspector of the response of a test step: which target and step it belongs to.
 */
public class TestStepResponseInspector extends LoadUIInspectorPanel
{
	public TestStepResponseInspector( LoadUIViewFactory viewFactory, LoadScenario scenario, LoadTarget target,
			WsdlTestStep testStep )
	{
		// Titled after the test step; the rows name the scenario and target the response belongs
		// to.
		super( "Response: " + testStep.getName() );
		addRow( "Scenario", scenario.getName() );
		addRow( "Target", target.getLabel() );
	}
}
