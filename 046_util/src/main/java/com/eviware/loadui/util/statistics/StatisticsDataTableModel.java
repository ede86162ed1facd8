/*
 * Swing table model that lays out the data points of several statistics, over one or more
 * executions, as rows keyed by whole seconds. Both constructors end in fillData. The chart-group
 * constructor gathers statistics from line segments and builds one caption per statistic per
 * execution, adding "(Run n)" when there is more than one execution. fillData loads each
 * statistic's period list per execution into a column and takes the row times from the longest
 * column. It then drops every column's points into the row chosen by getRowByTime, writing "N/A"
 * where a column has no point. Column 0 holds the time in seconds.
 */
package com.eviware.loadui.util.statistics;

import com.eviware.loadui.api.statistics.DataPoint;
import com.eviware.loadui.api.statistics.Statistic;
import com.eviware.loadui.api.statistics.model.ChartGroup;
import com.eviware.loadui.api.statistics.model.chart.ChartView;
import com.eviware.loadui.api.statistics.model.chart.line.LineChartView;
import com.eviware.loadui.api.statistics.model.chart.line.LineSegment;
import com.eviware.loadui.api.statistics.model.chart.line.Segment;
import com.eviware.loadui.api.statistics.store.Execution;
import com.eviware.soapui.support.StringUtils;
import com.welvitro.load.facade.LoadTestFacade;

import java.util.ArrayList;
import java.util.List;

import javax.swing.table.DefaultTableModel;

@SuppressWarnings( { "rawtypes", "unchecked" } )
public class StatisticsDataTableModel extends DefaultTableModel
{
	private class RowData
	{
		/**
		 * Row key in whole seconds; values holds one string per data column, indexed by table
		 * column minus one.
		 */
		private long timeInSeconds;
		private String[] values;

		private RowData( long timeInSeconds, int valuesLength )
		{
			this.timeInSeconds = timeInSeconds;
			this.values = new String[valuesLength];
		}
	}

	private class RowDataPoint
	{
		private long timeInSeconds;
		private String value;

		private RowDataPoint( long timeInSeconds, String value )
		{
			this.timeInSeconds = timeInSeconds;
			// double values should be formatted with locale settings
			if( value.indexOf( '.' ) > -1 || value.indexOf( ',' ) > -1 )
			{
				value = String.format( "%.2f", Double.valueOf( value ) );
			}
			this.value = value;
		}

		public long getTimeInSeconds()
		{
			return timeInSeconds;
		}

		public String getValue()
		{
			return value;
		}
	}

	private final List<RowData> tableData = new ArrayList<>();
	private final List<String> captionsList = new ArrayList<>();
	private static final String TIME_COLUMN_CAPTION = "Time (sec.)";

	public StatisticsDataTableModel( List<String> captions, List<Statistic<?>> statistics, Execution execution )
	{
		List<Execution> executions = new ArrayList<>();
		executions.add( execution );
		fillData( captions, statistics, executions );
	}

	public StatisticsDataTableModel( LoadTestFacade loadTestFacade, ChartGroup chartGroup, List<Execution> executions )
	{
		List<Statistic<?>> statistics = new ArrayList<>();
		ChartView chartView = chartGroup.getChartView();
		if( chartView instanceof LineChartView )
		{
			for( Segment segment : ( ( LineChartView )chartView ).getSegments() )
			{
				if( segment instanceof LineSegment )
				{
					statistics.add( ( ( LineSegment )segment ).getStatistic() );
				}
			}
		}

		List<String> captions = new ArrayList<>();
		for( Statistic<?> statistic : statistics )
		{
			// At least one caption per statistic is produced. Captions follow statistic-major
			// order, which matches the column index used in fillData.
			int times = Math.max( executions.size(), 1 );
			for( int i = 0; i < times; i++ )
			{
				String caption = loadTestFacade.getStatisticName( statistic );
				if( executions.size() > 1 )
					caption = String.format( "%s (Run %d)", caption, i + 1 );
				captions.add( caption );
			}
		}

		fillData( captions, statistics, executions );
	}

