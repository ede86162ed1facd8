package com.eviware.loadui.pro.api.monitoring;

import com.eviware.loadui.api.addon.AddonItem;
import com.welvitro.load.facade.MonitorType;

/**
 * Describes one monitor type and creates monitors of it.
 */
public interface MonitorDescriptor<T extends Monitor>
{
	MonitorType getType();

	/**
	 * Creates one monitor whose stored data lives in the given support.
	 */
	T create( MonitorContext context, AddonItem.Support support );
}
