package com.eviware.loadui.pro.api.monitoring;

import com.eviware.loadui.api.addon.AddonItem;
import com.welvitro.load.facade.MonitorType;

/**
 * Creates the monitor of each type.
 */
public interface MonitorsFactory
{
	/**
	 * Each type's descriptor in the registry calls this; the type decides which monitor class is
	 * built.
	 */
	Monitor createMonitor( MonitorType monitorType, MonitorContext context, AddonItem.Support support );
}
