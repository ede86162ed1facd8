/*
 * Shows one load scenario as a box with an expand button, title, load profile icon and assertion
 * status, and when expanded, the scenario's target list below the header row. Activation adds to
 * the base selection behavior by opening the scenario inspector, through the per-project inspector
 * helper or, for a standalone view, by posting to the injected bus. The profile, test case and
 * label handlers compare ids against the scenario's scene item before refreshing. The expanded
 * flag, the MigLayout rows, the button's command and icons, and the presence of the target list
 * must change together, which expand and collapse do.
 */
package com.eviware.loadui.ui.view.scenario;

import com.eviware.loadui.api.events.notify.profile.ProfileUpdateNotification;
import com.eviware.loadui.api.events.notify.scenario.LoadUIScenarioUpdateNotification;
import com.eviware.loadui.api.events.notify.targets.TestCaseUpdateNotification;
import com.eviware.loadui.ui.utils.LoadUIInspectorHelper;
import com.eviware.loadui.ui.utils.LoadUIViewFactory;
import com.eviware.loadui.ui.view.scenarioTarget.ScenarioTargetList;
import com.eviware.soapui.support.MessageSupport;
import com.eviware.soapui.support.UISupport;
import com.eviware.soapui.support.onboarding.EntryRegistry;
import com.eviware.soapui.support.svg.SVGCollectionManager;
import com.eviware.soapui.support.svg.SVGIconState;
import com.welvitro.load.facade.AssertionOwner;
import com.welvitro.load.facade.LoadAssertion;
import com.welvitro.load.facade.LoadScenario;
import com.welvitro.load.impl.LoadUITestUtils;
import com.welvitro.loadui.view.inspectors.LoadUIInspectorPanel;
import com.welvitro.loadui.view.utils.FlatButton;
import com.welvitro.ready.core.event.bus.ReadyApiEventBus;
import com.welvitro.ready.messages.InspectableSelectedMessage;
import com.welvitro.ready.ui.style.GlobalStyles;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;
import javax.swing.border.EmptyBorder;

import net.engio.mbassy.listener.Handler;
import net.miginfocom.swing.MigLayout;

public class ExpandableScenarioBoxView extends BaseScenarioBoxView implements ActionListener
{
	/**
	 * Commands name what the next click does: the button holds COLLAPSE while expanded and EXPAND
	 * while collapsed.
	 */
	private static final String EXPAND_COMMAND = "EXPAND";
	private static final String COLLAPSE_COMMAND = "COLLAPSE";
	private static final MessageSupport messages = MessageSupport.getMessages( ExpandableScenarioBoxView.class );
	public static final String RENAME_DIALOG_TITLE = messages.get( "ScenarioView.RenameDialog.Title" );
	public static final String RENAME_DIALOG_DESCRIPTION = messages.get( "ScenarioView.RenameDialog.Question" );
	protected final LoadUITestUtils loadUITestUtils;

	private final LoadUIViewFactory viewFactory;
	private final JButton expandButton;
	private final JLabel titleLabel;
	private final JLabel assertionsLabel;
	private final JLabel profileLabel;
	private final ScenarioTargetList targetList;
	/**
	 * Passed unchanged to the inspector helper together with each inspector panel.
	 */
	private String ownerPanel;
	protected LoadScenario scenario;
	/**
	 * Null for a standalone view; showInspector then posts to eventBus instead.
	 */
	private LoadUIInspectorHelper inspectorHelper;
	private boolean expanded = false;
	private Color selectedColor = GlobalStyles.defaultSelectedColor();
	private ReadyApiEventBus eventBus;

