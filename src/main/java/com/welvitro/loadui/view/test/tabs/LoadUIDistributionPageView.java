package com.welvitro.loadui.view.test.tabs;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JPanel;
import javax.swing.JScrollPane;

import com.eviware.loadui.ui.utils.LoadUIViewFactory;
import com.welvitro.load.facade.LoadTestFacade;
import com.welvitro.load.facade.LoadScenario;
import com.welvitro.load.impl.LoadUITestUtils;
import com.welvitro.ready.core.event.bus.ReadyApiEventBus;

import java.util.concurrent.ScheduledExecutorService;

/**
 * The "Distribution" page: the scenarios (dragged onto agents to assign them) and the agents,
 * local, remote and cloud, with the agent or scenario inspector.
 */
public class LoadUIDistributionPageView extends JPanel
{
	public static final String PAGE_NAME = "Distribution";

	/** The panel a drag of a scenario or agent item started in; drops are accepted from it only. */
	public static Component dragSourcePanel;

	public LoadUIDistributionPageView( LoadTestFacade loadTestFacade, LoadUIViewFactory viewFactory, ReadyApiEventBus eventBus,
			LoadUITestUtils loadUITestUtils, ScheduledExecutorService executor )
	{
		super( new BorderLayout() );
		JPanel scenarios = new JPanel( new java.awt.GridLayout( 0, 1, 0, 6 ) );
		for( LoadScenario scenario : loadTestFacade.getScenarios() )
			scenarios.add( viewFactory.createLoadScenarioView( loadTestFacade, scenario, false, PAGE_NAME ) );
		JPanel left = new JPanel( new BorderLayout() );
		left.add( scenarios, BorderLayout.NORTH );
		JPanel content = new JPanel( new BorderLayout() );
		content.add( new JScrollPane( left ), BorderLayout.WEST );
		content.add( new JScrollPane( viewFactory.createLoadUIAgentsList( loadTestFacade ) ), BorderLayout.CENTER );
		add( new InspectedPage( loadTestFacade, PAGE_NAME, content ), BorderLayout.CENTER );
	}
}
