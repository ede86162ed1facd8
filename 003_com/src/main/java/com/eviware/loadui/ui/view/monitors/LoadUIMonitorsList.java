/*
 * Shows the monitoring servers of one load test as a row of rounded panels, each listing that
 * server's monitors, and tracks one selected server and at most one selected monitor. Edits such
 * as rename and delete are posted as commands on the event bus instead of being applied here. The
 * panels are rebuilt from the facade by refresh or refreshServer, both queued to the Swing event
 * thread. Each server panel probes port 80 of its address on a background thread and sets its
 * status icon from that probe or from its monitors' connection results. Context-menu actions are
 * disabled from a test start notification until the matching stop.
 */
package com.eviware.loadui.ui.view.monitors;

import com.eviware.loadui.api.events.command.monitors.MonitoringMonitorDeleteCommand;
import com.eviware.loadui.api.events.command.monitors.MonitoringMonitorUpdateCommand;
import com.eviware.loadui.api.events.command.monitors.MonitoringServerDeleteCommand;
import com.eviware.loadui.api.events.command.monitors.MonitoringServerUpdateCommand;
import com.eviware.loadui.api.events.notify.monitor.MonitoringMonitorPropertyUpdateNotification;
import com.eviware.loadui.api.events.notify.test.TestStartedNotification;
import com.eviware.loadui.api.events.notify.test.TestStoppedNotification;
import com.eviware.loadui.api.traits.Releasable;
import com.eviware.loadui.ui.utils.LoadUIInspectorHelper;
import com.eviware.loadui.ui.utils.LoadUIViewFactory;
import com.eviware.loadui.util.NetworkNodePortTester;
import com.eviware.soapui.analytics.Analytics;
import com.eviware.soapui.analytics.ReadyApiActions;
import com.eviware.soapui.impl.wsdl.actions.iface.AbstractSwingAction;
import com.eviware.soapui.support.MessageSupport;
import com.eviware.soapui.support.StringUtils;
import com.eviware.soapui.support.UISupport;
import com.eviware.soapui.support.svg.SVGCollectionManager;
import com.eviware.soapui.support.svg.SVGIconState;
import com.welvitro.load.facade.AbstractMonitorCredentials;
import com.welvitro.load.facade.LoadTestFacade;
import com.welvitro.load.facade.MonitoringMonitor;
import com.welvitro.load.facade.MonitoringServer;
import com.welvitro.loadui.view.inspectors.MonitorsInspector;
import com.welvitro.ready.core.EventBus;
import com.welvitro.ready.ui.style.GlobalStyles;
import com.welvitro.ready.util.RoundedCornerBorder;

import java.awt.Color;
import java.awt.Component;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;
import javax.swing.border.LineBorder;
import javax.swing.event.ListSelectionListener;

import net.engio.mbassy.listener.Handler;
import net.miginfocom.swing.MigLayout;

@SuppressWarnings( "serial" )
public class LoadUIMonitorsList extends JPanel
{
	private final static MessageSupport messages = MessageSupport.getMessages( LoadUIMonitorsList.class );
	/**
	 * Status icons shared by server and monitor panels: the unknown icon marks a not-yet-tested or
	 * reset state, the other two a positive or negative probe or connection result.
	 */
	private final static Icon UNKNOWN_ICON = UISupport.createImageIcon("/agent_disabled.png");
	private static final Icon AVAILABLE_ICON = UISupport.createImageIcon("/agent_connected.png");
	private final static Icon NOT_AVAILABLE_ICON =  UISupport.createImageIcon("/agent_not_connected.png");

	/**
	 * Alpha 0 background, so the fill done by super.paintComponent does not cover the rounded
	 * gradient each item paints just before it.
	 */
	private final static Color TRANSPARENT_COLOR = new Color(0, 0, 0, 0);
	private final LoadUIViewFactory viewFactory;
	private final LoadTestFacade loadTestFacade;
	/**
	 * Listeners receive valueChanged(null) and must read the selection through getSelectedServer
	 * and getSelectedMonitor.
	 */
	private final List<ListSelectionListener> selectionListeners = new ArrayList<>();
	/**
	 * Current selection, assigned only in selectItem. Every caller passes a monitor that belongs
	 * to the server passed with it, or null.
	 */
	private MonitorServerItem activeServer = null;
	private MonitorItem activeMonitor = null;
	/**
	 * Inspector host for this load test's project; every inspector opened here uses the
	 * "Monitoring" slot.
	 */
	private LoadUIInspectorHelper inspectorHelper;

	public LoadUIMonitorsList( LoadUIViewFactory viewFactory, LoadTestFacade loadTestFacade )
	{
		// Up to five columns with 8 pixel gaps between them and none at the outer edges; the
		// single row fills the height with 8 pixel margins.
		super( new MigLayout( "", "0[]8[]8[]8[]8[]0", "8[grow, fill]8" ) );
		this.inspectorHelper = LoadUIInspectorHelper.getHelperForTest( loadTestFacade.getProjectId() );
		this.viewFactory = viewFactory;
		this.loadTestFacade = loadTestFacade;

		// An empty id keeps the previous selection or falls back to the first server; false means
		// no inspector is opened for this initial fill.
		refresh( "" , false);
	}

