/*
 * A Swing panel that lays out one rounded card per load agent, local agents first and then cloud
 * agents, four to a row, and lists each agent's scenarios inside its card with on/off selectors.
 * refresh rebuilds every card on the event thread from the LoadTestFacade and then restores the
 * selection. selectItem tracks the single selected card and scenario row in activeAgent and
 * activeScenario, and notifies the selection listeners on each change. Scenarios reach an agent by
 * drag and drop or through a dialog: local agents are changed through asynchronous EventBus
 * commands, cloud agents are changed directly. testStarted and testStopped set the shared
 * isRunning flag, which disables the selectors and menu items. While a cloud card is displayed, it
 * checks its credentials every few seconds on the scheduled executor.
 */
package com.eviware.loadui.ui.view.agent;

import com.eviware.loadui.api.events.command.agents.AgentDeleteCommand;
import com.eviware.loadui.api.events.command.agents.AgentPropertyChangeCommand;
import com.eviware.loadui.api.events.command.agents.AgentRegisterScenarioCommand;
import com.eviware.loadui.api.events.command.agents.AgentUnregisterScenarioCommand;
import com.eviware.loadui.api.events.notify.agents.AgentChangedNotification;
import com.eviware.loadui.api.model.AgentItem;
import com.eviware.loadui.api.model.Assignment;
import com.eviware.loadui.ui.utils.EventsHelper;
import com.eviware.loadui.ui.utils.LoadUIInspectorHelper;
import com.eviware.loadui.ui.utils.LoadUIViewFactory;
import com.eviware.loadui.ui.view.parts.LoadUIOnOffDropDownSelector;
import com.eviware.loadui.ui.view.scenario.ScenarioView;
import com.eviware.loadui.util.StringUtils;
import com.eviware.loadui.util.cloud.amazon.AmazonEC2Credentials;
import com.eviware.loadui.util.cloud.amazon.AmazonEC2Provider;
import com.eviware.soapui.analytics.Analytics;
import com.eviware.soapui.analytics.ReadyApiActions;
import com.eviware.soapui.impl.wsdl.actions.iface.AbstractSwingAction;
import com.eviware.soapui.support.MessageSupport;
import com.eviware.soapui.support.UISupport;
import com.eviware.soapui.support.svg.SVGCollectionManager;
import com.eviware.soapui.support.svg.SVGIconState;
import com.eviware.soapui.support.svg.SVGIconUtils;
import com.welvitro.load.facade.LoadScenario;
import com.welvitro.load.facade.LoadTestFacade;
import com.welvitro.load.facade.agent.AbstractLoadAgent;
import com.welvitro.load.facade.agent.AgentUtils;
import com.welvitro.load.facade.agent.LoadCloudAgent;
import com.welvitro.load.facade.agent.LoadLocalAgent;
import com.welvitro.load.facade.agent.credentials.LoadCloudCredentialProfile;
import com.welvitro.load.impl.LoadUITestUtils;
import com.welvitro.load.impl.facade.agent.LoadAmazonAgentImpl;
import com.welvitro.load.impl.facade.agent.credentials.LoadAmazonCredentialProfileImpl;
import com.welvitro.loadui.view.inspectors.AgentInspector;
import com.welvitro.loadui.view.inspectors.cloud.CloudAgentInspector;
import com.welvitro.loadui.view.test.tabs.LoadUIDistributionPageView;
import com.welvitro.ready.core.EventBus;
import com.welvitro.ready.ui.style.GlobalStyles;
import com.welvitro.ready.util.RoundedCornerBorder;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;
import javax.swing.TransferHandler;
import javax.swing.border.LineBorder;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

import net.miginfocom.swing.MigLayout;

@SuppressWarnings( "serial" )
public class LoadUIAgentList extends JPanel
{
	/**
	 * Message bundle for this class; it supplies every label, tooltip, dialog text and the two
	 * flavor names below.
	 */
	private static final MessageSupport messages = MessageSupport.getMessages( LoadUIAgentList.class );
	/**
	 * Alpha is zero, so when super.paintComponent fills the background it leaves the gradient each
	 * card or row painted just before it visible.
	 */
	private final Color TRANSPARENT_COLOR = new Color( 0, 0, 0, 0 );

	/**
	 * Both flavors use LoadScenario as the representation class and differ only in their
	 * presentable name, which DataFlavor.equals does not compare, so an equality check against
	 * either flavor also accepts the other.
	 */
	public static final DataFlavor assignScenarioFlavor = new DataFlavor( LoadScenario.class,
			messages.get( "LoadUIAgentList.AssignScenario" ) );
	public static final DataFlavor moveScenarioFlavor = new DataFlavor( LoadScenario.class,
			messages.get( "LoadUIAgentList.MoveScenario" ) );

	/**
	 * Runs the periodic credential checks of cloud cards, off the event thread.
	 */
	private final ScheduledExecutorService scheduledExecutor;
	private final LoadTestFacade loadTestFacade;
	/**
	 * Each listener gets valueChanged(null) after every selectItem call and must query
	 * getSelectedAgent or getSelectedScenario itself.
	 */
	private final List<ListSelectionListener> selectionListeners = new ArrayList<ListSelectionListener>();
	private final LoadUITestUtils loadUITestUtils;
	private final LoadUIViewFactory viewFactory;

	/**
	 * Currently highlighted card, or null; selectItem deactivates the previous card before
	 * replacing it, so at most one card is highlighted through this field.
	 */
	private AbstractLoadAgentUIBox activeAgent = null;
	private LoadUIInspectorHelper inspectorHelper;

	/**
	 * Selected scenario row; getSelectedScenario only reports it while activeAgent is also set.
	 */
	private ScenarioItem activeScenario;

	/**
	 * Written by testStarted/testStopped on the caller's thread, read on the event thread by
	 * updateEnabled and by the popup listeners that grey out menu items.
	 */
	private boolean isRunning = false;

	public LoadUIAgentList( LoadUITestUtils loadUITestUtils, LoadUIViewFactory viewFactory,
			LoadTestFacade loadTestFacade, ScheduledExecutorService scheduledExecutor )
	{
		// Four cards per row with 8 px gaps between cells and no outer insets.
		super( new MigLayout( "wrap 4", "0[]8[]8[]8[]0", "0[fill]8[fill]8[fill]0" ) );
		this.loadUITestUtils = loadUITestUtils;
		this.viewFactory = viewFactory;
		this.loadTestFacade = loadTestFacade;
		// All inspectors this list opens go into the "Distribution" slot of this project's helper.
		inspectorHelper = LoadUIInspectorHelper.getHelperForTest( loadTestFacade.getProjectId() );

		this.scheduledExecutor = scheduledExecutor;

		// An empty id and false build the first set of cards with nothing preselected and leave
		// the inspector alone; the work runs later on the event thread.
		refresh( "", false );
	}

