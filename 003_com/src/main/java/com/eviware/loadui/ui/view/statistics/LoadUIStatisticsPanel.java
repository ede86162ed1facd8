/*
 * A Swing panel that stacks one graph or table view per chart group of the load test's statistics
 * page and keeps the panel's selected runs in step with those views. On construction it builds
 * views from the stored chart groups on the event thread, retrying after a short delay while the
 * page has no usable groups. setExecution and compareExecutions replace the shared list of current
 * runs and push it to every view, and selecting an item notifies the registered selection
 * listeners. Between testStarted and testStopped a background thread refreshes the views about
 * once a second with the execution that is currently running.
 */
package com.eviware.loadui.ui.view.statistics;

import com.eviware.loadui.api.base.AbsoluteTime;
import com.eviware.loadui.api.export.DataExporter;
import com.eviware.loadui.api.statistics.model.Chart;
import com.eviware.loadui.api.statistics.model.ChartGroup;
import com.eviware.loadui.api.statistics.model.StatisticsPage;
import com.eviware.loadui.api.statistics.model.chart.line.LineChartView;
import com.eviware.loadui.api.statistics.store.Execution;
import com.eviware.loadui.api.statistics.store.ExecutionManager;
import com.eviware.loadui.api.traits.Releasable;
import com.eviware.loadui.impl.statistics.StatisticsHelper;
import com.eviware.loadui.ui.utils.LoadUIViewFactory;
import com.eviware.loadui.ui.utils.StatisticSelector;
import com.eviware.loadui.util.BeanInjector;
import com.eviware.loadui.util.StringUtils;
import com.eviware.loadui.util.statistics.StatisticsReportUtils;
import com.eviware.soapui.analytics.Analytics;
import com.eviware.soapui.analytics.ReadyApiActions;
import com.eviware.soapui.support.MessageSupport;
import com.eviware.soapui.support.UISupport;
import com.google.inject.name.Names;
import com.welvitro.load.facade.LoadTestFacade;
import com.welvitro.ready.ui.style.GlobalStyles;
import com.welvitro.ready.util.RoundedCornerBorder;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;

import net.miginfocom.swing.MigLayout;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Panel that shows the list of active statistics in LoadUIStatisticsPanel views
 * 
 */
public class LoadUIStatisticsPanel extends JPanel implements Releasable
{
	private final static MessageSupport messages = MessageSupport.getMessages( LoadUIStatisticsPanel.class );
	private final static Logger log = LoggerFactory.getLogger( LoadUIStatisticsPanel.class );

	/**
	 * Attribute key under which each chart group stores a random UUID; the key is set when a group
	 * is first loaded without one or when a new group is created.
	 */
	public static final String CHART_GROUP_ID = "GroupId";
	/**
	 * Format string that is filled with two execution names when two runs are compared.
	 */
	private static final String COMPARE_FORMAT_STR = messages.get( "LoadUIStatisticsList.CompareRunsTitle" );
	private static final String ERROR_TITLE_STR = messages.get( "LoadUIStatisticsList.ErrorTitle" );

	/**
	 * Together with RELOAD_ATTEMPT_DELAY this allows at most four delayed retries of about 200 ms
	 * each, because the fifth call to createStoredCharts goes on even if the page is still empty.
	 */
	private static final int MAX_RELOAD_ATTEMPTS = 5;
	private static final long RELOAD_ATTEMPT_DELAY = 200;

	private final LoadUIViewFactory viewFactory;

	private final java.util.List<ListSelectionListener> selectionListeners = new ArrayList<>();

	private final StatisticsPage statisticsPage;
	private final LoadTestFacade loadTestFacade;
	private final DataExporter exporter;
	private final ExecutionManager executionManager;

	/**
	 * Holds zero entries when no run is selected, one for a single run and two in compare mode;
	 * the isCompareState and singleRunState checks rely on exactly these sizes.
	 */
	private List<Execution> currentExecutions = new ArrayList<>();

	/**
	 * The currently selected item, or null when nothing is selected; remove, edit and export all
	 * act on it.
	 */
	private LoadUIStatisticsListItem prevActiveItem = null;

