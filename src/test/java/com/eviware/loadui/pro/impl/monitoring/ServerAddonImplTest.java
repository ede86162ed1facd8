/*
 * Builds an empty project configuration with a server addon over it, and creates one server
 * holding two MongoDB monitors. It names one monitor and deletes the other, then builds a second
 * addon over the same configuration. Reading that addon's first server back shows whether the
 * deletion and the name reached the configuration.
 */
package com.eviware.loadui.pro.impl.monitoring;

import static org.junit.Assert.assertEquals;

import java.util.Collection;

import org.junit.Test;

import com.eviware.loadui.config.AddonHolderItemConfig;
import com.eviware.loadui.pro.api.monitoring.Monitor;
import com.eviware.loadui.pro.api.monitoring.MonitorDescriptor;
import com.eviware.loadui.pro.api.monitoring.MonitorDescriptorRegistry;
import com.eviware.loadui.pro.api.monitoring.ServerItem;
import com.eviware.loadui.util.BeanInjector;
import com.welvitro.load.facade.MonitorType;

/**
 * Servers and their monitors are kept in the project's configuration (MonitorsInARunTest runs a saved
 * one): a deleted monitor leaves it, the others stay.
 */
public class ServerAddonImplTest
{
	@Test
	public void aDeletedMonitorIsGoneFromTheProjectConfiguration()
	{
		// Used only for its constructor, which installs the injector that BeanInjector.getBean
		// below needs; it has to come first.
		new MonitorFixture();
		AddonHolderItemConfig project = AddonHolderItemConfig.Factory.newInstance();
		ServerItem server = new ServerAddonImpl( null, project ).createServer( "127.0.0.1", "orders" );
		MonitorDescriptor<?> mongo = BeanInjector.getBean( MonitorDescriptorRegistry.class ).getDescriptor(
				MonitorType.MongoDB );
		server.createMonitor( mongo, true ).setName( "kept" );
		server.createMonitor( mongo, true ).delete();

		// A new addon over the same configuration object sees only what was written into it; one
		// monitor named "kept" is expected.
		Collection<Monitor> reloaded = new ServerAddonImpl( null, project ).getServers().iterator().next().getMonitors();
		assertEquals( 1, reloaded.size() );
		assertEquals( "kept", reloaded.iterator().next().getName() );
	}
}
