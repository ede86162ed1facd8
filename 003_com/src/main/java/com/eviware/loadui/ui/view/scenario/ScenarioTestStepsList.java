/*
 * Shows one test-case load target of a load scenario as a Swing panel. The panel has a header row,
 * TestCaseView, holding the expand button, the test-case label and an assertion summary. When
 * expanded, a TestStepListPanel below it holds one row per test step: a step view, a link icon and
 * a response view. A change to the test case's "testSteps" property or a TestStepMovedNotification
 * calls updateInformation, which rebuilds every step row from the current test case. Activating
 * any row opens an inspector, either through the project's inspector helper or through a global
 * message. Dragging a header onto another header inside the same enclosing panel reorders targets
 * through ScenarioTargetList.moveTarget, and the step panel paints arrows between steps and loop
 * lines from data-source loop steps back to their target steps.
 */
package com.eviware.loadui.ui.view.scenario;

import com.eviware.loadui.api.events.notify.targets.LoopRemovedNotification;
import com.eviware.loadui.api.events.notify.targets.TargetRenamedNotification;
import com.eviware.loadui.api.events.notify.targets.TestCaseUpdateNotification;
import com.eviware.loadui.ui.utils.LoadUIActionFactory;
import com.eviware.loadui.ui.utils.LoadUIInspectorHelper;
import com.eviware.loadui.ui.utils.LoadUIViewFactory;
import com.eviware.loadui.ui.view.scenarioTarget.ArrowDrawUtils;
import com.eviware.loadui.ui.view.scenarioTarget.ScenarioTargetList;
import com.eviware.loadui.ui.view.scenarioTarget.TargetPopupActions;
import com.eviware.soapui.impl.wsdl.testcase.WsdlTestCase;
import com.eviware.soapui.impl.wsdl.teststeps.WsdlDataSourceLoopTestStep;
import com.eviware.soapui.impl.wsdl.teststeps.WsdlDataSourceTestStep;
import com.eviware.soapui.impl.wsdl.teststeps.WsdlTestStep;
import com.eviware.soapui.model.ModelItem;
import com.eviware.soapui.model.notification.TestStepMovedNotification;
import com.eviware.soapui.support.MessageSupport;
import com.eviware.soapui.support.UISupport;
import com.eviware.soapui.support.svg.SVGCollectionManager;
import com.eviware.soapui.support.svg.SVGIconState;
import com.welvitro.load.facade.AssertionOwner;
import com.welvitro.load.facade.LoadAssertion;
import com.welvitro.load.facade.LoadScenario;
import com.welvitro.load.facade.LoadTarget;
import com.welvitro.load.facade.LoadTestFacade;
import com.welvitro.load.facade.impl.targets.TestCaseLoadTarget;
import com.welvitro.loadui.view.inspectors.LoadUIInspectorPanel;
import com.welvitro.loadui.view.utils.FlatButton;
import com.welvitro.ready.core.EventBus;
import com.welvitro.ready.core.event.bus.ReadyApiEventBus;
import com.welvitro.ready.messages.InspectableSelectedMessage;
import com.welvitro.ready.ui.style.GlobalStyles;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Stroke;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;
import javax.swing.TransferHandler;

import net.engio.mbassy.listener.Handler;
import net.miginfocom.swing.MigLayout;

public class ScenarioTestStepsList extends JPanel implements ActionListener, PropertyChangeListener
{
	/**
	 * Only property changes under this name reach propertyChange, because setTestCase registers
	 * the listener for this one property.
	 */
	private static final String STEPS_PROPERTY_NAME = "testSteps";
	private static final String EXPAND_COMMAND = "EXPAND";
	private static final String COLLAPSE_COMMAND = "COLLAPSE";
	private final static ImageIcon LINK_ICON = UISupport.createImageIcon( "/response_link.png" );
	private static MessageSupport messages = MessageSupport.getMessages( ScenarioTestStepsList.class );

	/**
	 * The header row. It is always the first child of this panel, and stepsList is added after it
	 * only while the panel is expanded.
	 */
	private final TestCaseView testCaseView;
	private final TestCaseLoadTarget target;
	private final JButton expandButton;
	private final JPanel stepsList;
	private WsdlTestCase testCase = null;
	private ReadyApiEventBus eventBus;
	private LoadUIViewFactory viewFactory;
	private LoadUIActionFactory actionFactory;
	private ScenarioTargetList scenarioTargetList;
	private LoadScenario loadScenario;
	private LoadUIInspectorHelper inspectorHelper;

