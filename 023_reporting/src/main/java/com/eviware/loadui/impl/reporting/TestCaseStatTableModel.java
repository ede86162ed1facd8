/*
 * Builds a Swing table model of statistics from an execution summary chapter. Each section that
 * has a SUBLEVEL_SUMMARY map becomes a row labelled with its step name, and the chapter's SUMMARY
 * map is appended last as the "Test Case Level" row. Columns start with a fixed ordered list,
 * followed by any extra keys in the chapter summary. Cells are map lookups by column name, so keys
 * a row lacks show as null.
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
	private List<Map<String, Object>> testStepStatistics = new ArrayList<Map<String, Object>>();

	public TestCaseStatTableModel( ExecutionSummaryChapter executionSummaryChapter )
	{
		super();

		for( ExecutionSummarySection executionSummarySection : executionSummaryChapter.getSections() )
		{
			@SuppressWarnings( "unchecked" )
			Map<String, Object> pairs = (Map<String, Object>)executionSummarySection
					.getObject( "SUBLEVEL_SUMMARY" );

			if( pairs != null )
			{
				// The empty-string key holds the row label and matches the first column name; it
				// is written into the section's own map.
				pairs.put( "", executionSummarySection.getValue( "TEST_STEP_NAME" ) );
				testStepStatistics.add( pairs );
			}
		}

		@SuppressWarnings( "unchecked" )
		Map<String, Object> pairs = (Map<String, Object>)executionSummaryChapter
				.getObject( "SUMMARY" );
		pairs.put( "", "Test Case Level" );
		testStepStatistics.add( pairs );

		columns = new ArrayList<String>( Arrays.asList( "", "cnt", "min", "max", "avg", "std-dev", "min/avg",
				"max/avg", "failure", "failure_ratio", "percentile75", "percentile90", "percentile95",
				"percentile98", "median" ) );

		// Extra columns come only from the chapter summary's keys, so a key found only in a step's
		// map gets no column; removeAll keeps fixed names from appearing twice.
		List<String> variable = new ArrayList<String>( pairs.keySet() );

		variable.removeAll( columns );
		columns.addAll( variable );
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
	public String getColumnName( int column )
	{
		return columns == null ? "" : columns.get( column );
	}

	@Override
	public Object getValueAt( int rowIndex, int columnIndex )
	{
		if( columns != null && columnIndex >= 0 && columnIndex < columns.size() && rowIndex >= 0
				&& rowIndex < testStepStatistics.size() )
		{
			return testStepStatistics.get( rowIndex ).get( columns.get( columnIndex ) );
		}

		return null;
	}
}
