package com.eviware.loadui.components.soapui;

import com.google.inject.AbstractModule;
import com.google.inject.Scopes;

/**
 * Binds the activator of the host test case runners.
 */
public class LoadUISoapUIRunnerModule extends AbstractModule
{
	@Override
	protected void configure()
	{
		// One activator, so start and stop add and remove the same provider.
		bind( SoapUIComponentActivator.class ).in( Scopes.SINGLETON );
	}
}