	/**
	 * Asks before posting an asynchronous delete command. The panel stays until a later refresh
	 * rebuilds the list. Nothing happens with no selection or when the user declines.
	 */
	public void removeSelectedServer()
	{
		if( getSelectedServer() != null &&
				UISupport.confirm( messages.get( "LoadUIMonitorsList.RemoveServerDialog.Question" ),
						messages.get( "LoadUIMonitorsList.RemoveServerDialog.Title" ) ) )
		{
			EventBus.getEventBus().postAsync(
					new MonitoringServerDeleteCommand( loadTestFacade.getProjectItem().getId(), getSelectedServer().getId() ) );

			Analytics.trackAction( ReadyApiActions.MONITORS_REMOVE_SERVER );
		}
	}

	/**
	 * Returns true when some server's name exactly equals serverName, except that any server whose
	 * name equals the selected server's name ignoring case is skipped. Example with servers "Web"
	 * and "db", "db" selected: "Web" gives true, while "db" and "DB" give false. Needs a selected
	 * server.
	 */
	private boolean serverNameIsExist( String serverName )
	{
		List<MonitoringServer> servers = loadTestFacade.getMonitoringServers();
		for( MonitoringServer server : servers )
		{
			String cmpServerName = server.getName();
			if( cmpServerName.equals( serverName ) && !cmpServerName.equalsIgnoreCase( getSelectedServer().getName() ) )
			{
				return true;
			}

		}
		return false;
	}

	/**
	 * Prompts with the current name. It returns false on cancel, on a blank entry or on a
	 * duplicate, with an error message for the last two. Otherwise it posts an asynchronous update
	 * of the "Name" property and returns true, as it also does when nothing is selected.
	 */
	private boolean renameSelectedServer()
	{
		if( getSelectedServer() != null )
		{
			String oldName = getSelectedServer().getName();
			String newName = UISupport
					.prompt( messages.get( "LoadUIMonitorsList.RenameServerDialog.Question" ),
							messages.get( "LoadUIMonitorsList.RenameServerDialog.Title" ), oldName );

			if( newName == null )
				return false;
			if( StringUtils.isNullOrEmpty( newName.trim() ) )
			{
				UISupport.showErrorMessage( messages.get( "LoadUIMonitorsList.ErrorMessage.ServerName.EmptyName" ) );
				return false;
			}
			// Trimmed before the duplicate check, so " Web " is compared and stored as "Web".
			newName = newName.trim();
			if( serverNameIsExist( newName ) )
			{
				UISupport.showErrorMessage( String.format(
						messages.get( "LoadUIMonitorsList.ErrorMessage.ServerName.DuplicateName" ), newName ) );
				return false;
			}

			EventBus.getEventBus().postAsync(
					new MonitoringServerUpdateCommand( loadTestFacade.getProjectItem().getId(), getSelectedServer().getId(),
							"Name", newName ) );
			return true;
		}
		else
		{
			return true;
		}
	}

	/**
	 * Prompts repeatedly, each time prefilled with the original name. A blank or non-unique entry
	 * shows an error and asks again. Cancel ends the loop with no change. Uniqueness is decided by
	 * the facade from the new name, old name, monitor base name and server.
	 */
	private void renameSelectedMonitor()
	{
		final MonitoringMonitor selectedMonitor = getSelectedMonitor();
		if( selectedMonitor != null )
		{
			final String oldName = selectedMonitor.getName();
			boolean renameNotFinished = true;
			String newName;
			while( renameNotFinished )
			{
				newName = UISupport
						.prompt( messages.get( "LoadUIMonitorsList.RenameMonitorDialog.Question" ),
								messages.get( "LoadUIMonitorsList.RenameMonitorDialog.Title" ), oldName );
				if( newName != null )
				{
					newName = newName.trim();
					if( newName.isEmpty() )
					{
						UISupport.showErrorMessage( messages.get( "LoadUIMonitorsList.ErrorMessage.EmptyMonitorName" ) );
						// Skips the uniqueness check and reopens the prompt.
						continue;
					}

					if( loadTestFacade.verifyIsUniqueMonitorName( newName, oldName, selectedMonitor.getMonitor().getBaseName(),
							getSelectedServer() ) )
					{
						renameNotFinished = false;
						AbstractMonitorCredentials credentials = selectedMonitor.getCredentials();
						// The name is set on the credentials object from getCredentials, which is
						// then sent whole in the update command.
						credentials.name = newName;

						EventBus.getEventBus().postAsync(
								new MonitoringMonitorUpdateCommand( loadTestFacade.getProjectItem().getId(), getSelectedServer()
										.getId(), selectedMonitor.getId(), credentials ) );
					}
					else
					{
						UISupport.showErrorMessage( messages.get( "LoadUIMonitorsList.ErrorMessage.DuplicateName" ) );
					}
				}
				else
				{
					renameNotFinished = false;
				}
			}
		}
	}

