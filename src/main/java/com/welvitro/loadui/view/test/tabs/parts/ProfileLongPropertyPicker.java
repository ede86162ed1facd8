/*
 * Edits one whole-number property of a load profile through the picker base class, forwarding each
 * accepted value to the profile view under the property name given at construction.
 */
package com.welvitro.loadui.view.test.tabs.parts;

import com.welvitro.load.facade.LoadTestFacade;
import com.welvitro.loadui.view.LoadUILongPropertyPicker;
import com.welvitro.loadui.view.profile.AbstractProfileView;
import com.welvitro.ready.core.event.bus.ReadyApiEventBus;

import groovy.lang.Closure;

/**
 * A whole-number property of a load profile (VUs, durations ...): a taken value updates the profile.
 */
public class ProfileLongPropertyPicker extends LoadUILongPropertyPicker
{
	private final AbstractProfileView profileView;
	private final String propertyName;

	public ProfileLongPropertyPicker( ReadyApiEventBus eventBus, LoadTestFacade loadTestFacade, AbstractProfileView profileView,
			long initialValue, String propertyName, String shortDescription, String toolTip, Closure customValidatable )
	{
		super( initialValue, shortDescription, null, customValidatable );
		this.profileView = profileView;
		this.propertyName = propertyName;
		setToolTipText( toolTip );
	}

	@Override
	public boolean doUpdate( long value )
	{
		// Negative values are refused with false and leave the profile unchanged; zero is
		// accepted.
		if( value < 0 )
			return false;
		profileView.updateProperty( propertyName, value );
		return true;
	}
}
