/*
 * Puts the given total-load panel in a single "Total load" row, under a title built from the
 * test's title, such as "Load of Checkout".
 */
package com.welvitro.loadui.view;

import javax.swing.JPanel;

import com.welvitro.load.facade.LoadTestFacade;
import com.welvitro.loadui.view.inspectors.LoadUIInspectorPanel;

/**
 * The total-load editor shown as an inspector.
 */
public class LoadUIRateSelectionPanelContainerInspector extends LoadUIInspectorPanel
{
	public LoadUIRateSelectionPanelContainerInspector( LoadTestFacade loadTestFacade, JPanel owner,
			LoadUIRateSelectionPanel rateSelectionPanel )
	{
		super( "Load of " + loadTestFacade.getTitle() );
		addRow( "Total load", rateSelectionPanel );
	}
}