	private void cloneMonitorForSelected()
	{
		if( getSelectedServer() == null )
		{
			UISupport.showErrorMessage( messages.get( "LoadUIMonitorsList.NoSelectedServerWarning" ) );
			return;
		}

		// activeServer is non-null here because getSelectedServer returned non-null above.
		final CloneMonitorDialog dialog = viewFactory.createCloneMonitorDialog( loadTestFacade, activeServer.server );

		dialog.setVisible( true );
	}

	/**
	 * Resets every monitor of the selected server to NOT_TESTED and shows the unknown icon on the
	 * server and each monitor. It then rebuilds the server panel, which restarts the port probe
	 * and calls MonitorUtils.testConnection for each monitor again.
	 */
	private void testConnectionsForSelected()
	{
		if( activeServer != null )
		{
			activeServer.stateLabel.setIcon( UNKNOWN_ICON );
			for( MonitorItem item : activeServer.monitorItems )
			{
				item.monitoringMonitor.setConnectionStatus( MonitoringMonitor.ConnectionStatus.NOT_TESTED );
				// Each MonitorItem's handler matches on the monitor id, so only the item for this
				// monitor updates its label and icon.
				EventBus.getEventBus().post(
						new MonitoringMonitorPropertyUpdateNotification( loadTestFacade.getProjectItem().getId(),
								getSelectedServer().getId(), item.monitoringMonitor.getId(), item.monitoringMonitor.getName() ) );
				item.statusLabel.setIcon( UNKNOWN_ICON );
			}
			updateUI();
			// The rebuild is queued behind the current event, so it runs after the resets above.
			// Passing "" keeps the selected monitor.
			SwingUtilities.invokeLater( new Runnable()
			{
				@Override
				public void run()
				{
					activeServer.refresh( "" );
				}
			} );
		}
	}

	/**
	 * Opens the add dialog for the selected server, or shows a warning when none is selected.
	 */
	public void addMonitorToSelected()
	{
		if( getSelectedServer() == null )
		{
			UISupport.showErrorMessage( messages.get( "LoadUIMonitorsList.NoSelectedServerWarning" ) );
			return;
		}

		AddMonitorDialog dialog = new AddMonitorDialog( loadTestFacade, EventBus.getEventBus(), getSelectedServer() );

		dialog.setVisible( true );
	}

	/**
	 * A selected monitor implies a selected server, since selectItem sets both together; only the
	 * command is posted and the panel is removed on a later refresh.
	 */
	public void removeSelectedMonitor()
	{
		if( getSelectedMonitor() != null &&
				UISupport.confirm( messages.get( "LoadUIMonitorsList.RemoveMonitorDialog.Question" ),
						messages.get( "LoadUIMonitorsList.RemoveMonitorDialog.Title" ) ) )
		{
			EventBus.getEventBus().post(
					new MonitoringMonitorDeleteCommand( loadTestFacade.getProjectItem().getId(), getSelectedServer().getId(),
							getSelectedMonitor().getId() ) );

			Analytics.trackAction( ReadyApiActions.MONITORS_REMOVE_MONITOR );
		}
	}

	public MonitoringServer getSelectedServer()
	{
		if( activeServer != null )
			return activeServer.server;
		return null;
	}

	public MonitoringMonitor getSelectedMonitor()
	{
		if( activeMonitor != null )
			return activeMonitor.monitoringMonitor;
		return null;
	}

	/**
	 * Duplicates are kept and notified once per registration; removeSelectionListener drops one
	 * occurrence per call.
	 */
	public void addSelectionListener( ListSelectionListener listener )
	{
		selectionListeners.add( listener );
	}

	public void removeSelectionListener( ListSelectionListener listener )
	{
		selectionListeners.remove( listener );
	}

	/**
	 * Releasing unregisters each panel and its monitor items from the event bus before removal.
	 * Removing them from a displayed container also calls removeNotify, which interrupts their
	 * ping threads.
	 */
	private void removeAllAndReleaseServers()
	{
		for( Component server : getComponents() )
		{
			if( server instanceof MonitorServerItem )
			{
				( ( MonitorServerItem )server ).release();
			}
		}
		removeAll();
	}