	/**
	 * Agents that are neither local nor cloud are ignored; for a local agent the change is only
	 * requested, so the card reflects it once whoever handles the command reports back.
	 */
	public void registerScenario( AbstractLoadAgent agent, LoadScenario scenario )
	{
		if( agent instanceof LoadLocalAgent )
		{
			EventBus.getEventBus().postAsync(
					new AgentRegisterScenarioCommand( loadTestFacade.getProjectId(), agent, scenario ) );
		}
		else if( agent instanceof LoadCloudAgent )
		{
			( ( LoadCloudAgent )agent ).addScenario( scenario );
		}
	}

	/**
	 * Removal follows the same local/cloud split as registerScenario; afterwards the inspector is
	 * rebuilt for the currently selected agent, which need not be the agent passed in.
	 */
	public void unregisterScenario( AbstractLoadAgent agent, LoadScenario scenario )
	{
		if( agent instanceof LoadLocalAgent )
		{
			EventBus.getEventBus().postAsync(
					new AgentUnregisterScenarioCommand( loadTestFacade.getProjectId(), agent, scenario ) );
		}
		else if( agent instanceof LoadCloudAgent )
		{
			( ( LoadCloudAgent )agent ).removeScenario( scenario.getId() );
		}

		// Cloud agents other than the Amazon implementation keep whatever inspector is showing.
		if( getSelectedAgent() instanceof LoadLocalAgent )
		{
			inspectorHelper.showInspector( "Distribution", new AgentInspector( loadTestFacade,
					( LoadLocalAgent )getSelectedAgent() ) );
		}
		else if( getSelectedAgent() instanceof LoadAmazonAgentImpl )
		{
			inspectorHelper.showInspector( "Distribution", new CloudAgentInspector( loadTestFacade,
					( LoadAmazonAgentImpl )getSelectedAgent() ) );
		}
	}

	public AbstractLoadAgent getSelectedAgent()
	{
		return activeAgent != null ? activeAgent.agent : null;
	}

	public LoadScenario getSelectedScenario()
	{
		return activeAgent != null && activeScenario != null ? activeScenario.getScenario() : null;
	}

	public void addSelectionListener( ListSelectionListener listener )
	{
		selectionListeners.add( listener );
	}

	public void removeSelectionListener( ListSelectionListener listener )
	{
		selectionListeners.remove( listener );
	}

	/**
	 * The flag is set at once, while the card update is queued with invokeLater so this may be
	 * called from any thread.
	 */
	public void testStarted()
	{
		isRunning = true;
		SwingUtilities.invokeLater( new Runnable()
		{
			public void run()
			{
				updateEnabled();
			}
		} );
	}

	public void testStopped()
	{
		isRunning = false;
		SwingUtilities.invokeLater( new Runnable()
		{
			public void run()
			{
				updateEnabled();
			}
		} );
	}

	/**
	 * The cast holds because refresh only ever adds agent cards to this panel.
	 */
	private void updateEnabled()
	{
		for( Component comp : getComponents() )
		{
			( ( AbstractLoadAgentUIBox )comp ).updateEnabled();
		}
	}

	/**
	 * Selection is restored in this order: an explicit selectedAgentID wins, else the current
	 * card's id; if no rebuilt card has that id, the card at the old position is taken, clamped to
	 * the last. Example: card 5 of 6 was selected and its agent vanished, leaving 5 cards; no id
	 * matches, selectOtherItem(5) clamps to index 4 and selects the last card.
	 */
	public void refresh( final String selectedAgentID, final boolean forceShowInspector )
	{
		SwingUtilities.invokeLater( new Runnable()
		{
			@Override
			public void run()
			{
				String prevSelected = selectedAgentID;
				int prevSelectedIndex = -1;
				// With a non-empty selectedAgentID the old index stays -1, so an id that matches
				// no card clears the selection instead of picking a neighbour.
				if( activeAgent != null && StringUtils.isNullOrEmpty( prevSelected ) )
				{
					prevSelected = activeAgent.getId();
					prevSelectedIndex = getAgentIndex( activeAgent );
				}

				// Dropping displayed cards triggers their removeNotify, which stops the cloud
				// cards' credential polling.
				removeAll();

				AbstractLoadAgentUIBox needSelect = null;
				// Local agents are added before cloud agents, so indexes used by selectOtherItem
				// follow that order.
				for( LoadLocalAgent loadLocalAgent : loadTestFacade.getAgents() )
				{
					final AbstractLoadAgentUIBox newItem = new LocalLoadAgentUIBox( loadLocalAgent );
					if( loadLocalAgent.getId().equals( prevSelected ) )
					{
						needSelect = newItem;
					}
					add( newItem );
				}

				for( LoadCloudAgent loadCloudAgent : loadTestFacade.getCloudAgents().getAgentList() )
				{
					final AbstractLoadAgentUIBox newItem = new CloudLoadAgentUIBox( loadCloudAgent );
					if( loadCloudAgent.getId().equals( prevSelected ) )
					{
						needSelect = newItem;
					}
					add( newItem );
				}

				if( needSelect != null )
				{
					// Selecting the rebuilt card passes a null scenario, so any scenario selection
					// is cleared; the previous activeAgent is an already removed card and only
					// gets repainted.
					selectItem( needSelect, null );
				}
				else
				{
					selectOtherItem( prevSelectedIndex );
				}

				// Reinstalling the UI delegate revalidates and repaints, which lays out the
				// freshly added cards.
				updateUI();

				if( forceShowInspector )
				{
					if( getSelectedAgent() == null )
					{
						// With nothing selected the slot is emptied rather than left showing a
						// removed agent.
						inspectorHelper.showEmptyInspector( "Distribution" );
					}
					else if( getSelectedAgent() instanceof LoadLocalAgent )
					{
						inspectorHelper.showInspector( "Distribution", new AgentInspector(
								loadTestFacade, ( LoadLocalAgent )getSelectedAgent() ) );
					}
					else if( getSelectedAgent() instanceof LoadAmazonAgentImpl )
					{
						inspectorHelper.showInspector( "Distribution", new CloudAgentInspector(
								loadTestFacade, ( LoadAmazonAgentImpl )getSelectedAgent() ) );
					}
					else
					{
						// Only reached for a cloud agent that is not the Amazon implementation;
						// with assertions disabled the inspector is simply left unchanged.
						assert false;
					}
				}

			}
		} );
	}

	/**
	 * Unlike refresh, runs on the calling thread and only updates the status display of existing
	 * cards without rebuilding them or the selection.
	 */
	public void refreshAgentState()
	{
		for( Component component : getComponents() )
		{
			if( component instanceof AbstractLoadAgentUIBox )
			{
				AbstractLoadAgentUIBox item = ( AbstractLoadAgentUIBox )component;
				item.refreshState();
			}
		}
	}

	/**
	 * Compares by identity and returns -1 when the card is no longer a child.
	 */
	private int getAgentIndex( AbstractLoadAgentUIBox item )
	{
		int index = 0;
		for( Component comp : getComponents() )
		{
			if( comp == item )
			{
				return index;
			}
			index++;
		}
		return -1;
	}