	/**
	 * Read in the loop of the update thread, which keeps going while this flag is true.
	 */
	private boolean running = false;
	/**
	 * Set by testStarted so that the first updateData of a test calls beforeUpdateData on each
	 * view exactly once.
	 */
	private boolean isFirstUpdate = false;

	/**
	 * Non-null while an update thread has been started, which prevents testStarted from starting a
	 * second one.
	 */
	private Thread updatingThread = null;

	/**
	 * The injected executor that is passed to the views and to the statistic selector.
	 */
	private ScheduledExecutorService scheduledExecutorService;

	/**
	 * Id of the execution that was current when the last test stopped; updateData ignores any
	 * execution with this id.
	 */
	private String prevExecutionID = "";

	/**
	 * Counts calls to createStoredCharts and is never reset, so the retry limit applies to the
	 * panel's whole lifetime.
	 */
	private int loadAttempt = 0;

	/**
	 * Fetched lazily to run reload retries, and set back to null once loading goes ahead, so the
	 * next retry fetches it again.
	 */
	private ScheduledExecutorService scheduledExecutor;

	public LoadUIStatisticsPanel( LoadUIViewFactory viewFactory, ExecutionManager executionManager,
			LoadTestFacade loadTestFacade, DataExporter exporter, ScheduledExecutorService scheduledExecutorService )
	{
		// A single column of full-width items, with 8-pixel margins around it.
		super( new MigLayout( "wrap 1", "8[grow,fill]8", "8[]8" ) );

		this.loadTestFacade = loadTestFacade;
		this.exporter = exporter;
		this.viewFactory = viewFactory;
		this.executionManager = executionManager;
		this.scheduledExecutorService = scheduledExecutorService;

		statisticsPage = loadTestFacade.getStatisticsPage();

		reloadPage();
	}

	private void reloadPage()
	{
		// The build is queued on the event thread, which also moves retries scheduled from the
		// executor's thread back onto it.
		SwingUtilities.invokeLater( new Runnable()
		{
			@Override
			public void run()
			{
				createStoredCharts();
			}
		} );
	}

	/**
	 * Builds a caption from the label and, when metadata is present, appends it in brackets: label
	 * "Run 1" with metadata "x" gives "Run 1 (x)". A null execution gives a fixed message.
	 */
	public static String getExecutionCaption( Execution execution )
	{
		if( execution == null )
			return messages.get( "LoadUIStatisticsList.NoExecution" );

		String caption = execution.getLabel();

		if( !StringUtils.isNullOrEmpty( execution.getMetadata() ) )
			caption = String.format( "%s (%s)", caption, execution.getMetadata() );

		return caption;
	}

	/**
	 * Returns the list itself rather than a copy, so callers see every later change to it.
	 */
	public List<Execution> getCurrentExecutions()
	{
		return currentExecutions;
	}

	private void createStoredCharts()
	{
		loadAttempt++;

		// While the page has no chart groups, this schedules another reload and stops, until the
		// fifth attempt.
		if( statisticsPage.getChildCount() == 0 && loadAttempt < MAX_RELOAD_ATTEMPTS )
		{
			scheduleStatisticsUpdate();
			return;
		}
		else
		{
			scheduledExecutor = null;
		}

		int totalChartCount = 0;
		// totalChartCount counts only groups that hold at least one chart; groups without charts
		// get no view.
		for( ChartGroup chartGroup : statisticsPage.getChildren() )
		{
			if( chartGroup.getChildCount() > 0 )
			{
				totalChartCount++;

				// When a group's type is empty, a label of exactly Graph or Table is copied into
				// the type.
				if( chartGroup.getGroupType().equals( "" ) )
				{
					if( chartGroup.getLabel().equals( "Graph" ) )
						chartGroup.setGroupType( "Graph" );
					if( chartGroup.getLabel().equals( "Table" ) )
						chartGroup.setGroupType( "Table" );
				}
				if( chartGroup.getAttribute( CHART_GROUP_ID, null ) == null )
				{
					String id = java.util.UUID.randomUUID().toString();
					chartGroup.setAttribute( CHART_GROUP_ID, id );
				}

				// A group whose type is neither Graph nor Table is counted but gets no view.
				if( chartGroup.getGroupType().equals( "Graph" ) )
					addGraphView( chartGroup );

				if( chartGroup.getGroupType().equals( "Table" ) )
					addTableView( chartGroup );
			}
		}

		// Retries when groups exist but none of them holds a chart; in that case no view was
		// added, so a retry cannot create duplicates.
		if( totalChartCount == 0 && loadAttempt < MAX_RELOAD_ATTEMPTS )
		{
			scheduleStatisticsUpdate();
		}

		// After loading, the first item is selected, which also notifies the listeners.
		if( getComponentCount() > 0 && getComponent( 0 ) instanceof LoadUIStatisticsListItem )
			selectItem( ( LoadUIStatisticsListItem )getComponent( 0 ) );
	}

