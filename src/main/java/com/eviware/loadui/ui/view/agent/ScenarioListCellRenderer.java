/*
 * Swaps a LoadScenario for its name before the default renderer draws the cell; any other value is
 * passed through as it is.
 */
package com.eviware.loadui.ui.view.agent;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

import com.welvitro.load.facade.LoadScenario;

/**
 * Shows a scenario in a list by its name.
 */
public class ScenarioListCellRenderer extends DefaultListCellRenderer
{
	@Override
	public Component getListCellRendererComponent( JList<?> list, Object value, int index, boolean isSelected, boolean cellHasFocus )
	{
		// Without this, the default renderer would label the cell with the scenario's toString.
		Object shown = value instanceof LoadScenario ? ( ( LoadScenario )value ).getName() : value;
		return super.getListCellRendererComponent( list, shown, index, isSelected, cellHasFocus );
	}
}
