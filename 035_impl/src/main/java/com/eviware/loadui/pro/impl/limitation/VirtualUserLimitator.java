/*
 * Enforces a license cap on concurrent virtual users while a test runs. Two registered tasks start
 * a daemon timer task before the test starts and cancel it after the test stops. Every 300 ms the
 * task, on the controller only, counts virtual users across the project's runners. On a violation
 * it notifies the user at most once per run, computes per-runner limits and fires them as a
 * LimitEvent. After a ten-second cooldown, or on cancellation, it fires every runner the full
 * limit again.
 */
package com.eviware.loadui.pro.impl.limitation;

import com.eviware.loadui.api.LoadUI;
import com.eviware.loadui.api.analytics.VirtualUserTracker;
import com.eviware.loadui.api.base.AbsoluteTime;
import com.eviware.loadui.api.events.LimitEvent;
import com.eviware.loadui.api.events.notify.test.UsersLimitViolationNotification;
import com.eviware.loadui.api.execution.Phase;
import com.eviware.loadui.api.execution.TestExecution;
import com.eviware.loadui.api.execution.TestExecutionTask;
import com.eviware.loadui.api.execution.TestRunner;
import com.eviware.loadui.api.model.CanvasItem;
import com.eviware.loadui.api.model.ComponentItem;
import com.eviware.loadui.api.model.ProjectItem;
import com.eviware.loadui.api.testevents.TestEventManager;
import com.eviware.loadui.util.limitation.LimitatorSupport;
import com.eviware.soapui.support.MessageSupport;
import com.google.common.collect.Maps;
import com.google.inject.Inject;
import com.google.inject.Singleton;
import com.welvitro.ready.core.EventBus;
import com.welvitro.ready.core.event.ReadyApiEventHandler;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import javax.annotation.Nonnull;
import javax.annotation.PostConstruct;

import org.slf4j.LoggerFactory;

@ReadyApiEventHandler
@Singleton
public class VirtualUserLimitator extends AbstractLimitator
{
	private static final MessageSupport messages = MessageSupport.getMessages( VirtualUserLimitator.class );

	/**
	 * TIMEOUT is the delay in milliseconds before the first check; DELAY is the period between
	 * checks.
	 */
	private static final long TIMEOUT = 300;
	private static final long DELAY = 300;

	private VirtualUserTracker virtualUserTracker;
	private ActivateVirtualUserMonitor activateVUMonitor;
	private DeactivateVirtualUserMonitor deactivateVUMonitor;
	private final VirtualUserLimitCalculator vuLimitCalculator;
	private final TestRunner testRunner;
	/**
	 * Volatile because the start and stop tasks may run on different threads from the timer.
	 */
	private volatile TimerTask virtualUserMonitor;
	private Timer timer;
	/**
	 * Reset at each PRE_START, so the user is told of a violation at most once per run.
	 */
	private boolean userHasBeenNotified;

	@Inject
	public VirtualUserLimitator( TestEventManager testEventFirer, TestRunner testRunner,
			VirtualUserTracker virtualUserTracker )
	{
		super( LoggerFactory.getLogger( VirtualUserLimitator.class ), testEventFirer );
		this.testRunner = testRunner;
		this.virtualUserTracker = virtualUserTracker;
		vuLimitCalculator = new VirtualUserLimitCalculator();
		userHasBeenNotified = false;
		// A daemon timer, so a pending check never keeps the JVM alive.
		timer = new Timer( true );
	}

	@PostConstruct
	public void initialize()
	{
		testRunner.registerTask( activateVUMonitor = new ActivateVirtualUserMonitor(), Phase.PRE_START );
		testRunner.registerTask( deactivateVUMonitor = new DeactivateVirtualUserMonitor(), Phase.POST_STOP );
	}

	public Number getLimit()
	{
		// Long.MAX_VALUE stands for no limit when the license has none.
		return isLicenseLimited() ? getLicenseInfo().getVuLimit() : Long.MAX_VALUE;
	}

	public boolean isViolated()
	{
		// The inherited canvasItem is read once into a local, so it cannot turn null between the
		// check and its use.
		CanvasItem canvas = canvasItem;
		if( canvas == null )
		{
			return false;
		}
		long vus = LimitatorSupport.countCurrentVirtualUsersIn( LimitatorSupport.runnersFrom( canvas.getProject() ) );
		virtualUserTracker.setReachedVU( vus );
		return wouldViolate( vus );
	}

	@Override
	public boolean isLicenseLimited()
	{
		// A license VU limit of -1 means unlimited.
		if( getLicenseInfo().getVuLimit() != -1 )
			return true;

		return false;
	}

	@Override
	public boolean isWithinLimit( Number number )
	{
		if( isLicenseLimited() )
		{
			// With a limit of 100, values 0 to 100 pass, while 101 and negative counts fail.
			if( 0 <= number.longValue() && number.longValue() <= getLicenseInfo().getVuLimit() )
			{
				return true;
			}
			return false;
		}

		return true;
	}

	@Override
	public boolean headlessViolationShouldCauseSystemExit()
	{
		return false;
	}

