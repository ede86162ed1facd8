package com.eviware.loadui.pro.api.monitoring;

import com.welvitro.load.facade.MonitorType;

/**
 * Holds the descriptor of each monitor type.
 */
public interface MonitorDescriptorRegistry
{
	/**
	 * The descriptor of the type, or null.
	 */
	MonitorDescriptor<?> getDescriptor( MonitorType type );
}