	public ScenarioTestStepsList( LoadUIViewFactory viewFactory, LoadUIActionFactory actionFactory,
		ReadyApiEventBus eventBus, ScenarioTargetList scenarioTargetList, boolean standaloneView,
		LoadScenario loadScenario, TestCaseLoadTarget target )
	{
		this.viewFactory = viewFactory;
		this.actionFactory = actionFactory;
		this.scenarioTargetList = scenarioTargetList;
		this.loadScenario = loadScenario;
		this.eventBus = eventBus;
		// Subscribes this panel's @Handler methods, such as handleTestStepMovedNotification, to
		// the bus before the rest of the construction runs.
		eventBus.register( this );
		// In a standalone view no helper is looked up, so showInspector falls back to posting an
		// InspectableSelectedMessage on the global event bus.
		inspectorHelper = standaloneView ? null : LoadUIInspectorHelper.getHelperForTest( loadScenario
			.getLoadTestFacade().getProjectId() );

		// testCase, target, expandButton and stepsList must all be set before TestCaseView is
		// built. Its constructor adds expandButton, reads testCase's label, queries assertions by
		// target id and fills stepsList.
		setTestCase( target.getTestCase() );

		// A single column with "wrap 1" stacks the header above the step list when both are
		// present.
		setLayout( new MigLayout( "wrap 1", "0[grow, fill]0", "0[]0" ) );

		expandButton = new FlatButton();
		expandButton.setName( "ExpandTarget" );
		expandButton.addActionListener( this );
		expandButton.setMaximumSize( new Dimension( 18, 18 ) );

		this.target = target;

		stepsList = new TestStepListPanel();

		testCaseView = new TestCaseView( loadScenario.getLoadTestFacade() );
		add( testCaseView );

		// Starts collapsed. This also gives the button its first action command (EXPAND), which
		// isExpanded relies on; removing stepsList while it is not yet a child leaves the panel
		// unchanged.
		collapse();
	}

	/**
	 * Detaches the "testSteps" listener by switching to no test case.
	 */
	public void release()
	{
		setTestCase( null );
	}

	/**
	 * Moves the listener from the old test case to the new one; either may be null, and passing
	 * null only detaches.
	 */
	public void setTestCase( WsdlTestCase testCase )
	{
		if( this.testCase != null )
			this.testCase.removePropertyChangeListener( STEPS_PROPERTY_NAME, this );
		this.testCase = testCase;
		if( this.testCase != null )
			this.testCase.addPropertyChangeListener( STEPS_PROPERTY_NAME, this );
	}

	/**
	 * Routes an inspector either to the project's "Load" inspector area or, with no helper, to
	 * whoever listens for InspectableSelectedMessage.
	 */
	protected void showInspector( LoadUIInspectorPanel inspectorPanel )
	{
		if( inspectorHelper != null )
		{
			inspectorHelper.showInspector( "Load", inspectorPanel );
		}
		else
		{
			EventBus.getEventBus().postAsync( new InspectableSelectedMessage( inspectorPanel ) );
		}
	}

	@Override
	public void propertyChange( PropertyChangeEvent evt )
	{
		updateInformation();
	}

	@Handler
	public void handleTestStepMovedNotification( TestStepMovedNotification notification )
	{
		updateInformation();
	}

	/**
	 * Delegates to the header, whose updateInformation rebuilds the step rows as well as its own
	 * labels.
	 */
	public void updateInformation()
	{
		testCaseView.updateInformation();
	}

	@Override
	public void actionPerformed( ActionEvent ae )
	{
		// The command is read before collapse or expand changes the button's command. So a
		// COLLAPSE click only collapses, and the second check does not then expand again.
		String command = ae.getActionCommand();

		if( command.equals( COLLAPSE_COMMAND ) )
			collapse();
		if( command.equals( EXPAND_COMMAND ) )
			expand();
	}

	private void expand()
	{
		// The panel's expanded state lives only in the button's action command. COLLAPSE means the
		// list is shown, and clicking collapses it.
		expandButton.setActionCommand( COLLAPSE_COMMAND );
		expandButton.setIcon( SVGCollectionManager.getOrCreateImage( "/arrow_down_default.svg", SVGIconState.DEFAULT ) );
		expandButton.setRolloverIcon( SVGCollectionManager.getOrCreateImage( "/arrow_down_default.svg",
			SVGIconState.HOVERED ) );
		expandButton.setDisabledIcon( SVGCollectionManager.getOrCreateImage( "/arrow_down_default.svg",
			SVGIconState.DISABLED ) );
		// The step list becomes the second row of the "wrap 1" layout, under the header.
		add( stepsList );

		updateUI();
	}

	private void collapse()
	{
		expandButton.setActionCommand( EXPAND_COMMAND );
		expandButton.setIcon( SVGCollectionManager.getOrCreateImage( "/arrow_right_default.svg", SVGIconState.DEFAULT ) );
		expandButton.setRolloverIcon( SVGCollectionManager.getOrCreateImage( "/arrow_right_default.svg",
			SVGIconState.HOVERED ) );
		expandButton.setDisabledIcon( SVGCollectionManager.getOrCreateImage( "/arrow_right_default.svg",
			SVGIconState.DISABLED ) );
		// Detaches the step list; its step views stay in testStepViews and keep listening to their
		// steps.
		remove( stepsList );

		updateUI();
	}

