package com.welvitro.loadui.view;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

import com.welvitro.load.facade.LoadTestFacade;

/**
 * Holds the total-load editor in a panel of the load page (shown with relative or equal load
 * distribution).
 */
public class LoadUIRateSelectionPanelContainer extends JPanel
{
	public LoadUIRateSelectionPanelContainer( LoadTestFacade loadTestFacade, JPanel owner, LoadUIRateSelectionPanel rateSelectionPanel )
	{
		// The rate panel fills this panel, inside a border titled "Load".
		super( new BorderLayout() );
		setBorder( BorderFactory.createTitledBorder( "Load" ) );
		add( rateSelectionPanel, BorderLayout.CENTER );
	}
}