	/**
	 * Example: with 3 cards and index 7, index becomes 2; with 0 cards it becomes -1 and the
	 * selection is cleared through selectItem(null, null).
	 */
	private void selectOtherItem( int index )
	{
		if( index >= getComponents().length )
		{
			index = getComponents().length - 1;
		}

		if( index != -1 )
		{
			selectItem( ( AbstractLoadAgentUIBox )getComponents()[index], null );
		}
		else
		{
			selectItem( null, null );
		}
	}

	/**
	 * Only the first card whose agent id matches is refreshed; an unknown id refreshes nothing.
	 * The scenario id is handed to the card so that row can be reselected after its list is
	 * rebuilt.
	 */
	public void refreshAgent( final String agentID, final String selectedScenarioID, final boolean forceShowInspector )
	{
		SwingUtilities.invokeLater( new Runnable()
		{
			@Override
			public void run()
			{
				for( Component component : getComponents() )
				{
					if( component instanceof AbstractLoadAgentUIBox )
					{
						AbstractLoadAgentUIBox item = ( AbstractLoadAgentUIBox )component;
						if( item.agent.getId().equals( agentID ) )
						{
							item.refresh( selectedScenarioID );
							break;
						}
					}
				}
				updateUI();
				// Unlike refresh there is no empty-inspector branch, so with nothing selected
				// control falls to the assert.
				if( forceShowInspector )
				{
					if( getSelectedAgent() instanceof LoadLocalAgent )
					{
						inspectorHelper.showInspector( "Distribution", new AgentInspector(
								loadTestFacade, ( LoadLocalAgent )getSelectedAgent() ) );
					}
					else if( getSelectedAgent() instanceof LoadAmazonAgentImpl )
					{
						inspectorHelper.showInspector( "Distribution", new CloudAgentInspector(
								loadTestFacade, ( LoadAmazonAgentImpl )getSelectedAgent() ) );
					}
					else
					{
						assert false;
					}
				}
			}
		} );
	}

	/**
	 * The old card and row are deactivated before the new ones are activated, so reselecting the
	 * same card leaves it highlighted; listeners are notified even when nothing changed.
	 */
	private void selectItem( AbstractLoadAgentUIBox agent, ScenarioItem scenario )
	{
		if( activeAgent != null )
		{
			activeAgent.deactivate();
		}

		if( activeScenario != null )
		{
			activeScenario.deactivate();
		}

		activeAgent = agent;
		activeScenario = scenario;

		if( agent != null )
		{
			agent.activate();
		}

		if( scenario != null )
		{
			scenario.activate();
		}

		notifyOnChangeSelection();
	}

	/**
	 * Listeners get a null event and must read the selection through the getters.
	 */
	private void notifyOnChangeSelection()
	{
		for( javax.swing.event.ListSelectionListener listener : selectionListeners )
		{
			listener.valueChanged( null );
		}
	}

	/**
	 * Checks run in order: empty input or the old name (trimmed, case-insensitive) returns
	 * silently, then AgentUtils.verifyAgentName's message is shown as an error, then a clash with
	 * a local agent's name. Example: old "Agent 1" and input " agent 1 " trims to an equal name,
	 * so nothing changes. The untrimmed input is what gets stored.
	 */
	public void renameSelectedAgent()
	{
		if( getSelectedAgent() != null )
		{
			String oldName = getSelectedAgent().getName();
			String newName = UISupport.prompt( messages.get( "LoadUIAgentList.RenameAgent.Label" ),
					messages.get( "LoadUIAgentList.RenameAgent.Title" ), oldName );
			if( StringUtils.isNullOrEmpty( newName ) || newName.trim().equalsIgnoreCase( oldName.trim() ) )
			{
				return;
			}

			String verifyResult = AgentUtils.verifyAgentName( newName );
			if( verifyResult != null )
			{
				UISupport.showErrorMessage( verifyResult );
				return;
			}

			// reject names already used by a local agent
			if( !StringUtils.isNullOrEmpty( newName ) )
			{
				List<LoadLocalAgent> agents = loadTestFacade.getAgents();
				for( LoadLocalAgent agent : agents )
				{
					if( newName.trim().equalsIgnoreCase( agent.getName().trim() ) )
					{
						UISupport.showErrorMessage( String.format(
								messages.get( "LoadUIAgentList.RenameAgent.AlertMessages.AgentNameAlreadyExist" ),
								agent.getName() ) );
						return;
					}
				}
			}

			if( getSelectedAgent() instanceof LoadLocalAgent )
			{
				// For a local agent the new name is sent as the "label" property and appears once
				// the change is reported back.
				EventBus.getEventBus().postAsync(
						new AgentPropertyChangeCommand( loadTestFacade.getProjectId(), getSelectedAgent(), "label",
								newName ) );
			}

			if( getSelectedAgent() instanceof LoadCloudAgent )
			{
				( ( LoadCloudAgent )getSelectedAgent() ).setName( newName );
				// A cloud agent is renamed in place; the notification's last argument is true,
				// matching what the state selector listener sends for cloud agents.
				EventBus.getEventBus().postAsync(
						new AgentChangedNotification( loadTestFacade.getProjectId(), getSelectedAgent().getId(), null,
								true ) );
			}
		}
	}

	/**
	 * Nothing happens without a selected agent and a confirmed dialog; analytics records whether
	 * the removed agent was a cloud agent, as "true" or "false".
	 */
	public void removeSelectedAgent()
	{
		if( getSelectedAgent() != null
				&& UISupport.confirm( messages.get( "LoadUIAgentList.RemoveAgent.Question" ),
						messages.get( "LoadUIAgentList.RemoveAgent.Title" ) ) )
		{
			if( getSelectedAgent() instanceof LoadLocalAgent )
			{
				EventBus.getEventBus().postAsync(
						new AgentDeleteCommand( loadTestFacade.getProjectId(), getSelectedAgent().getId() ) );
			}
			else if( getSelectedAgent() instanceof LoadCloudAgent )
			{
				// activeAgent is not cleared here, so the instanceof check for analytics still
				// sees the removed agent until the next refresh.
				loadTestFacade.getCloudAgents().deleteAgent( ( LoadCloudAgent )getSelectedAgent() );
			}
			Analytics.trackAction( ReadyApiActions.DISTRIBUTION_REMOVE_AGENT, "cloud",
					Boolean.valueOf( getSelectedAgent() instanceof LoadCloudAgent ).toString() );
		}
	}

	public void assignScenariosToSelected()
	{
		if( getSelectedAgent() != null )
		{
			final AddScenarioToAgentDialog dialog = new AddScenarioToAgentDialog( getSelectedAgent(), loadTestFacade );
			dialog.setVisible( true );
		}
		// Tracked even when no agent is selected and no dialog opened.
		Analytics.trackAction( ReadyApiActions.DISTRIBUTION_ADD_SCENARIO );
	}

