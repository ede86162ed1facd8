package com.eviware.loadui.pro;

import com.eviware.loadui.api.analytics.VirtualUserTracker;
import com.eviware.loadui.impl.execution.VirtualUserTrackerImpl;
import com.google.inject.AbstractModule;
import com.google.inject.Scopes;

/**
 * Bindings of the controller's professional features: tracking of the running virtual users (for
 * the licence limits) and the server monitors.
 */
public class LoadUIProBaseModule extends AbstractModule
{
	@Override
	protected void configure()
	{
		// Singleton scope, so every component that counts virtual users shares one tracker.
		bind( VirtualUserTracker.class ).to( VirtualUserTrackerImpl.class ).in( Scopes.SINGLETON );
		// The monitoring bindings come with this module, so installing it is enough to get them.
		install( new LoadUIProMonitoringModule() );
	}
}
