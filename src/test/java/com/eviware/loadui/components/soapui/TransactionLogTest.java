package com.eviware.loadui.components.soapui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.RuleChain;
import org.junit.rules.TemporaryFolder;

import com.eviware.loadui.impl.statistics.SampleProjectRun;
import com.welvitro.load.facade.transactionLog.LoadTransactionItem;
import com.welvitro.load.facade.transactionLog.LoadTransactionTable;

/**
 * A run of the sample load test fills the load test's transaction log (which the Transaction Log page
 * shows): its columns when the run starts, then a row for each request with its target, status,
 * times, size and HTTP status.
 */
public class TransactionLogTest
{
	private final TemporaryFolder folder = new TemporaryFolder();
	private final SampleProjectRun sample = new SampleProjectRun( folder, 0 );

	/**
	 * The folder is the outer rule, so it exists before the sample run is set up and is removed
	 * only after that run ends.
	 */
	@Rule
	public RuleChain rules = RuleChain.outerRule( folder ).around( sample );

	@Test
	public void eachRequestOfTheRunIsARowOfTheLog() throws Exception
	{
		sample.run( 2 );
		// Samples are counted as the run returns, before the pause below.
		long samples = sample.facade.getProjectItem().getCounter( "Samples" ).get();
		// The pause lets rows still being written after the run returns reach the table before it
		// is read.
		Thread.sleep( 500 );
		LoadTransactionTable log = sample.facade.getLoadTransactionTable();
		assertTrue( log.getColumns().toString(), log.getColumns().containsAll( List.of( "Timestamp", "ID",
				"Test step status", "TriggerTimestamp", "TimeTaken", "_wait_time_", "Bytes", "HTTP Status",
				"CurrentlyRunning" ) ) );
		List<LoadTransactionItem> rows = new ArrayList<>();
		// The rows are moved out of the table into the list.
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
}