	public boolean isExpanded()
	{
		// True only after expand, because expand is the only place that sets COLLAPSE_COMMAND.
		return expandButton.getActionCommand().equals( COLLAPSE_COMMAND );
	}

	/**
	 * Returns the header bounds first, then each step view's bounds shifted by stepsList's origin
	 * so that all rectangles share this panel's coordinates. Icons and response views are not
	 * included.
	 */
	public List<Rectangle> getChildAreas()
	{
		ArrayList<Rectangle> childRectangles = new ArrayList<Rectangle>();

		childRectangles.add( testCaseView.getBounds() );

		// isShowing also needs the whole parent hierarchy to be displayed, so a collapsed panel or
		// an undisplayed panel yields only the header rectangle.
		if( stepsList.isShowing() )
		{
			List<Component> stepComponents = testCaseView.getTestStepComponents();
			for( Component stepComponent : stepComponents )
			{
				Rectangle rect = stepComponent.getBounds();
				rect.translate( stepsList.getX(), stepsList.getY() );
				childRectangles.add( rect );
			}

			return childRectangles;
		}
		else
		{
			return childRectangles;
		}

	}

	/**
	 * Header row for the target. It handles selection, the popup menu, double-click opening of the
	 * test case, drag-and-drop reordering, and rebuilding the step rows.
	 */
	public class TestCaseView extends BaseScenarioBoxView
	{

		private final JLabel testCaseLabel;
		private final JLabel assertionsLabel;
		private List<TestStepView> testStepViews;

		private TestCaseView( LoadTestFacade loadTestFacade )
		{
			super( loadTestFacade );
			// Four columns: expand button, growing test-case label, separator, assertions label.
			setLayout( new MigLayout( "", "0[]8[grow, fill]8[]8[]0", "0[]0" ) );

			add( expandButton );

			testStepViews = new ArrayList<TestStepView>();

			testCaseLabel = new JLabel();
			assertionsLabel = new JLabel();
			add( testCaseLabel );
			add( createVerticalSeparator() );
			add( assertionsLabel );

			updateInformation();

			addMouseListener( new MouseAdapter()
			{
				@Override
				public void mousePressed( MouseEvent e )
				{
					// remember the enclosing target panel so drops are only accepted within the same list
					ScenarioTargetList.dragSourcePanel = getParent().getParent().getParent().getParent();

					// The right button is checked first, and the popup is rebuilt on every press
					// so it reflects the current scenario and target.
					if( e.getButton() == MouseEvent.BUTTON3 )
					{
						JPopupMenu popupMenu = TargetPopupActions.createTargetPopupMenu( actionFactory, loadScenario,
							target );
						popupMenu.show( TestCaseView.this, e.getX(), e.getY() );
						TestCaseView.this.setComponentPopupMenu( popupMenu );
					}
					else if( e.getClickCount() == 2 && !e.isConsumed() )
						UISupport.selectAndShow( testCase );
					else if( SwingUtilities.isLeftMouseButton( e ) )
					{
						// Starts a MOVE drag through the header's own transfer handler, which
						// exists only when scenarioTargetList was given.
						JComponent c = ( JComponent )e.getSource();
						if( c != null )
						{
							TransferHandler handler = c.getTransferHandler();

							if( handler != null )
								handler.exportAsDrag( c, e, TransferHandler.MOVE );

							return;
						}
					}
					super.mousePressed( e );
				}
			} );

			// Drag-and-drop is wired up only when there is a list to perform the move.
			if( scenarioTargetList != null )
			{
				setTransferHandler( new TransferHandler( "Target" )
				{
					// Accepts exactly one flavor, the target-move flavor; an empty array or any
					// extra flavor is refused.
					private boolean isAccabltableFlavors( DataFlavor[] dataFlavors )
					{
						boolean accept = dataFlavors.length == 1
							&& dataFlavors[0].equals( ScenarioTargetList.moveTargetFlavor );
						return accept;
					}

					@Override
					public boolean canImport( TransferHandler.TransferSupport info )
					{
						// The header's fourth ancestor must be the panel recorded on mouse press,
						// so a drag that started in another target list cannot drop here.
						if( !getParent().getParent().getParent().getParent().equals( ScenarioTargetList.dragSourcePanel ) )
							return false;
						else
							return isAccabltableFlavors( info.getDataFlavors() );
					}

					@Override
					protected Transferable createTransferable( JComponent c )
					{
						return new Transferable()
						{

							@Override
							public DataFlavor[] getTransferDataFlavors()
							{
								// While the load test is running the transferable offers no
								// flavors, so isAccabltableFlavors fails on the empty array and no
								// reorder can be dropped.
								if( loadScenario.getLoadTestFacade().isRunning() )
								{
									return new DataFlavor[0];
								}
								else
								{
									return new DataFlavor[] { ScenarioTargetList.moveTargetFlavor };
								}
							}

							@Override
							public boolean isDataFlavorSupported( DataFlavor flavor )
							{
								return flavor.equals( ScenarioTargetList.moveTargetFlavor );
							}

							@Override
							public Object getTransferData( DataFlavor flavor ) throws UnsupportedFlavorException,
								IOException
							{
								if( flavor.equals( ScenarioTargetList.moveTargetFlavor ) )
								{
									// The dragged payload is this header's own load target object.
									return target;
								}
								else
									throw new UnsupportedFlavorException( flavor );
							}
						};
					}

					@Override
					public int getSourceActions( JComponent c )
					{
						return TransferHandler.MOVE;
					}

					@Override
					public boolean importData( TransferHandler.TransferSupport info )
					{
						// Pastes and non-drop transfers are refused, as are transfers without
						// exactly the move flavor.
						if( !info.isDrop() || !isAccabltableFlavors( info.getDataFlavors() ) )
							return false;

						Object object = null;
						try
						{
							object = info.getTransferable().getTransferData( ScenarioTargetList.moveTargetFlavor );
						}
						catch( UnsupportedFlavorException e )
						{
							return false;
						}
						catch( IOException e )
						{
							return false;
						}

						if( !( object instanceof LoadTarget ) )
							return false;

						// Dropping a header onto itself changes nothing but still reports success;
						// otherwise the dragged target is moved relative to this one.
						if( object != target )
							scenarioTargetList.moveTarget( ( LoadTarget )object, target );

						return true;
					}
				} );
			}
		}

