/*
 * Shows the statistics of a line chart group as a table with one row per second and one column per
 * statistic and run, next to a leading time column. beforeUpdateData rebuilds the statistic list
 * and column captions and empties the rows. updateData then reads each statistic's points for each
 * execution, appends rows up to the latest second seen, and writes each value or a blank into its
 * row. The inner table model reads tableData and captionsList directly, so both must be rebuilt
 * before the model fires its change events.
 */
package com.eviware.loadui.ui.view.statistics;

import com.eviware.loadui.api.statistics.DataPoint;
import com.eviware.loadui.api.statistics.Statistic;
import com.eviware.loadui.api.statistics.StatisticsProviderType;
import com.eviware.loadui.api.statistics.TableStatisticsProvider;
import com.eviware.loadui.api.statistics.model.ChartGroup;
import com.eviware.loadui.api.statistics.model.chart.ChartView;
import com.eviware.loadui.api.statistics.model.chart.line.LineChartView;
import com.eviware.loadui.api.statistics.model.chart.line.LineSegment;
import com.eviware.loadui.api.statistics.model.chart.line.Segment;
import com.eviware.loadui.api.statistics.store.Execution;
import com.eviware.loadui.ui.utils.EventsHelper;
import com.eviware.soapui.support.CommonJScrollPane;
import com.eviware.soapui.support.MessageSupport;
import com.eviware.soapui.support.UISupport;
import com.welvitro.load.facade.LoadTestFacade;

import java.awt.BorderLayout;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ScheduledExecutorService;

import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableModel;

public class LoadUITableStatisticPanel extends LoadUIAbstractStatisticPanel implements TableStatisticsProvider
{
	private final static MessageSupport messages = MessageSupport.getMessages( LoadUITableStatisticPanel.class );

	private final LoadTestFacade loadTestFacade;
	/**
	 * Statistics of the chart's line segments, in segment order; each gets one column per
	 * execution.
	 */
	private final ArrayList<Statistic<?>> statistics = new ArrayList<>();
	private final JTable table;
	private final StatisticsDataTableModel tableModel;
	/**
	 * Rows for consecutive seconds starting at 0, appended by extendTableForMaxTime and emptied
	 * only by beforeUpdateData.
	 */
	private final List<RowData> tableData = new ArrayList<>();
	/**
	 * Captions for the value columns; the time column is not in this list, so the model adds one
	 * to its size.
	 */
	private final List<String> captionsList = new ArrayList<>();
	private final ChartView chartView;
	private final JMenuItem exportItem;

	/*
	 * Holds the first time with incomplete data.
	 * Specifically: the table always has additional cells (with no data) for missed statistic points.
	 * Missed means not yet recorded or missing for other reasons.
	 * Since the code works for ongoing execution,
	 * we must detect the first timestamp with incomplete data (if such exists).
	 * Of course we must skip updating data for timestamps before that time next time (for ongoing execution).
	 * Notice: the value is relevant for ongoing execution only.
	 */
	private long firstIncompleteRowTime = 0;

