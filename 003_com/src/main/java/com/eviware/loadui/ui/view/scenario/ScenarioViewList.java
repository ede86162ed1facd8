/*
 * Shows a load test's scenarios as a two-column Swing panel: each scenario gets a rate view in the
 * first column and an expandable scenario box in the second, and an add-scenario button follows
 * them. Handlers for scenario creation and deletion call updateInformation, which reconciles the
 * child components against the facade's scenario list instead of rebuilding them. Handlers for
 * project property changes toggle the rate views directly. Rate views are shown only for Relative
 * or Equal load distribution, and paintComponent then draws a vertical connector through them. The
 * constructor registers the panel on the global event bus, so release must be called to unregister
 * it and release the child views.
 */
package com.eviware.loadui.ui.view.scenario;

import com.eviware.loadui.api.events.notify.profile.ProfileUpdateNotification;
import com.eviware.loadui.api.events.notify.project.ProjectPropertyChangeNotification;
import com.eviware.loadui.api.events.notify.scenario.LoadScenarioCreatedNotification;
import com.eviware.loadui.api.events.notify.scenario.LoadScenarioDeletedNotification;
import com.eviware.loadui.api.events.notify.test.LoadGeneratorTypeUpdate;
import com.eviware.loadui.api.model.ProjectItem;
import com.eviware.loadui.api.model.SceneItem;
import com.eviware.loadui.api.traits.Releasable;
import com.eviware.loadui.ui.utils.LoadUIInspectorHelper;
import com.eviware.loadui.ui.utils.LoadUIViewFactory;
import com.eviware.soapui.support.MessageSupport;
import com.eviware.soapui.support.MouseUtils;
import com.eviware.soapui.support.onboarding.EntryRegistry;
import com.welvitro.load.facade.AssertionOwner;
import com.welvitro.load.facade.LoadAssertion;
import com.welvitro.load.facade.LoadDistributionType;
import com.welvitro.load.facade.LoadGeneratorType;
import com.welvitro.load.facade.LoadProfileRateType;
import com.welvitro.load.facade.LoadScenario;
import com.welvitro.load.facade.LoadTestFacade;
import com.welvitro.load.impl.LoadUITestUtils;
import com.welvitro.loadui.view.inspectors.LoadTestInspector;
import com.welvitro.loadui.view.scenario.AddScenarioButtonContainer;
import com.welvitro.ready.core.EventBus;
import com.welvitro.ready.core.event.bus.ReadyApiEventBus;
import com.welvitro.ready.ui.style.GlobalStyles;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import net.engio.mbassy.listener.Handler;
import net.miginfocom.swing.MigLayout;

public class ScenarioViewList extends JPanel implements Releasable
{
	/**
	 * MigLayout column specs: no left inset, a column sized to its content, an 8px gap, then a
	 * column that grows and fills.
	 */
	private static final String TREE_COLUMN_LAYOUT = "0[]8[grow, fill]8";
	private static final String FLAT_COLUMN_LAYOUT = "0[]8[grow, fill]8";
	private final static String ADD_SCENARIO_BUTTON_INDENT_PANEL_NAME = "addScenarioButtonIndentPanel";

	/**
	 * Supplies the localized format string for the load type label.
	 */
	private static MessageSupport messages = MessageSupport.getMessages( ScenarioViewList.class );

	private final LoadTestFacade loadTestFacade;
	private final LoadUITestUtils loadUITestUtils;
	private final LoadUIViewFactory viewFactory;
	private final LoadTestView loadTestView;
	private LoadUIInspectorHelper loadUIInspectorHelper;
	private final ReadyApiEventBus eventBus;

	/**
	 * Last generator type computed by LoadTestView.updateInformation. It starts null, so the first
	 * computation always counts as a change and posts an update.
	 */
	private LoadGeneratorType loadGeneratorType;
	/**
	 * Recomputed by updateLastScenarioRateView after every reconciliation.
	 */
	private ScenarioRateView lastScenarioRateView;
	/**
	 * An empty filler for the first column, so the button container lands in the second column
	 * under the scenario boxes.
	 */
	private JPanel addScenarioButtonIndentPanel;
	private JPanel addScenarioButtonContainer;