		public LoadScenario getScenario()
		{
			return loadScenario;
		}

		public TestCaseLoadTarget testCaseLoadTarget()
		{
			return target;
		}

		/**
		 * Returns a new list of the step views only, in step order, for getChildAreas.
		 */
		public List<Component> getTestStepComponents()
		{
			ArrayList<Component> result = new ArrayList<Component>();

			for( TestStepView view : testStepViews )
				result.add( view );

			return result;
		}

		@Handler
		public void handleTargetRenamedNotification( final TargetRenamedNotification notification )
		{
			// Reacts only to renames of this target's component; the label and inspector are
			// touched on the Swing event thread.
			if( notification.getTargetComponentId().equals( target.getComponentId() ) )
			{
				SwingUtilities.invokeLater( new Runnable()
				{
					@Override
					public void run()
					{
						testCaseLabel.setText( testCase.getLabel() );
						// The inspector is rebuilt only while this header is the active one, so it
						// shows the new name.
						if( testCaseView.getActive() )
							testCaseView.showTestCaseInspector();
					}
				} );
			}
		}
		@Handler
		public void handleTestCaseUpdateNotification( final TestCaseUpdateNotification notification )
		{
			// Acts only when the notification names both this scenario's canvas and this target's
			// component.
			if( notification.getCanvasId().equals( loadScenario.getId() )
				&& target instanceof TestCaseLoadTarget
				&& notification.getComponentId().equals( target.getComponentId() ) )
			{
				SwingUtilities.invokeLater( new Runnable()
				{
					@Override
					public void run()
					{
						showTestCaseInspector();
					}
				} );
			}
		}
		/**
		 * Rebuilds all step rows from scratch: each step adds three cells, step, link icon and
		 * response, matching the three-column wrap of the steps panel. Old step views are released
		 * before being dropped, so their listeners are detached from the steps.
		 */
		protected void updateInformation()
		{
			// The assertion summary is refreshed before the step rows are rebuilt.
			updateAssertionsInformation();

			testCaseLabel.setText( testCase.getLabel() );

			// Each old view is released so it stops listening to its step before it is discarded.
			for( TestStepView oldView : testStepViews )
				oldView.release();
			testStepViews.clear();
			stepsList.removeAll();

			// For three steps, only index 2 is flagged as last, which keeps paintChildren from
			// drawing an arrow below the final row.
			int testStepCount = testCase.getTestStepCount();
			for( int testStepIndex = 0; testStepIndex < testStepCount; testStepIndex++ )
			{
				WsdlTestStep testStep = testCase.getTestStepAt( testStepIndex );
				JLabel icon = new JLabel( LINK_ICON );

				ResponseView response = new ResponseView( loadTestFacade, testStep );
				TestStepView step = new TestStepView( testStep, testStepIndex == testStepCount - 1, icon, response );

				// The add order must stay step, icon, response to fill one row of the steps
				// panel's three-column wrap.
				stepsList.add( step );
				stepsList.add( icon );
				stepsList.add( response );

				testStepViews.add( step );
			}

			// Refreshes the look and layout after the child list was replaced.
			updateUI();
		}

