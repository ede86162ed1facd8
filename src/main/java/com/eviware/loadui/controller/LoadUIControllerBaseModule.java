package com.eviware.loadui.controller;

import com.eviware.loadui.api.execution.TestRunner;
import com.eviware.loadui.api.testevents.TestEventManager;
import com.eviware.loadui.impl.execution.TestRunnerImpl;
import com.eviware.loadui.impl.testevents.TestEventManagerImpl;
import com.google.inject.AbstractModule;
import com.google.inject.Scopes;

/**
 * Bindings of the controller side (desktop UI and command line): the one test runner that runs the
 * executions of the controller's load tests, and the manager of the test events they raise.
 */
public class LoadUIControllerBaseModule extends AbstractModule
{
	@Override
	protected void configure()
	{
		// Singletons: every load test of the controller runs through the same runner, and its test
		// events through one manager.
		bind( TestRunner.class ).to( TestRunnerImpl.class ).in( Scopes.SINGLETON );
		bind( TestEventManager.class ).to( TestEventManagerImpl.class ).in( Scopes.SINGLETON );
	}
}
