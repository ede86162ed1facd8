package com.eviware.loadui.components.soapui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.GraphicsEnvironment;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.Assume;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.RuleChain;
import org.junit.rules.TemporaryFolder;

import com.eviware.loadui.impl.statistics.SampleProjectRun;
import com.eviware.loadui.ui.view.transactions.LoadUITransactionLogView;
import com.welvitro.load.facade.transactionLog.LoadTransactionItem;
import com.welvitro.load.facade.transactionLog.LoadTransactionTable;

/**
 * A run of the sample load test fills the load test's transaction log (which the Transaction Log page
 * shows): its columns when the run starts, then a row for each request with its target, status,
 * times, size and HTTP status. The page's table (with a display) drops the old rows and their selection
 * when a run starts, and takes the rows of the refresh after a stop on the event thread.
 */
public class TransactionLogTest
{
	private final TemporaryFolder folder = new TemporaryFolder();
	private final SampleProjectRun sample = new SampleProjectRun( folder, 0 );

	@Rule
	public RuleChain rules = RuleChain.outerRule( folder ).around( sample );

	@Test
	public void eachRequestOfTheRunIsARowOfTheLog() throws Exception
	{
		sample.run( 2 );
		long samples = sample.facade.getProjectItem().getCounter( "Samples" ).get();
		Thread.sleep( 500 );
		LoadTransactionTable log = sample.facade.getLoadTransactionTable();
		assertTrue( log.getColumns().toString(), log.getColumns().containsAll( List.of( "Timestamp", "ID",
				"Test step status", "TriggerTimestamp", "TimeTaken", "_wait_time_", "Bytes", "HTTP Status",
				"CurrentlyRunning" ) ) );
		List<LoadTransactionItem> rows = new ArrayList<>();
		log.moveAllTransactionsTo( rows );
		// (a request cut off by the stop may end without a row)
		assertTrue( rows.size() + " rows, " + samples + " samples", rows.size() > 5 && samples - rows.size() <= 1 );
		Map<String, Object> row = rows.get( rows.size() - 1 ).getFieldMap();
		assertEquals( "Case: Request", row.get( "ID" ) );
		assertEquals( "OK", row.get( "Test step status" ) );
		assertEquals( 4L, row.get( "Bytes" ) );
		assertEquals( 200L, row.get( "HTTP Status" ) );
		assertTrue( ( Long )row.get( "TimeTaken" ) >= 0 && ( Long )row.get( "_wait_time_" ) >= 0 );
		assertTrue( row.get( "Request" ).toString().startsWith( "GET http://" ) );
	}

	@Test
	public void aTestStartLeavesNoRowOfTheLastRunSelected() throws Exception
	{
		Assume.assumeFalse( "the log view needs a display", GraphicsEnvironment.isHeadless() );
		sample.run( 1 );
		LoadUITransactionLogView view = sample.viewFactory.createLoadUITransactionsTable( sample.facade );
		JTable table = tableOf( view );
		SwingUtilities.invokeAndWait( () -> table.setRowSelectionInterval( 0, 0 ) );
		SwingUtilities.invokeAndWait( view::testStarted );
		SwingUtilities.invokeAndWait( view::testStopped );
		assertEquals( 0, table.getRowCount() );
		assertEquals( -1, table.getSelectedRow() );
	}

	@Test
	public void theRefreshAfterAStopChangesTheTableOnTheEventThread() throws Exception
	{
		Assume.assumeFalse( "the log view needs a display", GraphicsEnvironment.isHeadless() );
		// (the refresh that follows a stop runs at once)
		ScheduledThreadPoolExecutor executor = new ScheduledThreadPoolExecutor( 1 )
		{
			@Override
			public ScheduledFuture<?> schedule( Runnable task, long delay, TimeUnit unit )
			{
				return super.schedule( task, 0, unit );
			}
		};
		LoadUITransactionLogView view = new LoadUITransactionLogView( executor, sample.facade );
		JTable table = tableOf( view );
		List<Boolean> onEventThread = new CopyOnWriteArrayList<>();
		table.getModel().addTableModelListener( e -> onEventThread.add( SwingUtilities.isEventDispatchThread() ) );
		SwingUtilities.invokeAndWait( view::testStarted );
		sample.run( 1 );
		SwingUtilities.invokeAndWait( view::testStopped );
		Thread.sleep( 500 );
		SwingUtilities.invokeAndWait( () -> {} );
		executor.shutdownNow();
		assertTrue( table.getRowCount() > 0 );
		assertFalse( onEventThread.toString(), onEventThread.contains( false ) );
	}

	private static JTable tableOf( Container container )
	{
		for( Component child : container.getComponents() )
		{
			JTable table = child instanceof JTable ? ( JTable )child
					: child instanceof Container ? tableOf( ( Container )child ) : null;
			if( table != null )
				return table;
		}
		return null;
	}
}