	/**
	 * The scenario passed on is the row last chosen through selectItem; the analytics action is
	 * tracked whether or not the removal was confirmed.
	 */
	public void removeSelectedScenario()
	{
		if( getSelectedAgent() != null
				&& UISupport.confirm( messages.get( "LoadUIAgentList.RemoveScenario.Question" ),
						messages.get( "LoadUIAgentList.RemoveScenario.Title" ) ) )
		{
			unregisterScenario( getSelectedAgent(), getSelectedScenario() );
		}
		Analytics.trackAction( ReadyApiActions.DISTRIBUTION_REMOVE_SCENARIO );
	}

	/**
	 * One agent's card: a name row with an on/off selector and a status icon, subclass header
	 * rows, a bordered list of ScenarioItem rows, and a subclass footer. Subclasses supply the row
	 * constraints, header, footer and status logic. The card is a drop target for scenarios but
	 * never a drag source.
	 */
	private abstract class AbstractLoadAgentUIBox extends JPanel
	{
		public final JLabel stateLabel;
		protected final JLabel agentName;
		private final JMenuItem renameAgentMenuItem;
		private final JMenuItem deleteAgentMenuItem;
		private final JMenuItem addScenarioMenuItem;

		private final String id;
		protected AbstractLoadAgent agent;

		protected LoadUIOnOffDropDownSelector stateSelector;

		private boolean active = false;

		private JPanel scenariosPanel;

		/**
		 * Stays false during construction so that setting the selector's initial state does not
		 * post a change notification.
		 */
		private boolean initialized = false;

		private AbstractLoadAgentUIBox( AbstractLoadAgent abstractLoadAgent )
		{
			// Three columns: the growing name label, the selector and the status icon.
			setLayout( new MigLayout( "wrap 3", "8[grow, fill][]2[]8", getVerticalLayout() ) );
			this.agent = abstractLoadAgent;
			id = agent.getId();
			setBackground( TRANSPARENT_COLOR );
			setForeground( Color.BLACK );
			setBorder( new RoundedCornerBorder( GlobalStyles.defaultBorderColor(), 8 ) );

			setTransferHandler( new TransferHandler( "Scenario" )
			{
				// Accepts only a transfer offering exactly one flavor equal to one of the two
				// scenario flavors; a row dragged while a test runs offers none and is refused.
				private boolean isAccabltableFlavors( DataFlavor[] dataFlavors )
				{
					boolean accept = dataFlavors.length == 1
							&& ( dataFlavors[0].equals( assignScenarioFlavor ) || dataFlavors[0]
									.equals( moveScenarioFlavor ) );
					return accept;
				}

				// The data may be a LoadScenario or a dragged ScenarioItem; either is reduced to
				// the LoadScenario, and read failures yield null so canImport refuses.
				private LoadScenario getScenario( TransferHandler.TransferSupport info )
				{
					LoadScenario loadScenario = null;
					try
					{
						Object object = info.getTransferable().getTransferData( info.getDataFlavors()[0] );
						if( object instanceof LoadScenario )
						{
							loadScenario = ( LoadScenario )object;
						}
						if( object instanceof ScenarioItem )
						{
							ScenarioItem item = ( ScenarioItem )object;
							loadScenario = item.getScenario();
						}
					}
					catch( UnsupportedFlavorException e )
					{
						return null;
					}
					catch( IOException e )
					{
						return null;
					}
					return loadScenario;
				}

				@Override
				public boolean canImport( TransferHandler.TransferSupport info )
				{
					if( isAccabltableFlavors( info.getDataFlavors() ) )
					{
						LoadScenario scenario = getScenario( info );
						// Refuses a scenario this card already lists, comparing ids; this also
						// refuses dropping a row back onto its own agent.
						return scenario != null && !scenarioExists( scenario );
					}
					else
					{
						return false;
					}
				}

				@Override
				protected Transferable createTransferable( JComponent c )
				{
					return null;
				}

				@Override
				public int getSourceActions( JComponent c )
				{
					return NONE;
				}

				@Override
				public boolean importData( TransferHandler.TransferSupport info )
				{
					// A plain LoadScenario is registered with this card's agent; a ScenarioItem is
					// moved, unregistering it from its source agent before registering it here.
					if( info.isDrop() && isAccabltableFlavors( info.getDataFlavors() ) )
					{
						try
						{
							Object object = info.getTransferable().getTransferData( info.getDataFlavors()[0] );
							if( object instanceof LoadScenario )
							{
								LoadScenario loadScenario = ( LoadScenario )object;
								registerScenario( agent, loadScenario );
							}
							if( object instanceof ScenarioItem )
							{
								ScenarioItem item = ( ScenarioItem )object;
								unregisterScenario( item.getAgent(), item.getScenario() );
								registerScenario( agent, item.getScenario() );
							}
							Analytics.trackAction( ReadyApiActions.DISTRIBUTION_ADD_SCENARIO );
							return true;
						}
						catch( UnsupportedFlavorException e )
						{
							return false;
						}
						catch( IOException e )
						{
							return false;
						}
					}
					else
					{
						return false;
					}
				}
			} );

			agentName = new JLabel();
			add( agentName, "width 50:100:150" );

			stateSelector = new LoadUIOnOffDropDownSelector();
			// Every change of the selected item writes the new on/off state to the agent and
			// rebuilds the scenario list; once construction is done, it also tells the rest of the
			// application through an AgentChangedNotification.
			stateSelector.addPropertyChangeListener( "selectedItem", new PropertyChangeListener()
			{
				@Override
				public void propertyChange( PropertyChangeEvent evt )
				{
					setAgentEnabled( "", stateSelector.isOnState() );

					if( initialized )
					{
						EventBus.getEventBus().postAsync(
								new AgentChangedNotification( loadTestFacade.getProjectId(), getId(), null,
										agent instanceof LoadCloudAgent ) );
					}
				}
			} );

			add( stateSelector );

			stateLabel = new JLabel();
			add( stateLabel, "" );
			// initializeHeader and initializeFooter must run before refresh, because the
			// subclasses' refresh and refreshState use the labels they create; those subclass
			// fields have no initializers, so the values set during this constructor survive.
			initializeHeader();
			// Up to five scenario rows fit the row constraints with 4 px gaps; the panel is at
			// least 186 px tall and 200 px wide.
			scenariosPanel = new JPanel( new MigLayout( "wrap", "8[grow, fill]8", "8[]4[]4[]4[]4[]4" ) );
			scenariosPanel.setBorder( new LineBorder( GlobalStyles.defaultBorderColor() ) );
			add( scenariosPanel, "height :186:, width :200:, span" );

			initializeFooter();
			// No scenario is preselected, and the card starts unhighlighted.
			refresh( "" );
			deactivate();

			// The popup's menu items act on the current selection, which AgentMenuListener sets to
			// this card before the menu shows.
			JPopupMenu popupMenu = new JPopupMenu();
			renameAgentMenuItem = popupMenu.add( new RenameAgentAction() );
			deleteAgentMenuItem = popupMenu.add( new DeleteAgentAction() );
			popupMenu.addSeparator();
			addScenarioMenuItem = popupMenu.add( new AddScenarioAction() );
			setComponentPopupMenu( popupMenu );
			popupMenu.addPopupMenuListener( new AgentMenuListener() );

			initialized = true;
		}

		protected abstract String getVerticalLayout();