	private void scheduleStatisticsUpdate()
	{
		if( scheduledExecutor == null )
		{
			// The executor is looked up by name through the bean injector.
			scheduledExecutor = BeanInjector.getBean( ScheduledExecutorService.class, Names.named( "loadui-scheduled-executor-service" ));
		}
		scheduledExecutor.schedule( new Runnable()
		{
			@Override
			public void run()
			{
				reloadPage();
			}
		}, RELOAD_ATTEMPT_DELAY, TimeUnit.MILLISECONDS );
	}

	private boolean getRunning()
	{
		return running;
	}

	/**
	 * Copies the flag into the isRunning field of each item's view as well as into this panel,
	 * skipping items that have no view yet.
	 */
	private void setRunning( boolean value )
	{
		running = value;
		for( Component comp : getComponents() )
		{
			if( comp != null && comp instanceof LoadUIStatisticsListItem )
			{
				LoadUIAbstractStatisticPanel view = ( ( LoadUIStatisticsListItem )comp ).getView();
				if( view != null )
					view.isRunning = value;
			}
		}
	}

	private LoadUIStatisticsListItem addView( String type, ChartGroup chartGroup )
	{
		// With no group given, the user picks statistics; cancelling returns null, and otherwise a
		// new group is created with a fresh id and the chosen items. Table groups are created with
		// the line-chart view class name as well.
		if( chartGroup == null )
		{
			StatisticSelector.StatisticResult statisticResult = StatisticSelector.selectStatistics( loadTestFacade,
					scheduledExecutorService );

			if( statisticResult != null )
			{
				chartGroup = statisticsPage.createChartGroup( LineChartView.class.getName(),
						statisticResult.getGroupName() );
				chartGroup.setGroupType( type );

				String id = java.util.UUID.randomUUID().toString();
				chartGroup.setAttribute( CHART_GROUP_ID, id );

				StatisticsHelper.statisticItemsToChartGroup( statisticResult.getSelectedItems(), chartGroup );
			}
			else
				return null;
		}

		LoadUIStatisticsListItem newItem = new LoadUIStatisticsListItem( chartGroup );

		add( newItem );
		// The item is selected before the caller attaches its view, so listeners that are notified
		// here can still see a null view.
		selectItem( newItem );
		revalidate();

		return newItem;
	}

	public Execution getExecution()
	{
		return currentExecutions.isEmpty() ? null : currentExecutions.get( 0 );
	}

	public void setExecution( Execution execution )
	{
		// The update is skipped only when a null execution is set while no run is selected;
		// otherwise the list is replaced by zero or one entry.
		boolean needUpdateViews = execution != null || currentExecutions.size() != 0;

		if( needUpdateViews )
		{
			currentExecutions.clear();

			if( execution != null )
				currentExecutions.add( execution );

			setExecutionsToViews( null );
			notifyOnChangeSelection();
		}
	}

	public StatisticsPage getStatisticsPage()
	{
		return statisticsPage;
	}

	public void compareExecutions( Execution execution1, Execution execution2 )
	{
		currentExecutions.clear();
		currentExecutions.add( execution1 );
		// Leaves exactly two entries, which turns on compare mode.
		currentExecutions.add( execution2 );
		setExecutionsToViews( null );
		notifyOnChangeSelection();

		Analytics.trackAction( ReadyApiActions.STATISTICS_COMPARE_EXECUTIONS );
	}