	public ScenarioViewList( ReadyApiEventBus eventBus, LoadTestFacade loadTestFacade, LoadUITestUtils loadUITestUtils,
			LoadUIViewFactory viewFactory, LoadUIInspectorHelper loadUIInspectorHelper )
	{
		this.eventBus = eventBus;
		this.loadUITestUtils = loadUITestUtils;
		this.loadTestFacade = loadTestFacade;
		this.viewFactory = viewFactory;
		loadTestView = new LoadTestView( loadTestFacade );
		this.loadUIInspectorHelper = loadUIInspectorHelper;

		addScenarioButtonIndentPanel = new JPanel();
		addScenarioButtonIndentPanel.setName( ADD_SCENARIO_BUTTON_INDENT_PANEL_NAME );
		addScenarioButtonContainer = new AddScenarioButtonContainer( eventBus, loadTestFacade );

		// Calls the private String overload, which wraps the spec in a MigLayout.
		setLayout( TREE_COLUMN_LAYOUT );
		setBackground( GlobalStyles.LoadTest.MID_BACKGROUND_COLOR );

		// Builds views for the scenarios that already exist, expanding the first one.
		updateInformation( true, "" );

		EventBus.getEventBus().register( this );
		addMouseListener( new MouseAdapter()
		{
			@Override
			public void mousePressed( MouseEvent event )
			{
				// Only presses that reach the panel itself select the load test view. The
				// multi-selection key adds it to the current selection instead of replacing it.
				activateLoadTest( MouseUtils.isMultiSelectionKeyPresentInMouseEvent( event ) );
			}
		} );

		// The panel is registered under the load test model item's id with "_ScenarioViewList"
		// appended.
		EntryRegistry.registerPanel( loadTestFacade.getLoadTestModelItem().getId() + "_ScenarioViewList", this );
	}

	public void activateLoadTest( boolean multiselect )
	{
		// Posted asynchronously, so selection handlers run after this method returns.
		EventBus.getEventBus().postAsync( new ScenarioItemSelectNotification( loadTestView, multiselect ) );
	}

	@Override
	public void release()
	{
		EventBus.getEventBus().unregister( this );

		// getComponents returns an array snapshot, so removing children inside the loop does not
		// disturb the iteration.
		for( Component component : getComponents() )
		{
			if( component instanceof ExpandableScenarioBoxView )
			{
				ExpandableScenarioBoxView scenarioView = ( ExpandableScenarioBoxView )component;
				remove( scenarioView );
				scenarioView.release();
			}
			else if( component instanceof ScenarioRateView )
			{
				ScenarioRateView rateView = ( ScenarioRateView )component;
				remove( rateView );
				rateView.release();
			}
		}

		// The load test view is released last.
		loadTestView.release();
	}

	public ScenarioRateView getLastScenarioRateView()
	{
		return lastScenarioRateView;
	}

	/**
	 * Scans in component order, which follows scenario order, so this returns the topmost rate
	 * view, or null if there is none.
	 */
	private ScenarioRateView getFirstScenarioRateView()
	{
		for( int i = 0; i < getComponentCount(); i++ )
			if( getComponent( i ) instanceof ScenarioRateView )
				return ( ScenarioRateView )getComponent( i );
		return null;
	}

	/**
	 * Returns the lowest vertical midpoint among the rate views, or 0 when there are none. For
	 * views at y=8,h=40 and y=100,h=40, the midpoints are 28 and 120, so it returns 120.
	 */
	private int getRateConnectionLineBottom()
	{
		int rateConnectionLineBottom = 0;
		for( int i = 0; i < getComponentCount(); i++ )
		{
			if( getComponent( i ) instanceof ScenarioRateView )
			{
				ScenarioRateView scenarioRateView = ( ScenarioRateView )getComponent( i );
				int bottom = scenarioRateView.getY() + scenarioRateView.getHeight() / 2;
				if( bottom > rateConnectionLineBottom )
					rateConnectionLineBottom = bottom;
			}
		}
		return rateConnectionLineBottom;
	}

