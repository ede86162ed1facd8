package com.eviware.loadui.pro.impl.monitoring;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.eviware.loadui.api.property.Property;
import com.eviware.loadui.config.AddonHolderItemConfig;
import com.eviware.loadui.pro.api.monitoring.Monitor;
import com.eviware.loadui.pro.api.monitoring.MonitorDescriptorRegistry;
import com.eviware.loadui.pro.api.monitoring.ServerItem;
import com.eviware.loadui.util.BeanInjector;
import com.welvitro.load.facade.MonitorType;

/**
 * Servers and their monitors are kept in the project's configuration and rebuilt from it.
 */
public class ServerAddonImplTest
{
	@Test
	@SuppressWarnings( "unchecked" )
	public void serversAndMonitorsAreRebuiltFromTheProjectConfiguration()
	{
		new MonitorFixture();
		AddonHolderItemConfig project = AddonHolderItemConfig.Factory.newInstance();
		ServerItem server = new ServerAddonImpl( null, project ).createServer( "127.0.0.1", "orders" );
		Monitor monitor = server.createMonitor(
				BeanInjector.getBean( MonitorDescriptorRegistry.class ).getDescriptor( MonitorType.MongoDB ), true );
		( ( Property<Object> )monitor.getProperty( "port" ) ).setValue( 27018 );
		monitor.setName( "orders db" );

		ServerItem reloaded = new ServerAddonImpl( null, project ).getServers().iterator().next();
		assertEquals( "orders", reloaded.getLabel() );
		assertEquals( "127.0.0.1", reloaded.getHost() );
		Monitor reloadedMonitor = reloaded.getMonitors().iterator().next();
		assertEquals( MonitorType.MongoDB, reloadedMonitor.getType() );
		assertEquals( "orders db", reloadedMonitor.getName() );
		assertEquals( 27018, ( ( Number )reloadedMonitor.getProperty( "port" ).getValue() ).intValue() );

		reloadedMonitor.delete();
		assertTrue( new ServerAddonImpl( null, project ).getServers().iterator().next().getMonitors().isEmpty() );
	}
}