		protected abstract void initializeHeader();

		protected abstract void initializeFooter();

		public String getId()
		{
			return id;
		}

		/**
		 * The cast holds because refreshScenarioList only adds ScenarioItem rows.
		 */
		private boolean scenarioExists( LoadScenario scenario )
		{
			for( Component comp : scenariosPanel.getComponents() )
			{
				ScenarioItem item = ( ScenarioItem )comp;
				if( item.scenario.getId().equals( scenario.getId() ) )
				{
					return true;
				}
			}
			return false;
		}

		/**
		 * While a test runs, the agent selector and every scenario selector are disabled.
		 */
		private void updateEnabled()
		{
			stateSelector.setEnabled( !isRunning );
			for( Component comp : scenariosPanel.getComponents() )
			{
				ScenarioItem item = ( ScenarioItem )comp;
				item.stateSelector.setEnabled( !isRunning );
			}
			updateUI();
		}

		/**
		 * The rounded fill is painted before super.paintComponent, whose transparent background
		 * and children then draw over it.
		 */
		@Override
		protected void paintComponent( Graphics g )
		{
			Graphics2D graphics = ( Graphics2D )g;
			if( active )
			{
				graphics.setPaint( createGradient( GlobalStyles.defaultSelectedColor(),
						GlobalStyles.defaultSelectedColor() ) );
			}
			else
			{
				graphics.setPaint( createGradient( GlobalStyles.defaultUnselectedTopColor(),
						GlobalStyles.defaultUnselectedBottomColor() ) );
			}
			graphics.fillRoundRect( 0, 0, getWidth(), getHeight(), 5, 5 );
			super.paintComponent( g );
		}

		/**
		 * Vertical gradient from start at the top to end at the bottom edge.
		 */
		private GradientPaint createGradient( Color start, Color end )
		{
			return new GradientPaint( 0, 0, start, 0, getHeight(), end );
		}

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
		 * Name first, then status, then setAgentEnabled with the agent's own flag, which also
		 * rebuilds the scenario rows.
		 */
		protected void refresh( String selectedScenarioID )
		{
			agentName.setText( agent.getName() );
			refreshState();
			setAgentEnabled( selectedScenarioID, agent.getAgentEnabled() );
		}

		/**
		 * Order matters: the selector and background follow the flag, the agent is written only
		 * when its flag differs, and the scenario rows are rebuilt last so their selectors are
		 * enabled or disabled to match.
		 */
		protected void setAgentEnabled( String selectedScenarioID, boolean enabled )
		{
			if( enabled )
			{
				stateSelector.setONState();
			}
			else
			{
				stateSelector.setOFFState();
			}

			if( enabled )
			{
				scenariosPanel.setBackground( GlobalStyles.defaultPanelBackgroundColor() );
			}
			else
			{
				scenariosPanel.setBackground( GlobalStyles.defaultDisabledBackgroundColor() );
			}

			if( agent.getAgentEnabled() != enabled )
			{
				agent.setAgentEnabled( enabled );
			}

			refreshState();
			refreshScenarioList( selectedScenarioID, enabled );
		}

		protected abstract void refreshState();

		/**
		 * Keeps the scenario selection across a rebuild. Example: this card is active with row
		 * "s1" selected and the id argument is empty; the id becomes s1's, the new s1 row is
		 * reselected through selectItem. If s1 is gone, the card stays selected with no scenario.
		 * Cards that are not active never touch the selection.
		 */
		private void refreshScenarioList( String selectedScenarioID, boolean agentEnabled )
		{
			boolean isActive = activeAgent == this;
			if( isActive && activeAgent != null && activeScenario != null && StringUtils.isNullOrEmpty( selectedScenarioID ) )
			{
				selectedScenarioID = activeScenario.scenario.getId();
			}

			scenariosPanel.removeAll();
			ScenarioItem needSelect = null;
			for( LoadScenario scenario : agent.getScenarios() )
			{
				ScenarioItem newItem = new ScenarioItem( this, scenario, agentEnabled );
				scenariosPanel.add( newItem );
				if( scenario.getId().equals( selectedScenarioID ) )
				{
					needSelect = newItem;
				}
			}
			if( isActive )
			{
				selectItem( this, needSelect );
			}
			// Needed after removeAll and add so the rebuilt rows are laid out.
			scenariosPanel.revalidate();
		}

		/**
		 * Right-clicking a card selects it before the menu shows, so the actions target it; every
		 * item is disabled while a test runs.
		 */
		private class AgentMenuListener implements PopupMenuListener
		{
			@Override
			public void popupMenuWillBecomeVisible( PopupMenuEvent e )
			{
				selectItem( AbstractLoadAgentUIBox.this, null );
				renameAgentMenuItem.setEnabled( !isRunning );
				deleteAgentMenuItem.setEnabled( !isRunning );
				addScenarioMenuItem.setEnabled( !isRunning );
			}

			@Override
			public void popupMenuWillBecomeInvisible( PopupMenuEvent e )
			{
			}

			@Override
			public void popupMenuCanceled( PopupMenuEvent e )
			{
			}
		}

	}

	/**
	 * One scenario row inside a card. Pressing it selects the card and the row and opens the
	 * scenario inspector, and a left press starts a drag that agent cards accept as a move.
	 * Double-clicking opens the scenario editor. Its selector turns this agent's assignment of the
	 * scenario on or off.
	 */
	public class ScenarioItem extends JPanel
	{
		private final LoadScenario scenario;
		private final JLabel label;

		private final AbstractLoadAgentUIBox agentPanel;

		private final JMenuItem renameAgentMenuItem;
		private final JMenuItem deleteAgentMenuItem;
		private final JMenuItem addScenarioMenuItem;
		private final JMenuItem removeScenarioMenuItem;

		private boolean active = false;

		private LoadUIOnOffDropDownSelector stateSelector;

