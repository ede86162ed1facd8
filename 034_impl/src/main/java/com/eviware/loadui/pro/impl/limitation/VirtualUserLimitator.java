/*
 * Enforces the license's virtual user limit while a test runs. After construction, two tasks are
 * registered with the test runner. Before start, one clears the notification flag, resets the
 * tracker and schedules a VirtualUserMonitor on a daemon timer every 300 ms; after stop, the other
 * cancels it. Each monitor run, on the controller only, counts virtual users across the project's
 * runners and records the count. On a violation it notifies the user once per run, computes
 * reduced per-runner limits and fires them as a LimitEvent. After a 10-second cooldown the full
 * limit is fired again, and cancelling the monitor also restores it.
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
	 * Monitor period and initial delay, in milliseconds, as Timer.schedule takes them.
	 */
	private static final long TIMEOUT = 300;
	private static final long DELAY = 300;
	public static final String YOUR_LICENSE_ALLOWS_SIMULATING_UP_TO_D = "Your license allows simulating up to %d virtual users. To simulate more users, upgrade your license.\nYour test will continue running, but ReadyAPI Performance will queue incoming requests if the limit is reached.";

	private final TestRunner testRunner;
	private VirtualUserTracker virtualUserTracker;
	private ActivateVirtualUserMonitor activateVUMonitor;
	private DeactivateVirtualUserMonitor deactivateVUMonitor;

	private final VirtualUserLimitCalculator vuLimitCalculator;

	private volatile TimerTask virtualUserMonitor;
	private Timer timer;
	/**
	 * Cleared before each test start, so the monitor notifies at most once per run.
	 */
	private boolean userHasBeenNotified;

	@Inject
	public VirtualUserLimitator( TestEventManager testEventManager, TestRunner testRunner,
			VirtualUserTracker virtualUserTracker )
	{
		super( LoggerFactory.getLogger( VirtualUserLimitator.class ), testEventManager );
		this.testRunner = testRunner;
		this.virtualUserTracker = virtualUserTracker;

		this.vuLimitCalculator = new VirtualUserLimitCalculator();

		userHasBeenNotified = false;
		// Daemon timer thread, so it does not keep the JVM alive.
		this.timer = new Timer( true );
	}

	@PostConstruct
	public void initialize()
	{
		// Registration needs a fully built instance, so it happens in @PostConstruct rather than
		// in the constructor.
		testRunner.registerTask( activateVUMonitor = new ActivateVirtualUserMonitor(), Phase.PRE_START );
		testRunner.registerTask( deactivateVUMonitor = new DeactivateVirtualUserMonitor(), Phase.POST_STOP );
	}

	public Number getLimit()
	{
		// Unlimited licenses report Long.MAX_VALUE, which getUnviolatedLimits then hands to every
		// runner.
		return isLicenseLimited() ? getLicenseInfo().getVuLimit() : Long.MAX_VALUE;
	}

	/**
	 * Determines if there is a violation of the virtual user limit in the current scene.
	 */
	public boolean isViolated()
	{
		// The volatile field is read once so a concurrent test stop cannot null it between the
		// check and its use.
		CanvasItem currentCanvasItem = this.canvasItem;
		if( currentCanvasItem == null )
		{
			return false;
		}

		long currentCount = LimitatorSupport.countCurrentVirtualUsersIn( LimitatorSupport.runnersFrom( currentCanvasItem
				.getProject() ) );
		// Each check also records the current count in the tracker.
		virtualUserTracker.setReachedVU( currentCount );
		return wouldViolate( currentCount );
	}

	@Override
	public boolean isLicenseLimited()
	{
		// A value of -1 from the license means no limit; any other value, including NoLicense's
		// 10, is enforced.
		if( getLicenseInfo().getVuLimit() == -1 )
			return false;

		return true;
	}

	@Override
	public boolean isWithinLimit( Number count )
	{
		if( isLicenseLimited() )
		{
			// Negative counts and counts above the limit fall outside it; for example, with a
			// limit of 10, a count of 10 is within and 11 is not.
			if( ( 0 > count.longValue() || count.longValue() > getLicenseInfo().getVuLimit() ) )
				return false;
		}
		return true;
	}

	@Override
	public boolean headlessViolationShouldCauseSystemExit()
	{
		// A headless violation only logs, and the test keeps running.
		return false;
	}

	@Override
	public String headlessViolationMessage( Number distanceInBreach )
	{
		return String.format( YOUR_LICENSE_ALLOWS_SIMULATING_UP_TO_D, distanceInBreach.intValue() );
	}

	/**
	 * Message used in UI mode; the same as the headless message.
	 * 
	 * @see #headlessViolationMessage
	 */
	@Override
	public String uiViolationMessage( Number distanceInBreach )
	{
		return headlessViolationMessage( distanceInBreach );
	}

	private long getCurrentTimeInSeconds()
	{
		// Whole seconds, so the cooldown is measured to one-second resolution.
		return AbsoluteTime.currentTimeMillis() / 1000;
	}

	private class ActivateVirtualUserMonitor implements TestExecutionTask
	{
		@Override
		public void invoke( TestExecution execution, Phase phase )
		{
			// Each run starts fresh, with a new monitor scheduled after 300 ms and repeating every
			// 300 ms.
			userHasBeenNotified = false;
			virtualUserTracker.reset();
			timer.schedule( virtualUserMonitor = new VirtualUserMonitor(), DELAY, TIMEOUT );
		}
	}

	private class DeactivateVirtualUserMonitor implements TestExecutionTask
	{
		@Override
		public void invoke( TestExecution execution, Phase phase )
		{
			// The volatile field is copied so the null check and cancel act on the same task;
			// cancel also restores the full limits.
			TimerTask task = virtualUserMonitor;
			if( task != null )
			{
				task.cancel();
			}
			virtualUserMonitor = null;
		}
	}

	/**
	 * Exceptions from doRun are logged instead of escaping, because an uncaught exception in a
	 * TimerTask ends the Timer's thread and every later task on it.
	 */
	private abstract class NeverThrowsErrorsTimerTask extends TimerTask
	{
		@Override
		final public void run()
		{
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

	private class VirtualUserMonitor extends NeverThrowsErrorsTimerTask
	{
		/**
		 * Cooldown state belongs to each monitor, so every test run starts outside cooldown.
		 */
		private boolean currentlyCooling = false;
		private final static long VIOLATION_COOLDOWN_IN_SECONDS = 10;
		private long lastViolation = Long.MAX_VALUE;

		@Override
		public void doRun()
		{
			// Only the controller enforces the limit.
			if( !LoadUI.isController() )
			{
				return;
			}

			CanvasItem currentlyRunningCanvasItem = canvasItem;
			if( currentlyRunningCanvasItem == null )
			{
				return;
			}

			// Violations are not rechecked while cooling, so limits are recalculated at most once
			// per cooldown.
			if( !currentlyCooling && isViolated() )
			{
				log.debug( "Virtual User Limit violation detected" );
				virtualUserTracker.limitViolated();

				// we might have already notified the user about the violation
				if( !userHasBeenNotified )
				{
					notifyUser( LimitatorSupport.countCurrentVirtualUsersIn( LimitatorSupport
							.runnersFrom( currentlyRunningCanvasItem.getProject() ) ) );
					userHasBeenNotified = true;
				}
				// The calculator receives the license's VU limit, not the live user count.
				long currentVirtualUserCount = getLicenseInfo().getVuLimit();

				vuLimitCalculator.calculateLimitsDuringViolation( currentlyRunningCanvasItem.getProject(),
						currentVirtualUserCount );
				lastViolation = getCurrentTimeInSeconds();
				currentlyCooling = true;

				fireEvents( currentlyRunningCanvasItem, vuLimitCalculator.getLimits() );
			}
			else if( currentlyCooling
					&& getCurrentTimeInSeconds() - lastViolation > VIOLATION_COOLDOWN_IN_SECONDS )
			{
				// Cooldown ends once more than 10 whole seconds have passed; for example, a
				// violation at second 100 is lifted at the first check at second 111, and every
				// runner gets the full limit back.
				currentlyCooling = false;
				fireEvents( currentlyRunningCanvasItem, getUnviolatedLimits( currentlyRunningCanvasItem ) );
			}
		}

		@Override
		public boolean cancel()
		{
			// With no tracked scene there is no project to send limits to, so only the timer task
			// is cancelled.
			CanvasItem currentlyRunningCanvasItem = canvasItem;
			if( currentlyRunningCanvasItem == null )
			{
				return super.cancel();
			}
			try
			{
				fireEvents( currentlyRunningCanvasItem, getUnviolatedLimits( currentlyRunningCanvasItem ) );
			}
			catch( Exception e )
			{
				// A failure to send the restored limits is logged and does not stop the
				// cancellation.
				log.debug( "Problem cancelling VU Limitator {}", e );
			}

			return super.cancel();
		}

	}

	private HashMap< ComponentItem, Long > getUnviolatedLimits( @Nonnull CanvasItem currentlyRunningCanvasItem )
	{
		HashMap< ComponentItem, Long > unviolatedLimits = Maps.newHashMap();
		// Every runner in the project gets the same full limit.
		for( ComponentItem componentItem : LimitatorSupport.runnersFrom( currentlyRunningCanvasItem.getProject() ) )
		{
			unviolatedLimits.put( componentItem, getLimit().longValue() );
		}
		return unviolatedLimits;
	}

	private void fireEvents( @Nonnull CanvasItem currentlyRunningCanvasItem, HashMap< ComponentItem, Long > newLimits )
	{
		ProjectItem project = currentlyRunningCanvasItem.getProject();
		LimitEvent limitEvent = new LimitEvent( project, newLimits );
		// The event is fired both to remote peers and to local listeners so both see the same
		// limits.
		project.fireRemoteEvent( limitEvent );
		project.fireEvent( limitEvent );
	}

	private String getVuLimitMessage()
	{
		long vuLimit = getLicenseInfo().getVuLimit();
		return String.format( YOUR_LICENSE_ALLOWS_SIMULATING_UP_TO_D, vuLimit );
	}

	@Override
	protected void notifyUserByUI( Number usage, String someUniqueId )
	{
		// The UI message shows the license limit rather than the usage passed in, and is posted
		// asynchronously on the event bus with the project id.
		String message = getVuLimitMessage();
		EventBus.getEventBus().postAsync(
				new UsersLimitViolationNotification( canvasItem.getProject().getId(), message ) );
	}

}
