/*
 * Builds an execution notables section holding four ranking tables: top and bottom requests, and
 * top and bottom test steps. Each table is filled by walking the project chapter's scenario
 * chapters, then each scenario's COMPONENTS chapter, then that chapter's component chapters. From
 * each component it takes a stored list of stats, adds one labelled row per stat, and finally asks
 * the table to settle its ordering.
 */
package com.eviware.loadui.impl.summary.sections;

import com.eviware.loadui.api.summary.ComponentExecutionStats;
import com.eviware.loadui.api.summary.ExecutionSummary;
import com.eviware.loadui.api.summary.ExecutionSummaryChapter;
import com.eviware.loadui.api.summary.StepExecutionStats;
import com.eviware.loadui.impl.summary.ExecutionSummarySectionImpl;
import com.eviware.loadui.impl.summary.sections.tablemodels.TestCaseTopSamplesTable;
import com.eviware.soapui.support.MessageSupport;

import java.util.List;

import javax.swing.table.TableModel;

public class ProjectExecutionNotablesSection extends ExecutionSummarySectionImpl
{
	private static final MessageSupport messages = MessageSupport.getMessages( ProjectExecutionNotablesSection.class );

	public ProjectExecutionNotablesSection( ExecutionSummary projectExecutionSummary )
	{
		super( messages.get( "ProjectExecutionNotablesSection.SectionName" ) );

		// The first flag picks top (true) or bottom (false) samples. The second picks request
		// level (true) or test step level (false).
		addTable( "Top 5 Requests", getMostExtremeSamples( projectExecutionSummary, true, true ) );
		addTable( "Top 5 Test Steps", getMostExtremeSamples( projectExecutionSummary, true, false ) );
		addTable( "Bottom 5 Requests", getMostExtremeSamples( projectExecutionSummary, false, true ) );
		addTable( "Bottom 5 Test Steps", getMostExtremeSamples( projectExecutionSummary, false, false ) );
	}

	@SuppressWarnings( "unchecked" )
	private TableModel getMostExtremeSamples( ExecutionSummary projectExecutionSummary, boolean getTopSamples,
			boolean fillTestCaseLevel )
	{
		TestCaseTopSamplesTable table = new TestCaseTopSamplesTable();

		for( ExecutionSummaryChapter scenarioChapter : projectExecutionSummary.getProjectChapter().getChapters()
				.values() )
		{
			// Every scenario chapter needs a COMPONENTS sub-chapter, because the result is used
			// without a check.
			ExecutionSummaryChapter componentsChapter = scenarioChapter.getChapter( "COMPONENTS" );
			for( ExecutionSummaryChapter componentChapter : componentsChapter.getChapters().values() )
			{
				Object summaryObj;

				// The flags pick one of four object keys, for example top and step level give
				// TOP_TEST_STEPS.
				if( fillTestCaseLevel )
				{
					summaryObj = componentChapter.getObject( getTopSamples ? "TOP_SAMPLES" : "BOTTOM_SAMPLES" );
				}
				else
				{
					summaryObj = componentChapter.getObject( getTopSamples ? "TOP_TEST_STEPS" : "BOTTOM_TEST_STEPS" );
				}

				// A component chapter with nothing stored under the chosen key adds no rows.
				if( summaryObj != null )
				{
					// The stored object must be a list of ComponentExecutionStats. At step level
					// each element must also be a StepExecutionStats, or the cast below fails.
					List<ComponentExecutionStats> componentExecutionStatsList = ( List<ComponentExecutionStats> )summaryObj;

					for( ComponentExecutionStats stat : componentExecutionStatsList )
					{
						// The row label is the test case name, followed at step level by "->" and
						// the step name, for example "Login->Post".
						table.add( componentChapter.getValue( "TEST_CASE_NAME" )
								+ ( fillTestCaseLevel ? "" : "->" + ( ( StepExecutionStats )stat ).getTestStepName() ),
								stat, getTopSamples );
					}
				}
			}
		}

		// This runs after all rows are added, with the same top or bottom flag used when adding
		// them.
		table.finalizeOrdering( getTopSamples );

		return table;
	}
}
