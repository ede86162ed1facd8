/*
 * Renders each discovered agent as its default label followed by its URL in parentheses, reusing
 * one opaque label for every cell and taking its colors from the list's selection and enabled
 * state.
 */
package com.eviware.loadui.ui.view.agent;

import com.eviware.loadui.api.discovery.AgentDiscovery;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

public class AgentCellRenderer implements ListCellRenderer<AgentDiscovery.AgentReference> {

	/**
	 * One label is shared by all cells and reconfigured on each call, so every property that
	 * changes per cell must be set again every time.
	 */
	JLabel cellLabel = new JLabel();

	public AgentCellRenderer()
	{
		super();
		// Without opacity the label would not paint the background colors set below.
		cellLabel.setOpaque( true );
	}

	@Override
	public Component getListCellRendererComponent(JList<? extends AgentDiscovery.AgentReference> list, AgentDiscovery.AgentReference value, int index, boolean isSelected, boolean cellHasFocus)
	{
		AgentDiscovery.AgentReference agent = value;
		// A label "Local" and URL text "u" render as "Local(u)", with no space before the
		// parenthesis.
		cellLabel.setText(String.format( "%s(%s)", agent.getDefaultLabel(), agent.getUrl()) );

		cellLabel.setEnabled(list.isEnabled());
		// Selection colors apply only while the list is enabled; a disabled list draws selected
		// rows in its normal colors.
		if (isSelected && list.isEnabled()) {
			cellLabel.setBackground(list.getSelectionBackground());
			cellLabel.setForeground(list.getSelectionForeground());
		} else {
			cellLabel.setBackground(list.getBackground());
			cellLabel.setForeground(list.getForeground());
		}

		return cellLabel;
	}
}