	private void setExecutionsToViews( final LoadUIStatisticsListItem listItem )
	{
		final List<LoadUIStatisticsListItem> items = new ArrayList<>();

		// A null item means that every list item is refreshed.
		if( listItem == null )
		{
			for( Component comp : getComponents() )
				if( comp instanceof LoadUIStatisticsListItem )
					items.add( ( LoadUIStatisticsListItem )comp );
		}
		else
			items.add( listItem );

		// beforeUpdateData runs at once for each view, while updateData is deferred; the deferred
		// task reads currentExecutions when it runs, not when it was queued.
		for( LoadUIStatisticsListItem item : items )
			if( item.view != null )
				item.view.beforeUpdateData( currentExecutions );

		SwingUtilities.invokeLater( new Runnable()
		{
			public void run()
			{
				UISupport.setHourglassCursor();
				// The finally block resets the cursor even if a view throws while updating.
				try
				{
					for( LoadUIStatisticsListItem item : items )
						if( item.view != null )
							item.view.updateData( currentExecutions, false );
				}
				finally
				{
					UISupport.resetCursor();
				}
			}
		} );
	}

	public LoadUIAbstractStatisticPanel addTableView( ChartGroup chartGroup )
	{
		LoadUIStatisticsListItem item = addView( "Table", chartGroup );

		if( item == null )
			return null;

		LoadUIAbstractStatisticPanel view = new LoadUITableStatisticPanel( loadTestFacade, item.chartGroup, this,
				scheduledExecutorService );
		// The view is stored in the item before setExecutionsToViews, since that call skips items
		// whose view is null.
		item.view = view;
		item.add( view );

		setExecutionsToViews( item );

		return view;
	}

	public LoadUIAbstractStatisticPanel addTableView()
	{
		return addTableView( null );
	}

	public LoadUIAbstractStatisticPanel addGraphView( ChartGroup chartGroup )
	{
		LoadUIStatisticsListItem item = addView( "Graph", chartGroup );

		if( item == null )
			return null;

		LoadUIAbstractStatisticPanel view = new LoadUIChartStatisticPanel( loadTestFacade, item.chartGroup, this,
				scheduledExecutorService );
		item.view = view;
		item.add( view );

		setExecutionsToViews( item );

		return view;
	}

	public LoadUIAbstractStatisticPanel addGraphView()
	{
		return addGraphView( null );
	}

	/**
	 * After confirmation, this deletes the chart group from the page, removes its item and selects
	 * a neighbouring item.
	 */
	public void removeSelectedView()
	{
		if( prevActiveItem != null )
		{
			if( UISupport.confirm( messages.get( "LoadUIStatisticsList.Dialog.RemoveStatisticsGroup.Confirm"),
					messages.get( "LoadUIStatisticsList.Dialog.RemoveStatisticsGroup.Title") ) )
			{
				ChartGroup chartGroup = prevActiveItem.chartGroup;
				chartGroup.delete();
				// The index is taken before removal, so the item that followed moves into that
				// slot: removing B from A, B, C selects C at index 1.
				int index = getItemIndex( prevActiveItem );
				remove( prevActiveItem );
				prevActiveItem = null;

				selectOtherItem( index );
				updateUI();
				notifyOnChangeSelection();
			}
		}
	}

	public void editSelectedView()
	{
		if( prevActiveItem != null )
			prevActiveItem.view.editStatistics();
	}

	private int getItemIndex( LoadUIStatisticsListItem item )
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

	private void selectOtherItem( int index )
	{
		// An index past the end falls back to the last item: removing C from A, B, C gives index 2
		// with two items left, so B at index 1 is selected. With no items left the index is -1 and
		// nothing is selected.
		if( index == -1 || index >= getComponents().length )
			index = getComponents().length - 1;

		if( index != -1 )
			selectItem( ( LoadUIStatisticsListItem )getComponents()[index] );
	}

	private void selectItem( LoadUIStatisticsListItem item )
	{
		if( prevActiveItem != null )
			prevActiveItem.deactivate();

		prevActiveItem = item;
		item.activate();

		notifyOnChangeSelection();
	}

