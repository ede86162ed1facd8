/*
 * Lists the test's scenarios on one row, then its formatted duration, then one row per test-level
 * assertion, under a title from the test's title.
 */
package com.welvitro.loadui.view.inspectors;

import com.eviware.loadui.ui.utils.LoadUIViewFactory;
import com.welvitro.load.facade.LoadAssertion;
import com.welvitro.load.facade.LoadScenario;
import com.welvitro.load.facade.LoadTestFacade;
import com.welvitro.ready.core.event.bus.ReadyApiEventBus;

/**
 * Inspector of the whole load test: its scenarios, duration and test-level assertions.
 */
public class LoadTestInspector extends LoadUIInspectorPanel
{
	public LoadTestInspector( LoadUIViewFactory viewFactory, ReadyApiEventBus eventBus, LoadTestFacade loadTestFacade )
	{
		super( "Load test: " + loadTestFacade.getTitle() );
		StringBuilder names = new StringBuilder();
		for( LoadScenario scenario : loadTestFacade.getScenarios() )
			names.append( names.length() == 0 ? "" : ", " ).append( scenario.getName() );
		addRow( "Scenarios", names.toString() );
		addRow( "Duration", loadTestFacade.getFormattedDuration() );
		// Each assertion adds its own row with the same caption; with no assertions no row is
		// added.
		for( LoadAssertion assertion : loadTestFacade.getAssertions() )
			addRow( "Assertion", assertion.getLabel() );
	}
}
