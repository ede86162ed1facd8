package com.eviware.loadui.ui.view.parts;

import javax.swing.JCheckBox;

/**
 * An on/off switch (a check box showing "On" or "Off").
 */
public class LoadUIOnOffCheckBox extends JCheckBox
{
	public LoadUIOnOffCheckBox()
	{
		super( "Off" );
		setOpaque( false );
		// setSelected calls also fire item events, so the label follows programmatic changes too.
		addItemListener( e -> setText( isSelected() ? "On" : "Off" ) );
	}

	public boolean isChecked()
	{
		return isSelected();
	}
}