	/**
	 * A null project item, or any distribution type other than Relative or Equal, hides the rate
	 * views.
	 */
	private boolean isScenarioRateViewVisible()
	{
		ProjectItem projectItem = loadTestFacade.getProjectItem();
		if( projectItem == null )
			return false;
		LoadDistributionType loadDistributionType = projectItem.getLoadDistributionType();
		if( loadDistributionType != LoadDistributionType.Relative && loadDistributionType != LoadDistributionType.Equal )
			return false;
		return true;
	}

	/**
	 * Draws from the top of the panel down to the lowest rate view's midpoint, at the x of the
	 * first rate view's text field. Swing paints children after paintComponent, so the line sits
	 * behind them.
	 */
	@Override
	protected void paintComponent( Graphics g )
	{
		super.paintComponent( g );
		if( isScenarioRateViewVisible() )
		{
			ScenarioRateView scenarioRateView = this.getFirstScenarioRateView();
			if( scenarioRateView != null )
			{
				g.setColor( GlobalStyles.defaultLightBorderColor() );
				int x = scenarioRateView.getRateTextFieldXMiddle();
				g.drawLine( x, 0, x, getRateConnectionLineBottom() );
			}
		}
	}

	@SuppressWarnings( "unused" )
	@Handler
	public void onLoadScenarioCreated( LoadScenarioCreatedNotification notification )
	{
		// Notifications arrive for every project, so only those for this load test's project are
		// handled.
		if( loadTestFacade.isMyProject( notification.getProjectId() ) )
		{
			updateInformation( true, notification.getScenarioId() );
		}
	}

	@SuppressWarnings( "unused" )
	@Handler
	public void onScenarioDelete( LoadScenarioDeletedNotification notification )
	{
		if( loadTestFacade.isMyProject( notification.getProjectId() ) )
		{
			// Passing false means any view created during this pass starts collapsed.
			updateInformation( false, "" );
		}
	}

	private void setLayout( String columnLayout )
	{
		// wrap 2 puts each rate view and its scenario box on one row. hidemode 1 gives hidden rate
		// views zero size but keeps their cell, so the scenario boxes stay in the second column.
		setLayout( new MigLayout( "wrap 2, gapy 8!, ins 8, hidemode 1", columnLayout, "8[]8" ) );
	}

	@SuppressWarnings( "unused" )
	@Handler
	void onProjectPropertyChange( ProjectPropertyChangeNotification notification )
	{
		if( loadTestFacade.isMyProject( notification.getProjectItem().getId() ) )
		{
			if( notification.getPropertyName().equals( "loadDistributionType" ) )
			{
				boolean isVisible = isScenarioRateViewVisible();
				// Hiding the rate views and the indent filler together keeps each row's cells
				// aligned whenever the distribution type changes.
				setLayout( isVisible ? TREE_COLUMN_LAYOUT : FLAT_COLUMN_LAYOUT );
				for( Component component : getComponents() )
				{
					if( component instanceof ScenarioRateView
							|| component.getName() == ADD_SCENARIO_BUTTON_INDENT_PANEL_NAME )
					{
						component.setVisible( isVisible );
					}
				}
			}
		}
	}

	/**
	 * Matches by id against the project item's children, so it depends on getProjectItem being
	 * non-null.
	 */
	private boolean isMyScenario( String scenarioId )
	{
		for( SceneItem sceneItem : loadTestFacade.getProjectItem().getChildren() )
			if( sceneItem.getId().equals( scenarioId ) )
				return true;
		return false;
	}

	/**
	 * Releases the rate view paired with the given scenario view and removes it. It stops at the
	 * first match because each scenario view is created with exactly one rate view.
	 */
	private void removeScenarioRateView( ExpandableScenarioBoxView scenarioView )
	{
		for( Component component : this.getComponents() )
		{
			if( component instanceof ScenarioRateView )
			{
				ScenarioRateView rateView = ( ( ScenarioRateView )component );
				if( rateView.getScenarioView() == scenarioView )
				{
					rateView.release();
					remove( component );
					break;
				}
			}
		}
	}

