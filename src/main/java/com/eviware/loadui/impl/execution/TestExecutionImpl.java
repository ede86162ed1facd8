package com.eviware.loadui.impl.execution;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Future;

import com.eviware.loadui.api.execution.TestExecution;
import com.eviware.loadui.api.execution.TestState;
import com.eviware.loadui.api.model.CanvasItem;

/**
 * One run of a canvas, driven through its phases by the TestRunnerImpl that made it.
 */
public class TestExecutionImpl implements TestExecution
{
	private final CanvasItem canvas;
	private final CompletableFuture<TestExecution> completed = new CompletableFuture<>();
	/**
	 * A latch of one: only the first complete() counts down, and every call returns the same
	 * Future.
	 */
	private final CountDownLatch completeRequested = new CountDownLatch( 1 );
	/**
	 * Volatile because the runner thread writes the state and other threads read it.
	 */
	private volatile TestState state = TestState.ENQUEUED;

	TestExecutionImpl( CanvasItem canvas )
	{
		this.canvas = canvas;
	}

	@Override
	public CanvasItem getCanvas()
	{
		return canvas;
	}

	@Override
	public TestState getState()
	{
		return state;
	}

	/**
	 * Asks the run to stop and returns at once; the Future is done when the run is COMPLETED. A run
	 * that has not started yet completes without running.
	 */
	@Override
	public Future<TestExecution> complete()
	{
		completeRequested.countDown();
		return completed;
	}

	public boolean isCompleteRequested()
	{
		// True as soon as complete() has been called at least once.
		return completeRequested.getCount() == 0;
	}

	void setState( TestState state )
	{
		this.state = state;
		// Only COMPLETED finishes the Future; completing it again has no effect.
		if( state == TestState.COMPLETED )
			completed.complete( this );
	}

	void awaitCompleteRequest() throws InterruptedException
	{
		completeRequested.await();
	}

	@Override
	public String toString()
	{
		return "TestExecution[" + ( canvas == null ? null : canvas.getLabel() ) + " " + state + "]";
	}
}
