package com.eviware.loadui.components.soapui;

import com.eviware.loadui.api.component.ComponentBehavior;
import com.eviware.loadui.api.component.ComponentContext;
import com.eviware.loadui.api.component.ComponentCreationException;
import com.eviware.loadui.impl.component.generators.behaviors.BehaviorProviderBase;
import com.eviware.loadui.util.LoadUIComponents;

/**
 * Makes the runners of host test cases: the TestCase Runner, and the older soapUI Runner of
 * converted scenes, which runs the same way.
 */
public class SoapUIBehaviorProvider extends BehaviorProviderBase
{
	@Override
	public ComponentBehavior loadBehavior( String type, ComponentContext context ) throws ComponentCreationException
	{
		// Both names give the same component, so scenes with the older runner load as TestCase
		// Runners.
		if( LoadUIComponents.READYAPI_TESTCASE_RUNNER.getName().equals( type )
				|| LoadUIComponents.SOAPUI_RUNNER.getName().equals( type ) )
			return new TestCaseRunnerComponent( context );
		// Any other type is refused rather than given a default.
		throw new ComponentCreationException( "Unknown component type: " + type );
	}
}