	/**
	 * Rebuilds every server panel from the facade and restores the selection, always clearing the
	 * selected monitor. Example: with no id given and the selected server third, its id is
	 * searched first. If it was deleted, the server now third is selected, or the last if fewer
	 * remain. With none left the selection is cleared. When an id is given, the fallback index
	 * stays 0.
	 */
	public void refresh( final String selectedServerID, final boolean forceShowInspector )
	{
		SwingUtilities.invokeLater( new Runnable()
		{
			@Override
			public void run()
			{
				int prevSelectedIndex = 0;
				String prevSelected = selectedServerID;
				if( activeServer != null && com.eviware.loadui.util.StringUtils.isNullOrEmpty( prevSelected ) )
				{
					prevSelected = activeServer.server.getId();
					// Taken before removeAll, while the old panel is still a child; otherwise -1
					// would be returned.
					prevSelectedIndex = getServerIndex( activeServer );
				}

				removeAllAndReleaseServers();
				MonitorServerItem needSelect = null;
				for( final MonitoringServer server : loadTestFacade.getMonitoringServers() )
				{
					MonitorServerItem newItem = new MonitorServerItem( server );
					if( server.getId().equals( prevSelected ) )
					{
						needSelect = newItem;
					}
					add( newItem );
				}

				if( needSelect != null )
				{
					selectItem( needSelect, null );
				}
				else
				{
					selectOtherItem( prevSelectedIndex );
				}

				// updateUI on the container re-lays out and repaints the new children.
				updateUI();
				if( forceShowInspector )
				{
					if( getSelectedServer() == null )
					{
						inspectorHelper.showEmptyInspector( "Monitoring" );
					}
					else
					{
						inspectorHelper.showInspector( "Monitoring",
								new MonitorsInspector( loadTestFacade, getSelectedServer(), getSelectedMonitor() ) );
					}
				}
			}
		} );
	}

	/**
	 * Position of the panel among this container's children, or -1 when it is not a child.
	 */
	private int getServerIndex( MonitorServerItem item )
	{
		int index = 0;
		for( Component comp : getComponents() )
		{
			if( comp == item )
				return index;
			index++;
		}
		return -1;
	}

	/**
	 * Example with 3 panels: index 5 or -1 becomes 2. With no panels the index stays -1 and the
	 * selection is cleared. The cast holds because refresh adds only server panels.
	 */
	private void selectOtherItem( int index )
	{
		if( index == -1 || index >= getComponents().length )
		{
			index = getComponents().length - 1;
		}

		if( index != -1 )
		{
			selectItem( ( MonitorServerItem )getComponents()[index], null );
		}
		else
		{
			selectItem( null, null );
		}
	}

	/**
	 * Rebuilds only the panel whose server id matches, stopping at the first match. An unknown id
	 * rebuilds nothing, but the relayout and the optional inspector still run, with the inspector
	 * built from the current selection.
	 */
	public void refreshServer( final String serverID, final String selectedMonitorID , final boolean forceShowInspector)
	{
		SwingUtilities.invokeLater( new Runnable()
		{
			@Override
			public void run()
			{
				for( Component component : getComponents() )
				{
					if( component instanceof MonitorServerItem )
					{
						MonitorServerItem item = ( MonitorServerItem )component;
						if( item.server.getId().equals( serverID ) )
						{
							item.refresh( selectedMonitorID );
							break;
						}
					}
				}
				updateUI();
				
				if(forceShowInspector)
				{
					inspectorHelper.showInspector( "Monitoring",
							new MonitorsInspector( loadTestFacade, getSelectedServer(), getSelectedMonitor() ) );
				}
			}
		} );
	}

	/**
	 * Deactivating before assigning means reselecting the same panel leaves it highlighted: it is
	 * switched off, then on again. Listeners are notified even when the selection did not change.
	 */
	private void selectItem( MonitorServerItem server, MonitorItem monitor )
	{
		if( activeServer != null )
			activeServer.deactivate();
		if( activeMonitor != null )
			activeMonitor.deactivate();

		activeServer = server;
		activeMonitor = monitor;

		if( server != null )
			server.activate();
		if( monitor != null )
			monitor.activate();

		notifyOnChangeSelection();
	}

	private void notifyOnChangeSelection()
	{
		for( ListSelectionListener listener : selectionListeners )
		{
			listener.valueChanged( null );
		}
	}

	/**
	 * One server's panel with name, state icon, an empty signal label, host line and a nested
	 * monitors panel. It is registered on the event bus in its constructor and unregistered by
	 * release.
	 */
	private class MonitorServerItem extends JPanel implements Releasable
	{
		private JPanel monitorsPanel;
		private List<MonitorItem> monitorItems = new ArrayList<>();
		private final MonitoringServer server;
		private final JLabel serverName;
		private final JLabel serverIP;
		private final JLabel stateLabel;
		private final JLabel signalLabel;
		private boolean active = false;
		private Thread pingServerThread;
		/**
		 * Last value passed to updateStatusLabel; monitors read it.
		 */
		boolean isOnline = false;
		List<AbstractSwingAction> menuActions = new ArrayList<>();
		/**
		 * One runnable reused by every thread startPingServer creates; each run does a single
		 * probe and ends.
		 */
		private PingServerTask pingRunnable = new PingServerTask();