		@Override
		protected void updateAssertionsInformation()
		{

			// Target-level assertions are keyed by scenario id and target id only; response rows
			// add the step's id and label.
			List<LoadAssertion> loadAssertionList = loadTestFacade.getAssertions( new AssertionOwner(
				loadScenario.getId(), target.getId() ) );

			updateAssertionLabel( loadAssertionList, assertionsLabel );
		}

		/**
		 * Looks for a step view whose step is this exact object (identity, not equals) among the
		 * step list's children.
		 */
		private boolean testStepExists( WsdlTestStep testStep )
		{
			for( int i = 0; i < stepsList.getComponentCount(); i++ )
				if( stepsList.getComponent( i ) instanceof TestStepView )
				{
					TestStepView view = ( TestStepView )stepsList.getComponent( i );
					if( view.testStep == testStep )
						return true;
				}

			return false;
		}

		@Override
		public void activate()
		{
			super.activate();
			// Selecting the header shows the target inspector after the base activation.
			showTestCaseInspector();
		}

		protected void showTestCaseInspector()
		{
			showInspector( viewFactory.createTargetInspector( loadScenario, target ) );
		}

		@Handler
		public void handleLoopRemovedNotification( LoopRemovedNotification notification )
		{
			// Compares the scenario's scene item id with the notified scenario's id; on a match
			// the scenario inspector replaces the current one.
			if( getScenario().getSceneItem().getId().equals( notification.getScenario().getId() ) )
			{
				SwingUtilities.invokeLater( new Runnable()
				{
					@Override
					public void run()
					{
						showInspector( viewFactory.createScenarioInspector( loadScenario ) );
					}
				} );
			}
		}

	}

	/**
	 * Row showing one step's label and icon. It listens to the step so the row can relabel and
	 * relayout itself, and it opens the step inspector when activated.
	 */
	private class TestStepView extends TestStepItemView implements PropertyChangeListener
	{

		private final WsdlTestStep testStep;
		private final JLabel testStepLabel;
		private final JLabel linkedIcon;
		private final ResponseView linkedResponse;

		/**
		 * Read by TestStepListPanel.paintChildren to decide whether a down arrow is drawn beneath
		 * this row.
		 */
		private boolean isLastTestStep;

		private TestStepView( WsdlTestStep testStep, boolean isLastTestStep, JLabel linkedIcon,
			ResponseView linkedResponse )
		{
			super( loadScenario.getLoadTestFacade(), testStep );

			this.isLastTestStep = isLastTestStep;

			// One growing column holding only the label.
			setLayout( new MigLayout( "", "0[grow, fill]0", "0[]0" ) );

			this.testStep = testStep;
			this.linkedIcon = linkedIcon;
			this.linkedResponse = linkedResponse;
			testStepLabel = new JLabel();

			add( testStepLabel );

			updateInformation();

			addMouseListener( new MouseAdapter()
			{
				public void mousePressed( MouseEvent e )
				{
					// Double-click is checked before the right button, so a double right-click
					// opens the step rather than the popup.
					if( e.getClickCount() == 2 && !e.isConsumed() )
						UISupport.selectAndShow( testStep );
					else if( e.getButton() == MouseEvent.BUTTON3 )
					{
						JPopupMenu popupMenu = TestStepPopupActions.createTestStepPopupMenu( actionFactory, loadScenario,
							target, testStep );
						popupMenu.show( TestStepView.this, e.getX(), e.getY() );
						TestStepView.this.setComponentPopupMenu( popupMenu );
					}
					super.mousePressed( e );
				}
			} );
			// Listeners are registered per property, and release removes each of them.
			testStep.addPropertyChangeListener( ModelItem.LABEL_PROPERTY, this );
			testStep.addPropertyChangeListener( WsdlDataSourceTestStep.SHARED, this );
			testStep.addPropertyChangeListener( WsdlDataSourceTestStep.RESTARTSHARED, this );
			testStep.addPropertyChangeListener( WsdlDataSourceTestStep.STOP_DATASOURCE_EXHAUSTED, this );
		}

		@Override
		public void release()
		{
			// Removes the catch-all listener and then each per-property listener added in the
			// constructor.
			testStep.removePropertyChangeListener( this );
			testStep.removePropertyChangeListener( ModelItem.LABEL_PROPERTY, this );
			testStep.removePropertyChangeListener( WsdlDataSourceTestStep.SHARED, this );
			testStep.removePropertyChangeListener( WsdlDataSourceTestStep.RESTARTSHARED, this );
			testStep.removePropertyChangeListener( WsdlDataSourceTestStep.STOP_DATASOURCE_EXHAUSTED, this );
		}