	public LoadUITableStatisticPanel( LoadTestFacade loadTestFacade, ChartGroup chartGroup,
			LoadUIStatisticsPanel loadUIStatisticsPanel, ScheduledExecutorService scheduler )
	{
		super( loadTestFacade, chartGroup, scheduler );

		this.loadTestFacade = loadTestFacade;
		this.chartView = chartGroup.getChartView();

		// Must run before the model exists; captions stay empty until beforeUpdateData, so at
		// first the table shows only the time column.
		updateStatisticsList();
		tableModel = new StatisticsDataTableModel();
		table = new JTable( tableModel );

		JPanel tablePanel = new JPanel( new BorderLayout() );
		tablePanel.add( table.getTableHeader(), BorderLayout.NORTH );

		CommonJScrollPane scrollPane = new CommonJScrollPane( table );
		tablePanel.add( scrollPane, BorderLayout.CENTER );
		add( tablePanel );

		table.setRowHeight( UISupport.getDPIAwareFontSize( 1.2 ) );

		// A double-click opens the statistics editor, and every press is also passed to the parent
		// panel.
		table.addMouseListener( new MouseAdapter()
		{
			@Override
			public void mousePressed( MouseEvent e )
			{
				if( e.getClickCount() == 2 && !e.isConsumed() )
				{
					editStatistics();
				}

				//Forward the mouse event to the parent component.
				EventsHelper.dispatchMoseEventToParent( LoadUITableStatisticPanel.this, e );
			}
		} );

		// The same handling on the scroll pane catches clicks on the empty area below the last
		// row.
		scrollPane.addMouseListener( new MouseAdapter()
		{
			@Override
			public void mousePressed( MouseEvent e )
			{
				if( e.getClickCount() == 2 && !e.isConsumed() )
				{
					editStatistics();
				}

				//Forward the mouse event to the parent component.
				EventsHelper.dispatchMoseEventToParent( LoadUITableStatisticPanel.this, e );
			}
		} );

		JPopupMenu popupMenu = new JPopupMenu();
		popupMenu.add( new EditAction() );
		popupMenu.add( new RemoveAction( loadUIStatisticsPanel ) );
		exportItem = new JMenuItem( new ExportDataAction( loadUIStatisticsPanel ) );
		popupMenu.addSeparator();
		popupMenu.add( exportItem );
		popupMenu.addPopupMenuListener( new PopupMenuListener()
		{
			@Override
			public void popupMenuWillBecomeVisible( PopupMenuEvent e )
			{
				// Export is enabled only when the inherited executions list is non-empty and
				// isRunning is false.
				exportItem.setEnabled( executions.size() > 0 && !isRunning );
			}

			@Override
			public void popupMenuWillBecomeInvisible( PopupMenuEvent e )
			{
			}

			@Override
			public void popupMenuCanceled( PopupMenuEvent e )
			{
			}
		} );

		table.setComponentPopupMenu( popupMenu );
		scrollPane.setComponentPopupMenu( popupMenu );
	}

	@Override
	public StatisticsProviderType getStatisticsProviderType()
	{
		return StatisticsProviderType.TABLE;
	}

	@Override
	public String getTableTitle()
	{
		return getTitle();
	}

	@Override
	public TableModel getTableModel()
	{
		return tableModel;
	}

	@Override
	public ChartView getChartView()
	{
		return chartView;
	}

	/**
	 * Linear scan returning the first row whose second is at or after the given one, or null when
	 * the time is past the last row. Because rows hold consecutive seconds from 0, a time inside
	 * the table finds its exact row.
	 */
	private RowData getRowByTime( long timeInSeconds )
	{
		for( RowData rowData : tableData )
		{
			if( rowData.timeInSeconds >= timeInSeconds )
			{
				return rowData;
			}
		}

		return null;
	}

	@SuppressWarnings( "unchecked" )
	private void updateStatisticsList()
	{
		statistics.clear();

		// Only a LineChartView yields statistics; any other view leaves the list empty, so the
		// table has no value columns.
		if( chartView instanceof LineChartView )
		{
			LineChartView lineChartView = ( LineChartView )chartView;
			for( Segment segment : lineChartView.getSegments() )
			{
				if( segment instanceof LineSegment )
				{
					LineSegment lineSegment = ( LineSegment )segment;
					Statistic statistic = lineSegment.getStatistic();
					if( statistic != null )
					{
						statistics.add( lineSegment.getStatistic() );
					}
				}
			}
		}
	}

	@Override
	public void beforeUpdateData( List<Execution> executions )
	{
		updateStatisticsList();
		tableData.clear();
		captionsList.clear();

		// fill names for all segments
		for( Statistic statistic : statistics )
		{
			// Even with no executions each statistic gets one column.
			final int executionsCount = Math.max( executions.size(), 1 );
			for( int executionIndex = 0; executionIndex < executionsCount; executionIndex++ )
			{
				String columnCaption = getStatisticName( loadTestFacade, statistic );
				// Run numbers are added only when more than one execution is shown, e.g. two runs
				// give "name (Run 1)" and "name (Run 2)".
				if( executions.size() > 1 )
				{
					columnCaption = String.format( "%s (Run %d)", columnCaption, executionIndex + 1 );
				}

				captionsList.add( columnCaption );
			}
		}

		// The structure event makes JTable rebuild its columns from the new caption count.
		tableModel.fireTableStructureChanged();
		tableModel.fireTableDataChanged();
	}