		private MonitorServerItem( MonitoringServer monitoringServer )
		{
			// Three columns per row: the growing name, the state icon and the signal label. The
			// host line and monitors panel span all three.
			super( new MigLayout( "wrap 3", "8[grow, fill][]4[]8", "8[]8" ) );

			server = monitoringServer;
			setBorder( new RoundedCornerBorder( GlobalStyles.defaultBorderColor(), 8 ) );
			deactivate();
			setBackground( TRANSPARENT_COLOR );
			setForeground( Color.BLACK );
			addMouseListener( new MouseAdapter()
			{
				@Override
				public void mousePressed( MouseEvent e )
				{
					// Any press selects this server with no monitor and always reopens the
					// inspector for it.
					selectItem( MonitorServerItem.this, null );
					inspectorHelper.showInspector( "Monitoring", new MonitorsInspector( loadTestFacade, server, null ) );
				}
			} );

			serverName = new JLabel();

			add( serverName, "" );

			stateLabel = new JLabel();
			stateLabel.setIcon( UNKNOWN_ICON );
			add( stateLabel );
			signalLabel = new JLabel();
		
			add( signalLabel, "wrap" );

			serverIP = new JLabel();
			add( serverIP, "span" );

			monitorsPanel = new JPanel( new MigLayout( "wrap", "8[grow, fill]8", "8[]4[]4[]4[]8" ) );
			monitorsPanel.setBorder( new LineBorder( GlobalStyles.defaultBorderColor() ) );
			// Preferred size of 168 by 200 pixels for the monitors area, spanning the full row.
			add( monitorsPanel, "height :168:, width :200:, span" );

			// Fills labels and monitor items before the menu is built; this also starts a first
			// probe thread.
			refresh( "" );

			JPopupMenu popupMenu = new JPopupMenu();

			menuActions.add( new TestConnectionsAction() );
			popupMenu.add( menuActions.get( menuActions.size() - 1 ) );
			popupMenu.addSeparator();

			menuActions.add( new RenameServerAction() );
			popupMenu.add( menuActions.get( menuActions.size() - 1 ) );

			menuActions.add( new DeleteServerAction() );
			popupMenu.add( menuActions.get( menuActions.size() - 1 ) );

			menuActions.add( new CloneMonitorAction() );
			popupMenu.add( menuActions.get( menuActions.size() - 1 ) );

			popupMenu.addSeparator();

			menuActions.add( new AddMonitorAction() );
			popupMenu.add( menuActions.get( menuActions.size() - 1 ) );

			setComponentPopupMenu( popupMenu );

			// Registration lets the handleTestStarted and handleTestStopped handlers receive
			// notifications.
			EventBus.getEventBus().register( this );
		}

		/**
		 * Stops probing when the panel leaves the displayed hierarchy; addNotify starts a new
		 * probe when it is shown.
		 */
		@Override
		public void removeNotify()
		{
			super.removeNotify();
			stopPingServer();
		}

		@Override
		public void addNotify()
		{
			super.addNotify();
			startPingServer();
		}

		/**
		 * Replaces the stored thread reference, so stopPingServer can only interrupt the most
		 * recent thread.
		 */
		private void startPingServer()
		{
			pingServerThread = new Thread( pingRunnable );
			pingServerThread.start();
		}

		/**
		 * An interrupt during the 500 ms sleep skips the probe, and the task still reports false.
		 */
		private void stopPingServer()
		{
			if( pingServerThread != null )
			{
				pingServerThread.interrupt();
			}
		}

		private void updateStatusLabel( boolean status )
		{
			isOnline = status;

			Icon statusIcon = status ? AVAILABLE_ICON : NOT_AVAILABLE_ICON;

			stateLabel.setIcon( statusIcon );
		}

		/**
		 * A selected panel gets a flat fill (same color at both ends); an unselected one a
		 * top-to-bottom gradient. The fill is a rounded rectangle with arc 5, then children paint
		 * over it.
		 */
		@Override
		protected void paintComponent( Graphics g )
		{
			final Graphics2D graphics = ( Graphics2D )g;
			if( active )
			{
				graphics.setPaint( createGradient( GlobalStyles.defaultSelectedColor(), GlobalStyles.defaultSelectedColor() ) );
			}
			else
			{
				graphics.setPaint( createGradient( GlobalStyles.defaultUnselectedTopColor(), GlobalStyles.defaultUnselectedBottomColor() ) );
			}
			graphics.fillRoundRect( 0, 0, getWidth(), getHeight(), 5, 5 );
			super.paintComponent( g );
		}

		private GradientPaint createGradient( Color start, Color end )
		{
			return new GradientPaint( 0, 0, start, 0, getHeight(), end );
		}

