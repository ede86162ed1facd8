/*
 * Drives rate-based generators. A task polling every 250 ms asks the subclass for a rate in users
 * per millisecond and keeps a second fixed-rate task firing triggerIfAllowed at that rate. While
 * generation is not allowed, the poll resets startTime to -1 and cancels the trigger task, so
 * elapsed time restarts from the next allowed poll. start begins polling and stop cancels both
 * tasks.
 */
package com.eviware.loadui.impl.component.generators;

import com.eviware.loadui.api.base.AbsoluteTime;
import com.eviware.loadui.api.component.ComponentContext;
import com.eviware.loadui.impl.component.categories.GeneratorBase;

import java.util.concurrent.Future;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public abstract class GeneratorRateBase extends GeneratorBase
{
	private Future rateUpdateFuture = null;
	private ScheduledFuture triggerFuture = null;
	private double currentRate;


	public GeneratorRateBase( ComponentContext context )
	{
		super( context );
	}


	protected abstract double calculateVUInMS( long elapsed );


	void restartRateUpdates()
	{
		if( rateUpdateFuture != null )
			rateUpdateFuture.cancel( true );
		if( triggerFuture != null )
			triggerFuture.cancel( true );

		currentRate = 0;
		rateUpdateFuture = getExecutor().scheduleAtFixedRate( new Runnable()
		{
			@Override
			public void run()
			{
				if( isAllowedToGenerateVUs() )
				{
					if( startTime == -1 )
						startTime = AbsoluteTime.currentTimeMillis();

					updateRate();

					// After a pause has stopped the trigger, an unchanged rate makes updateRate
					// schedule nothing, so this restarts the trigger.
					if( triggerFuture == null )
						scheduleTrigger( 0 );
				}
				else
				{
					startTime = -1;
					stopTrigger();
				}
			}
		}, 100, 250, TimeUnit.MILLISECONDS );
	}


	private void updateRate()
	{
		double newRate = calculateVUInMS( AbsoluteTime.currentTimeMillis() - startTime );
		if( currentRate != newRate )
		{
			double remainingDelay = 0;
			if( currentRate != 0 && triggerFuture != null && !triggerFuture.isCancelled() )
			{
				// Time already spent toward the next fire, in microseconds, which shortens the new
				// first delay. At a period of 100000 with 30000 left this is 70000, so a new
				// period of 50000 fires at once.
				remainingDelay = 1000.0 / currentRate - triggerFuture.getDelay( TimeUnit.MICROSECONDS );
			}
			currentRate = newRate;
			scheduleTrigger( Math.round( remainingDelay ) );
		}
	}


	private void stopTrigger()
	{
		if( triggerFuture != null )
		{
			triggerFuture.cancel( true );
			triggerFuture = null;
		}
	}


	private void scheduleTrigger( long delay )
	{
		stopTrigger();
		if( isAllowedToGenerateVUs() && currentRate > 0 )
		{
			// Inverts a rate per millisecond into microseconds between triggers, so 0.005 users
			// per ms gives 200000.
			Double period = 1000.0 / currentRate;
			Double initialDelay = Math.max( 0, period - delay );
			triggerFuture = getExecutor().scheduleAtFixedRate( new Runnable()
			{
				@Override
				public void run()
				{
					triggerIfAllowed();
				}
			}, Math.round( initialDelay ), Math.round( period ), TimeUnit.MICROSECONDS );
		}
	}


	@Override
	protected void start()
	{
		super.start();
		restartRateUpdates();
	}


	@Override
	protected void stop()
	{
		super.stop();
		if( rateUpdateFuture != null )
		{
			rateUpdateFuture.cancel( true );
			rateUpdateFuture = null;
		}
		if( triggerFuture != null )
		{
			triggerFuture.cancel( true );
			triggerFuture = null;
		}
	}
}
