/*
 * Builds the monitoring page from a server list, a monitors chart and an inspector area, then
 * subscribes itself to the event bus; every handler first checks that the notification belongs to
 * this test's project. Server and monitor changes refresh the list, and monitor creation can add
 * default chart statistics. Run start and stop toggle the Add Server button and tell the chart,
 * with that Swing work queued onto the event thread.
 */
package com.welvitro.loadui.view.test.tabs;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.SwingUtilities;

import com.eviware.loadui.api.events.CollectionEvent;
import com.eviware.loadui.api.events.EventHandler;
import com.eviware.loadui.api.events.notify.monitor.MonitoringMonitorCreatedNotification;
import com.eviware.loadui.api.events.notify.monitor.MonitoringMonitorDeletedNotification;
import com.eviware.loadui.api.events.notify.monitor.MonitoringServerCreatedNotification;
import com.eviware.loadui.api.events.notify.monitor.MonitoringServerDeletedNotification;
import com.eviware.loadui.api.events.notify.monitor.MonitoringServerPropertyUpdateNotification;
import com.eviware.loadui.api.events.notify.test.TestStartedNotification;
import com.eviware.loadui.api.events.notify.test.TestStoppedNotification;
import com.eviware.loadui.api.model.SceneItem;
import com.eviware.loadui.pro.api.monitoring.Monitor;
import com.eviware.loadui.ui.utils.LoadUIViewFactory;
import com.eviware.loadui.ui.view.monitors.AddMonitorDialog;
import com.eviware.loadui.ui.view.monitors.LoadUIMonitorsChart;
import com.eviware.loadui.ui.view.monitors.LoadUIMonitorsList;
import com.welvitro.load.facade.LoadTestFacade;
import com.welvitro.ready.core.event.bus.ReadyApiEventBus;

import net.engio.mbassy.listener.Handler;

/**
 * The "Monitoring" page: the monitored servers and their monitors (with a button that adds a
 * server), the chart of the monitors' statistics, and the server or monitor inspector. The list and
 * the chart follow the servers and monitors the test's controller creates and deletes, and the
 * chart follows the test's runs.
 */
public class LoadUIMonitorPageView extends JPanel
{
	/**
	 * Also the name under which InspectedPage registers this page's inspector area.
	 */
	public static final String PAGE_NAME = "Monitoring";

	private final LoadTestFacade loadTestFacade;
	private final LoadUIMonitorsList monitorsList;
	private final LoadUIMonitorsChart monitorsChart;
	private final JButton addServerButton = new JButton( "Add Server" );

	public LoadUIMonitorPageView( LoadTestFacade loadTestFacade, LoadUIViewFactory viewFactory, ReadyApiEventBus eventBus )
	{
		super( new BorderLayout() );
		this.loadTestFacade = loadTestFacade;
		monitorsList = viewFactory.createLoadUIMonitorsList( loadTestFacade );
		monitorsChart = viewFactory.createLoadUIMonitorsChart( loadTestFacade, "Monitors" );
		addServerButton.addActionListener( e -> new AddMonitorDialog( loadTestFacade, eventBus ).setVisible( true ) );
		JPanel servers = new JPanel( new BorderLayout() );
		JPanel buttons = new JPanel( new FlowLayout( FlowLayout.LEFT ) );
		buttons.add( addServerButton );
		servers.add( buttons, BorderLayout.NORTH );
		servers.add( new JScrollPane( monitorsList ), BorderLayout.CENTER );
		JSplitPane content = new JSplitPane( JSplitPane.HORIZONTAL_SPLIT, servers, monitorsChart );
		// 30 percent of any extra width goes to the server list and 70 percent to the chart.
		content.setResizeWeight( 0.3 );
		add( new InspectedPage( loadTestFacade, PAGE_NAME, content ), BorderLayout.CENTER );
		// Registered last, once the list and chart fields are set, since the handlers use them.
		eventBus.register( this );
	}

