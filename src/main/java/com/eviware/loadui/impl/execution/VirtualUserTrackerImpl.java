package com.eviware.loadui.impl.execution;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import com.eviware.loadui.api.analytics.VirtualUserTracker;
import com.eviware.loadui.api.execution.Phase;
import com.eviware.loadui.api.execution.TestExecution;
import com.eviware.loadui.api.execution.TestExecutionTask;
import com.eviware.loadui.api.execution.TestRunner;
import com.google.inject.Inject;
import com.google.inject.Singleton;

/**
 * Keeps the highest number of virtual users of the current run and whether it went over the
 * limit; after init() it starts afresh with each run and logs the figures when a run ends.
 */
@Singleton
public class VirtualUserTrackerImpl implements VirtualUserTracker
{
	private static final Logger log = LoggerFactory.getLogger( VirtualUserTrackerImpl.class );

	private final TestRunner testRunner;
	private volatile long reachedVU;
	private volatile boolean limitViolated;

	@Inject
	public VirtualUserTrackerImpl( TestRunner testRunner )
	{
		this.testRunner = testRunner;
	}

	public void init()
	{
		// Registered only for PRE_START and POST_STOP, so any phase other than PRE_START seen here
		// is POST_STOP.
		testRunner.registerTask( new TestExecutionTask()
		{
			@Override
			public void invoke( TestExecution execution, Phase phase )
			{
				if( phase == Phase.PRE_START )
					reset();
				else
					log.info( "Virtual users reached: {}{}", reachedVU, limitViolated ? " (limit exceeded)" : "" );
			}
		}, Phase.PRE_START, Phase.POST_STOP );
	}

	@Override
	public synchronized void setReachedVU( long virtualUsers )
	{
		// Keeps the highest value reported in the run: 5 then 3 leaves 5. Synchronized with
		// reset() so that a read-compare-write is not interleaved with a reset.
		reachedVU = Math.max( reachedVU, virtualUsers );
	}

	@Override
	public void limitViolated()
	{
		// Stays true until the next reset(), which comes at the next PRE_START.
		limitViolated = true;
	}

	@Override
	public synchronized void reset()
	{
		reachedVU = 0;
		limitViolated = false;
	}
}
