/*
 * Panel with a run bar on top and a tabbed set of pages below. The constructor registers every
 * page with addPage, which leaves a placeholder tab and a builder keyed by tab index. buildPage
 * swaps in the real page the first time a tab is selected. A one-second Swing timer calls
 * updateRunState to refresh the button text and duration, and to update the statistics while the
 * test runs. release stops the timer and frees what the panel took.
 */
package com.welvitro.loadui.view.test;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ScheduledExecutorService;
import java.util.function.Supplier;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.Timer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import com.eviware.loadui.api.execution.TestRunner;
import com.eviware.loadui.ui.utils.LoadUIInspectorHelper;
import com.eviware.loadui.ui.utils.LoadUIViewFactory;
import com.welvitro.load.facade.LoadTestFacade;
import com.welvitro.load.impl.LoadUITestUtils;
import com.welvitro.loadui.view.test.tabs.InspectedPage;
import com.welvitro.loadui.view.test.tabs.parts.VUCounter;
import com.welvitro.ready.core.event.bus.ReadyApiEventBus;

/**
 * The editor of a load test: a bar with Run/Stop, the running virtual users and the run time (the
 * test's statistics are updated each second while it runs), and
 * the pages Load (scenarios, targets, load type and profiles), Scheduler, Setup/Teardown,
 * Statistics, Transaction Log, Distribution (agents) and Monitoring. Pages other than Load are built
 * when first shown; a page that cannot be built shows why instead.
 */
public class LoadUITestPanel extends JPanel
{
	private static final Logger log = LoggerFactory.getLogger( LoadUITestPanel.class );

	public static final String LOAD_PAGE = "Load";

	private final LoadTestFacade loadTestFacade;
	private final LoadUIViewFactory viewFactory;
	private final TestRunner testRunner;
	private final JTabbedPane pages = new JTabbedPane();
	/**
	 * Builders of the pages not built yet, keyed by tab index; an entry is removed when its page
	 * is built, so each page is built at most once.
	 */
	private final Map<Integer, Supplier<Component>> pageBuilders = new HashMap<>();
	private final JButton runButton = new JButton( "Run" );
	private final JLabel timeLabel = new JLabel();
	private final VUCounter vuCounter;
	private final Timer refreshTimer;

	public LoadUITestPanel( LoadTestFacade loadTestFacade, LoadUIViewFactory viewFactory, TestRunner testRunner,
			ReadyApiEventBus eventBus, LoadUITestUtils loadUITestUtils, ScheduledExecutorService executor )
	{
		super( new BorderLayout() );
		this.loadTestFacade = loadTestFacade;
		this.viewFactory = viewFactory;
		this.testRunner = testRunner;

		JLabel title = new JLabel( loadTestFacade.getTitle() );
		title.setFont( LoadUIItemViewStyles.titleFont() );
		runButton.addActionListener( e -> runOrStop() );
		vuCounter = viewFactory.createVUCounter( loadTestFacade );
		JPanel bar = new JPanel( new FlowLayout( FlowLayout.LEFT, 12, 4 ) );
		bar.setBorder( BorderFactory.createEmptyBorder( 4, 4, 4, 4 ) );
		bar.add( title );
		bar.add( runButton );
		bar.add( vuCounter );
		bar.add( timeLabel );
		add( bar, BorderLayout.NORTH );

		// The order of these calls fixes the tab indices, with Load at 0.
		addPage( LOAD_PAGE, this::buildLoadPage );
		addPage( "Scheduler", () -> new InspectedPage( loadTestFacade, "Scheduler", viewFactory
				.createScenarioSchedulerEditor( loadTestFacade ) ) );
		addPage( "Setup/Teardown", () -> viewFactory.createSetupAndTeardownView( loadTestFacade ) );
		addPage( "Statistics", () -> viewFactory.createLoadUIStatisticsView( loadTestFacade ) );
		addPage( "Global Metrics", () -> viewFactory.createLoadUIBasicChartView( loadTestFacade ) );
		addPage( "Transaction Log", () -> viewFactory.createTransactionView( loadTestFacade ) );
		addPage( "Distribution", () -> viewFactory.createLoadUIDistributionView( loadTestFacade ) );
		addPage( "Monitoring", () -> viewFactory.createLoadUIMonitorsView( loadTestFacade ) );
		pages.addChangeListener( e -> buildPage( pages.getSelectedIndex() ) );
		// The first tab is already selected before the change listener exists, so the Load page is
		// built here.
		buildPage( 0 );
		add( pages, BorderLayout.CENTER );

		// A Swing timer runs updateRunState on the event thread every 1000 ms until release stops
		// it.
		refreshTimer = new Timer( 1000, e -> updateRunState() );
		refreshTimer.start();
		updateRunState();
	}

	private void addPage( String name, Supplier<Component> builder )
	{
		// The tab count before addTab is the new tab's index; the tab shows an empty JPanel until
		// it is built.
		pageBuilders.put( pages.getTabCount(), builder );
		pages.addTab( name, new JPanel() );
	}

	private void buildPage( int index )
	{
		// Selecting a tab that is already built finds no builder and does nothing.
		Supplier<Component> builder = pageBuilders.remove( index );
		if( builder == null )
			return;
		Component page;
		try
		{
			page = builder.get();
		}
		catch( RuntimeException | LinkageError e )
		{
			log.error( "The page " + pages.getTitleAt( index ) + " could not be built", e );
			page = new JLabel( "This page could not be built: " + e );
		}
		pages.setComponentAt( index, page );
	}

	private Component buildLoadPage()
	{
		JPanel loadTypes = new JPanel( new FlowLayout( FlowLayout.LEFT, 16, 4 ) );
		loadTypes.add( viewFactory.createLoadTypeSelectionPanel( loadTestFacade ) );
		loadTypes.add( viewFactory.createLoadDistributionSelectionPanel( loadTestFacade ) );
		JPanel content = new JPanel( new BorderLayout() );
		content.add( loadTypes, BorderLayout.NORTH );
		// The inspector helper taken here for the project is the one release gives back.
		content.add( new JScrollPane( viewFactory.createScenarioViewList( loadTestFacade,
				LoadUIInspectorHelper.getHelperForTest( loadTestFacade.getProjectId() ) ) ), BorderLayout.CENTER );
		return new InspectedPage( loadTestFacade, LOAD_PAGE, content );
	}

	private void runOrStop()
	{
		if( loadTestFacade.isRunning() )
			loadTestFacade.stopTest();
		else
			loadTestFacade.startTest();
		// Refreshes at once, so the button shows Stop or Run without waiting for the timer.
		updateRunState();
	}

	private void updateRunState()
	{
		boolean running = loadTestFacade.isRunning();
		// while the test runs, its statistics are brought up to date each second (the pages follow them)
		if( running )
			loadTestFacade.updateStats();
		runButton.setText( running ? "Stop" : "Run" );
		timeLabel.setText( "Duration: " + loadTestFacade.getFormattedDuration() );
	}

	/**
	 * Must be called when the panel is discarded; otherwise the timer keeps refreshing the test.
	 */
	public void release()
	{
		refreshTimer.stop();
		vuCounter.release();
		LoadUIInspectorHelper.releaseHelperForTest( loadTestFacade.getProjectId() );
	}
}