		/**
		 * Interrupts the previous probe and starts a new one, so an address change is probed right
		 * away, then rebuilds the monitor rows.
		 */
		private void refresh( String selectedMonitorID )
		{
			stopPingServer();
			startPingServer();

			serverName.setText( server.getName() );
			serverIP.setText( String.format( messages.get( "LoadUIMonitorsList.HostLabel" ), server.getIP() ) );

			refreshMonitorsList( selectedMonitorID );
		}

		/**
		 * Rebuilds the monitor rows and starts a connection test for each monitor. Only when this
		 * is the selected server is the selection reapplied. Example: selected monitor "m2" with
		 * an empty id passed keeps "m2" if it still exists, otherwise the server stays selected
		 * with no monitor. On any other server the id only has an effect through a later
		 * selection.
		 */
		private void refreshMonitorsList( String selectedMonitorID )
		{
			boolean isActive = activeServer == this;
			if( isActive && activeMonitor != null && com.eviware.loadui.util.StringUtils.isNullOrEmpty( selectedMonitorID ) )
			{
				selectedMonitorID = activeMonitor.monitoringMonitor.getId();
			}

			// Old rows are released first so they stop handling update notifications before their
			// replacements register.
			removeAllMonitors();

			MonitorItem needSelect = null;
			for( int index = 0; index < server.getMonitors().size(); index++ )
			{
				MonitoringMonitor monitor = server.getMonitors().get( index );
				MonitorItem newItem = new MonitorItem( this, monitor );
				monitorsPanel.add( newItem );
				monitorItems.add( newItem );
				if( monitor.getId().equals( selectedMonitorID ) )
				{
					needSelect = newItem;
				}
				MonitorUtils.testConnection( loadTestFacade.getProjectId(), server.getId(), monitor );
			}

			if( isActive )
			{
				selectItem( this, needSelect );
			}

			monitorsPanel.revalidate();
		}

		/**
		 * updateUI reinstalls the look and repaints, so paintComponent picks up the new flag.
		 */
		private void activate()
		{
			active = true;
			updateUI();
		}

		private void deactivate()
		{
			active = false;
			updateUI();
		}

		/**
		 * Disables every context-menu action of this panel from test start until handleTestStopped
		 * enables them again.
		 */
		@Handler
		public void handleTestStarted( TestStartedNotification message )
		{
			for( AbstractSwingAction action : menuActions )
			{
				action.setEnabled( false );
			}
		}

		@Handler
		public void handleTestStopped( TestStoppedNotification message )
		{
			for( AbstractSwingAction action : menuActions )
			{
				action.setEnabled( true );
			}
		}

		private void removeAllMonitors()
		{
			monitorsPanel.removeAll();

			for( MonitorItem item : monitorItems )
			{
				item.release();
			}
			monitorItems.clear();
		}

		/**
		 * Releases the bus registration and the monitor rows; the ping thread is stopped by
		 * removeNotify, not here.
		 */
		@Override
		public void release()
		{
			EventBus.getEventBus().unregister( this );
			removeAllMonitors();
		}

		/**
		 * Waits 500 ms, tests port 80 at the server address, and hands the result to the Swing
		 * event thread.
		 */
		private class PingServerTask implements Runnable
		{
			private UpdateIconTask updateIconTask;

			private PingServerTask()
			{
				updateIconTask = new UpdateIconTask();
			}

			@Override
			public void run()
			{
				boolean serverReachable = false;
				try
				{
					Thread.sleep( 500 );
					serverReachable = NetworkNodePortTester.testNetworkNodeAccessibility( server.getIP(), 80 );
				}
				catch( InterruptedException e )
				{
					// Do nothing!
				}
				updateIconTask.setStatus( serverReachable );
				SwingUtilities.invokeLater( updateIconTask );
			}
		}

		/**
		 * Runs on the event thread. A failed probe still counts the server as online when any of
		 * its monitors reports SUCCESS. Example: probe false with monitors FAILED and SUCCESS
		 * gives the available icon.
		 */
		private class UpdateIconTask implements Runnable
		{
			private boolean status;

			public UpdateIconTask()
			{
			}

			public void setStatus( boolean status )
			{
				this.status = status;
			}

			@Override
			public void run()
			{
				if( !status )
				{
					for( MonitorItem nextMonitor : monitorItems )
					{
						status = status || nextMonitor.monitoringMonitor.getConnectionStatus() == MonitoringMonitor.ConnectionStatus.SUCCESS;
					}
				}
				updateStatusLabel( status );
			}
		}
	}

	/**
	 * One monitor row with its name, type icon and connection-status icon. It registers on the
	 * event bus when built; release unregisters it.
	 */
	private class MonitorItem extends JPanel implements Releasable
	{
		/**
		 * Both ends use the same color, so a selected row is painted flat.
		 */
		private final Color ACTIVE_TOP_COLOR = GlobalStyles.LoadTest.SELECTED_MONITOR_BACKGROUND_COLOR;
		private final Color ACTIVE_BOTTOM_COLOR = GlobalStyles.LoadTest.SELECTED_MONITOR_BACKGROUND_COLOR;