	private void notifyOnChangeSelection()
	{
		// Listeners receive a null event and have to query the panel for its state.
		for( ListSelectionListener listener : selectionListeners )
			listener.valueChanged( null );
	}

	public void addSelectionListener( ListSelectionListener listener )
	{
		selectionListeners.add( listener );
	}

	public void removeSelectionListener( ListSelectionListener listener )
	{
		selectionListeners.remove( listener );
	}

	public LoadUIStatisticsListItem getSelectedItem()
	{
		return prevActiveItem;
	}

	public boolean exportData()
	{
		if( getSelectedItem() != null )
		{
			// The suggested file name is "LoadUI-data-" plus the current time as
			// year-month-day_hour-minute-second, ending in .csv.
			String suggestedLocation = "LoadUI-data-";

			Date date = new Date();
			SimpleDateFormat dateFormat = new SimpleDateFormat( "yyyy-MM-dd_HH-mm-ss" );
			File selectedLocation = UISupport.getFileDialogs().saveAs( this,
					messages.get( "LoadUIStatisticsList.Dialog.ExportSelectedViewToCSVFile.Caption"),
					"csv", "CSV (.csv)", new File( suggestedLocation + dateFormat.format( date ) + ".csv" ) );

			if( selectedLocation != null )
			{
				// Exports the selected group's data over all current runs; the method returns true
				// only when the user picked a file.
				DefaultTableModel table = StatisticsReportUtils.getTableModel( loadTestFacade, getSelectedItem().chartGroup,
						currentExecutions );

				exporter.export( table, selectedLocation.getPath() );

				return true;
			}
		}

		return false;
	}

	public boolean compareRuns()
	{
		LoadUISelectRunsForCompareDialog selectRunsDlg = viewFactory.createLoadUISelectRunsForCompareDialog( loadTestFacade );
		selectRunsDlg.setVisible( true );
		// The result flag and the two selected executions are read after setVisible returns.
		if( selectRunsDlg.modalResult )
		{
			compareExecutions( selectRunsDlg.selectedExecution1, selectRunsDlg.selectedExecution2 );
			return true;
		}
		else
		{
			return false;
		}
	}

	public int getSelectedExecutionsCount()
	{
		return currentExecutions.size();
	}

	public boolean isCompareState()
	{
		if( currentExecutions.size() == 2 )
		{
			return true;
		}
		else
			return false;
	}

	public boolean singleRunState()
	{
		if( currentExecutions.size() == 1 )
		{
			return true;
		}
		else
			return false;
	}

	public String getComparedShortInformationText()
	{
		if( isCompareState() )
		{
			// The short text uses only labels, while getComparedInformationText uses full captions
			// that include metadata.
			return String.format( COMPARE_FORMAT_STR, currentExecutions.get( 0 ).getLabel(), currentExecutions.get( 1 ).getLabel() );
		}
		else
		{
			return ERROR_TITLE_STR;
		}
	}

	public String getComparedInformationText()
	{
		if( isCompareState() )
		{
			return String.format( COMPARE_FORMAT_STR, getExecutionCaption( currentExecutions.get( 0 ) ),
					getExecutionCaption( currentExecutions.get( 1 ) ) );
		}
		else
		{
			return ERROR_TITLE_STR;
		}
	}

	public void validateSelectedStatistics()
	{
		// Assumes that every list item has a view.
		for( Component comp : getComponents() )
			if( comp instanceof LoadUIStatisticsListItem )
				( ( LoadUIStatisticsListItem )comp ).getView().validateSelectedStatistics();
	}

	/**
	 * One selectable entry that wraps a chart group and its view; pressing the mouse on it selects
	 * it.
	 */
	public class LoadUIStatisticsListItem extends JPanel
	{
		private ChartGroup chartGroup;
		private LoadUIAbstractStatisticPanel view = null;

