/*
 * Builds a Swing table model of statistics from an execution summary chapter, with one row per
 * section that carries a sublevel summary map and a final row for the test case total. Each row is
 * a map keyed by column name, and the empty-string key holds the row label. Columns are a fixed
 * list of standard statistics followed by any other keys found in the total map.
 */
package com.eviware.loadui.impl.reporting;

import com.eviware.loadui.api.summary.ExecutionSummaryChapter;
import com.eviware.loadui.api.summary.ExecutionSummarySection;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import javax.swing.table.AbstractTableModel;

class TestCaseStatTableModel extends AbstractTableModel
{
	private List<String> columns;
	private List<Map<String, Object>> testStepStatistics = new ArrayList<>();

	public TestCaseStatTableModel( final ExecutionSummaryChapter executionSummaryChapter )
	{
		for( ExecutionSummarySection section : executionSummaryChapter.getSections() )
		{

			// Sections without this map are skipped, so there can be fewer rows than sections.
			final Map<String, Object> sublevelDataRow = (Map<String, Object>)section.getObject( "SUBLEVEL_SUMMARY" );

			if( sublevelDataRow != null )
			{
				// The step name goes under the empty key, which is the first column's name.
				sublevelDataRow.put( "", section.getValue( "TEST_STEP_NAME" ) );
				testStepStatistics.add( sublevelDataRow );
			}

		}
		// The chapter total is appended after all step rows.
		final Map<String, Object> testCaseLevelTotal = (Map<String, Object>)executionSummaryChapter.getObject( "SUMMARY" );
		testCaseLevelTotal.put( "", "Test Case Level" );

		testStepStatistics.add( testCaseLevelTotal );

		columns = new ArrayList<>( Arrays.asList( "", "cnt", "min", "max", "avg", "std-dev", "min/avg", "max/avg",
				"failure", "failure_ratio", "percentile90", "percentile95", "percentile98", "median" ) );

		// Example: total keys "", cnt, avg and tps leave only tps after removal, giving 15
		// columns. Extra columns follow the total map's key order.
		List<String> testCaseSpecificStats = new ArrayList<>( testCaseLevelTotal.keySet() );
		testCaseSpecificStats.removeAll( columns );
		columns.addAll( testCaseSpecificStats );
	}

	@Override
	public int getRowCount()
	{
		return testStepStatistics.size();
	}

	@Override
	public int getColumnCount()
	{
		return columns == null ? 0 : columns.size();
	}

	@Override
	public String getColumnName( int columnIndex )
	{
		return columns == null ? "" : columns.get( columnIndex );
	}

	@Override
	public Object getValueAt( final int rowIndex, final int columnIndex )
	{
		// Out-of-range indices give null instead of throwing, and a row map that lacks the
		// column's key also gives null.
		if( ( columns == null ) || ( columnIndex < 0 || columnIndex >= columns.size() ) || ( rowIndex < 0 || rowIndex >= testStepStatistics.size() ) )
			return null;
		return testStepStatistics.get( rowIndex ).get( columns.get( columnIndex ) );
	}
}