		private final MonitorServerItem serverItem;
		private final MonitoringMonitor monitoringMonitor;
		private final JLabel label;
		private final JLabel statusLabel;
		boolean isActive = false;
		private List<AbstractSwingAction> menuActions = new ArrayList<>();

		private MonitorItem( MonitorServerItem serverItem, MonitoringMonitor monitoringMonitor )
		{
			super( new MigLayout( "ins 8", "[grow, fill][]12", "[grow, fill]" ) );
			EventBus.getEventBus().register( this );
			setBackground( TRANSPARENT_COLOR );
			this.serverItem = serverItem;
			this.monitoringMonitor = monitoringMonitor;

			setBorder( new RoundedCornerBorder( GlobalStyles.defaultBorderColor(), 5 ) );
			label = new JLabel( this.monitoringMonitor.getName() );

			label.setIcon( MonitorUtils.getIconForMonitor( this.monitoringMonitor.getMonitor() ) );

			add( label );
			statusLabel = new JLabel( "" );
			statusLabel.setIcon( UNKNOWN_ICON );
			add( statusLabel );

			MouseAdapter monitorItemMouseAdapter = new MouseAdapter()
			{
				@Override
				public void mousePressed( MouseEvent e )
				{
					// Read before selectItem changes it, so the inspector opens only when an
					// unselected row is pressed; pressing the selected row again leaves the
					// inspector as is.
					boolean oldIsActive = isActive;
					selectItem( serverItem, MonitorItem.this );
					if( oldIsActive == false )
					{
						inspectorHelper.showInspector( "Monitoring",
								new MonitorsInspector( loadTestFacade, serverItem.server, MonitorItem.this.monitoringMonitor ) );
					}
				}
			};

			// The same listener is on both labels and the panel, so a press anywhere on the row
			// selects it.
			label.addMouseListener( monitorItemMouseAdapter  );
			statusLabel.addMouseListener( monitorItemMouseAdapter  );
			addMouseListener( monitorItemMouseAdapter );

			// Offers the server actions plus remove and rename for monitors; every action works on
			// the current selection, not on the row that owns the menu.
			JPopupMenu popupMenu = new JPopupMenu();

			menuActions.add( new TestConnectionsAction() );
			popupMenu.add( menuActions.get( menuActions.size() - 1 ) );
			popupMenu.addSeparator();

			menuActions.add( new RenameServerAction() );
			popupMenu.add( menuActions.get( menuActions.size() - 1 ) );

			menuActions.add( new DeleteServerAction() );
			popupMenu.add( menuActions.get( menuActions.size() - 1 ) );

			menuActions.add( new CloneMonitorAction() );
			popupMenu.add( menuActions.get( menuActions.size() - 1 ) );

			popupMenu.addSeparator();

			menuActions.add( new AddMonitorAction() );
			popupMenu.add( menuActions.get( menuActions.size() - 1 ) );

			menuActions.add( new RemoveMonitorAction() );
			popupMenu.add( menuActions.get( menuActions.size() - 1 ) );

			menuActions.add( new RenameMonitorAction() );
			popupMenu.add( menuActions.get( menuActions.size() - 1 ) );

			setComponentPopupMenu( popupMenu );
		}

		@Handler
		public void handleTestStarted( TestStartedNotification message )
		{
			for( AbstractSwingAction action : menuActions )
			{
				action.setEnabled( false );
			}
		}

		@Handler
		public void handleTestStopped( TestStoppedNotification message )
		{
			for( AbstractSwingAction action : menuActions )
			{
				action.setEnabled( true );
			}
		}

		@Override
		protected void paintComponent( Graphics g )
		{
			final Graphics2D graphics = ( Graphics2D )g;
			graphics.setPaint( createGradient() );
			graphics.fillRoundRect( 0, 0, getWidth(), getHeight(), 5, 5 );
			super.paintComponent( g );
		}

		private GradientPaint createGradient()
		{
			if( isActive )
			{
				return new GradientPaint( 0, 0, ACTIVE_TOP_COLOR, 0, getHeight(), ACTIVE_BOTTOM_COLOR );
			}
			else
			{
				return new GradientPaint( 0, 0, GlobalStyles.defaultUnselectedTopColor(), 0, getHeight(),
						GlobalStyles.defaultUnselectedBottomColor() );
			}
		}

		/**
		 * Reacts only to notifications for this monitor's id. The new name and status are applied
		 * on the Swing event thread.
		 */
		@Handler
		public void handleMonitorPropertyUpdate( MonitoringMonitorPropertyUpdateNotification notification )
		{
			if( notification.getMonitorId().equals( monitoringMonitor.getId() ) )
			{
				final String name = notification.getMonitorName();
				SwingUtilities.invokeLater( new Runnable()
				{
					@Override
					public void run()
					{
						label.setText( name );
						updateConnectionStatus();
					}
				} );
			}
		}

