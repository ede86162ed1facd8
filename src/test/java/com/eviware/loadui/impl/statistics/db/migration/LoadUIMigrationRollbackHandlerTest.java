/*
 * Creates one stored execution through H2ExecutionManager and adds an unrelated file to its
 * directory. It then runs the rollback handler with the rollback database filter. It checks that
 * only the database and properties files were deleted, and that a fresh manager on the same root
 * finds no executions.
 */
package com.eviware.loadui.impl.statistics.db.migration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.eviware.loadui.impl.statistics.store.ExecutionImpl;
import com.eviware.loadui.impl.statistics.store.H2ExecutionManager;

public class LoadUIMigrationRollbackHandlerTest
{
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void rollbackDeletesTheStoredDatabasesAndTheirPropertiesOnly() throws Exception
	{
		H2ExecutionManager executionManager = new H2ExecutionManager( folder.getRoot().getAbsolutePath() );
		executionManager.startExecution( System.currentTimeMillis() );
		executionManager.stopExecution();
		// Released before the files are examined and the rollback runs.
		executionManager.release();
		File executionDir = ( ( ExecutionImpl )executionManager.getCurrentExecution() ).getDirectory();
		File database = new File( executionDir, "data.mv.db" );
		File properties = new File( executionDir, "test_execution.properties" );
		// Neither the database nor the properties file, so its survival shows that the rollback
		// deletes only those two.
		File other = new File( executionDir, "notes.txt" );
		assertTrue( other.createNewFile() );
		assertTrue( database.isFile() && properties.isFile() );

		new LoadUIMigrationRollbackHandler( new LoadUIRollbackDatabaseFilter(), executionManager ).rollback();

		assertFalse( database.exists() );
		assertFalse( properties.exists() );
		assertTrue( other.exists() );
		// A new manager scans the root again, so this shows that nothing left behind still counts
		// as an execution.
		assertEquals( 0, new H2ExecutionManager( folder.getRoot().getAbsolutePath() ).getExecutions().size() );
	}
}
