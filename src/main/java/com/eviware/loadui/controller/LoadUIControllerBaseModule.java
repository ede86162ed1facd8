package com.eviware.loadui.controller;

import com.eviware.loadui.api.execution.TestRunner;
import com.eviware.loadui.impl.execution.TestRunnerImpl;
import com.google.inject.AbstractModule;
import com.google.inject.Scopes;

/**
 * Bindings of the controller side (desktop UI and command line): the one test runner that runs the
 * executions of the controller's load tests.
 */
public class LoadUIControllerBaseModule extends AbstractModule
{
	@Override
	protected void configure()
	{
		bind( TestRunner.class ).to( TestRunnerImpl.class ).in( Scopes.SINGLETON );
	}
}