		private LoadUIStatisticsListItem( ChartGroup chartGroup )
		{
			super( new MigLayout( "", "8[grow,l,fill]8", "4[grow,c,fill]4" ) );

			this.chartGroup = chartGroup;

			// A fixed height of 330 pixels; the width is stretched by the parent's fill
			// constraint.
			setPreferredSize( new Dimension( 100, 330 ) );

			// New items start with the thin, unselected border.
			deactivate();

			addMouseListener( new MouseAdapter()
			{
				@Override
				public void mousePressed( MouseEvent e )
				{
					selectItem( LoadUIStatisticsListItem.this );
				}
			} );
		}

		public Chart getChart()
		{
			// Returns the group's first child, which assumes that the group holds at least one
			// chart.
			return ( Chart )chartGroup.getChildAt( 0 );
		}

		public LoadUIAbstractStatisticPanel getView()
		{
			return view;
		}

		private void activate()
		{
			RoundedCornerBorder roundedBorder = new RoundedCornerBorder( GlobalStyles.getDefaultSelectedColor(), 8 );
			// The selected border has the same colour as the unselected one, with insets of 6
			// pixels instead of 1.
			roundedBorder.setBorderInsets( 6 );
			setBorder( roundedBorder );
		}

		private void deactivate()
		{
			RoundedCornerBorder roundedBorder = new RoundedCornerBorder( GlobalStyles.getDefaultSelectedColor(), 8 );
			roundedBorder.setBorderInsets( 1 );
			setBorder( roundedBorder );
		}
	}

	public void testStarted()
	{
		setRunning( true );
		isFirstUpdate = true;
		// Only one thread runs; a later testStarted while it exists just sets the flags again.
		if( updatingThread == null )
		{
			updatingThread = new Thread( new Runnable()
			{
				@Override
				public void run()
				{
					// Each tick waits for updateData on the event thread, but only while the panel
					// is showing, then sleeps for the rest of one second: an update of 300 ms
					// gives a 700 ms sleep. Errors in the update are logged at debug level, and
					// other errors are printed while the loop goes on.
					while( getRunning() )
					{
						try
						{
							long startTime = AbsoluteTime.currentTimeMillis();
							if( isShowing() )
							{
								SwingUtilities.invokeAndWait( new Runnable()
								{
									@Override
									public void run()
									{
										try
										{
											updateData();
										}
										catch( Exception e )
										{
											log.debug( e.getMessage(), e );
										}
									}
								} );
							}
							long delay = AbsoluteTime.currentTimeMillis() - startTime;
							if( delay < 1000 )
								Thread.sleep( 1000 - delay );
						}
						catch( Exception e )
						{
							e.printStackTrace();
						}
					}
				}
			} );
			updatingThread.start();
		}
	}

	public void testStopped()
	{
		// Clearing the flag ends the loop after its current tick, and clearing the reference lets
		// the next test start a new thread.
		setRunning( false );
		updatingThread = null;

		final Execution execution = executionManager.getCurrentExecution();

		// The stopped execution's id is recorded, so updateData, including the final call queued
		// below, ignores that execution.
		if( execution != null )
			prevExecutionID = execution.getId();
		else
			prevExecutionID = "";

		SwingUtilities.invokeLater( new Runnable()
		{
			public void run()
			{
				updateData();
			}
		} );
	}

	private void updateData()
	{
		// Uses the current execution unless its id matches the recorded stopped id, and does
		// nothing when there is no such execution.
		Execution execution = executionManager.getCurrentExecution();
		if( execution != null && execution.getId().equals( prevExecutionID ) )
			execution = null;

		if( execution != null )
		{
			List<Execution> executions = new ArrayList<>();
			executions.add( execution );

			// On the first update after a test starts, each view is prepared once with the
			// single-run list before live updates begin.
			if( isFirstUpdate )
			{
				for( Component comp : getComponents() )
					if( comp instanceof LoadUIStatisticsListItem )
						( ( LoadUIStatisticsListItem )comp ).getView().beforeUpdateData( executions );
				isFirstUpdate = false;
			}

			for( Component comp : getComponents() )
				if( comp instanceof LoadUIStatisticsListItem )
					( ( LoadUIStatisticsListItem )comp ).getView().updateData( executions, true );
		}
	}

	@Override
	public void release()
	{
	}
}