		@Override
		public void propertyChange( PropertyChangeEvent evt )
		{
			String propertyName = evt.getPropertyName();
			if( propertyName.equals( ModelItem.LABEL_PROPERTY ) )
			{
				updateInformation();
				// The linked response row is laid out and repainted again after a rename.
				if( linkedResponse != null )
				{
					linkedResponse.revalidate();
					linkedResponse.repaint();
				}
			}
			else if( propertyName.equals( WsdlDataSourceTestStep.SHARED ) )
			{
				// A change to the shared flag alters this step's colours through
				// isDisabledInLoadOnly and whether loop lines are drawn. So the whole steps panel
				// is relaid out and repainted; a row that is not attached is skipped.
				if( getParent() != null )
				{
					getParent().revalidate();
					getParent().repaint();
				}

			}
			else if( propertyName.equals( WsdlDataSourceTestStep.RESTARTSHARED ) )
			{
				revalidate();
			}
			else if( propertyName.equals( WsdlDataSourceTestStep.STOP_DATASOURCE_EXHAUSTED ) )
			{
				revalidate();
			}
		}

		/**
		 * Text and icon come from the step; the foreground uses the disabled text colour whenever
		 * isTestStepDisabled holds.
		 */
		protected void updateInformation()
		{
			testStepLabel.setText( testStep.getLabel() );
			testStepLabel.setIcon( testStep.getIcon() );
			if( isTestStepDisabled() )
			{
				testStepLabel.setForeground( GlobalStyles.Button.DISABLED_TEXT_COLOR );
			}
			else
			{
				testStepLabel.setForeground( GlobalStyles.Common.ENABLED_TEXT_COLOR );
			}
		}

		/**
		 * Step rows show no assertion summary; assertions are shown on the paired response row
		 * instead.
		 */
		@Override
		protected void updateAssertionsInformation()
		{

		}

		@Override
		public void activate()
		{
			super.activate();
			// Activating a step row opens the inspector for that step in this scenario.
			showInspector( viewFactory.createTestStepInspector( loadScenario, testStep ) );
		}
	}

	/**
	 * Base for step and response rows that greys out disabled steps and tints steps whose data
	 * source is shared.
	 */
	private abstract class TestStepItemView extends BaseScenarioBoxView
	{
		protected WsdlTestStep testStep;

		public TestStepItemView( LoadTestFacade loadTestFacade, WsdlTestStep testStep )
		{
			super( loadTestFacade );
			this.testStep = testStep;
		}

		@Override
		protected Color getTopColor( boolean selected )
		{
			// Only unselected rows are recoloured. A disabled step takes the disabled colour;
			// otherwise a step that is disabled in load uses the panel background. Any other row
			// falls through to the base colour.
			if( !selected )
			{
				if( isTestStepDisabled() )
				{
					return GlobalStyles.Button.DISABLED_COLOR;
				}
				else
				{
					if( isDisabledInLoadOnly() )
					{
						return GlobalStyles.defaultPanelBackgroundColor();
					}
				}
			}
			return super.getTopColor( selected );
		}

		@Override
		protected Color getBottomColor( boolean selected )
		{
			// Same rules as getTopColor, with the disabled background as the bottom colour for
			// steps that are disabled in load.
			if( !selected )
			{
				if( isTestStepDisabled() )
				{
					return GlobalStyles.Button.DISABLED_COLOR;
				}
				else
				{
					if( isDisabledInLoadOnly() )
					{
						return GlobalStyles.defaultDisabledBackgroundColor();
					}
				}
			}
			return super.getBottomColor( selected );
		}

		protected boolean isTestStepDisabled()
		{
			// A row without a step counts as disabled.
			if( testStep == null )
			{
				return true;
			}
			else
			{
				return testStep.isDisabled();
			}
		}

		/**
		 * A data-source step returns its shared flag. A data-source loop step whose named data
		 * source is missing returns true. A loop step whose source is a data-source step returns
		 * that source's shared flag. A loop step whose source is some other step type returns
		 * false, as does any other step.
		 */
		private boolean isDisabledInLoadOnly()
		{
			if( testStep == null )
			{
				return true;
			}
			else if( testStep instanceof WsdlDataSourceTestStep )
			{
				return ( ( WsdlDataSourceTestStep )testStep ).isShared();
			}
			else if( testStep instanceof WsdlDataSourceLoopTestStep )
			{
				WsdlTestStep dataSourceTestStep = testStep.getTestCase().getTestStepByName(
					( ( WsdlDataSourceLoopTestStep )testStep ).getDataSourceStep() );
				if( dataSourceTestStep == null )
				{
					return true;
				}
				else if( dataSourceTestStep instanceof WsdlDataSourceTestStep )
				{
					return ( ( WsdlDataSourceTestStep )dataSourceTestStep ).isShared();
				}
			}
			return false;
		}
	}