		public ScenarioItem( AbstractLoadAgentUIBox agentItem, LoadScenario loadScenario, boolean agentEnabled )
		{
			super( new MigLayout( "", "8[grow, fill]8[]2", "2[grow, fill]2" ) );
			setBackground( TRANSPARENT_COLOR );
			this.agentPanel = agentItem;

			scenario = loadScenario;

			setBorder( new RoundedCornerBorder( GlobalStyles.defaultBorderColor(), 5 ) );

			label = new JLabel( scenario.getName() );

			label.setIcon( SVGCollectionManager.getOrCreateImage( "/scenario.svg", SVGIconState.DEFAULT ) );
			add( label );

			stateSelector = new LoadUIOnOffDropDownSelector();
			initializeStateSelector();
			// A disabled agent gives disabled selectors, and updateLabelEnabled then greys the
			// label.
			stateSelector.setEnabled( agentEnabled );

			// Each toggle writes the assignment, regreys the label and repaints the card, because
			// the row's gradient depends on the label's enabled state.
			stateSelector.addPropertyChangeListener( "selectedItem", new PropertyChangeListener()
			{
				@Override
				public void propertyChange( PropertyChangeEvent evt )
				{
					setAssignmentState( stateSelector.isOnState() );
					updateLabelEnabled();
					agentPanel.updateUI();
				}
			} );

			add( stateSelector );

			label.addFocusListener( new ScenarioFocusListener() );
			updateLabelEnabled();
			JPopupMenu popupMenu = new JPopupMenu();
			renameAgentMenuItem = popupMenu.add( new RenameAgentAction() );
			deleteAgentMenuItem = popupMenu.add( new DeleteAgentAction() );
			popupMenu.addSeparator();
			addScenarioMenuItem = popupMenu.add( new AddScenarioAction() );
			removeScenarioMenuItem = popupMenu.add( new RemoveScenarioAction() );
			setComponentPopupMenu( popupMenu );
			popupMenu.addPopupMenuListener( new ScenarioMenuListener() );

			// Move cursor over the row signals dragging; the selector keeps the default cursor.
			setCursor( new Cursor( Cursor.MOVE_CURSOR ) );

			stateSelector.setCursor( new Cursor( Cursor.DEFAULT_CURSOR ) );
			// The label is only a drag source; canImport refuses every transfer, so importData is
			// never reached for a drop.
			label.setTransferHandler( new TransferHandler( "Scenario" )
			{
				@Override
				public boolean canImport( TransferHandler.TransferSupport info )
				{
					return false;
				}

				@Override
				protected Transferable createTransferable( JComponent c )
				{
					return new Transferable()
					{
						@Override
						public DataFlavor[] getTransferDataFlavors()
						{
							// While the facade runs no flavor is offered, so agent cards, which
							// need exactly one, refuse the drop.
							if( loadTestFacade.isRunning() )
							{
								return new DataFlavor[] {};
							}
							else
							{
								return new DataFlavor[] { moveScenarioFlavor };
							}
						}

						@Override
						public boolean isDataFlavorSupported( DataFlavor flavor )
						{
							return flavor.equals( moveScenarioFlavor );
						}

						@Override
						public Object getTransferData( DataFlavor flavor ) throws UnsupportedFlavorException,
								IOException
						{
							// Requests for moveScenarioFlavor also pass this check because both
							// flavors compare equal, and the row itself is handed over so the
							// target can unregister it from its old agent.
							if( flavor.equals( assignScenarioFlavor ) )
							{
								return ScenarioItem.this;
							}
							else
							{
								throw new UnsupportedFlavorException( flavor );
							}
						}
					};
				}

				@Override
				public int getSourceActions( JComponent c )
				{
					return COPY_OR_MOVE;
				}

				@Override
				public boolean importData( TransferHandler.TransferSupport info )
				{
					return info.isDrop();
				}
			} );

			// Listen for clicks/double clicks of Label and dispatch event to
			// Parent so selection is made.
			label.addMouseListener( new MouseAdapter()
			{
				@Override
				public void mouseClicked( MouseEvent e )
				{
					// EventsHelper forwards the click to the label's parent so the row's own
					// handling and popup run for clicks on the label.
					EventsHelper.dispatchMoseEventToParent( label, e );

					if( SwingUtilities.isRightMouseButton( e ) )
					{
						getComponentPopupMenu().show( label, e.getX(), e.getY() );
					}
				}

				@Override
				public void mousePressed( MouseEvent e )
				{
					// Order: select the card and row, show the scenario inspector, record this
					// list as the drag source, then start a drag; the handler is the label's,
					// since this listener is on the label.
					super.mousePressed( e );
					selectItem( agentPanel, ScenarioItem.this );

					inspectorHelper.showInspector( "Distribution",
							viewFactory.createScenarioInspector( scenario ) );

					LoadUIDistributionPageView.dragSourcePanel = LoadUIAgentList.this;

					if( SwingUtilities.isLeftMouseButton( e ) )
					{
						JComponent c = ( JComponent )e.getSource();
						TransferHandler handler = c.getTransferHandler();
						// The drag is started as COPY even though the handler declares
						// COPY_OR_MOVE.
						handler.exportAsDrag( c, e, TransferHandler.COPY );
					}

					// Fires on the second press of a double click, after the first press already
					// selected the row.
					if( e.getClickCount() == 2 && !e.isConsumed() )
					{
						ScenarioView.showEditorForScenario( loadUITestUtils, loadTestFacade, scenario );
					}
				}
			} );
		}

		/**
		 * For a local agent, the first project assignment whose scene and agent match by identity
		 * sets the selector; with no match it keeps its default. Cloud agents report the state
		 * themselves.
		 */
		private void initializeStateSelector()
		{
			if( getAgent() instanceof LoadLocalAgent )
			{
				AgentItem agent = ( ( LoadLocalAgent )getAgent() ).getAgent();
				for( Assignment assignment : loadTestFacade.getProjectItem().getAssignments() )
				{
					if( assignment.getScene() == scenario.getSceneItem() && assignment.getAgent() == agent )
					{
						if( assignment.getEnabled() )
						{
							stateSelector.setONState();
						}
						else
						{
							stateSelector.setOFFState();
						}
						break;
					}
				}
			}

			if( getAgent() instanceof LoadCloudAgent )
			{
				LoadCloudAgent agent = ( LoadCloudAgent )getAgent();
				if( agent.getScenarioEnabled( scenario ) )
				{
					stateSelector.setONState();
				}
				else
				{
					stateSelector.setOFFState();
				}
			}
			updateLabelEnabled();
		}

		/**
		 * Local assignments are stored through the project item and cloud ones on the agent; other
		 * agent types are not written.
		 */
		private void setAssignmentState( boolean enabled )
		{
			if( getAgent() instanceof LoadLocalAgent )
			{
				AgentItem agent = ( ( LoadLocalAgent )getAgent() ).getAgent();
				loadTestFacade.getProjectItem().assignScene( scenario.getSceneItem(), agent, enabled );
			}
			if( getAgent() instanceof LoadCloudAgent )
			{
				LoadCloudAgent agent = ( LoadCloudAgent )getAgent();
				agent.setScenarioEnabled( scenario, enabled );
			}
		}

		private void updateLabelEnabled()
		{
			// Example: assignment on but agent off gives a disabled selector, so the label is grey
			// anyway.
			label.setEnabled( stateSelector.isEnabled() && stateSelector.isOnState() );
		}

		public AbstractLoadAgent getAgent()
		{
			return agentPanel.agent;
		}

		public LoadScenario getScenario()
		{
			return scenario;
		}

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
		 * Keeps the highlight in step with activeScenario when the label's focus changes; on focus
		 * loss the selected row, which may be another row, is re-highlighted, otherwise this row
		 * is cleared.
		 */
		protected class ScenarioFocusListener implements FocusListener
		{
			public void focusGained( FocusEvent e )
			{
				if( activeScenario == null )
				{
					deactivate();
				}
			}

			public void focusLost( FocusEvent e )
			{
				if( activeScenario != null )
				{
					activeScenario.activate();
				}
				else
				{
					deactivate();
				}
			}
		}

