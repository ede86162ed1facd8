/*
 * Checks that releasing a TestRunnerImpl with one execution running and another queued completes
 * both, while the START-phase task only ever sees the first.
 */
package com.eviware.loadui.impl.execution;

import static org.junit.Assert.assertEquals;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;

import com.eviware.loadui.api.execution.Phase;
import com.eviware.loadui.api.execution.TestExecution;
import com.eviware.loadui.api.execution.TestState;

public class TestRunnerImplTest
{
	@Test
	public void releaseEndsTheRunningRunAndCompletesTheQueuedOneWithoutStartingIt() throws Exception
	{
		TestRunnerImpl runner = new TestRunnerImpl();
		List<TestExecution> started = new CopyOnWriteArrayList<>();
		// Records each execution that reaches START; the copy-on-write list lets the runner's
		// threads add while the test thread reads.
		runner.registerTask( ( execution, phase ) -> started.add( execution ), Phase.START );
		TestExecution running = runner.enqueueExecution( null );
		TestExecution queued = runner.enqueueExecution( null );
		awaitState( running, TestState.RUNNING );

		runner.release();

		awaitState( queued, TestState.COMPLETED );
		assertEquals( TestState.COMPLETED, running.getState() );
		assertEquals( Collections.singletonList( running ), started );
	}

	private static void awaitState( TestExecution execution, TestState state ) throws InterruptedException
	{
		// Polls up to 500 times at 10 ms (about 5 seconds), then asserts, so a timeout fails
		// showing the last state seen.
		for( int i = 0; i < 500 && execution.getState() != state; i++ )
			Thread.sleep( 10 );
		assertEquals( state, execution.getState() );
	}
}