	public ExpandableScenarioBoxView( LoadScenario scenario, final boolean standaloneView, String ownerPanel, LoadUITestUtils loadUITestUtils, LoadUIViewFactory viewFactory, ReadyApiEventBus eventBus )
	{
		super( scenario.getLoadTestFacade() );
		this.ownerPanel = ownerPanel;
		this.loadUITestUtils = loadUITestUtils;
		this.scenario = scenario;
		this.viewFactory = viewFactory;
		this.eventBus = eventBus;
		this.inspectorHelper = standaloneView ? null : LoadUIInspectorHelper.getHelperForTest( loadTestFacade.getProjectId() );



		// expanded is still false here, so the one-row layout is installed before children are
		// added; expand at the end switches it to two rows.
		updateLayout();

		expandButton = new FlatButton();
		expandButton.addActionListener( this );
		expandButton.setMaximumSize( new Dimension( 18, 18 ) );
		add( expandButton );

		titleLabel = new JLabel();
		add( titleLabel );

		add( createVerticalSeparator() );

		profileLabel = new JLabel();
		add( profileLabel );

		add( createVerticalSeparator() );

		assertionsLabel = new JLabel();
		add( assertionsLabel );

		// Created here but not added; expand adds it and collapse removes it.
		targetList = viewFactory.createScenarioTargetList( loadTestFacade, scenario );

		// The labels are filled later, because updateInformation defers its work with invokeLater.
		updateInformation();

		addMouseListener( new MouseAdapter()
		{
			@Override
			public void mousePressed( MouseEvent e )
			{
				// Takes focus on any press; the base class listener handles the selection posting.
				requestFocusInWindow();
				super.mousePressed( e );
			}
		} );

		// Boxes start expanded, which adds the target list to the panel.
		expand();

		// The key combines the test model item id, a fixed infix and the scenario id, giving each
		// scenario box in a test its own entry.
		EntryRegistry.registerPanel( loadTestFacade.getLoadTestModelItem().getId() + "_ScenarioView" + scenario.getId(), this );
	}

	@Override
	public void release()
	{
		super.release();
		// The target list was created for this box, so it is released together with it.
		targetList.release();
	}

	public static String selectNameForScenario( LoadScenario scenario )
	{

		// Returns null if the user cancels the prompt.
		LoadUiScenarioNameEditor loadUiScenarioNameEditor = new LoadUiScenarioNameEditor( scenario.getLoadTestFacade(), RENAME_DIALOG_TITLE, RENAME_DIALOG_DESCRIPTION, scenario.getName() );
		return loadUiScenarioNameEditor.getNewName();
	}

	private void updateLayout()
	{
		if( expanded )
		{
			// Six columns with zero outer gaps and 8 px between them, where the second column
			// grows; the expanded form adds a second row spec for the target list.
			setLayout( new MigLayout( "", "0[]8[grow, fill]8[]8[]8[]8[]0", "0[]8[]0" ) );
		}
		else
		{
			setLayout( new MigLayout( "", "0[]8[grow, fill]8[]8[]8[]8[]0", "0[]0" ) );
		}
	}

	protected void showInspector( LoadUIInspectorPanel inspectorPanel )
	{
		if( inspectorHelper != null )
			inspectorHelper.showInspector( ownerPanel, inspectorPanel );
		else
			eventBus.postAsync( new InspectableSelectedMessage( inspectorPanel ) );
	}

	@Override
	protected void paintBackground( Graphics g )
	{
		if( expanded )
		{
			// Header band height is the title label height plus 13, with a minimum of 32. Example:
			// a 16 px label gives 29, raised to 32; a 24 px label gives 37.
			int titleHeight = titleLabel.getHeight() + 13;
			if( titleHeight < 32 )
			{
				titleHeight = 32;
			}

			Graphics2D graphics = ( Graphics2D )g;

			// Both ends of the gradient use the same color, so the body gets a solid mid
			// background.
			graphics.setPaint( createGradient( GlobalStyles.LoadTest.MID_BACKGROUND_COLOR, GlobalStyles.LoadTest.MID_BACKGROUND_COLOR ) );
			graphics.fillRoundRect( 0, 0, getWidth(), getHeight(), 5, 5 );

			graphics.setPaint( getColor( getActive() ) );
			graphics.fillRoundRect( 0, 0, getWidth(), titleHeight, 5, 5 );
			// Starting at y 5, this rectangle covers the header's lower rounded corners, leaving
			// only the top corners rounded; the divider is then drawn at titleHeight plus 4.
			graphics.fillRect( 0, 5, getWidth(), titleHeight );

			graphics.setColor( GlobalStyles.defaultBorderColor() );
			graphics.drawLine( 0, titleHeight + 4, getWidth(), titleHeight + 4 );
		}
		else
		{
			super.paintBackground( g );
		}
	}


	public void configureAsSingleEditor()
	{
		// A zero maximum size hides the expand button, and the new border drops the left inset.
		expandButton.setMaximumSize( new Dimension( 0, 0 ) );
		setBorder( new EmptyBorder( 8, 0, 8, 8 ) );

		selectedColor = GlobalStyles.defaultPanelBackgroundColor();

		updateUI();
	}