		@Override
		protected void paintComponent( Graphics g )
		{
			Graphics2D graphics = ( Graphics2D )g;
			graphics.setPaint( createGradient() );
			graphics.fillRoundRect( 0, 0, getWidth(), getHeight(), 5, 5 );
			super.paintComponent( g );
		}

		/**
		 * A selected row is solid; otherwise an enabled label gets the normal gradient and a
		 * greyed label gets the flat disabled colour.
		 */
		private GradientPaint createGradient()
		{
			if( active )
			{
				return new GradientPaint( 0, 0, GlobalStyles.defaultSelectedColor(), 0, getHeight(),
						GlobalStyles.defaultSelectedColor() );
			}
			else
			{
				if( label.isEnabled() )
				{
					return new GradientPaint( 0, 0, GlobalStyles.defaultUnselectedTopColor(), 0, getHeight(),
							GlobalStyles.defaultUnselectedBottomColor() );
				}
				else
				{
					return new GradientPaint( 0, 0, GlobalStyles.defaultDisabledBackgroundColor(), 0,
							getHeight(), GlobalStyles.defaultDisabledBackgroundColor() );
				}
			}
		}

		/**
		 * Right-clicking selects both the card and this row so Remove Scenario acts on it; every
		 * item is disabled while a test runs.
		 */
		private class ScenarioMenuListener implements PopupMenuListener
		{
			@Override
			public void popupMenuWillBecomeVisible( PopupMenuEvent e )
			{
				selectItem( agentPanel, ScenarioItem.this );
				renameAgentMenuItem.setEnabled( !isRunning );
				deleteAgentMenuItem.setEnabled( !isRunning );
				addScenarioMenuItem.setEnabled( !isRunning );
				removeScenarioMenuItem.setEnabled( !isRunning );
			}

			@Override
			public void popupMenuWillBecomeInvisible( PopupMenuEvent e )
			{
			}

			@Override
			public void popupMenuCanceled( PopupMenuEvent e )
			{
			}
		}
	}

	private class LocalLoadAgentUIBox extends AbstractLoadAgentUIBox
	{
		private JLabel agentIP;
		private JLabel cpuLabel;

		private LocalLoadAgentUIBox( LoadLocalAgent loadLocalAgent )
		{
			super( loadLocalAgent );

			agentName.setIcon( UISupport.createImageIcon( "/agent.png" ) );
			// Pressing anywhere on the card outside the scenario rows selects it without a
			// scenario and shows the local agent inspector.
			addMouseListener( new MouseAdapter()
			{
				@Override
				public void mousePressed( MouseEvent e )
				{
					selectItem( LocalLoadAgentUIBox.this, null );
					inspectorHelper.showInspector( "Distribution", new AgentInspector( loadTestFacade,
							( LoadLocalAgent )agent ) );
				}
			} );
		}

		@Override
		protected String getVerticalLayout()
		{
			// Rows: name, host, growing scenario list, then CPU/memory footer.
			return "8[]8[]8[grow, fill]8[]8";
		}

		@Override
		protected void initializeHeader()
		{
			agentIP = new JLabel();
			add( agentIP, "span" );
		}

		@Override
		protected void initializeFooter()
		{
			cpuLabel = new JLabel();
			add( cpuLabel, "span" );
		}

		@Override
		protected void refresh( String selectedScenarioID )
		{
			super.refresh( selectedScenarioID );

			// The host line is set after the base refresh; base refresh and refreshState do not
			// use it.
			agentIP.setText( messages.get( "LoadUIAgentList.HostLabel" ) + " " + ( ( LoadLocalAgent )agent ).getHost() );
		}

		/**
		 * A disabled agent gets the disabled icon whatever its connection state; an enabled one is
		 * shown as working, busy or available when connected, with CPU and memory usage, or as not
		 * connected otherwise.
		 */
		@Override
		protected void refreshState()
		{

			if( !agent.getAgentEnabled() )
			{
				stateLabel.setIcon( UISupport.createImageIcon( "/agent_disabled.png" ) );
				stateLabel.setToolTipText( messages.get( "LoadUIAgentList.AgentDisabledTooltip" ) );

				// Resyncs a selector still showing ON; setAgentEnabled calls refreshState again,
				// but the selector is then OFF, so the recursion stops after one step.
				if( agent.getAgentEnabled() != stateSelector.isOnState() )
				{
					setAgentEnabled( "", agent.getAgentEnabled() );
				}

				String agentVersion = ( ( LoadLocalAgent )agent ).getAgent().getRemoteAgentVersion();

				// a reported agent version other than 74 is shown as invalid
				if( StringUtils.isNullOrEmpty( agentVersion ) || agentVersion.equals( "74" ) )
				{
					cpuLabel.setText( messages.get( "LoadUIAgentList.HostPerformanceNotAvailable" ) );
					cpuLabel.setIcon( null );
				}
				else
				{
					cpuLabel.setText( messages.get( "LoadUIAgentList.InvalidAgentVersion" ) );
					cpuLabel.setIcon( UISupport.createImageIcon( "/agent_busy.png" ) );
				}

			}
			else
			{
				if( agent.getAvailable() )
				{
					if( agent.isExecutionInProgress() )
					{
						// During a run, an agent included in the current execution shows as
						// working, an excluded one as busy.
						if( agent.isIncludedInCurrentExecution() )
						{
							stateLabel.setIcon( UISupport.createImageIcon( "/agent_connected.png" ) );
							stateLabel.setToolTipText( messages.get( "LoadUIAgentList.AgentWorkingTooltip" ) );
						}
						else
						{
							stateLabel.setIcon( UISupport.createImageIcon( "/agent_busy.png" ) );
							stateLabel.setToolTipText( messages.get( "LoadUIAgentList.AgentBusyTooltip" ) );
						}
					}
					else
					{
						stateLabel.setIcon( UISupport.createImageIcon( "/agent_connected.png" ) );
						stateLabel.setToolTipText( messages.get( "LoadUIAgentList.AgentAvailableTooltip" ) );
					}

					cpuLabel.setText( String.format( messages.get( "LoadUIAgentList.HostPerformance" ),
							( ( LoadLocalAgent )agent ).getCPUUsage(), ( ( LoadLocalAgent )agent ).getMemoryUsage() ) );
					cpuLabel.setIcon( null );
				}
				else
				{
					stateLabel.setIcon( UISupport.createImageIcon( "/agent_not_connected.png" ) );
					stateLabel.setToolTipText( String.format(
							messages.get( "LoadUIAgentList.AgentNotAvailableTooltip" ), agent.getName() ) );
					cpuLabel.setText( messages.get( "LoadUIAgentList.HostPerformanceNotAvailable" ) );
					cpuLabel.setIcon( null );
				}

			}
		}
	}

