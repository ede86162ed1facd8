/*
 * Read-only Swing table of statistic values over time. Column 0 holds whole seconds, and each
 * further column holds one statistic in one execution, ordered by statistic and then by run.
 * fillData reads each statistic's data points per execution and creates rows from the timestamps
 * of the longest series. It then drops every point into the row for its second, leaving "N/A"
 * where no point lands. Values are formatted to at most two decimals.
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

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import javax.swing.table.DefaultTableModel;

@SuppressWarnings( "FieldCanBeLocal" )
public class StatisticsDataTableModel extends DefaultTableModel
{
	/**
	 * One table row; values has one slot per data column, indexed like the captions.
	 */
	private class RowData
	{
		private long timeInSeconds;
		private String[] values;

		private RowData( final long timeInSeconds, final int valuesSize )
		{
			this.timeInSeconds = timeInSeconds;
			values = new String[valuesSize];
		}
	}

	private class RowDataPoint
	{
		/**
		 * Decimal values are rounded to two places and a zero fraction is dropped. With '.' as the
		 * separator, "3.14159" becomes "3.14", and "5.0" becomes "5.00" and then "5"; values
		 * without a separator stay as given.
		 */
		private RowDataPoint( final long time, String value )
		{
			this.timeInSeconds = time;
			if (value.indexOf( '.' ) > -1 || value.indexOf( ',' ) > -1) {
				value = String.format( "%.2f", Double.valueOf(value) );
				char decimalSeparator = new DecimalFormat().getDecimalFormatSymbols().getDecimalSeparator();
				if (value.substring(value.length() - 3, value.length()).equals(decimalSeparator + "00")) {
					value = value.substring(0, value.length() - 3);
				}
			}
			this.value = value;
		}

		private long timeInSeconds;
		private String value;

		public long getTimeInSeconds()
		{
			return timeInSeconds;
		}

		public String getValue()
		{
			return value;
		}
	}

	private final List<RowData> tableData = new ArrayList<RowData>();
	private final List<String> captionsList = new ArrayList<String>();
	private static final String TIME_COLUMN_CAPTION = "Time (sec.)";

	/**
	 * Single-execution form; captions must line up one-to-one with statistics.
	 */
	public StatisticsDataTableModel( final List<String> captions, final List<Statistic<?>> statistics,
									final Execution execution )
	{
		List<Execution> executions = new ArrayList<Execution>();
		executions.add( execution );

		fillData( captions, statistics, executions );
	}

	public StatisticsDataTableModel( final LoadTestFacade loadTestFacade, final ChartGroup chartGroup,
			final List<Execution> executions )
	{
		List<Statistic<?>> statistics = new ArrayList<Statistic<?>>();

		ChartView chart = chartGroup.getChartView();
		if( chart instanceof LineChartView )
		{
			List<? extends Segment> segments = ( (LineChartView)chart ).getSegments();
			for( Segment segment : segments )
			{
				if( segment instanceof LineSegment )
				{
					Statistic<?> statistic = ( (LineSegment)segment ).getStatistic();
					statistics.add( statistic );
				}
			}
		}

		// One caption per statistic and execution, with a run suffix only when there are several
		// runs; two statistics over two runs give "A (Run 1)", "A (Run 2)", "B (Run 1)", "B (Run
		// 2)".
		List<String> captions = new ArrayList<String>();
		for( Statistic<?> statistic : statistics)
		{
			int reps = Math.max( executions.size(), 1 );
			for( int i = 0; i < reps; i++ )
			{
				String caption = loadTestFacade.getStatisticName( statistic );
				if( executions.size() > 1 )
				{
					caption = String.format( "%s (Run %d)", caption, i + 1 );
				}
				captions.add( caption );
			}
		}

		fillData( captions, statistics, executions );
	}

	private void fillData(List<String> captions, final List<Statistic<?>> statistics, List<Execution> executions)
	{
		captionsList.addAll( captions );

		List<DataPoint> longestList = null;
		// 2-dimensional list [index of statistic][index of execution]
		// for getting right column order(by statistics)
		List<List<DataPoint>> list = new ArrayList<List<DataPoint>>();
		// Pre-sized with nulls, so set can place each series at its column index below.
		while( list.size() < statistics.size() * executions.size() )
		{
			list.add( null );
		}
		for( int i = 0; i < executions.size(); i++ )
		{
			Execution execution = executions.get( i );
			long executionLength = execution.getLength();
			for( int j = 0; j < statistics.size(); j++ )
			{
				Statistic<?> statistic = statistics.get( j );
				if(statistic != null) {
					// Executions of length zero get an empty series instead of a period query.
					List<DataPoint> executionValues = executionLength > 0 ?
							statistic.getPeriodList( 0L, executionLength, 0, execution ) : new ArrayList<DataPoint>();
					// The column index is statistic-major: with three executions, statistic 1 in
					// execution 0 goes to slot 3, matching the caption order. A null statistic
					// leaves its slot null, so its column stays all "N/A".
					list.set( j * executions.size() + i, executionValues );
					if( longestList == null || executionValues.size() > longestList.size() )
					{
						longestList = executionValues;
					}
				}
			}
		}
		if( longestList != null )
		{
			// Rows come only from the longest series. Timestamps are cut to whole seconds, and a
			// row is added only when no existing row has that exact second, so points in the same
			// second share one row.
			for( int j = 0; j < longestList.size(); j++ )
			{
				long timeInSeconds = longestList.get( j ).getTimestamp() / 1000;
				RowData row = getRowByTime( timeInSeconds );
				if( (row == null) || (row.timeInSeconds != timeInSeconds) )
				{
					tableData.add( new RowData( timeInSeconds, list.size() ) );
				}
			}
		}

		int step = 0;
		// step is the current data column; it is filled with "N/A" first so that gaps stay marked.
		for( List<DataPoint> dataPoints : list )
		{
			for( RowData row : tableData )
			{
				row.values[step] = "N/A";
			}
			if(dataPoints != null) {
				for( DataPoint dataPoint : dataPoints )
				{
					String value = String.valueOf( dataPoint.getValue() );
					if( StringUtils.isNullOrEmpty( value ) )
					{
						value = "N/A";
					}
					RowDataPoint rowDataPoint = new RowDataPoint( dataPoint.getTimestamp() / 1000, value );
					// A point goes to the first row at or after its second, or to the last row if
					// it is later than all of them; a later point in the same row overwrites an
					// earlier one.
					RowData row = getRowByTime( rowDataPoint.getTimeInSeconds() );
					row.values[step] = rowDataPoint.getValue();
				}
			}
			step++;
		}

	}

	/**
	 * Linear scan over rows in list order; returns null only when there are no rows.
	 */
	private RowData getRowByTime( final long milliseconds )
	{
		for( RowData row : tableData )
		{
			if( row.timeInSeconds >= milliseconds )
			{
				return row;
			}
		}
		if( tableData.size() > 0 )
		{
			return tableData.get( tableData.size() - 1 );
		}
		return null;
	}

	@Override
	public int getRowCount()
	{
		if( tableData == null )
		{
			return 0;
		}
		return tableData.size();
	}

	@Override
	public int getColumnCount()
	{
		return captionsList.size() + 1;
	}

	@Override
	public String getColumnName( final int columnIndex )
	{
		if( columnIndex == 0 )
		{
			return TIME_COLUMN_CAPTION;
		}
		else
		{
			return captionsList.get( columnIndex - 1 );
		}
	}

	@Override
	public Class<?> getColumnClass( final int columnIndex )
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
	public boolean isCellEditable( final int rowIndex, final int columnIndex )
	{
		return false;
	}

	/**
	 * Column 0 is the row's second as a Long; column n reads value slot n - 1.
	 */
	@Override
	public Object getValueAt( final int rowIndex, final int columnIndex )
	{
		if( columnIndex == 0 )
		{
			return tableData.get( rowIndex ).timeInSeconds;
		}
		return tableData.get( rowIndex ).values[columnIndex - 1];
	}
}
