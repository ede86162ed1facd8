package com.welvitro.loadui.view.test.tabs;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;

import com.eviware.loadui.ui.utils.LoadUIViewFactory;
import com.welvitro.load.facade.LoadTestFacade;
import com.welvitro.ready.core.event.bus.ReadyApiEventBus;

/**
 * The "Monitoring" page: the monitored servers and their monitors, the chart of the monitors'
 * statistics, and the server or monitor inspector.
 */
public class LoadUIMonitorPageView extends JPanel
{
	public static final String PAGE_NAME = "Monitoring";

	public LoadUIMonitorPageView( LoadTestFacade loadTestFacade, LoadUIViewFactory viewFactory, ReadyApiEventBus eventBus )
	{
		super( new BorderLayout() );
		JSplitPane content = new JSplitPane( JSplitPane.HORIZONTAL_SPLIT, new JScrollPane(
				viewFactory.createLoadUIMonitorsList( loadTestFacade ) ), viewFactory.createLoadUIMonitorsChart( loadTestFacade,
				"Monitors" ) );
		content.setResizeWeight( 0.3 );
		add( new InspectedPage( loadTestFacade, PAGE_NAME, content ), BorderLayout.CENTER );
	}
}
