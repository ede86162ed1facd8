package com.welvitro.loadui.view.test.tabs;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

import net.engio.mbassy.listener.Handler;

import com.eviware.loadui.api.events.notify.test.SummaryStoredNotification;
import com.eviware.loadui.api.events.notify.test.TestStepStatisticUpdate;
import com.eviware.loadui.api.export.DataExporter;
import com.eviware.loadui.api.statistics.store.Execution;
import com.eviware.loadui.ui.utils.LoadUIViewFactory;
import com.eviware.loadui.ui.view.statistics.LoadUIStatisticsPanel;
import com.welvitro.load.facade.LoadTestFacade;
import com.welvitro.ready.core.EventBus;
import com.welvitro.ready.license.api.LicenseManagerService;

/**
 * The "Statistics" page: the graphs and tables of the statistics page for the run picked in the
 * bar (the last one at first, the new one after each run; while a test runs they follow it), with
 * Compare (two runs), Export (the selected view as CSV) and the adding of graphs and tables.
 */
public class LoadUIStatisticsPageView extends JPanel
{
	private final LoadTestFacade loadTestFacade;
	private final LoadUIStatisticsPanel statisticsPanel;
	private final JComboBox<Execution> runs = new JComboBox<>();
	private final JButton exportButton = new JButton( "Export..." );
	/**
	 * The bus handlers write this and updateExport reads it on the Swing thread, so it is
	 * volatile.
	 */
	private volatile boolean running;
	/**
	 * Set while the box is refilled. Removing, adding and selecting items fire action events, and
	 * this flag makes the listener ignore them. listRuns then sets the execution itself, once.
	 */
	private boolean listingRuns;

	public LoadUIStatisticsPageView( LoadTestFacade loadTestFacade, LicenseManagerService licenseManager,
			LoadUIViewFactory viewFactory, DataExporter dataExporter )
	{
		super( new BorderLayout() );
		this.loadTestFacade = loadTestFacade;
		statisticsPanel = viewFactory.createLoadUIStatisticsList( loadTestFacade, dataExporter );

		runs.setRenderer( new DefaultListCellRenderer()
		{
			@Override
			public Component getListCellRendererComponent( JList<?> list, Object value, int index, boolean isSelected,
					boolean cellHasFocus )
			{
				return super.getListCellRendererComponent( list, LoadUIStatisticsPanel.getExecutionCaption( ( Execution )value ),
						index, isSelected, cellHasFocus );
			}
		} );
		// A pick by the user goes both to the views and to the facade, so they stay on the same
		// run.
		runs.addActionListener( e -> {
			if( !listingRuns )
			{
				statisticsPanel.setExecution( ( Execution )runs.getSelectedItem() );
				loadTestFacade.setSelectedExecution( ( Execution )runs.getSelectedItem() );
			}
		} );
		JButton compareButton = new JButton( "Compare..." );
		compareButton.addActionListener( e -> statisticsPanel.compareRuns() );
		exportButton.addActionListener( e -> statisticsPanel.exportData() );
		JButton addGraphButton = new JButton( "Add Graph..." );
		addGraphButton.addActionListener( e -> statisticsPanel.addGraphView() );
		JButton addTableButton = new JButton( "Add Table..." );
		addTableButton.addActionListener( e -> statisticsPanel.addTableView() );
		statisticsPanel.addSelectionListener( e -> updateExport() );

		JPanel bar = new JPanel( new FlowLayout( FlowLayout.LEFT, 8, 4 ) );
		bar.add( new JLabel( "Run:" ) );
		bar.add( runs );
		bar.add( compareButton );
		bar.add( exportButton );
		bar.add( addGraphButton );
		bar.add( addTableButton );
		add( bar, BorderLayout.NORTH );
		add( new JScrollPane( statisticsPanel ), BorderLayout.CENTER );

		// The page opens on the last stored run and then listens for runs of its project.
		listRuns( loadTestFacade.getLastExecution() );
		EventBus.getEventBus().register( this );
	}

	/**
	 * Lists the stored runs of the test and shows the given one.
	 */
	private void listRuns( Execution selected )
	{
		listingRuns = true;
		// While refilling, the box can select the first added item on its own. setSelectedItem
		// then puts back the wanted run.
		runs.removeAllItems();
		for( Execution execution : loadTestFacade.getExecutions() )
			runs.addItem( execution );
		runs.setSelectedItem( selected );
		listingRuns = false;
		// This is done after the flag is cleared, so the views and the facade get the run exactly
		// once per refill.
		statisticsPanel.setExecution( selected );
		loadTestFacade.setSelectedExecution( selected );
		updateExport();
	}

	private void updateExport()
	{
		// Export is off while a test runs, when no view is selected, or when the selected view has
		// no runs.
		exportButton.setEnabled( !running && statisticsPanel.getSelectedItem() != null
				&& statisticsPanel.getSelectedExecutionsCount() > 0 );
	}

	/**
	 * The first statistics of a run of this test: the views follow the run.
	 */
	@Handler
	public void onTestStepStatisticUpdate( TestStepStatisticUpdate update )
	{
		// Only the first statistics of a run turns running on. Later updates skip the block.
		// Updates from another project, or arriving while the facade is not running, never start
		// the views.
		if( !running && loadTestFacade.isMyProject( update.getProjectId() ) && loadTestFacade.isRunning() )
		{
			running = true;
			// The bus may call handlers off the Swing thread, so the views are touched only in
			// invokeLater.
			SwingUtilities.invokeLater( () -> {
				statisticsPanel.testStarted();
				updateExport();
			} );
		}
	}

	/**
	 * The run of this test is stored: the views show it.
	 */
	@Handler
	public void onSummaryStored( SummaryStoredNotification notification )
	{
		if( loadTestFacade.isMyProject( notification.getProjectId() ) )
		{
			// This is captured before the reset, so testStopped is called only if testStarted was.
			// The run list is refreshed either way.
			boolean wasRunning = running;
			running = false;
			SwingUtilities.invokeLater( () -> {
				if( wasRunning )
					statisticsPanel.testStopped();
				listRuns( loadTestFacade.getLastExecution() );
			} );
		}
	}
}