	public void onShow()
	{
		eventBus.postAsync( new ScenarioItemSelectNotification( this, false ) );
	}

	public LoadScenario getScenario()
	{
		return scenario;
	}

	@Handler
	void onProfileChanged( ProfileUpdateNotification profileChangeMessage )
	{
		// Refreshes only for profiles that belong to this scenario's scene item.
		if( scenario.getSceneItem().getId().equals( profileChangeMessage.getNewProfile().getSceneItemId() ) )
		{
			updateInformation();
		}
	}

	@Handler
	public void onTestCaseUpdate( TestCaseUpdateNotification notification )
	{
		if( scenario.getSceneItem().getId().equals( notification.getCanvasId() ) )
		{
			// Updates only the changed component's test case in the target list instead of
			// rebuilding the whole box.
			targetList.updateTestCase( notification.getComponentId(), notification.getTestCase() );
		}
	}

	@Handler
	public void onScenarioPropertyChange( LoadUIScenarioUpdateNotification notification )
	{
		// Reacts only to label changes on this scenario and then refreshes the whole header.
		if( notification.getPropertyName().equals( "label" ) && scenario.getSceneItem().getId().equals( notification.getScenarioId() ) )
		{
			updateInformation();
		}
	}

	@Override
	public void activate()
	{
		super.activate();
		// The inspector is shown on every call, even when the box was already active, because this
		// step sits outside the base class's state check.
		showScenarioInspector();
	}

	protected void showScenarioInspector()
	{
		showInspector( viewFactory.createScenarioInspector( scenario ) );
	}


	public void updateInformation()
	{
		// All label changes run on the event thread, so this can be called from bus handlers;
		// updateUI and repaint then show the new values.
		SwingUtilities.invokeLater( new Runnable()
		{
			public void run()
			{
				titleLabel.setText( scenario.getName() );
				updateAssertionsInformation();
				profileLabel.setToolTipText( scenario.getLoadProfile().getType().getName() );
				profileLabel.setIcon( UISupport.createSVGIconWithManagerOrDefault( scenario.getLoadProfile().getType().getImageIcon() ) );
				updateUI();
				repaint();
			}
		} );
	}

	protected void updateAssertionsInformation()
	{
		// Looks up assertions for an owner built from this scenario's id and null.
		List<LoadAssertion> loadAssertionList = loadTestFacade.getAssertions( new AssertionOwner( scenario.getId(), null ) );
		updateAssertionLabel( loadAssertionList, assertionsLabel );
	}

	public void expand()
	{
		expanded = true;
		updateLayout();

		expandButton.setActionCommand( COLLAPSE_COMMAND );
		expandButton.setIcon( SVGCollectionManager.getOrCreateImage( "/arrow_down_default.svg", SVGIconState.DEFAULT ) );
		expandButton.setRolloverIcon( SVGCollectionManager.getOrCreateImage( "/arrow_down_default.svg", SVGIconState.HOVERED ) );
		expandButton.setDisabledIcon( SVGCollectionManager.getOrCreateImage( "/arrow_down_default.svg", SVGIconState.DISABLED ) );


		// Placed at column 0, row 2, spanning 7 columns, below the header row.
		add( targetList, "grow, cell 0 2 7" );

		updateUI();
	}

	public void collapse()
	{
		expanded = false;
		updateLayout();

		expandButton.setActionCommand( EXPAND_COMMAND );
		expandButton.setIcon( SVGCollectionManager.getOrCreateImage( "/arrow_right_default.svg", SVGIconState.DEFAULT ) );
		expandButton.setRolloverIcon( SVGCollectionManager.getOrCreateImage( "/arrow_right_default.svg", SVGIconState.HOVERED ) );
		expandButton.setDisabledIcon( SVGCollectionManager.getOrCreateImage( "/arrow_right_default.svg", SVGIconState.DISABLED ) );

		remove( targetList );
		updateUI();
	}

	public void actionPerformed( ActionEvent ae )
	{
		String command = ae.getActionCommand();

		// The two checks are separate, but the command is read from the event once, so after
		// collapse changes the button to EXPAND this event still holds COLLAPSE and expand does
		// not also run.
		if( command.equals( COLLAPSE_COMMAND ) )
		{
			collapse();
		}

		if( command.equals( EXPAND_COMMAND ) )
		{
			expand();
		}
	}



}
