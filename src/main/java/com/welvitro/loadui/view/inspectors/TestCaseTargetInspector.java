package com.welvitro.loadui.view.inspectors;

import com.welvitro.load.facade.LoadScenario;
import com.welvitro.load.facade.LoadTarget;
import com.welvitro.load.facade.impl.targets.TestCaseLoadTarget;
import com.welvitro.ready.core.event.bus.ReadyApiEventBus;

/**
 * Inspector of a target of a scenario: its kind, name and, for a test case, its steps and think
 * time.
 */
public class TestCaseTargetInspector extends LoadUIInspectorPanel
{
	public TestCaseTargetInspector( ReadyApiEventBus eventBus, LoadScenario scenario, LoadTarget target )
	{
		super( "Target: " + target.getLabel() );
		addRow( "Scenario", scenario.getName() );
		addRow( "Kind", target.getType() );
		// Only test-case targets show steps and think time.
		if( target instanceof TestCaseLoadTarget )
		{
			TestCaseLoadTarget testCaseTarget = ( TestCaseLoadTarget )target;
			// A target without a test case gets no steps row, but still shows its think time.
			if( testCaseTarget.getTestCase() != null )
				addRow( "Test steps", testCaseTarget.getTestCase().getTestStepCount() );
			addRow( "Think time", testCaseTarget.getThinkTime() );
		}
	}
}