	@Override
	public String headlessViolationMessage( Number number )
	{
		return String.format( messages.get( "LimitReachedWarningText" ), number.intValue() );
	}

	@Override
	public String uiViolationMessage( Number number )
	{
		return headlessViolationMessage( number );
	}

	@Override
	protected void notifyUserByUI( Number limit, String message )
	{
		// The limit and message arguments are unused; the text is built from the license limit.
		String msg = getVuLimitMessage();
		EventBus.getEventBus().postAsync(
				new UsersLimitViolationNotification( canvasItem.getProject().getId(), msg ) );
	}

	private class ActivateVirtualUserMonitor implements TestExecutionTask
	{

		public void invoke( final TestExecution execution, Phase phase )
		{
			userHasBeenNotified = false;

			virtualUserTracker.reset();

			// A fresh monitor per run also resets its cooldown state.
			timer.schedule( virtualUserMonitor = new VirtualUserMonitor(), TIMEOUT, DELAY );
		}
	}

	private class DeactivateVirtualUserMonitor implements TestExecutionTask
	{

		public void invoke( TestExecution execution, Phase phase )
		{
			TimerTask task = virtualUserMonitor;
			if( task != null )
			{
				task.cancel();
			}
			virtualUserMonitor = null;
		}
	}

	private class VirtualUserMonitor extends NeverThrowsErrorsTimerTask
	{
		private boolean currentlyCooling = false;
		/**
		 * Only read once currentlyCooling is true, which happens only after a violation has set
		 * it.
		 */
		private long lastViolation = Long.MAX_VALUE;
		private static final long VIOLATION_COOLDOWN_IN_SECONDS = 10;

		@Override
		public void doRun()
		{
			if( !LoadUI.isController() )
			{
				return;
			}

			CanvasItem canvas = canvasItem;
			if( canvas == null )
			{
				return;
			}

			// While cooling, isViolated is skipped, so the reached VU count is not updated during
			// the cooldown.
			if( !currentlyCooling && isViolated() )
			{
				log.debug( "Virtual User Limit violation detected" );
				virtualUserTracker.limitViolated();
				if( !userHasBeenNotified )
				{
					notifyUser( LimitatorSupport.countCurrentVirtualUsersIn( LimitatorSupport.runnersFrom( canvas.getProject() ) ) );
					userHasBeenNotified = true;
				}
				long reached = getLicenseInfo().getVuLimit();
				vuLimitCalculator.calculateLimitsDuringViolation( canvas.getProject(), reached );

				lastViolation = getCurrentTimeInSeconds();
				currentlyCooling = true;

				fireEvents( canvas, vuLimitCalculator.getLimits() );
			}
			else if( currentlyCooling
					&& ( getCurrentTimeInSeconds() - lastViolation ) > VIOLATION_COOLDOWN_IN_SECONDS )
			{
				currentlyCooling = false;
				fireEvents( canvas, getUnviolatedLimits( canvas ) );
			}
		}

		@Override
		public boolean cancel()
		{
			CanvasItem canvas = canvasItem;
			if( canvas == null )
			{
				return super.cancel();
			}

			try
			{
				// Restores full limits so runners are not left throttled after the test; any
				// failure is only logged so the task is still cancelled.
				fireEvents( canvas, getUnviolatedLimits( canvas ) );
			}
			catch( Exception e )
			{
				log.debug( "Problem cancelling VU Limitator {}", e );
			}
			return super.cancel();
		}
	}

	private long getCurrentTimeInSeconds()
	{
		return AbsoluteTime.currentTimeMillis() / 1000;
	}

	private HashMap<ComponentItem, Long> getUnviolatedLimits( @Nonnull CanvasItem canvasItem )
	{
		HashMap<ComponentItem, Long> limits = Maps.newHashMap();
		for( ComponentItem generator : LimitatorSupport.runnersFrom( canvasItem.getProject() ) )
		{
			// Each runner gets the whole limit, for example 100 each with a license limit of 100.
			limits.put( generator, getLimit().longValue() );
		}
		return limits;
	}

	private void fireEvents( @Nonnull CanvasItem canvasItem, HashMap<ComponentItem, Long> limits )
	{
		ProjectItem project = canvasItem.getProject();
		LimitEvent event = new LimitEvent( project, limits );
		// Fired both remotely and locally, so that remote listeners and local listeners alike
		// receive the limits.
		project.fireRemoteEvent( event );
		project.fireEvent( event );
	}

	private String getVuLimitMessage()
	{
		long vuLimit = getLicenseInfo().getVuLimit();
		return String.format( messages.get( "LimitReachedWarningText" ), vuLimit );
	}

	private abstract class NeverThrowsErrorsTimerTask extends TimerTask
	{
		@Override
		public final void run()
		{
			// An exception escaping a TimerTask would end the Timer's thread and every later
			// check; catching it keeps the schedule alive, though Errors still propagate.
			try
			{
				doRun();
			}
			catch( Exception e )
			{
				log.warn( "Problem in TimerTask", e );
			}
		}

		public abstract void doRun();
	}
}