	/**
	 * Must run after every structure change, since JTable rebuilds its columns then and the new
	 * columns lose this renderer; column 0 keeps the default Long renderer.
	 */
	private void updateTableUI()
	{
		//align all values with digits to right
		DefaultTableCellRenderer rightRenderer = new DefaultTableCellRenderer();
		rightRenderer.setHorizontalAlignment( SwingConstants.RIGHT );
		for( int index = 1; index < table.getColumnModel().getColumnCount(); index++ )
		{
			table.getColumnModel().getColumn( index ).setCellRenderer( rightRenderer );
		}
	}

	@Override
	public void updateData( List<Execution> executions, boolean isCurrentExecution )
	{
		try
		{
			super.updateData( executions, isCurrentExecution );

			// With no executions the rows stay as beforeUpdateData left them.
			if( executions.size() > 0 )
			{
				long lastFullRowTime = getLastFullRowTime( isCurrentExecution );

				// fill data
				long executionStart = ( lastFullRowTime < 0 ? lastFullRowTime : 0 );
				List<List<DataPoint<Number>>> pointsList = readStatisticPoints( executions, executionStart * 1000 );

				long maxTime = getMaxPointTime( pointsList );
				extendTableForMaxTime( pointsList, maxTime );
				fillTableRows( pointsList, lastFullRowTime, maxTime );


				tableModel.fireTableStructureChanged();
				tableModel.fireTableDataChanged();
				updateTableUI();
			}
		}
		catch( Throwable t )
		{
			t.printStackTrace();
		}
	}

	/**
	 * Returns -1 when not showing the current execution, so every point at second 0 or later is
	 * written. For the current execution it returns firstIncompleteRowTime minus one, and an empty
	 * table first resets that field so the result is again -1.
	 */
	private long getLastFullRowTime( boolean isCurrentExecution )
	{
		long lastFullRowTime = -1;
		if( isCurrentExecution )
		{
			if( tableData.size() == 0 )
			{
				firstIncompleteRowTime = 0;
			}
			lastFullRowTime = firstIncompleteRowTime - 1;
		}

		return lastFullRowTime;
	}

	private void fillTableRows( List<List<DataPoint<Number>>> pointsList, long lastFullRowTime, long lastTableTime )
	{
		/*
		 * We must ensure all rows have the same number of columns
		 * (or they might render at wrong positions since JTable uses row index for rendering).
		 * The number of columns might differ per row if a statistic value is missing.
		 */
		int  index = 0;
		long firstIncompleteRowTime = lastTableTime; //may be smaller
		for( List<DataPoint<Number>> points : pointsList )
		{
			long timeInSeconds = -1;
			long prevPointTime = lastFullRowTime;
			// Points are converted to whole seconds; those at or before lastFullRowTime are not
			// written again.
			for( DataPoint<Number> point : points )
			{
				timeInSeconds = point.getTimestamp() / 1000;
				if( timeInSeconds > lastFullRowTime )
				{
					//add "" for missing values in the statistic result:
					detectMissedTimes( index, prevPointTime, timeInSeconds );
					prevPointTime = timeInSeconds;

					RowData rowData = getRowByTime( timeInSeconds );
					// Values are shown with two decimals in the default locale.
					rowData.values[index] = String.format( "%.2f", point.getValue().doubleValue() );
				}
			}

			if( timeInSeconds < lastTableTime )
			{
				firstIncompleteRowTime = Math.min( timeInSeconds + 1, firstIncompleteRowTime );
			}

			// Blanks every second after this column's last point up to the last table row; a
			// column with no points leaves timeInSeconds at -1, so all rows from 0 are blanked.
			for( long restPointsTime = timeInSeconds + 1; restPointsTime <= lastTableTime; restPointsTime++ )
			{
				RowData rowData = getRowByTime( restPointsTime );
				rowData.values[index] = "";
			}

			// Column order follows pointsList order, which matches the caption order.
			index++;
		}
	}

	/**
	 * Writes "" into column index for each second after previousData and before nextPointTime.
	 */
	private void detectMissedTimes( int index, long previousData, long nextPointTime )
	{
		for( long gapTime = previousData + 1; gapTime < nextPointTime; gapTime++ )
		{
			RowData rowData = getRowByTime( gapTime );
			rowData.values[index] = "";
		}
	}

