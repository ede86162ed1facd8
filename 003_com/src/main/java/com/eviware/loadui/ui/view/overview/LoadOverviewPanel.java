/*
 * Shows a project's load-test overview inside a two-card panel: a large "loading" label is shown
 * first, then an inner panel builds the real content and switches the card to the overview page.
 * The inner panel rebuilds itself from scratch on each reload, choosing between a closed-project
 * panel, an empty-project prompt with an add-test action, or a scrollable statistics table with
 * the optional project description. Both panels register on the shared event bus; license lost or
 * updated messages refresh the try/buy button text and visibility. release() must be called to
 * unregister from the bus and release the inner panel's reloader.
 */
package com.eviware.loadui.ui.view.overview;

import com.eviware.loadui.api.statistics.store.Execution;
import com.eviware.loadui.ui.actions.loaduitest.ShowLoadTestDesktopPanelAction;
import com.eviware.loadui.ui.actions.project.NewLoadUITestAction;
import com.eviware.loadui.ui.view.ProjectWrapper;
import com.eviware.soapui.impl.wsdl.WsdlProjectPro;
import com.eviware.soapui.impl.wsdl.actions.project.OpenProjectAction;
import com.eviware.soapui.model.Releasable;
import com.eviware.soapui.model.load.LoadTestModelItem;
import com.eviware.soapui.model.testsuite.LoadTest;
import com.eviware.soapui.model.testsuite.TestRunner;
import com.eviware.soapui.model.util.ModelItemIconFactory;
import com.eviware.soapui.support.CommonJScrollPane;
import com.eviware.soapui.support.MessageSupport;
import com.eviware.soapui.support.StringUtils;
import com.eviware.soapui.support.UISupport;
import com.eviware.soapui.support.svg.SVGCollectionManager;
import com.eviware.soapui.support.svg.SVGIconState;
import com.eviware.soapui.ui.ClosedProjectOverviewPanel;
import com.eviware.soapui.ui.MessageWithActionsPanel;
import com.eviware.soapui.ui.Reloadable;
import com.welvitro.analytics.Analytics;
import com.welvitro.analytics.impl.events.editor.loadui.ClickBuyProButtonEvent;
import com.welvitro.analytics.impl.events.editor.loadui.ClickStartTrialButtonEvent;
import com.welvitro.load.LoadUITest;
import com.welvitro.load.facade.LoadScenario;
import com.welvitro.load.facade.LoadTestFacade;
import com.welvitro.load.impl.LoadUITestUtils;
import com.welvitro.ready.core.EventBus;
import com.welvitro.ready.license.events.LicenseLostMessage;
import com.welvitro.ready.license.events.LicenseUpdatedMessage;
import com.welvitro.ready.license.protection.LicensedModule;
import com.welvitro.ready.license.util.LicenseUtil;
import com.welvitro.ready.ui.panel.ProjectDescriptionPanel;
import com.welvitro.ready.ui.style.GlobalStyles;
import com.welvitro.soapui.ui.components.Button;
import com.welvitro.soapui.ui.components.ButtonFactory;