	/**
	 * Response row paired with a step row. It shows a fixed "response" text and the assertions
	 * owned by that step within this target.
	 */
	private class ResponseView extends TestStepItemView
	{

		private final JLabel responseLabel;
		private final JLabel assertionsLabel;

		private ResponseView( LoadTestFacade loadTestFacade, WsdlTestStep testStep )
		{
			super( loadTestFacade, testStep );
			// Columns: growing response label, separator, assertions label, with no left inset.
			setLayout( new MigLayout( "", "[grow, fill]8[]8[]0", "0[]0" ) );

			responseLabel = new JLabel();
			assertionsLabel = new JLabel();

			add( responseLabel );
			add( createVerticalSeparator() );
			add( assertionsLabel );

			updateInformation();

			addMouseListener( new MouseAdapter()
			{
				@Override
				public void mousePressed( MouseEvent e )
				{
					if( e.getClickCount() == 2 && !e.isConsumed() )
						UISupport.selectAndShow( testStep );

					super.mousePressed( e );
				}
			} );
		}

		protected void updateInformation()
		{
			// The text comes from the class's message bundle, not from the step.
			responseLabel.setText( messages.get( "ScenarioTestStepsList.Response" ) );
			updateAssertionsInformation();
		}

		@Override
		protected void updateAssertionsInformation()
		{

			// The owner includes the step's id and current label, so a rename changes which
			// assertions are looked up after the row is refreshed.
			List<LoadAssertion> loadAssertionList = loadTestFacade.getAssertions( new AssertionOwner(
				loadScenario.getId(), target.getId(), testStep.getId(), testStep.getLabel() ) );

			updateAssertionLabel( loadAssertionList, assertionsLabel );
		}

		@Override
		public void activate()
		{
			super.activate();
			// Activating the row opens the response inspector for this step under this target.
			showInspector( viewFactory.createTestStepResponseInspector( loadScenario, target, testStep ) );
		}
	}

	/**
	 * Holds the step rows and paints connector arrows and data-source loop lines beneath the
	 * children.
	 */
	private class TestStepListPanel extends JPanel
	{
		private final Color LINE_COLOR = new Color( 142, 142, 142 );

		public TestStepListPanel()
		{
			// Three columns per row (step, link icon, response). The 20-pixel left inset leaves
			// room for loop lines, which turn 18 pixels left of a step's left edge, and each row
			// has 10 pixels above and below.
			super( new MigLayout( "wrap 3", "20[grow, fill]0[]0[]0", "10[]10" ) );
		}

		@Override
		protected void paintChildren( Graphics g )
		{
			// All lines and arrows are painted before super.paintChildren, so the rows draw over
			// them.
			Graphics2D g2d = ( Graphics2D )g;
			g2d.setRenderingHint( RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON );

			Stroke defStroke = g2d.getStroke();

			Color defColor = g.getColor();
			g.setColor( LINE_COLOR );
			for( Component component : getComponents() )
			{
				if( component instanceof TestStepView )
				{
					Rectangle rectangle = component.getBounds();

					if( !( ( TestStepView )component ).isLastTestStep )
					{
						g2d.setStroke( ScenarioTargetList.WIDE_STROKE );

						// For a step at x=20, y=10, width 100, height 24: lineEndX=70 and
						// lineEndY=48. The line runs from (70,36) to (70,46), and the arrow tip is
						// drawn at (70,48).
						int lineEndX = rectangle.x + rectangle.width / 2;
						int lineEndY = rectangle.y + rectangle.height + 16 - 2;
						g.drawLine( rectangle.x + rectangle.width / 2, rectangle.y + rectangle.height + 2, lineEndX, lineEndY - 2 );
						g2d.setStroke( defStroke );

						ArrowDrawUtils.drawVerticalDownArrow( g, lineEndX, lineEndY );
					}
				}
			}

			// Loop lines are drawn after the step arrows and before the children, and
			// drawLoopLines sets its own colour and stroke per loop.
			drawLoopLines( g2d, defStroke );

			// The original stroke and colour are restored so children paint with the graphics
			// state they were given.
			g2d.setStroke( defStroke );
			g2d.setColor( defColor );
			super.paintChildren( g );
		}

