package com.welvitro.loadui.view.profile.adapter;

import com.welvitro.load.facade.LoadProfile;
import com.welvitro.load.facade.LoadTestFacade;
import com.welvitro.ready.core.event.bus.ReadyApiEventBus;

/**
 * A duration of a load profile with its time unit (seconds, minutes, hours).
 */
public class PropertyWithTimeUnitPickerAdapter extends ProfilePropertyWithUnitPickerAdapter
{
	public PropertyWithTimeUnitPickerAdapter( ReadyApiEventBus eventBus, LoadTestFacade loadTestFacade, LoadProfile profile,
			String valuePropertyName, String unitPropertyName )
	{
		// Same as the parent adapter, but the units are "Seconds", "Minutes" and "Hours".
		super( loadTestFacade, profile, valuePropertyName, unitPropertyName, new String[] { "Seconds", "Minutes", "Hours" } );
	}
}
