package com.eviware.loadui.impl.summary.sections.tablemodels;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import javax.swing.table.AbstractTableModel;

import com.eviware.loadui.api.summary.ComponentExecutionStats;
import com.eviware.loadui.util.summary.CalendarUtils;

/**
 * The slowest (top) or fastest (bottom) samples of a run, at most five: name, time taken (ms),
 * start time and size, all as text.
 */
public class TestCaseTopSamplesTable extends AbstractTableModel
{
	private static final long serialVersionUID = 1L;

	public static final int SIZE = 5;

	private static final String[] COLUMNS = { "name", "ms", "time", "size" };

	private final List<Row> rows = new ArrayList<>();

	public void add( String name, ComponentExecutionStats stats, boolean top )
	{
		// Rows are kept unsorted, with no limit, until finalizeOrdering.
		rows.add( new Row( name, stats ) );
	}

	/**
	 * Orders the rows, slowest first for the top samples, fastest first for the bottom ones, and
	 * keeps the first five.
	 */
	public void finalizeOrdering( boolean top )
	{
		// List.sort is stable, so samples with equal times keep the order they were added in.
		Comparator<Row> byTimeTaken = Comparator.comparingLong( row -> row.stats.getTimeTaken() );
		rows.sort( top ? byTimeTaken.reversed() : byTimeTaken );
		// For example, 8 rows are cut down to the first 5 after sorting.
		while( rows.size() > SIZE )
			rows.remove( rows.size() - 1 );
		fireTableDataChanged();
	}

	@Override
	public int getRowCount()
	{
		return rows.size();
	}

	@Override
	public int getColumnCount()
	{
		return COLUMNS.length;
	}

	@Override
	public String getColumnName( int column )
	{
		return COLUMNS[column];
	}

	@Override
	public String getValueAt( int rowIndex, int columnIndex )
	{
		Row row = rows.get( rowIndex );
		switch( columnIndex )
		{
		case 0 :
			return row.name;
		case 1 :
			return String.valueOf( row.stats.getTimeTaken() );
		case 2 :
			// A negative start time shows as an empty cell.
			return row.stats.getTime() < 0 ? "" : CalendarUtils.formatAbsoluteTime( new Date( row.stats.getTime() ) );
		// Column 3, and any other index, gives the size.
		default :
			return String.valueOf( row.stats.getSize() );
		}
	}

	private static class Row implements java.io.Serializable
	{
		private static final long serialVersionUID = 1L;

		private final String name;
		private final ComponentExecutionStats stats;

		private Row( String name, ComponentExecutionStats stats )
		{
			this.name = name;
			this.stats = stats;
		}
	}
}
