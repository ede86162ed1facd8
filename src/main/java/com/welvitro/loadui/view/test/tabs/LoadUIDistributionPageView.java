package com.welvitro.loadui.view.test.tabs;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JToolBar;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

import com.eviware.loadui.api.events.notify.agents.AgentChangedNotification;
import com.eviware.loadui.api.events.notify.agents.AgentCreatedNotification;
import com.eviware.loadui.api.events.notify.agents.AgentDeletedNotification;
import com.eviware.loadui.api.events.notify.test.TestStartedNotification;
import com.eviware.loadui.api.events.notify.test.TestStoppedNotification;
import com.eviware.loadui.api.model.AgentItem;
import com.eviware.loadui.api.model.SceneItem;
import com.eviware.loadui.impl.discovery.AgentDiscoveryImpl;
import com.eviware.loadui.ui.utils.LoadUIViewFactory;
import com.eviware.loadui.ui.view.agent.AddAgentDialog;
import com.eviware.loadui.ui.view.agent.LaunchCloudAgentDialog;
import com.eviware.loadui.ui.view.agent.LoadUIAgentList;
import com.eviware.soapui.support.UISupport;
import com.welvitro.load.facade.LoadTestFacade;
import com.welvitro.load.facade.LoadScenario;
import com.welvitro.load.facade.agent.AbstractLoadAgent;
import com.welvitro.load.facade.agent.AgentLaunchException;
import com.welvitro.load.facade.agent.LoadCloudAgent;
import com.welvitro.load.impl.LoadUITestUtils;
import com.welvitro.loadui.view.AddCloudAgentDialog;
import com.welvitro.ready.core.event.bus.ReadyApiEventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ScheduledExecutorService;

import net.engio.mbassy.listener.Handler;

/**
 * The "Distribution" page: the scenarios (dragged onto agents to assign them) and the agents,
 * local, remote and cloud, with the agent or scenario inspector. Its tool bar adds an agent, adds a
 * cloud agent and launches the cloud agents; the agent list is redrawn when agents are created,
 * changed or deleted, and their state each second.
 */
public class LoadUIDistributionPageView extends JPanel
{
	public static final String PAGE_NAME = "Distribution";

	/** The panel a drag of a scenario or agent item started in; drops are accepted from it only. */
	public static Component dragSourcePanel;

	private final LoadTestFacade loadTestFacade;
	private final ScheduledExecutorService executor;
	private final LoadUIAgentList agentList;
	private final Timer stateTimer;
	/** Held here: the bus keeps only weak references to its listeners. */
	private final AgentListUpdater agentListUpdater;

	public LoadUIDistributionPageView( LoadTestFacade loadTestFacade, LoadUIViewFactory viewFactory, ReadyApiEventBus eventBus,
			LoadUITestUtils loadUITestUtils, ScheduledExecutorService executor )
	{
		super( new BorderLayout() );
		this.loadTestFacade = loadTestFacade;
		this.executor = executor;
		// The grid has one column with as many rows as there are scenarios, 6 pixels apart.
		JPanel scenarios = new JPanel( new java.awt.GridLayout( 0, 1, 0, 6 ) );
		for( LoadScenario scenario : loadTestFacade.getScenarios() )
			scenarios.add( viewFactory.createLoadScenarioView( loadTestFacade, scenario, false, PAGE_NAME ) );
		JPanel left = new JPanel( new BorderLayout() );
		left.add( scenarios, BorderLayout.NORTH );
		agentList = viewFactory.createLoadUIAgentsList( loadTestFacade );
		JToolBar toolbar = new JToolBar();
		toolbar.setFloatable( false );
		addButton( toolbar, "Add Agent", () -> new AddAgentDialog( loadTestFacade, eventBus, new AgentDiscoveryImpl() )
				.setVisible( true ) );
		addButton( toolbar, "Add Cloud Agent", () -> new AddCloudAgentDialog( loadTestFacade ).show() );
		addButton( toolbar, "Launch Cloud Agents", this::launchCloudAgents );
		JPanel agents = new JPanel( new BorderLayout() );
		agents.add( toolbar, BorderLayout.NORTH );
		agents.add( new JScrollPane( agentList ), BorderLayout.CENTER );
		JPanel content = new JPanel( new BorderLayout() );
		content.add( new JScrollPane( left ), BorderLayout.WEST );
		content.add( agents, BorderLayout.CENTER );
		add( new InspectedPage( loadTestFacade, PAGE_NAME, content ), BorderLayout.CENTER );
		// A Swing Timer, so the refresh runs on the event thread each 1000 ms. It runs only
		// between addNotify and removeNotify.
		stateTimer = new Timer( 1000, e -> agentList.refreshAgentState() );
		// The updater registers itself with the bus when constructed.
		agentListUpdater = new AgentListUpdater( loadTestFacade, agentList, eventBus );
	}