	private void fillData( List<String> captions, List<Statistic<?>> statistics, List<Execution> executions )
	{
		captionsList.addAll( captions );

		List<DataPoint> longestRun = null;
		List<List<DataPoint>> tableCols = new ArrayList<>();
		// Pre-filled with nulls so that columns can be placed by index with set instead of being
		// appended in loop order.
		while( tableCols.size() < statistics.size() * executions.size() )
		{
			tableCols.add( null );
		}

		for( int k = 0; k < executions.size(); k++ )
		{
			Execution execution = executions.get( k );
			long length = execution.getLength();
			for( int i = 0; i < statistics.size(); i++ )
			{
				Statistic statistic = statistics.get( i );
				// An execution with zero or negative length yields an empty column without
				// querying the statistic.
				List<DataPoint> cells = length > 0 ? statistic.getPeriodList( 0, length, 0, execution )
						: new ArrayList<DataPoint>();

				// Example: with 3 executions, statistic 1 in run 2 lands in column 1*3+2 = 5,
				// after all three runs of statistic 0.
				tableCols.set( i * executions.size() + k, cells );

				// On a tie the first column seen stays the longest.
				if( longestRun == null || cells.size() > longestRun.size() )
				{
					longestRun = cells;
				}
			}
		}

		// A new row is appended only when getRowByTime does not return one with this exact second.
		// Two points within the same second, such as 2100 ms and 2900 ms, therefore share the row
		// for second 2.
		for( int i = 0; longestRun != null && i < longestRun.size(); i++ )
		{
			long timeInSeconds = longestRun.get( i ).getTimestamp() / 1000;
			RowData row = getRowByTime( timeInSeconds );
			if( row == null || row.timeInSeconds != timeInSeconds )
			{
				row = new RowData( timeInSeconds, tableCols.size() );
				tableData.add( row );
			}
		}

		int colNum = 0;
		for( List<DataPoint> col : tableCols )
		{
			// Every cell of the column starts as "N/A", so rows without a point in this column
			// keep that text.
			for( RowData row : tableData )
				row.values[colNum] = "N/A";

			for( DataPoint point : col )
			{
				String value = String.valueOf( point.getValue() );
				if( StringUtils.isNullOrEmpty( value ) )
				{
					value = "N/A";
				}
				RowDataPoint pt = new RowDataPoint( point.getTimestamp() / 1000, value );
				// A point goes to the first row at or after its second, or to the last row if it
				// is later than all rows. A later point that maps to the same row overwrites the
				// earlier one.
				getRowByTime( pt.getTimeInSeconds() ).values[colNum] = pt.getValue();
			}
			colNum++;
		}
	}

	// Linear scan that returns the first row whose second is at or after time, otherwise the last
	// row. It returns null only when there are no rows.
	private RowData getRowByTime( long time )
	{
		for( RowData row : tableData )
		{
			if( row.timeInSeconds >= time )
			{
				return row;
			}
		}

		return tableData.size() > 0 ? tableData.get( tableData.size() - 1 ) : null;
	}

	@Override
	public int getRowCount()
	{
		return tableData == null ? 0 : tableData.size();
	}

	@Override
	public int getColumnCount()
	{
		return captionsList.size() + 1;
	}

	@Override
	public String getColumnName( int column )
	{
		return column == 0 ? TIME_COLUMN_CAPTION : captionsList.get( column - 1 );
	}

	@Override
	public Class<?> getColumnClass( int columnIndex )
	{
		return columnIndex == 0 ? Long.class : String.class;
	}

	@Override
	public boolean isCellEditable( int row, int column )
	{
		return false;
	}

	@Override
	public Object getValueAt( int row, int column )
	{
		// Column 0 returns the long seconds, boxed to Long to match getColumnClass. The other
		// columns read values at column minus one.
		return column == 0 ? tableData.get( row ).timeInSeconds : tableData.get( row ).values[column - 1];
	}
}