	/**
	 * Keeps the last rate view in component order, that is the bottom one, or null if there is
	 * none.
	 */
	private void updateLastScenarioRateView()
	{
		lastScenarioRateView = null;
		for( Component component : getComponents() )
			if( component instanceof ScenarioRateView )
				lastScenarioRateView = ( ScenarioRateView )component;
	}

	/**
	 * Removes and re-adds the button pair so it stays after any scenario views appended since the
	 * last pass.
	 */
	private void updateAddScenarioButton()
	{
		for( Component component : getComponents() )
			if( component instanceof AddScenarioButtonContainer
					|| ADD_SCENARIO_BUTTON_INDENT_PANEL_NAME.equals( component.getName() ) )
				remove( component );
		add( addScenarioButtonIndentPanel );
		add( addScenarioButtonContainer );
	}

	/**
	 * Runs in two passes: the first removes views whose scenario has gone, the second adds views
	 * for scenarios that have none. Afterwards, selection moves to a newly created view or to the
	 * position of a deleted active view.
	 */
	private void updateInformation( boolean expandFirstItem, String newScenarioId )
	{
		ExpandableScenarioBoxView newScenarioView = null;

		int currentViewIndex = 0;
		int prevSelectedViewIndex = -1;

		// Remove views for scenarios which no longer exist.
		for( Component component : getComponents() )
		{
			if( component instanceof ExpandableScenarioBoxView )
			{
				// A 1-based count of scenario views seen so far; it records where an active
				// deleted view stood.
				currentViewIndex++;
				ExpandableScenarioBoxView scenarioView = ( ExpandableScenarioBoxView )component;

				if( loadTestFacade.getScenarios().indexOf( scenarioView.getScenario() ) == -1 )
				{
					// beforeDelete is called while the view is still attached, before its rate
					// view and the view itself are removed and released.
					scenarioView.beforeDelete();

					if( scenarioView.getActive() )
						prevSelectedViewIndex = currentViewIndex;

					removeScenarioRateView( scenarioView );

					remove( component );

					scenarioView.release();
				}
			}
		}

		boolean firstItem = true;

		// Computed once, so all new rate views in this pass share the same visibility.
		boolean scenarioRateViewVisible = isScenarioRateViewVisible();

		for( Object scenarioObject : loadTestFacade.getScenarios() )
		{
			LoadScenario scenario = ( LoadScenario )scenarioObject;

			// Skip scenario if its view already exists.
			if( scenarioExists( scenario ) )
				continue;

			ExpandableScenarioBoxView scenarioView = new ScenarioView( ( LoadScenario )scenarioObject, false, "Load",
					loadUITestUtils, viewFactory, EventBus.getEventBus() );

			ScenarioRateView scenarioRateView = new ScenarioRateView( eventBus, loadTestFacade, this, scenarioView );

			scenarioRateView.setVisible( scenarioRateViewVisible );
			// The rate view is added first so that it takes the first cell of its row.
			add( scenarioRateView );
			add( scenarioView );

			// firstItem counts only views created in this pass, because existing ones are skipped
			// above. At construction with three scenarios, the first expands and the other two
			// collapse.
			if( expandFirstItem )
			{
				if( firstItem )
					scenarioView.expand();
				else
					scenarioView.collapse();
			}
			else
			{
				scenarioView.collapse();
			}

			firstItem = false;

			// Remember new scenario.
			if( newScenarioId.equals( scenario.getId() ) )
				newScenarioView = scenarioView;
		}

		// A newly created scenario is shown unless it is already active. Otherwise, if an active
		// view was deleted, the component at its remembered index is shown.
		if( newScenarioView != null && !newScenarioView.getActive() )
		{
			newScenarioView.onShow();
		}
		else
		{
			// Clamps to the last component; for example, index 5 with 4 components becomes 3.
			if( prevSelectedViewIndex >= getComponentCount() )
				prevSelectedViewIndex = getComponentCount() - 1;

			if( prevSelectedViewIndex >= 0 )
			{
				JPanel panel = ( JPanel )getComponent( prevSelectedViewIndex );
				if( panel instanceof ExpandableScenarioBoxView )
				{
					ExpandableScenarioBoxView scenarioView = ( ExpandableScenarioBoxView )panel;
					if( !scenarioView.getActive() )
						scenarioView.onShow();
				}
			}
		}

		// Refreshes the cached last rate view, then moves the button pair to the end, then
		// refreshes the panel.
		updateLastScenarioRateView();
		updateAddScenarioButton();
		updateUI();
	}