import java.awt.CardLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Date;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import net.engio.mbassy.listener.Handler;
import net.miginfocom.swing.MigLayout;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class LoadOverviewPanel extends JPanel
{
	private static final MessageSupport messages = MessageSupport.getMessages( LoadOverviewPanel.class );

	private Logger log = LoggerFactory.getLogger( LoadOverviewPanel.class );
	/**
	 * Card names for the CardLayout; the same strings must be used when adding each card and when
	 * showing it.
	 */
	private static final String WAIT_PAGE = "WAIT";
	private static final String OVERVIEW_PAGE = "OVERVIEW";
	private final LoadStatisticsOverviewPanel overviewPanel;

	private final CardLayout layout = new CardLayout();

	public LoadOverviewPanel( WsdlProjectPro project, LoadUITestUtils loadUITestUtils,
									 ShowLoadTestDesktopPanelAction showLoadTestAction, NewLoadUITestAction newLoadUITestAction,
									 OpenProjectAction openProjectAction )
	{
		setLayout( layout );

		add( buildWaitPanel(), WAIT_PAGE );

		overviewPanel = new LoadStatisticsOverviewPanel( project, loadUITestUtils, showLoadTestAction, newLoadUITestAction, openProjectAction );
		add( overviewPanel, OVERVIEW_PAGE );

		// The wait card is shown before reload() so it is the current card until buildContent()
		// queues the switch to the overview card. reload() runs before the bus registration below,
		// so tryProButton already exists when a license message handler calls
		// updateLicensePanel().
		layout.show( this, WAIT_PAGE );
		overviewPanel.reload();

		EventBus.getEventBus().register( this );
	}

	private JPanel buildWaitPanel()
	{
		JPanel waitPanel = new JPanel( new MigLayout( "", "36[]36", "25[]25" ) );
		JLabel waitLabel = new JLabel( messages.get( "LoadOverviewPanel.Label.WaitLoadingData" ) );
		waitLabel.setFont( new Font( "Arial", Font.PLAIN, 28 ) );
		waitPanel.add( waitLabel );
		return waitPanel;
	}

	private void showOverviewPage()
	{
		// The card switch is queued on the Swing event thread rather than done directly, so it
		// runs after the current event and after buildContent() has added its components.
		SwingUtilities.invokeLater( new Runnable()
		{
			@Override
			public void run()
			{
				layout.show( LoadOverviewPanel.this, OVERVIEW_PAGE );
			}
		} );
	}

	public void release()
	{
		EventBus.getEventBus().unregister( this );
		// The inner panel is removed from this container before it is released, so it is no longer
		// displayed once it has unregistered from the bus.
		remove( overviewPanel );
		overviewPanel.release();
	}

	@Handler
	public void licenseLostMessage( LicenseLostMessage licenseLostMessage )
	{
		overviewPanel.updateLicensePanel();
	}

	@Handler
	public void licenseUpdated( LicenseUpdatedMessage licenseUpdatedMessage )
	{
		overviewPanel.updateLicensePanel();
	}

	/**
	 * Has a single MigLayout column with wrapping. Row one holds the title and try/buy bar, and
	 * row two grows to fill with whichever content panel buildContent() adds.
	 */
	private class LoadStatisticsOverviewPanel extends JPanel implements Reloadable, Releasable
	{
		private final PanelReloader panelReloader;
		private ProjectWrapper projectWrapper;
		private final LoadUITestUtils loadUITestUtils;
		private WsdlProjectPro project;
		private ShowLoadTestDesktopPanelAction showLoadTestAction;
		private NewLoadUITestAction newLoadUITestAction;
		private OpenProjectAction openProjectAction;

		private JPanel tryProPanel;
		private Button tryProButton;

		private LoadStatisticsOverviewPanel( WsdlProjectPro project, LoadUITestUtils loadUITestUtils,
													  ShowLoadTestDesktopPanelAction showLoadTestAction, NewLoadUITestAction newLoadUITestAction,
													  OpenProjectAction openProjectAction )
		{
			this.project = project;
			this.showLoadTestAction = showLoadTestAction;
			this.newLoadUITestAction = newLoadUITestAction;
			this.openProjectAction = openProjectAction;
			setLayout( new MigLayout( "wrap,insets 8", "[grow, fill]", "[][grow, fill]" ) );
			this.loadUITestUtils = loadUITestUtils;
			this.projectWrapper = new ProjectWrapper( project );

			// The reloader is given this panel and the wrapper and is released in release().
			panelReloader = new PanelReloader( this, projectWrapper );

			EventBus.getEventBus().register( this );
		}

		private void buildContent()
		{
			// The title label sits in the left column, and the push gap keeps the try/buy button
			// right-aligned. Giving the label "wmin 0" lets a long project name shrink instead of
			// widening the bar.
			tryProPanel = new JPanel( new MigLayout( "", "0[]8:push[]0", "0[]0" ) );
			JLabel captionLabel = new JLabel( projectWrapper.getProjectName() );
			captionLabel.setFont( GlobalStyles.titleFont() );
			tryProPanel.add( captionLabel, "wmin 0" );
			AbstractAction tryProAction = new AbstractAction()
			{
				@Override
				public void actionPerformed( ActionEvent e )
				{
					// The analytics event matches the label updateLicensePanel() sets. A trial
					// that can be activated counts as "start trial", and anything else counts as
					// "buy pro".
					if( LicenseUtil.isTrialActivationAvailable( LicensedModule.LoadUI ) )
					{
						Analytics.getAnalyticsManager().trackEvent( new ClickStartTrialButtonEvent() );
					}
					else
					{
						Analytics.getAnalyticsManager().trackEvent( new ClickBuyProButtonEvent() );
					}
					// The current button text is passed along, with "" used when the button does
					// not exist yet.
					LicenseUtil.tryToGetLicense( LicensedModule.LoadUI, tryProButton == null ? "" : tryProButton.getText() );
				}
			};
			tryProButton = ButtonFactory.screenLevelActionButton( tryProAction, "" );
			tryProPanel.add( tryProButton );

			add( tryProPanel );
			updateLicensePanel();

			String description = projectWrapper.getDescription();
			List<LoadTestModelItem> loadTests = projectWrapper.getLoadTests();

			// A closed project takes precedence, so its load tests are never listed. Only an open
			// project with zero load tests gets the add-test prompt.
			if( !project.isOpen() )
			{
				addProjectClosedPanel();
			}
			else if( loadTests.isEmpty() )
			{
				addProjectEmptyPanel();
			}
			else
			{
				addStatisticsPanel( description, loadTests );
			}

			showOverviewPage();
		}

		private void updateLicensePanel()
		{
			// A non-trial pro license hides the button entirely. Otherwise the label depends on
			// whether a trial can still be activated, and the panel is revalidated and repainted
			// so the changed text width is laid out again.
			if( LicenseUtil.isProNonTrialLicenseAvailable( LicensedModule.LoadUI ) )
			{
				tryProButton.setVisible( false );
			}
			else
			{
				if( LicenseUtil.isTrialActivationAvailable( LicensedModule.LoadUI ) )
				{
					tryProButton.setText( messages.get( "try.pro" ) );
				}
				else
				{
					tryProButton.setText( messages.get( "Buy.Pro" ) );
				}
				tryProButton.setVisible( true );
				invalidate();
				revalidate();
				repaint();
			}
		}

		private void addProjectClosedPanel()
		{
			add( new ClosedProjectOverviewPanel( project, openProjectAction ) );
		}

		private void addProjectEmptyPanel()
		{
			// The prompt's action opens the new-load-test flow for this project via
			// AddNewLoadTestAction.
			add( new MessageWithActionsPanel( messages.get( "LoadOverviewPanel.Label.ProjectEmpty" ),
					new AddNewLoadTestAction(), messages.get( "LoadOverviewPanel.Label.AddLoadTest" ) ) );
		}

		private void addStatisticsPanel( String description, List<LoadTestModelItem> loadTests )
		{
			JPanel statisticsAndDescriptionPanel = new JPanel( new MigLayout() );

			// The statistics grid takes the full width and wraps, so the description panel, when
			// present, goes on the next row beneath it.
			statisticsAndDescriptionPanel.add( buildStatisticsPanel( loadTests ), "growx, wrap" );

			//Project description
			if( !StringUtils.isNullOrEmpty( description ) )
			{
				statisticsAndDescriptionPanel.add( new ProjectDescriptionPanel( description ) );
			}

			CommonJScrollPane scrollPane = new CommonJScrollPane( statisticsAndDescriptionPanel );
			scrollPane.setBorder( BorderFactory.createEmptyBorder() );
			add( scrollPane );
		}

		private JPanel buildStatisticsPanel( List<LoadTestModelItem> loadTests )
		{
			//Statistics panel
			JPanel statisticsPanel = new JPanel( new MigLayout( "gapx 20" ) );
			// Six bold header labels, with "wrap" on the last, set up a six-column grid. Each data
			// row below must add exactly six cells in the same order, again ending with "wrap".
			statisticsPanel.add( UISupport.buildBoldLabel( messages.get( "LoadOverviewPanel.Table.Name" ) ) );
			statisticsPanel.add( UISupport.buildBoldLabel( messages.get( "LoadOverviewPanel.Table.LoadType" ) ) );
			statisticsPanel.add( UISupport.buildBoldLabel( messages.get( "LoadOverviewPanel.Table.LoadProfiles" ) ) );
			statisticsPanel.add( UISupport.buildBoldLabel( messages.get( "LoadOverviewPanel.Table.TotalRuns" ) ) );
			statisticsPanel.add( UISupport.buildBoldLabel( messages.get( "LoadOverviewPanel.Table.LastRun" ) ) );
			statisticsPanel.add( UISupport.buildBoldLabel( messages.get( "LoadOverviewPanel.Table.Status" ) ), "wrap" );

			for( LoadTestModelItem item : loadTests )
			{
				LoadTestFacade facade = getLoadTestFacade( item );
				// Items whose facade cannot be obtained get no row at all, so no partial row
				// breaks the six-column alignment.
				if( facade == null )
					continue;

				statisticsPanel.add( buildTestCasePanel( item ) );
				String loadType = "n/a";
				String loadProfile = "";
				// Load type is overwritten for each scenario, so the last scenario's type is
				// shown. Profile names are joined in order, so scenarios with profile types A and
				// B give "A, B". With no scenarios the cells read "n/a" and "".
				for( Object scenarioObj : facade.getScenarios() )
				{
					LoadScenario scenario = ( LoadScenario )scenarioObj;
					loadType = scenario.getLoadProfile().getType().getLoadGeneratorType().getSimpleLabel();
					if( StringUtils.isNullOrEmpty( loadProfile ) )
					{
						loadProfile = scenario.getLoadProfile().getType().getName();
					}
					else
					{
						loadProfile = String.format( "%s, %s", loadProfile, scenario.getLoadProfile().getType().getName() );
					}
				}
				statisticsPanel.add( new JLabel( loadType ) );
				statisticsPanel.add( new JLabel( loadProfile ) );

				List<Execution> executions = facade.getExecutions();
				// The first element of the executions list is used as the last run. An empty list
				// leaves it null, and both the date and status columns then show "n/a".
				Execution lastExecution = executions.isEmpty() ? null : executions.get( 0 );

				statisticsPanel.add( new JLabel( String.valueOf( executions.size() ) ) );
				statisticsPanel.add( new JLabel( String.valueOf( lastExecution == null ? "n/a" : new Date( lastExecution.getStartTime() ) ) ) );
				// With at least one execution, the status is FAILED if the facade reports
				// assertion failures, and FINISHED otherwise.
				statisticsPanel.add( new JLabel( lastExecution == null ? "n/a" : facade.hasAssertionFailures() ?
						TestRunner.Status.FAILED.toString() :TestRunner.Status.FINISHED.toString() ), "wrap" );
			}
			return statisticsPanel;
		}

		private JPanel buildTestCasePanel( final LoadTestModelItem item )
		{
			JPanel testCasePanel = new JPanel( new MigLayout( "insets 0" ) );
			// The name cell shows the generic load test icon and the test name side by side, and
			// the whole cell is clickable.
			ImageIcon image = UISupport.createImageIcon( ModelItemIconFactory.getIconPath( LoadTest.class ) );
			testCasePanel.add( new JLabel( image ), "grow, split 2" );
			testCasePanel.add( new JLabel( item.getName() ) );
			testCasePanel.addMouseListener( new MouseAdapter()
			{
				@Override
				public void mouseClicked( MouseEvent e )
				{
					SwingUtilities.invokeLater( new Runnable()
					{
						@Override
						public void run()
						{
							try
							{
								UISupport.setHourglassCursor();

								// The load test is looked up again by id at click time through the
								// wrapper, rather than reusing the captured list item. The finally
								// block restores the cursor even if opening the test throws.
								showLoadTestAction.perform( projectWrapper.getLoadTestWithId( item.getId() ), null );
							}
							finally
							{
								UISupport.resetCursor();
							}
						}
					} );
				}
			} );

			return testCasePanel;
		}

		private LoadTestFacade getLoadTestFacade( LoadTestModelItem item )
		{
			try
			{
				// Any exception from converting the item or fetching its facade is logged at debug
				// level and turned into null, which the caller treats as "skip this test".
				LoadUITest loadUITest = loadUITestUtils.asLoadUITest( item );
				return loadUITest.getLoadTestFacade();
			}
			catch( Exception e )
			{
				log.debug( messages.get( "LoadOverviewPanel.LoadUITestException" ) + e );
			}
			return null;
		}

		@Override
		public void release()
		{
			EventBus.getEventBus().unregister( this );
			panelReloader.release();
		}

		@Override
		public void reload()
		{
			// Every reload discards all children and rebuilds them, including a new try/buy
			// button. Each call also queues another switch to the overview card.
			removeAll();
			buildContent();
			revalidate();
		}

		private class AddNewLoadTestAction extends AbstractAction
		{
			AddNewLoadTestAction()
			{
				// "SmallIcon" and "ShortDescription" are the string values of the standard Swing
				// Action keys. The same SVG is fetched in default, hovered and disabled states for
				// the matching icon keys.
				putValue( "SmallIcon", SVGCollectionManager.getOrCreateImage( "/add.svg", SVGIconState.DEFAULT ) );
				putValue( "rolloverIcon", SVGCollectionManager.getOrCreateImage( "/add.svg", SVGIconState.HOVERED ) );
				putValue( "disabledIcon", SVGCollectionManager.getOrCreateImage( "/add.svg", SVGIconState.DISABLED ) );
				putValue( "ShortDescription", newLoadUITestAction.getDescription() );
			}

			public void actionPerformed( ActionEvent e )
			{
				// Delegates to the shared new-test action for this panel's project, passing no
				// extra parameter.
				newLoadUITestAction.perform( project, null );
			}
		}
	}
}
