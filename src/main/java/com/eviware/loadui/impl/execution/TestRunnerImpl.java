package com.eviware.loadui.impl.execution;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import com.eviware.loadui.api.execution.Phase;
import com.eviware.loadui.api.execution.TestExecution;
import com.eviware.loadui.api.execution.TestExecutionTask;
import com.eviware.loadui.api.execution.TestRunner;
import com.eviware.loadui.api.execution.TestState;
import com.eviware.loadui.api.model.CanvasItem;
import com.eviware.loadui.api.traits.Releasable;
import com.google.inject.Singleton;

/**
 * Runs queued canvases one after the other on a thread of its own. A run goes through PRE_START,
 * START and POST_START, is RUNNING until complete() is called on it, then goes through PRE_STOP,
 * STOP and POST_STOP. The tasks of a phase are called in the order they were registered; a task
 * that fails is logged and the others still run.
 */
@Singleton
public class TestRunnerImpl implements TestRunner, Releasable
{
	private static final Logger log = LoggerFactory.getLogger( TestRunnerImpl.class );

	/**
	 * The constructor fills a list for every phase, so get() never returns null. Copy-on-write
	 * lists let tasks register or unregister while a phase is iterating its snapshot.
	 */
	private final Map<Phase, List<TestExecutionTask>> tasks = new EnumMap<>( Phase.class );
	/**
	 * Guarded by synchronizing on the list itself. It holds an execution from enqueueing until its
	 * run ends.
	 */
	private final List<TestExecutionImpl> queue = new ArrayList<>();
	/**
	 * A single thread, so each run waits until the one before it is COMPLETED.
	 */
	private final ExecutorService executor = Executors.newSingleThreadExecutor( runnable -> {
		Thread thread = new Thread( runnable, "loadui-test-runner" );
		thread.setDaemon( true );
		return thread;
	} );
	private volatile TestExecutionImpl runningExecution;

	public TestRunnerImpl()
	{
		for( Phase phase : Phase.values() )
			tasks.put( phase, new CopyOnWriteArrayList<TestExecutionTask>() );
	}

	@Override
	public TestExecution enqueueExecution( CanvasItem canvas )
	{
		final TestExecutionImpl execution = new TestExecutionImpl( canvas );
		synchronized( queue )
		{
			// Added before it is handed to the executor, so getExecutionQueue() shows a run that
			// is waiting its turn.
			queue.add( execution );
		}
		executor.execute( () -> run( execution ) );
		return execution;
	}

	@Override
	public TestExecution getRunningExecution()
	{
		return runningExecution;
	}

	/**
	 * The runs enqueued or running, oldest first.
	 */
	public List<TestExecution> getExecutionQueue()
	{
		synchronized( queue )
		{
			return new ArrayList<TestExecution>( queue );
		}
	}

	@Override
	public void registerTask( TestExecutionTask task, Phase... phases )
	{
		for( Phase phase : phases )
			tasks.get( phase ).add( task );
	}

	@Override
	public void unregisterTask( TestExecutionTask task, Phase... phases )
	{
		for( Phase phase : phases )
			tasks.get( phase ).remove( task );
	}

	private void run( TestExecutionImpl execution )
	{
		try
		{
			// A run completed before its turn goes straight to COMPLETED: no phase task is called
			// and it never becomes the running execution.
			if( execution.isCompleteRequested() )
			{
				execution.setState( TestState.COMPLETED );
				return;
			}
			runningExecution = execution;
			execution.setState( TestState.STARTING );
			runPhase( execution, Phase.PRE_START );
			runPhase( execution, Phase.START );
			runPhase( execution, Phase.POST_START );
			execution.setState( TestState.RUNNING );
			try
			{
				execution.awaitCompleteRequest();
			}
			catch( InterruptedException e )
			{
				// The interrupt flag is restored, and the run goes on to the stop phases as if
				// complete() had been called.
				Thread.currentThread().interrupt();
			}
			execution.setState( TestState.STOPPING );
			runPhase( execution, Phase.PRE_STOP );
			runPhase( execution, Phase.STOP );
			runPhase( execution, Phase.POST_STOP );
			// Cleared before COMPLETED, so whoever waits on the Future sees no running execution.
			runningExecution = null;
			execution.setState( TestState.COMPLETED );
		}
		finally
		{
			// The finally block covers a run that ends by an exception. It clears the running
			// execution only if it is still this run, and always removes the run from the queue.
			if( runningExecution == execution )
				runningExecution = null;
			synchronized( queue )
			{
				queue.remove( execution );
			}
		}
	}

	private void runPhase( TestExecution execution, Phase phase )
	{
		for( TestExecutionTask task : tasks.get( phase ) )
		{
			try
			{
				task.invoke( execution, phase );
			}
			catch( RuntimeException e )
			{
				log.error( "A task of phase {} failed", phase, e );
			}
		}
	}

	/**
	 * Stops the runner's thread; the run in progress and the queued runs are asked to complete first.
	 */
	@Override
	public void release()
	{
		// Each queued run is completed before shutdown. The waiting runs then end at once when
		// their turn comes, and the running one goes through the stop phases.
		for( TestExecution execution : getExecutionQueue() )
			execution.complete();
		executor.shutdown();
	}
}
