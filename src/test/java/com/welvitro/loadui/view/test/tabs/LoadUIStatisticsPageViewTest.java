package com.welvitro.loadui.view.test.tabs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.io.File;
import java.nio.file.Files;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.SwingUtilities;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.RuleChain;
import org.junit.rules.TemporaryFolder;

import com.eviware.loadui.api.export.DataExporter;
import com.eviware.loadui.api.statistics.store.Execution;
import com.eviware.loadui.impl.statistics.SampleProjectRun;
import com.eviware.loadui.ui.view.statistics.LoadUIStatisticsPanel;
import com.eviware.loadui.util.BeanInjector;
import com.eviware.loadui.util.statistics.StatisticsReportUtils;

/**
 * After two runs of the sample load test, the Statistics page lists both, shows the one picked (the
 * test's selected run), compares the two, and the compared view exports as CSV.
 */
public class LoadUIStatisticsPageViewTest
{
	/**
	 * The folder is not a rule on its own. The chain makes it the outer rule, so it exists before
	 * the sample sets up and is deleted after it.
	 */
	private final TemporaryFolder folder = new TemporaryFolder();
	private final SampleProjectRun sample = new SampleProjectRun( folder, 0 );

	@Rule
	public RuleChain rules = RuleChain.outerRule( folder ).around( sample );

	@Test
	public void afterTwoRunsThePageShowsEitherRunComparesThemAndExportsCsv() throws Exception
	{
		LoadUIStatisticsPageView[] page = new LoadUIStatisticsPageView[1];
		// The page is made on the event thread before the runs, so it exists while both happen.
		// The one-element array carries the page out of the lambda.
		SwingUtilities.invokeAndWait( () -> page[0] = sample.viewFactory.createLoadUIStatisticsView( sample.facade ) );
		sample.run( 2 );
		sample.run( 2 );
		Thread.sleep( 500 );
		List<Execution> executions = sample.facade.getExecutions();
		assertEquals( 2, executions.size() );
		LoadUIStatisticsPanel panel = find( page[0], LoadUIStatisticsPanel.class );
		@SuppressWarnings( "unchecked" )
		JComboBox<Execution> runs = find( page[0], JComboBox.class );

		// the page lists the runs and shows the new one
		SwingUtilities.invokeAndWait( () -> {} );
		assertEquals( 2, runs.getItemCount() );
		assertEquals( sample.facade.getLastExecution(), panel.getExecution() );
		// The run not shown, whichever order the list has.
		Execution other = executions.get( 0 ) == panel.getExecution() ? executions.get( 1 ) : executions.get( 0 );
		SwingUtilities.invokeAndWait( () -> runs.setSelectedItem( other ) );
		assertEquals( other, panel.getExecution() );
		// the run picked is the one a report is made of
		assertEquals( other, sample.facade.getSelectedExecution() );

		// compared, the page's view has a column of each run, and exports them
		SwingUtilities.invokeAndWait( () -> panel.compareExecutions( executions.get( 0 ), executions.get( 1 ) ) );
		assertTrue( panel.isCompareState() );
		File csv = folder.newFile( "compared.csv" );
		BeanInjector.getBean( DataExporter.class ).export( StatisticsReportUtils.getTableModel( sample.facade, sample.facade
				.getStatisticsPage().getChildren().get( 0 ), panel.getCurrentExecutions() ), csv.getPath() );
		List<String> lines = Files.readAllLines( csv.toPath() );
		// The time column comes first, then one column per run in the order compared.
		assertEquals( "Time (sec.),Time Taken AVERAGE (Run 1),Time Taken AVERAGE (Run 2)", lines.get( 0 ) );
		// The header plus at least two rows.
		assertTrue( lines.toString(), lines.size() > 2 );
	}

	/**
	 * Returns the first component of the type, depth first; null when none.
	 */
	private static <T> T find( Container container, Class<T> type )
	{
		for( Component component : container.getComponents() )
		{
			if( type.isInstance( component ) )
				return type.cast( component );
			if( component instanceof Container )
			{
				T found = find( ( Container )component, type );
				if( found != null )
					return found;
			}
		}
		return null;
	}
}
