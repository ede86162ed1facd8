package com.eviware.loadui.pro;

import com.eviware.loadui.api.addon.Addon;
import com.eviware.loadui.pro.api.monitoring.MonitorDescriptorRegistry;
import com.eviware.loadui.pro.api.monitoring.MonitorsFactory;
import com.eviware.loadui.pro.impl.monitoring.MonitorDescriptorRegistryImpl;
import com.eviware.loadui.pro.impl.monitoring.MonitorsFactoryImpl;
import com.eviware.loadui.pro.impl.monitoring.ServerAddonImpl;
import com.google.inject.AbstractModule;
import com.google.inject.Scopes;
import com.google.inject.multibindings.Multibinder;

/**
 * Guice module of the server monitors: the monitors factory, the registry of monitor descriptors
 * (one per monitor type) and the project addon that holds the monitored servers.
 */
public class LoadUIProMonitoringModule extends AbstractModule
{
	@Override
	protected void configure()
	{
		bind( MonitorsFactory.class ).to( MonitorsFactoryImpl.class ).in( Scopes.SINGLETON );
		// No scope is given here because the implementation class carries @Singleton itself.
		bind( MonitorDescriptorRegistry.class ).to( MonitorDescriptorRegistryImpl.class );
		// Adds the server addon factory to the set of Addon.Factory bindings; other modules may
		// add their own factories to the same set.
		Multibinder.newSetBinder( binder(), Addon.Factory.class ).addBinding().to( ServerAddonImpl.Factory.class );
	}
}
