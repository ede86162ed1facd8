package com.eviware.loadui.impl.component.generators;

import com.eviware.loadui.api.base.AbsoluteTime;
import com.eviware.loadui.api.component.ComponentContext;
import com.eviware.loadui.api.terminal.InputTerminal;
import com.eviware.loadui.api.terminal.OutputTerminal;
import com.eviware.loadui.api.terminal.TerminalMessage;
import com.eviware.loadui.impl.component.categories.GeneratorBase;
import com.eviware.loadui.util.debug.LoadUILogger;
import com.eviware.loadui.util.debug.LoadUILoggers;

import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class GeneratorVUBase extends GeneratorBase
{
	private static final LoadUILogger engineLogger = LoadUILoggers.getEngineLogger();

	// Difference from target load and is only modified when synchronized on itself. 
	private final AtomicInteger differenceFromTargetLoad = new AtomicInteger( 0 );

	// The current amount of VUs (or virtual users) thats currently generating load.	
	private final AtomicInteger currentVUs = new AtomicInteger( 0 );

	// Future that decides how often the target load should be calculated
	private Future loadUpdateFuture = null;


	public GeneratorVUBase( ComponentContext context )
	{
		super( context );
	}


	protected abstract long getWaitTime();


	protected abstract long calculateLoad( long elapsed );


	/*
	 * Calculates the target load and compares it to the current VUs.
	 * The difference is stored and if necessary new VUs created to close this
	 * difference. 
	 */
	private void updateVUs()
	{
		// Every read and write of the difference happens under this lock, so the update, the VU
		// starts and the completion handling cannot interleave.
		synchronized( differenceFromTargetLoad )
		{
			long targetLoad = 0;

			if( isAllowedToGenerateVUs() )
			{
				// The target is clamped so that a negative calculated load counts as 0.
				targetLoad = Math.max( 0, calculateLoad( AbsoluteTime.currentTimeMillis() - startTime ) );
			}

			engineLogger.info( "GeneratorVUBase.updateVUs: targetLoad = %d", targetLoad );
			engineLogger.info( "GeneratorVUBase.updateVUs: currentVUs = %d", currentVUs.get() );
			// A negative difference is kept here and used up as VUs finish: each finishing VU
			// while it is negative is not replaced.
			differenceFromTargetLoad.set( (int)( targetLoad - currentVUs.get() ) );
			if( differenceFromTargetLoad.get() > 0 )
			{
				addVUsToCorrectLoad();
			}
		}
	}


	@Override
	protected void start()
	{
		super.start();
		currentVUs.set( 0 );
		if( loadUpdateFuture != null )
		{
			loadUpdateFuture.cancel( true );
		}
		// The target is recomputed every 250 ms; the start time is reset whenever generation is
		// disallowed, so elapsed time restarts.
		loadUpdateFuture = getExecutor().scheduleAtFixedRate( new Runnable()
		{

			@Override
			public void run()
			{
				if( isAllowedToGenerateVUs() )
				{
					if( startTime == -1 )
						startTime = AbsoluteTime.currentTimeMillis();
				}
				else
				{
					startTime = -1;
				}
				updateVUs();
			}
		}, 250, 250, TimeUnit.MILLISECONDS );
	}


	@Override
	protected void stop()
	{
		super.stop();
		if( loadUpdateFuture != null )
		{
			loadUpdateFuture.cancel( true );
		}
		currentVUs.set( 0 );
	}


	/*
	 * Adds necessary VUs to close the difference from target
	 * load. This is only done if the difference from target is a valid one. 
	 */
	private void addVUsToCorrectLoad()
	{
		if( isAllowedToGenerateVUs() )
		{
			synchronized( differenceFromTargetLoad )
			{
				if( differenceFromTargetLoad.get() > 0 )
				{
					// The loop bound is re-read on every pass, but startVU does not change the
					// difference, so exactly that many VUs are started.
					for( int i = 0; i < differenceFromTargetLoad.get(); i++ )
					{
						startVU();
					}
				}
				// Always reset this value because a diff <= 0 means
				// the decision to cancel V.U's has already been made.
				differenceFromTargetLoad.set( 0 );
			}
		}
	}


	/*
	 * If the wait time is <= 0 triggers a new VU immediately, otherwise
	 * defers the call with the given wait time.
	 */
	private void startVU()
	{
		if( isAllowedToGenerateVUs() )
		{
			synchronized( differenceFromTargetLoad )
			{
				currentVUs.incrementAndGet();
				engineLogger.info( "GeneratorVUBase.startVU: currentVUs = %d", currentVUs.get() );
			}

			// A negative wait time is treated as 0, which triggers the VU immediately.
			final long waitTime = Math.max( getWaitTime(), 0 );
			if( waitTime == 0 )
			{
				trigger( null );
			}
			else
			{
				trigger( waitTime );
			}
		}
	}


	/*
	 * A VU counted by startVU whose trigger was dropped never runs, so it is no longer counted.
	 */
	@Override
	protected void onTriggerSkipped()
	{
		currentVUs.decrementAndGet();
	}


	@Override
	public void onTerminalMessage( OutputTerminal terminal, InputTerminal source, TerminalMessage message )
	{
		super.onTerminalMessage( terminal, source, message );
		// Only messages from the sample count terminal mark a VU as finished.
		if( source == getSampleCountTerminal() )
		{
			currentVUs.decrementAndGet();
			engineLogger.info( "GeneratorVUBase.onTerminalMessage: currentVUs = %d", currentVUs.get() );
			boolean needNewVU = false;

			synchronized( differenceFromTargetLoad )
			{
				// Despite the name, needNewVU set to true means the finished VU is not replaced;
				// this is how excess load is shed one VU at a time.
				if( differenceFromTargetLoad.get() < 0 )
				{
					// Means that a V.U should NOT be created.
					needNewVU = true;
					differenceFromTargetLoad.incrementAndGet();
				}
				else
				{
					// Add new VUs as needed.
					addVUsToCorrectLoad();
				}
			}

			if( !needNewVU )
			{
				startVU();
			}
		}
	}
}
