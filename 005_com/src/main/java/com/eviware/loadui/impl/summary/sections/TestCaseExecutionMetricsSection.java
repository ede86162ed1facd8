/*
 * Builds a test case's execution metrics section. It holds two failure percentages taken from the
 * scene item's counters and a table of per-test-case statistics. The table is gathered from the
 * scenario chapters whose title equals the scene item's label, and from the COMPONENTS sub-chapter
 * inside each. For each component with a SUMMARY map it adds a table row and also copies that test
 * case's target step count value into the section.
 */
package com.eviware.loadui.impl.summary.sections;

import com.eviware.loadui.api.model.SceneItem;
import com.eviware.loadui.api.summary.ExecutionSummary;
import com.eviware.loadui.api.summary.ExecutionSummaryChapter;
import com.eviware.loadui.impl.summary.ExecutionSummarySectionImpl;
import com.eviware.loadui.impl.summary.sections.tablemodels.TestCaseSamplerStatisticsTable;
import com.eviware.soapui.support.MessageSupport;

import java.util.Map;

import javax.swing.table.TableModel;

public class TestCaseExecutionMetricsSection extends ExecutionSummarySectionImpl
{

	public static final String READY_API_TEST_CASE = "ReadyApiTestCase";

	private static final MessageSupport messages = MessageSupport.getMessages( TestCaseExecutionMetricsSection.class );

	private int failedAssertionRatio;

	private int failedTargetRatio;

	private TableModel runnersMetrics;

	@SuppressWarnings( "unchecked" )
	public TestCaseExecutionMetricsSection( SceneItem sceneItem, ExecutionSummary projectExecutionSummary )
	{
		super( messages.get( "TestCaseExecutionMetricsSection.ExecutionMetricsSection" ) );

		long failed = sceneItem.getCounter( "Failed Assertions" ).get();
		long total = sceneItem.getCounter( "Assertions" ).get();
		// The integer division truncates, so 3 failed out of 7 gives 300 / 7 = 42. A total of zero
		// yields 0 rather than dividing by zero.
		failedAssertionRatio = ( int )( total > 0 ? failed * 100 / total : 0 );

		failed = sceneItem.getCounter( "Failed Requests" ).get();
		total = sceneItem.getCounter( "Test case runs" ).get();
		// Here the ratio is failed requests per test case run, computed with the same truncation.
		failedTargetRatio = ( int )( total > 0 ? failed * 100 / total : 0 );

		addValue( messages.get( "TestCaseExecutionMetricsSection.Metric.AssertionFailureRatio" ),
				getFailedAssertionRatio() );

		addValue( messages.get( "TestCaseExecutionMetricsSection.Metric.RequestFailureRatio" ), getFailedTargetRatio() );

		// This local shadows the field, which is assigned only after the loop finishes.
		TestCaseSamplerStatisticsTable runnersMetrics = new TestCaseSamplerStatisticsTable();
		for( ExecutionSummaryChapter scenarioChapter : projectExecutionSummary.getProjectChapter().getChapters()
				.values() )
		{
			// Scenarios are matched by exact title. If several titles match, all of them
			// contribute rows.
			if( scenarioChapter.getTitle().equals( sceneItem.getLabel() ) )
			{
				ExecutionSummaryChapter componentsChapter = scenarioChapter.getChapter( "COMPONENTS" );
				for( ExecutionSummaryChapter componentChapter : componentsChapter.getChapters().values() )
				{
					// SUMMARY must hold a Map, because it is passed to the row model through a raw
					// cast.
					Object summaryObj = componentChapter.getObject( "SUMMARY" );
					if( summaryObj != null )
					{
						runnersMetrics
								.add( new TestCaseSamplerStatisticsTable.TestCaseSamplerStatisticsModel( componentChapter.getValue( "TEST_CASE_NAME" ),
										( Map )summaryObj ) );
						// The key combines a prefix and the test case name, for example
						// "TEST_STEP_COUNT_TARGET_Login". The component chapter's value under that
						// same key is copied into the section.
						addValue( "TEST_STEP_COUNT_TARGET_" + componentChapter.getValue( "TEST_CASE_NAME" ), componentChapter
								.getValue( "TEST_STEP_COUNT_TARGET_" + componentChapter.getValue( "TEST_CASE_NAME" ) ) );
					}
				}
			}
		}
		// This must precede the addTable call below, since getRunnersMetrics returns the field.
		this.runnersMetrics = runnersMetrics;

		addTable( messages.get( "TestCaseExecutionMetricsSection.Metric.LoadTargets" ), getRunnersMetrics() );
	}

	public final String getFailedAssertionRatio()
	{
		return failedAssertionRatio + "%";
	}

	public final String getFailedTargetRatio()
	{
		return failedTargetRatio + "%";
	}

	public final TableModel getRunnersMetrics()
	{
		return runnersMetrics;
	}
}