	private static void addButton( JToolBar toolbar, String name, Runnable action )
	{
		JButton button = new JButton( name );
		button.addActionListener( e -> action.run() );
		toolbar.add( button );
	}

	@Override
	public void addNotify()
	{
		super.addNotify();
		// The state polling starts once the page joins a displayable hierarchy and stops when it
		// leaves.
		stateTimer.start();
	}

	@Override
	public void removeNotify()
	{
		stateTimer.stop();
		super.removeNotify();
	}

	/**
	 * Redraws the agent list when the test's agents are created, changed or deleted, and follows
	 * the test's runs; an agent created switches the project to remote runs, as the add-agent
	 * dialogs do.
	 */
	static class AgentListUpdater
	{
		private final LoadTestFacade loadTestFacade;
		private final LoadUIAgentList agentList;

		AgentListUpdater( LoadTestFacade loadTestFacade, LoadUIAgentList agentList, ReadyApiEventBus eventBus )
		{
			this.loadTestFacade = loadTestFacade;
			this.agentList = agentList;
			// The fields are set before registering, so a handler never finds them null.
			eventBus.register( this );
		}

		@Handler
		public void onAgentCreated( AgentCreatedNotification notification )
		{
			// Notifications about other projects are ignored.
			if( loadTestFacade.isMyProject( notification.getProjectId() ) )
			{
				loadTestFacade.getProjectItem().setRemoteMode( SceneItem.RemoteMode.REMOTE );
				agentList.refresh( notification.getAgentId(), true );
			}
		}

		/** The inspector is shown again for a local agent that is selected (a cloud agent's is its editor). */
		@Handler
		public void onAgentChanged( AgentChangedNotification notification )
		{
			if( loadTestFacade.isMyProject( notification.getProjectId() ) )
			{
				AbstractLoadAgent selected = agentList.getSelectedAgent();
				agentList.refreshAgent( notification.getAgentId(), notification.getScenarioId(), !notification.isCloudAgent()
						&& selected != null && selected.getId().equals( notification.getAgentId() ) );
			}
		}

		@Handler
		public void onAgentDeleted( AgentDeletedNotification notification )
		{
			if( loadTestFacade.isMyProject( notification.getProjectId() ) )
				agentList.refresh( "", true );
		}

		@Handler
		public void onTestStarted( TestStartedNotification notification )
		{
			if( loadTestFacade.isMySceneItem( notification.getCanvasItemId() ) )
				agentList.testStarted();
		}

		@Handler
		public void onTestStopped( TestStoppedNotification notification )
		{
			// A stop without a source item is ignored.
			if( notification.getSourceItemId() != null && loadTestFacade.isMySceneItem( notification.getSourceItemId() ) )
				agentList.testStopped();
		}
	}

	/** Launches the cloud agents on the executor and shows their progress until they are ready. */
	private void launchCloudAgents()
	{
		// The action runs on the event thread, so the queued hide can only run after this dialog
		// has been shown.
		LaunchCloudAgentDialog dialog = new LaunchCloudAgentDialog( loadTestFacade, executor );
		executor.execute( () -> {
			try
			{
				launchCloudAgents( loadTestFacade );
			}
			catch( AgentLaunchException e )
			{
				SwingUtilities.invokeLater( () -> UISupport.showErrorMessage( e.getMessage() ) );
			}
			catch( InterruptedException e )
			{
				// The interrupt flag is restored for the executor thread. The dialog is still
				// hidden by the finally block.
				Thread.currentThread().interrupt();
			}
			finally
			{
				SwingUtilities.invokeLater( () -> dialog.setVisible( false ) );
			}
		} );
		dialog.setVisible( true );
	}

	/**
	 * Starts the instances of the test's enabled cloud agents; when an agent's instances run, they
	 * are connected as the project's agents, and this returns once they are ready (or the user
	 * aborted the start).
	 */
	static void launchCloudAgents( LoadTestFacade loadTestFacade ) throws AgentLaunchException, InterruptedException
	{
		// All enabled agents are spun up before any is waited on, so their starts overlap.
		List<LoadCloudAgent> launched = new ArrayList<>();
		for( LoadCloudAgent agent : loadTestFacade.getCloudAgents().getAgentList() )
			if( agent.getAgentEnabled() )
			{
				agent.spinUpAgent();
				launched.add( agent );
			}
		for( LoadCloudAgent agent : launched )
		{
			// This polls every 500 ms. connectInstances is tried only once all instances are
			// started, and retried while it returns false.
			while( !agent.getStartAbortedByUser() && !( agent.areAllInstancesStarted() && agent.connectInstances() ) )
				Thread.sleep( 500 );
			// After connecting, each running agent is polled until ready. There is no time limit;
			// only readiness or a user abort ends these waits.
			for( AgentItem item : agent.getRunningAgents() )
				while( !agent.getStartAbortedByUser() && !item.isReady() )
					Thread.sleep( 500 );
		}
	}
}