	/**
	 * Card for a cloud agent, showing agent count, instance type and region in its header and the
	 * credential check result in its footer. It declares its own stateLabel for that footer, so
	 * the inherited one in the name row stays empty.
	 */
	private class CloudLoadAgentUIBox extends AbstractLoadAgentUIBox
	{
		private JLabel agentsCountLabel;
		private JLabel regionLabel;
		private JLabel instanceTypeLabel;
		private JLabel stateLabel;
		/**
		 * Handle of the periodic credential check; null whenever the card is not displayed.
		 */
		private ScheduledFuture pingThread;
		/**
		 * Null until the first check has run, then true after a successful connect and false
		 * otherwise; volatile because the executor thread writes it and the event thread reads it.
		 */
		private volatile Boolean validCredential = null;
		
		private CloudLoadAgentUIBox(LoadCloudAgent loadCloudAgent) {
			super(loadCloudAgent);
			agentName.setIcon( UISupport.createImageIcon( "/cloud_agents.png" ) );
			addMouseListener(new MouseAdapter() {
				public void mousePressed(MouseEvent e) {
					selectItem(CloudLoadAgentUIBox.this, null);
					inspectorHelper.showInspector("Distribution",
							new CloudAgentInspector(loadTestFacade, (LoadAmazonAgentImpl) agent));
				}
			});
		}

		@Override
		protected String getVerticalLayout() {
			// Rows: name, agent count, instance type, region, growing scenario list, credential
			// state.
			return "8[]6[]2[]2[]8[grow, fill]8[]8";
		}

		@Override
		protected void initializeHeader() {
			agentsCountLabel = new JLabel();
			add(agentsCountLabel, "span");

			instanceTypeLabel = new JLabel();
			add(instanceTypeLabel, "span");

			regionLabel = new JLabel();
			add(regionLabel, "span");
		}

		@Override
		protected void initializeFooter() {
			stateLabel = new JLabel();
			add(stateLabel, "span");
		}

		@Override
		protected void refresh(String selectedScenarioID) {
			super.refresh(selectedScenarioID);

			agentsCountLabel.setText(String.format(messages.get("LoadUIAgentList.Controlling"),
					((LoadCloudAgent) agent).getNumberOfAgents()));

			// Agents that are not the Amazon implementation, or have an empty region or instance
			// type, show the "Unassigned" text.
			String region = messages.get("LoadUIAgentList.Unassigned");
			String instanceType = messages.get("LoadUIAgentList.Unassigned");

			if (agent instanceof LoadAmazonAgentImpl) {
				LoadAmazonAgentImpl amazonAgent = (LoadAmazonAgentImpl) agent;
				if (!StringUtils.isNullOrEmpty(amazonAgent.getRegion())) {
					region = amazonAgent.getRegion();
				}
				if (!StringUtils.isNullOrEmpty(amazonAgent.getInstanceType())) {
					instanceType = amazonAgent.getInstanceType();
				}
			}
			regionLabel.setText(String.format(messages.get("LoadUIAgentList.Region"), region));

			instanceTypeLabel.setText(String.format(messages.get("LoadUIAgentList.InstanceType"),
					instanceType));
		}
		
		@Override
		protected void refreshState() {
                        // Blank until a check has run and while the agent is disabled;
                        // checkCredential skips disabled agents, so after re-enabling, the last
                        // result shows until the next check.
                        if (validCredential == null || (agent != null && !agent.getAgentEnabled())) {
                            stateLabel.setText(" ");
                            stateLabel.setIcon(null);
                        } else if (validCredential == false) {
				stateLabel.setText(messages.get("LoadUIAgentList.InvalidCredential"));
				stateLabel.setIcon(UISupport.createImageIcon("/agent_busy.png" ));
			} else {
				stateLabel.setText(messages.get("LoadUIAgentList.ValidCredential"));
				stateLabel.setIcon(null);
			}
		}

		/**
		 * Polling is tied to the card being displayable; refresh's removeAll triggers removeNotify
		 * on old cards, which stops their polls.
		 */
		@Override
		public void addNotify() {
			super.addNotify();
			startPingState();
		}

		@Override
		public void removeNotify() {
			super.removeNotify();
			stopPingState();
		}

		private void startPingState() {
			// The first check runs at once and then every 3000 ms on the executor thread, never on
			// the event thread.
			pingThread = scheduledExecutor.scheduleAtFixedRate(new Runnable() {
				@Override
				public void run() {
                    checkCredential();
				}
			}, 0, 3000, TimeUnit.MILLISECONDS);
		}

		private void stopPingState() {
			if (pingThread != null) {
				// cancel(true) also interrupts a check that is in progress.
				pingThread.cancel(true);
				pingThread = null;
			}
		}
		
		/**
		 * Only an Amazon credential profile is tested, by connecting with its keys; a missing or
		 * other profile and any exception give false. The status update is queued on the event
		 * thread even when the agent is disabled and nothing was checked.
		 */
		public void checkCredential() {
			try {
				if (agent.getAgentEnabled()) {
					LoadCloudCredentialProfile credentialProfile = ((LoadCloudAgent) agent).getCredentialProfile();
					if(credentialProfile != null && credentialProfile instanceof LoadAmazonCredentialProfileImpl) {
						LoadAmazonCredentialProfileImpl amazonCredential = (LoadAmazonCredentialProfileImpl) credentialProfile;
						AmazonEC2Provider amazonEC2 = new AmazonEC2Provider(
								new AmazonEC2Credentials(
										amazonCredential.getAccessKey(), 
										amazonCredential.getSecretAccessKey()));
						amazonEC2.connect();

						validCredential = true;
						
					} else {
						validCredential = false;
					}
				}
			} catch (Exception e) {
				validCredential = false;
			} finally {
				SwingUtilities.invokeLater(new Runnable() {
					@Override
					public void run() {
						refreshState();
					}
				});
			}
		}
	}
	
	/**
	 * Each action calls the list's method for the current selection, so the target is whatever the
	 * popup listener selected before the menu opened.
	 */
	private class RemoveScenarioAction extends AbstractSwingAction<Object>
	{
		public RemoveScenarioAction()
		{
			super( "Remove Scenario", "Remove selected scenario from the selected agent" );
			SVGIconUtils.setStateImagesToAction( this, "/remove_scenario.svg" );
		}

		@Override
		public void actionPerformed( ActionEvent arg0, Object obj )
		{
			removeSelectedScenario();
		}
	}

	private class RenameAgentAction extends AbstractSwingAction<Object>
	{
		public RenameAgentAction()
		{
			super( "Rename Agent...", "Renames selected agent" );
		}

		@Override
		public void actionPerformed( ActionEvent arg0, Object obj )
		{
			renameSelectedAgent();
		}
	}

	private class DeleteAgentAction extends AbstractSwingAction<Object>
	{
		public DeleteAgentAction()
		{
			super( "Remove Agent", "Removes selected agent", "/delete.svg" );
		}

		@Override
		public void actionPerformed( ActionEvent arg0, Object obj )
		{
			removeSelectedAgent();
		}
	}

	private class AddScenarioAction extends AbstractSwingAction<Object>
	{
		public AddScenarioAction()
		{
			super( "Assign Scenarios...", "Assign scenarios to selected agent", "/add_scenario.svg" );
		}

		@Override
		public void actionPerformed( ActionEvent arg0, Object obj )
		{
			assignScenariosToSelected();
		}
	}
}