	/**
	 * Compares by reference, unlike the indexOf lookup in updateInformation, which uses equals.
	 */
	private boolean scenarioExists( LoadScenario scenario )
	{
		for( Component component : getComponents() )
		{
			if( component instanceof ExpandableScenarioBoxView )
			{
				ExpandableScenarioBoxView scenarioView = ( ExpandableScenarioBoxView )component;
				if( scenarioView.getScenario() == scenario )
					return true;
			}
		}

		return false;
	}

	/**
	 * A summary box for the whole load test, showing the load type and load-test-level assertions.
	 * It is the target posted on mouse press, and activating it opens the load test inspector.
	 */
	private class LoadTestView extends BaseScenarioBoxView
	{
		private final JLabel loadTypeLabel;
		private final JLabel assertionsLabel;
		private LoadTestInspector loadTestInspector = null;

		public LoadTestView( LoadTestFacade loadTestFacade )
		{
			super( loadTestFacade );
			this.loadTestFacade = loadTestFacade;
			setLayout( new MigLayout( "wrap 2", "0[]0[grow, fill]0", "0[]8[]0" ) );

			loadTypeLabel = new JLabel();
			assertionsLabel = new JLabel();
			add( loadTypeLabel );
			add( assertionsLabel );

			updateInformation();
		}

		@Override
		public void activate()
		{
			super.activate();
			// Deferred to the event dispatch thread. Any earlier inspector is released first, so
			// at most one inspector is held at a time.
			SwingUtilities.invokeLater( new Runnable()
			{
				@Override
				public void run()
				{
					if( loadTestInspector != null )
					{
						loadTestInspector.release();
						loadTestInspector = null;
					}
					loadTestInspector = viewFactory.createLoadTestInspector( loadTestFacade );

					loadUIInspectorHelper.showInspector( "Load", loadTestInspector );
				}
			} );
		}

		@SuppressWarnings( "unused" )
		@Handler
		void onProfileChanged( ProfileUpdateNotification profileChangeMessage )
		{
			// Refreshes only for profiles whose scene item belongs to this project.
			if( isMyScenario( profileChangeMessage.getNewProfile().getSceneItemId() ) )
				updateInformation();
		}

		protected void updateInformation()
		{
			LoadScenario scenario = null;
			// Stays "N/A" only when the load test has no scenario.
			String loadTypeDisplayName = "N/A";

			// The load type comes from the first scenario only. A rate-type load profile gives
			// RATE, and any other profile gives VUS.
			if( loadTestFacade.getScenarios().size() > 0 )
				scenario = loadTestFacade.getScenarios().get( 0 );

			if( scenario != null )
			{
				LoadGeneratorType oldLoadGeneratorType = loadGeneratorType;

				if( ( Object )scenario.getLoadProfile().getType() instanceof LoadProfileRateType )
				{
					loadGeneratorType = LoadGeneratorType.RATE;
				}
				else
				{
					loadGeneratorType = LoadGeneratorType.VUS;
				}

				loadTypeDisplayName = loadGeneratorType.getSimpleLabel();

				// Posting only when the type changes avoids repeated updates on every profile
				// notification.
				if( loadGeneratorType != oldLoadGeneratorType )
					eventBus.postAsync( new LoadGeneratorTypeUpdate( loadTestFacade.getProjectItem().getCanvas(),
							loadGeneratorType ) );
			}

			loadTypeLabel.setText( String.format( messages.get( "ScenarioViewList.LoadType" ), loadTypeDisplayName ) );

			updateAssertionsInformation();
		}

		/**
		 * Called at the end of updateInformation, so the assertions label refreshes along with the
		 * load type.
		 */
		@Override
		protected void updateAssertionsInformation()
		{
			List<LoadAssertion> loadAssertionList = loadTestFacade.getAssertions( new AssertionOwner( null, null ) );
			updateAssertionLabel( loadAssertionList, assertionsLabel );
		}
	}
}