	/**
	 * Appends rows from one past the last row's second up to maxTime, keeping existing rows and
	 * values; e.g. rows 0 to 9 and maxTime 12 add rows 10, 11 and 12. A maxTime of -1 adds nothing
	 * to an empty table.
	 */
	private void extendTableForMaxTime( List<List<DataPoint<Number>>> pointsList, long maxTime )
	{
		//prepare a row in table for each time <= maxTime
		long lastPoint = -1;
		if( tableData.size() > 0 )
		{
			lastPoint = tableData.get( tableData.size() - 1 ).timeInSeconds;
		}

		for( long time = lastPoint + 1; time <= maxTime; time++ )
		{
			tableData.add( new RowData( time, pointsList.size() ) );
		}
	}

	/**
	 * Takes each list's last point as its latest and returns the largest such second, or -1 when
	 * every list is empty.
	 */
	private long getMaxPointTime( List<List<DataPoint<Number>>> pointsList )
	{
		long maxTime = -1;
		for( List<DataPoint<Number>> points : pointsList )
		{
			if( !points.isEmpty() )
			{
				long maxPointTime = points.get( points.size() - 1 ).getTimestamp() / 1000;
				maxTime = Math.max( maxTime, maxPointTime );
			}
		}
		return maxTime;
	}

	private List<List<DataPoint<Number>>> readStatisticPoints( List<Execution> executions, long executionStart )
	{
		// Prefilled with nulls so entries can be placed by index with set rather than appended in
		// loop order.
		List<List<DataPoint<Number>>> pointsList = new ArrayList<>( executions.size() * statistics.size() );
		int i = executions.size() * statistics.size();
		while( i-- > 0 )
			pointsList.add( null );

		for( int executionIndex = 0; executionIndex < executions.size(); executionIndex++ )
		{
			final Execution execution = executions.get( executionIndex );
			long length = execution.getLength();

			for( int statisticIndex = 0; statisticIndex < statistics.size(); statisticIndex++ )
			{
				@SuppressWarnings( "unchecked" ) Statistic<Number> statistic = ( Statistic<Number> )statistics.get( statisticIndex );

				List<DataPoint<Number>> points;
				// Executions with no positive length give an empty list, which later blanks the
				// whole column.
				if( length > 0 )
				{
					points = statistic.getPeriodList( executionStart, length, 0, execution );
				}
				else
				{
					points = new ArrayList<>();
				}
				// Index is statisticIndex * executions + executionIndex, the same order as the
				// captions; e.g. with 2 executions, statistic 1 of run 2 lands at 3, shown in
				// table column 4 after the time column.
				pointsList.set( ( statisticIndex * executions.size() + executionIndex ), points );
			}
		}
		return pointsList;
	}

	@Override
	public int getStatisticCount()
	{
		return statistics.size();
	}

	/**
	 * One table row: its second and one value string per statistic and execution, null until
	 * written.
	 */
	private class RowData
	{
		public long timeInSeconds;
		public String[] values;

		private RowData( long timeInSeconds, int valuesCount )
		{
			this.timeInSeconds = timeInSeconds;
			values = new String[valuesCount];
		}
	}

	/**
	 * A read-only view over tableData and captionsList; column 0 is the row's second and column n
	 * shows values[n - 1].
	 */
	private class StatisticsDataTableModel extends DefaultTableModel
	{
		@Override
		public int getRowCount()
		{
			return tableData.size();
		}


		@Override
		public int getColumnCount()
		{
			return captionsList.size() + 1;
		}

		@Override
		public String getColumnName( int columnIndex )
		{
			if( columnIndex == 0 )
			{
				return messages.get( "LoadUITableView.Column.Time.Caption" );
			}
			else
			{
				return captionsList.get( columnIndex - 1 );
			}
		}

		@Override
		public Class<?> getColumnClass( int columnIndex )
		{
			if( columnIndex == 0 )
			{
				return Long.class;
			}
			else
			{
				return String.class;
			}
		}

		@Override
		public boolean isCellEditable( int rowIndex, int columnIndex )
		{
			return false;
		}

		@Override
		public Object getValueAt( int rowIndex, int columnIndex )
		{
			if( columnIndex == 0 )
			{
				return tableData.get( rowIndex ).timeInSeconds;
			}
			else
			{
				return tableData.get( rowIndex ).values[columnIndex - 1];
			}
		}
	}
}