		/**
		 * For each data-source loop step whose data source is present and not shared, draws a
		 * bracket from the loop row's left edge back to its target step's left edge, ending in an
		 * arrow.
		 */
		private void drawLoopLines( Graphics2D g2d, Stroke defaultStroke )
		{
			for( Component component : getComponents() )
			{
				if( component instanceof TestStepView )
				{
					if( ( ( TestStepView )component ).testStep instanceof WsdlDataSourceLoopTestStep )
					{
						WsdlDataSourceLoopTestStep dataSourceLoopTestStep = ( WsdlDataSourceLoopTestStep )( ( TestStepView )component ).testStep;
						WsdlTestStep datasourceStep = dataSourceLoopTestStep.getTestCase().getTestStepByName(
							dataSourceLoopTestStep.getDataSourceStep() );

						// A found step that is not a WsdlDataSourceTestStep counts as active;
						// loops over shared data sources draw no line, matching the
						// disabled-in-load colouring.
						if( datasourceStep == null || ( datasourceStep instanceof WsdlDataSourceTestStep
							&& ( ( WsdlDataSourceTestStep )datasourceStep ).isShared() ) )
						{
							continue;
						}

						// The loop target is looked up by name; if no row shows that step, no line
						// is drawn.
						TestStepView finalTargetView = findViewForTestStep( dataSourceLoopTestStep.getTestCase()
							.getTestStepByName( dataSourceLoopTestStep.getTargetStep() ) );

						if( finalTargetView == null )
						{
							continue;
						}

						boolean loopDisabled = dataSourceLoopTestStep.isDisabled();

						// Connectors sit on each row's left edge at its vertical centre;
						// topConnector is the loop's target and bottomConnector the loop step
						// itself.
						Point topConnector = getConnector( finalTargetView );
						Point bottomConnector = getConnector( ( TestStepView )component );

						// Equal y means the loop targets its own row. The ends are pushed 7 pixels
						// apart so the bracket is visible: with a centre y of 22, top becomes 15
						// and bottom 29.
						boolean oneTargetLoop = topConnector.getY() == bottomConnector.getY();
						if( oneTargetLoop )
						{
							bottomConnector.translate( 0, 7 );
							topConnector.translate( 0, -7 );
						}

						setupGraphicsForLoopLine( g2d, loopDisabled, oneTargetLoop );

						// Example: target at (20,22) and loop step at (20,100) give a turn point
						// of (2,22). The result is a vertical line at x=2 from 22 to 100 and
						// horizontals to x=18 at y=100 and at y=22, with the arrow at (20,22).
						Point midPoint = new Point( topConnector.x - 18, topConnector.y );
						connectPointsWithLine( midPoint, bottomConnector, g2d );
						connectPointsWithLine( midPoint, topConnector, g2d );

						// The arrow head is drawn with the default stroke rather than the wide or
						// dashed loop stroke.
						g2d.setStroke( defaultStroke );
						ArrowDrawUtils.drawHorizRightArrow( g2d, topConnector.x, topConnector.y );
					}
				}
			}

		}

		/**
		 * Draws an L from leftPoint, first vertical to rightPoint's y, then horizontal to 2 pixels
		 * short of rightPoint. Either leg is skipped when it would have zero or negative length.
		 */
		private void connectPointsWithLine( Point leftPoint, Point rightPoint, Graphics2D g )
		{
			if( leftPoint.y != rightPoint.y )
			{
				g.drawLine( leftPoint.x, leftPoint.y, leftPoint.x, rightPoint.y );
			}
			if( leftPoint.x < rightPoint.x )
			{
				g.drawLine( leftPoint.x, rightPoint.y, rightPoint.x - 2, rightPoint.y );
			}
		}

		/**
		 * A disabled loop uses the disabled line colour, with a wide stroke for a self-loop and a
		 * dashed stroke otherwise; an enabled loop uses the wide stroke in LINE_COLOR.
		 */
		public void setupGraphicsForLoopLine( Graphics2D g2d, boolean loopDisabled, boolean oneTargetLoop )
		{
			if( loopDisabled )
			{
				g2d.setColor( ScenarioTargetList.DISABLED_LINE_COLOR );
				BasicStroke lineStroke = ( oneTargetLoop )
					? ScenarioTargetList.WIDE_STROKE
					: ScenarioTargetList.DASHED_STROKE;
				g2d.setStroke( lineStroke );
			}
			else
			{
				g2d.setStroke( ScenarioTargetList.WIDE_STROKE );
				g2d.setColor( LINE_COLOR );
			}
		}

		private Point getConnector( TestStepView targetView )
		{
			final Rectangle targetRect = targetView.getBounds();
			Rectangle topRect = targetRect;
			// The point is the row's left x and rounded centre y, in this panel's coordinates
			// because getBounds is relative to the parent.
			return new Point( ( int )Math.round( topRect.getX() ), ( int )Math.round( topRect.getCenterY() ) );
		}

		/**
		 * Matches rows by step identity and returns null when no row holds the given step.
		 */
		private TestStepView findViewForTestStep( WsdlTestStep datasourceStep )
		{
			for( Component component : getComponents() )
			{
				if( component instanceof TestStepView testStepView )
				{
					if( testStepView.testStep == datasourceStep )
					{
						return testStepView;
					}
				}
			}
			return null;
		}
	}

}
