package com.eviware.loadui.ui.view.parts;

import java.util.Arrays;

/**
 * A drop-down with the two states "On" and "Off" (an agent or an assignment switched on or off).
 */
public class LoadUIOnOffDropDownSelector extends LoadUIDropDownSelector<String>
{
	public static final String ON = "On";
	public static final String OFF = "Off";

	public LoadUIOnOffDropDownSelector()
	{
		super( Arrays.asList( ON, OFF ), null, null, false );
	}

	public boolean isOnState()
	{
		// Returns false when "Off" or nothing is selected. The check compares by value.
		return ON.equals( getSelectedItem() );
	}

	public void setONState()
	{
		setSelectedItem( ON );
	}

	public void setOFFState()
	{
		setSelectedItem( OFF );
	}
}
