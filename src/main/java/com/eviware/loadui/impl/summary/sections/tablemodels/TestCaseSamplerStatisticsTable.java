/*
 * A Swing table model over a list of rows that only grows; each row wraps a name and a map of raw
 * values. getValueAt picks the column key by index and converts the map value on every read. A
 * Number is used directly, text is parsed as a double, and missing or unparsable values become 0.
 * add fires a row-inserted event for the new last index.
 */
package com.eviware.loadui.impl.summary.sections.tablemodels;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.swing.table.AbstractTableModel;

/**
 * One row of statistics per load target (runner) of a scenario: counts and times as Long, the
 * spread, percentiles, median and failure ratio as Double.
 */
public class TestCaseSamplerStatisticsTable extends AbstractTableModel
{
	private static final long serialVersionUID = 1L;

	/**
	 * The column names double as the keys looked up in each row's map, except column 0, which
	 * returns the row's name field.
	 */
	private static final String[] COLUMNS = { "name", "cnt", "min", "max", "avg", "std-dev", "percentile75", "percentile90",
			"percentile95", "percentile98", "median", "failure", "failure_ratio" };

	private final List<TestCaseSamplerStatisticsModel> rows = new ArrayList<>();

	public void add( TestCaseSamplerStatisticsModel row )
	{
		rows.add( row );
		fireTableRowsInserted( rows.size() - 1, rows.size() - 1 );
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
	public Object getValueAt( int rowIndex, int columnIndex )
	{
		TestCaseSamplerStatisticsModel row = rows.get( rowIndex );
		String column = COLUMNS[columnIndex];
		if( columnIndex == 0 )
			return row.name;
		// Example: an "avg" of 12.7 shows as Long 12, since longValue truncates; the other
		// columns, such as "std-dev" or "median", stay Double.
		if( "cnt".equals( column ) || "min".equals( column ) || "max".equals( column ) || "avg".equals( column )
				|| "failure".equals( column ) )
			return row.getLong( column );
		return row.getDouble( column );
	}

	/**
	 * The statistics of one target, from the summary map of its runner (keys as the column names).
	 */
	public static class TestCaseSamplerStatisticsModel implements Serializable
	{
		private static final long serialVersionUID = 1L;

		private final String name;
		/**
		 * The map is held as given and not copied, so later changes to it show up in the table.
		 */
		private final Map<String, ?> values;

		public TestCaseSamplerStatisticsModel( String name, Map<String, ?> values )
		{
			this.name = name;
			this.values = values;
		}

		public String getName()
		{
			return name;
		}

		Long getLong( String key )
		{
			Number number = number( key );
			return number == null ? 0L : number.longValue();
		}

		Double getDouble( String key )
		{
			Number number = number( key );
			return number == null ? 0.0 : number.doubleValue();
		}

		private Number number( String key )
		{
			Object value = values.get( key );
			if( value instanceof Number )
				return ( Number )value;
			if( value != null )
			{
				try
				{
					// Parses toString, so the String "42" works; text such as "n/a" gives null
					// here and reads as 0.
					return Double.valueOf( value.toString() );
				}
				catch( NumberFormatException e )
				{
					return null;
				}
			}
			return null;
		}
	}
}
