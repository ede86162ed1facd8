/*
 * Assembles an ExecutionSummary for a project's latest run from its timing, counters, agents and
 * scenes. build() works in two passes: it first fills the project chapter with values and one
 * chapter per scene (each holding a COMPONENTS chapter of runner chapters), then attaches the
 * project-level and per-scene sections to those chapters. The only instance state is the
 * ProjectItemImpl given to the constructor, and each build() call makes a new summary.
 */
package com.eviware.loadui.impl.model.canvas.project;

import java.util.Date;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import com.eviware.loadui.api.model.CanvasItem;
import com.eviware.loadui.api.model.ComponentItem;
import com.eviware.loadui.api.model.SceneItem;
import com.eviware.loadui.api.summary.ExecutionSummary;
import com.eviware.loadui.api.summary.ExecutionSummaryChapter;
import com.eviware.loadui.impl.component.categories.RunnerBase;
import com.eviware.loadui.impl.summary.ExecutionSummaryChapterImpl;
import com.eviware.loadui.impl.summary.ExecutionSummaryImpl;
import com.eviware.loadui.impl.summary.sections.ProjectExecutionDataSection;
import com.eviware.loadui.impl.summary.sections.ProjectExecutionNotablesSection;
import com.eviware.loadui.impl.summary.sections.TestCaseExecutionDataSection;
import com.eviware.loadui.impl.summary.sections.TestCaseExecutionMetricsSection;

/**
 * The summary of a project's last run: a project chapter (names, duration, agents, and the
 * execution data and notables sections) with one chapter per scene (duration, counts, the
 * execution data, metrics and notables sections, and a "COMPONENTS" chapter with one chapter per
 * runner, filled by the runner).
 */
public class ProjectSummaryBuilder
{
	private static final Logger log = LoggerFactory.getLogger( ProjectSummaryBuilder.class );

	/**
	 * Serves as both the title and the key under which sceneChapter adds a scene's runners
	 * chapter.
	 */
	public static final String COMPONENTS = "COMPONENTS";

	private final ProjectItemImpl project;

	public ProjectSummaryBuilder( ProjectItemImpl project )
	{
		this.project = project;
	}

	public ExecutionSummary build()
	{
		long start = project.getRunStartTime();
		// A negative end time means the run has not ended, so the current time is used instead
		// (e.g. -1 gives now). A negative start is clamped to 0 for the summary's start date.
		long end = project.getRunEndTime() < 0 ? System.currentTimeMillis() : project.getRunEndTime();
		ExecutionSummaryImpl summary = new ExecutionSummaryImpl( new Date( Math.max( 0, start ) ), new Date( end ) );
		ExecutionSummaryChapterImpl projectChapter = new ExecutionSummaryChapterImpl( project.getLabel() );
		projectChapter.setDate( new Date( end ) );
		summary.setProjectChapter( projectChapter );

		projectChapter.addValue( "PROJECT_NAME", project.getWSDLProject() == null ? project.getLabel() : project
				.getWSDLProject().getName() );
		projectChapter.addValue( "LOAD_TEST_NAME", project.getLabel() );
		projectChapter.addValue( "LOAD_TEST_DESCRIPTION", project.getDescription() );
		// Counter values are stored as decimal strings, and DURATION is the timer counter's value
		// as is, with no unit conversion here.
		projectChapter.addValue( "DURATION", String.valueOf( project.getCounter( CanvasItem.TIMER_COUNTER ).get() ) );
		projectChapter.addValue( "LOCAL_AGENT_NUMBER", String.valueOf( project.getLoadUIAgentList().size() ) );
		// Cloud agent and instance counts are always written as 0.
		projectChapter.addValue( "CLOUD_AGENT_NUMBER", "0" );
		projectChapter.addValue( "CLOUD_INSTANCES", "0" );
		projectChapter.addValue( "ASSERTION_NUMBER", String.valueOf( project.getCounter(
				CanvasItem.ASSERTION_COUNTER ).get() ) );

		// Each scene chapter is keyed by the scene's label, and the section loop below looks it up
		// again by that label.
		for( SceneItem scene : project.getChildren() )
			projectChapter.addChaprter( scene.getLabel(), sceneChapter( scene ) );

		// The sections read the chapters above, so they come last.
		try
		{
			// A RuntimeException from any section is logged and the summary is still returned.
			// Sections after the failing one, including those of later scenes, are then missing.
			projectChapter.addSection( new ProjectExecutionDataSection( project, summary ) );
			projectChapter.addSection( new ProjectExecutionNotablesSection( summary ) );
			for( SceneItem scene : project.getChildren() )
			{
				ExecutionSummaryChapter chapter = projectChapter.getChapter( scene.getLabel() );
				chapter.addSection( new TestCaseExecutionDataSection( scene, summary ) );
				chapter.addSection( new TestCaseExecutionMetricsSection( scene, summary ) );
				// Unlike the project-wide notables, this one is given a summary narrowed by
				// sceneOnly to just this scene's chapter.
				chapter.addSection( new ProjectExecutionNotablesSection( sceneOnly( summary, chapter ) ) );
			}
		}
		catch( RuntimeException e )
		{
			log.error( "A section of the run's summary could not be made", e );
		}
		return summary;
	}