	@Handler
	public void onServerCreated( MonitoringServerCreatedNotification notification )
	{
		if( loadTestFacade.isMyProject( notification.getProjectId() ) )
			monitorsList.refresh( notification.getServerItem().getId(), true );
	}

	/**
	 * A monitor's statistic variables are made when it first connects (a server that does not answer
	 * yet may do so later, in a run); its default statistics go into the chart then, once.
	 */
	@Handler
	public void onMonitorCreated( MonitoringMonitorCreatedNotification notification )
	{
		if( loadTestFacade.isMyProject( notification.getProjectId() ) )
		{
			Monitor monitor = notification.getMonitor();
			AtomicBoolean charted = new AtomicBoolean();
			// Charts only once the monitor has statistic variables; getAndSet makes the first such
			// call the only one that adds them, even if several collection events arrive.
			EventHandler<CollectionEvent> connected = event -> {
				if( !monitor.getStatisticVariableNames().isEmpty() && !charted.getAndSet( true ) )
					monitorsChart.addDefaultStatistics( notification.getServerId(), monitor.getId() );
			};
			// The listener is attached before the direct call below, so a connection that happens
			// in between is still caught; the direct call covers a monitor that is already
			// connected, and its null event is never read.
			monitor.addEventListener( CollectionEvent.class, connected );
			monitorsList.refresh( notification.getServerId(), true );
			connected.handleEvent( null );
		}
	}

	@Handler
	public void onServerChanged( MonitoringServerPropertyUpdateNotification notification )
	{
		if( loadTestFacade.isMyProject( notification.getProjectId() ) )
			monitorsList.refreshServer( notification.getServerId(), "", false );
	}

	@Handler
	public void onServerDeleted( MonitoringServerDeletedNotification notification )
	{
		if( loadTestFacade.isMyProject( notification.getProjectId() ) )
			monitorsDeleted();
	}

	@Handler
	public void onMonitorDeleted( MonitoringMonitorDeletedNotification notification )
	{
		if( loadTestFacade.isMyProject( notification.getProjectId() ) )
			monitorsDeleted();
	}

	/**
	 * Server and monitor deletions share this path: the whole list is refreshed, and the chart
	 * re-checks its selected statistics on a later turn of the event thread.
	 */
	private void monitorsDeleted()
	{
		monitorsList.refresh( "", true );
		SwingUtilities.invokeLater( monitorsChart::validateSelectedStatistics );
	}

	@Handler
	public void onTestStarted( TestStartedNotification notification )
	{
		// Adding servers is turned off while a run of this project is going on.
		if( loadTestFacade.isMyProject( notification.getCanvasItem().getProject().getId() ) )
			SwingUtilities.invokeLater( () -> {
				addServerButton.setEnabled( false );
				monitorsChart.testStarted();
			} );
	}

	/**
	 * The chart stops following the run once no scene of the test runs; it then leaves the data of
	 * any run that ended.
	 */
	@Handler
	public void onTestStopped( TestStoppedNotification notification )
	{
		// True only for a stop in this project with no scene of it still running; with two scenes
		// and one still running, the chart keeps following and only anyTestStopped is called.
		boolean mine = notification.getCanvasItem() != null
				&& loadTestFacade.isMyProject( notification.getCanvasItem().getProject().getId() );
		if( mine )
			for( SceneItem scene : notification.getCanvasItem().getProject().getChildren() )
				mine &= !scene.isRunning();
		// A final copy of mine for the lambda, since the loop reassigns mine.
		boolean stopped = mine;
		SwingUtilities.invokeLater( () -> {
			if( stopped )
			{
				addServerButton.setEnabled( true );
				monitorsChart.testStopped();
			}
			// Runs for every stop notification, including those of other projects and those with a
			// null canvas item.
			monitorsChart.anyTestStopped();
		} );
	}
}
