/*
 * Registers a descriptor for every constant of the monitor type enum when the singleton is built,
 * so lookups never have to create one. Each descriptor only remembers its type and passes it,
 * together with the context and the stored support, to the monitors factory.
 */
package com.eviware.loadui.pro.impl.monitoring;

import java.util.EnumMap;
import java.util.Map;

import com.google.inject.Inject;
import com.google.inject.Singleton;

import com.eviware.loadui.api.addon.AddonItem;
import com.eviware.loadui.pro.api.monitoring.Monitor;
import com.eviware.loadui.pro.api.monitoring.MonitorContext;
import com.eviware.loadui.pro.api.monitoring.MonitorDescriptor;
import com.eviware.loadui.pro.api.monitoring.MonitorDescriptorRegistry;
import com.eviware.loadui.pro.api.monitoring.MonitorsFactory;
import com.welvitro.load.facade.MonitorType;

/**
 * Holds one descriptor for every monitor type; each creates its monitors through the monitors
 * factory.
 */
@Singleton
public class MonitorDescriptorRegistryImpl implements MonitorDescriptorRegistry
{
	private final Map<MonitorType, MonitorDescriptor<Monitor>> descriptors = new EnumMap<MonitorType, MonitorDescriptor<Monitor>>(
			MonitorType.class );

	@Inject
	public MonitorDescriptorRegistryImpl( MonitorsFactory monitorsFactory )
	{
		// Filled once for all enum constants, so getDescriptor returns a descriptor for any
		// non-null type.
		for( MonitorType type : MonitorType.values() )
			descriptors.put( type, new Descriptor( type, monitorsFactory ) );
	}

	@Override
	public MonitorDescriptor<?> getDescriptor( MonitorType type )
	{
		// A null type gives null rather than a lookup.
		return type == null ? null : descriptors.get( type );
	}

	private static class Descriptor implements MonitorDescriptor<Monitor>
	{
		private final MonitorType type;
		private final MonitorsFactory monitorsFactory;

		private Descriptor( MonitorType type, MonitorsFactory monitorsFactory )
		{
			this.type = type;
			this.monitorsFactory = monitorsFactory;
		}

		@Override
		public MonitorType getType()
		{
			return type;
		}

		@Override
		public Monitor create( MonitorContext context, AddonItem.Support support )
		{
			return monitorsFactory.createMonitor( type, context, support );
		}
	}
}