		/**
		 * SUCCESS shows the available icon and marks the server online; FAILED shows the
		 * unavailable icon; any other status, such as NOT_TESTED, shows the unknown icon. The
		 * server icon is only raised to online here, never lowered.
		 */
		private void updateConnectionStatus()
		{
			MonitoringMonitor.ConnectionStatus status = monitoringMonitor.getConnectionStatus();
			Icon statusIcon = UNKNOWN_ICON;
			if( status == MonitoringMonitor.ConnectionStatus.SUCCESS )
			{
				boolean isOnline = serverItem.isOnline;
				serverItem.updateStatusLabel( true );
				statusIcon = AVAILABLE_ICON;
			}
			else if( status == MonitoringMonitor.ConnectionStatus.FAILED )
			{
				statusIcon = NOT_AVAILABLE_ICON;
			}

			statusLabel.setIcon( statusIcon );
		}

		/**
		 * Only a repaint is needed: createGradient reads isActive on each paint.
		 */
		private void activate()
		{
			isActive = true;
			repaint();
		}

		private void deactivate()
		{
			isActive = false;
			repaint();
		}

		@Override
		public void release()
		{
			EventBus.getEventBus().unregister( this );
		}
	}

	/**
	 * Each action class forwards to the matching method of the list, which acts on the current
	 * selection.
	 */
	private class TestConnectionsAction extends AbstractSwingAction<Object>
	{
		public TestConnectionsAction()
		{
			super( messages.get( "LoadUIMonitorsList.TestConnectionsAction.Name" ),
					messages.get( "LoadUIMonitorsList.TestConnectionsAction.Description" ) );
		}

		@Override
		public void actionPerformed( ActionEvent arg0, Object obj )
		{
			testConnectionsForSelected();
		}
	}

	private class RenameServerAction extends AbstractSwingAction<Object>
	{
		public RenameServerAction()
		{
			super( messages.get( "LoadUIMonitorsList.RenameServerAction.Name" ),
					messages.get( "LoadUIMonitorsList.RenameServerAction.Description" ) );
		}

		@Override
		public void actionPerformed( ActionEvent arg0, Object obj )
		{
			renameSelectedServer();
		}
	}

	private class RenameMonitorAction extends AbstractSwingAction<Object>
	{
		public RenameMonitorAction()
		{
			super( messages.get( "LoadUIMonitorsList.RenameMonitorAction.Name" ),
					messages.get( "LoadUIMonitorsList.RenameMonitorAction.Description" ) );
		}

		@Override
		public void actionPerformed( ActionEvent arg0, Object obj )
		{
			renameSelectedMonitor();
		}
	}

	private class DeleteServerAction extends AbstractSwingAction<Object>
	{
		public DeleteServerAction()
		{
			// Third argument is the icon resource for the menu entry.
			super( messages.get( "LoadUIMonitorsList.DeleteServerAction.Name" ),
					messages.get( "LoadUIMonitorsList.DeleteServerAction.Description" ), "/remove_monitoring_server.svg" );
		}

		@Override
		public void actionPerformed( ActionEvent arg0, Object obj )
		{
			removeSelectedServer();
		}
	}

	private class AddMonitorAction extends AbstractSwingAction<Object>
	{
		public AddMonitorAction()
		{
			super( messages.get( "LoadUIMonitorsList.AddMonitorAction.Name" ),
					messages.get( "LoadUIMonitorsList.AddMonitorAction.Description" ), "/add_monitor.svg" );
			// Hover and disabled variants are rendered from the same SVG so the icon changes with
			// the action's state.
			putValue( "rolloverIcon", SVGCollectionManager.getOrCreateImage( "/add_monitor.svg", SVGIconState.HOVERED ) );
			putValue( "disabledIcon", SVGCollectionManager.getOrCreateImage( "/add_monitor.svg", SVGIconState.DISABLED ) );
		}

		@Override
		public void actionPerformed( ActionEvent arg0, Object obj )
		{
			addMonitorToSelected();
		}
	}

	private class RemoveMonitorAction extends AbstractSwingAction<Object>
	{
		public RemoveMonitorAction()
		{
			super( messages.get( "LoadUIMonitorsList.RemoveMonitorAction.Name" ),
					messages.get( "LoadUIMonitorsList.RemoveMonitorAction.Description" ), "/remove_monitor.svg" );
		}

		@Override
		public void actionPerformed( ActionEvent arg0, Object obj )
		{
			removeSelectedMonitor();
		}
	}

	private class CloneMonitorAction extends AbstractSwingAction<Object>
	{
		public CloneMonitorAction()
		{
			super( messages.get( "LoadUIMonitorsList.CloneMonitorAction.Name" ),
                    messages.get( "LoadUIMonitorsList.CloneMonitorAction.Description" ) );
		}

		@Override
		public void actionPerformed( ActionEvent arg0, Object obj )
		{
			cloneMonitorForSelected();
		}
	}

}