	/**
	 * A summary holding only the scene's chapter, for the scene's own notables (top and bottom
	 * samples of its runners).
	 */
	private static ExecutionSummary sceneOnly( ExecutionSummary summary, ExecutionSummaryChapter sceneChapter )
	{
		// The start and end times come from the full summary, so the narrowed summary covers the
		// same run interval.
		ExecutionSummaryImpl sceneSummary = new ExecutionSummaryImpl( summary.getStartTime(), summary.getEndTime() );
		ExecutionSummaryChapterImpl projectChapter = new ExecutionSummaryChapterImpl( sceneChapter.getTitle() );
		// The wrapper's project chapter takes the scene's title and holds the scene chapter as its
		// single child.
		projectChapter.addChaprter( sceneChapter.getTitle(), sceneChapter );
		sceneSummary.setProjectChapter( projectChapter );
		return sceneSummary;
	}

	private ExecutionSummaryChapter sceneChapter( SceneItem scene )
	{
		ExecutionSummaryChapterImpl chapter = new ExecutionSummaryChapterImpl( scene.getLabel() );
		chapter.addValue( "DURATION", String.valueOf( scene.getCounter( CanvasItem.TIMER_COUNTER ).get() ) );
		chapter.addValue( "EXECUTED_TARGETS", String.valueOf( scene.getCounter( "Test case runs" ).get() ) );
		chapter.addValue( "CHECKED_ASSERTIONS", String.valueOf( scene.getCounter( CanvasItem.ASSERTION_COUNTER ).get() ) );
		chapter.addValue( "ASSERTION_FAILURE_NUMBER", String.valueOf( scene.getCounter(
				CanvasItem.ASSERTION_FAILURE_COUNTER ).get() ) );
		// The COMPONENTS chapter is added even when the scene has no runners, in which case it
		// stays empty.
		ExecutionSummaryChapterImpl components = new ExecutionSummaryChapterImpl( COMPONENTS );
		chapter.addChaprter( COMPONENTS, components );
		for( ComponentItem component : scene.getComponents() )
		{
			// Only components whose behavior is a RunnerBase get a chapter, and each such chapter
			// is filled by the runner itself.
			if( component.getBehavior() instanceof RunnerBase )
			{
				ExecutionSummaryChapterImpl componentChapter = new ExecutionSummaryChapterImpl( component.getLabel() );
				( ( RunnerBase )component.getBehavior() ).fillSummary( componentChapter );
				// Runner chapters are keyed by component id but titled by label, so two runners
				// with the same label still get separate entries.
				components.addChaprter( component.getId(), componentChapter );
			}
		}
		return chapter;
	}
}
