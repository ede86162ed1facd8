package com.welvitro.loadui.view.test.tabs;

import java.awt.BorderLayout;

import javax.swing.JPanel;

import com.eviware.loadui.api.export.DataExporter;
import com.eviware.loadui.ui.utils.LoadUIViewFactory;
import com.welvitro.load.facade.LoadTestFacade;
import com.welvitro.ready.license.api.LicenseManagerService;

/**
 * The "Statistics" page: the graphs and tables of the statistics page, with run comparison and CSV
 * export.
 */
public class LoadUIStatisticsPageView extends JPanel
{
	public LoadUIStatisticsPageView( LoadTestFacade loadTestFacade, LicenseManagerService licenseManager,
			LoadUIViewFactory viewFactory, DataExporter dataExporter )
	{
		super( new BorderLayout() );
		add( viewFactory.createLoadUIStatisticsList( loadTestFacade, dataExporter ), BorderLayout.CENTER );
	}
}
