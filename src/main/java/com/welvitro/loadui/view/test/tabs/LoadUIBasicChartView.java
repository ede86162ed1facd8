package com.welvitro.loadui.view.test.tabs;

import java.awt.BorderLayout;

import javax.swing.JPanel;

import com.eviware.loadui.ui.utils.LoadUIViewFactory;
import com.welvitro.load.facade.LoadTestFacade;

/**
 * The live chart of a run ("global metrics"): VUs, transactions per second, time taken and
 * failures of the running test.
 */
public class LoadUIBasicChartView extends JPanel
{
	public LoadUIBasicChartView( LoadTestFacade loadTestFacade, LoadUIViewFactory viewFactory )
	{
		super( new BorderLayout() );
		// The chart pane comes whole from the view factory. This panel only makes it fill the
		// page.
		add( viewFactory.createLoadUIChartPane( loadTestFacade ), BorderLayout.CENTER );
	}
}
