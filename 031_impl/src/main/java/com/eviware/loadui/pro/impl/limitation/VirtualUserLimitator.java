/*
 * Enforces the license's virtual-user limit while a test runs. initialize registers a pre-start
 * task, which schedules a monitor on a daemon timer, and a post-stop task, which cancels it. Every
 * 300 ms the monitor, on the controller only, counts current virtual users across the project's
 * runners. On a violation it records it, notifies the user once per run and fires a LimitEvent
 * with per-runner limits. After a cooldown, and on cancel, it fires the license maximum (or
 * Long.MAX_VALUE) for every runner. Headless violations only log and never exit.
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
import com.welvitro.ready.license.state.LicenseState;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import javax.annotation.Nonnull;

import org.slf4j.LoggerFactory;

@ReadyApiEventHandler
@Singleton
public class VirtualUserLimitator extends AbstractLimitator
{
	private static final MessageSupport messages = MessageSupport.getMessages( VirtualUserLimitator.class );
	public static final String YOUR_LICENSE_ALLOWS_SIMULATING_UP_TO_D = "Your license allows simulating up to %d virtual users. To simulate more users, upgrade your license.\nYour test will continue running, but ReadyAPI Performance will queue incoming requests if the limit is reached.";

	/**
	 * Initial delay and period, in milliseconds, of the monitor's fixed-delay schedule.
	 */
	private static final long TIMEOUT = 300L;

	private static final long DELAY = 300L;
	private final TestRunner testRunner;
	private VirtualUserTracker virtualUserTracker;
	private ActivateVirtualUserMonitor activateVUMonitor;
	private DeactivateVirtualUserMonitor deactivateVUMonitor;
	private final VirtualUserLimitCalculator vuLimitCalculator;

	private volatile TimerTask virtualUserMonitor;
	private Timer timer;

	/**
	 * Reset at each test start, so the violation notification appears at most once per run.
	 */
	private boolean userHasBeenNotified;

	@Inject
	public VirtualUserLimitator( final TestEventManager testEventManager, final TestRunner testRunner, final VirtualUserTracker virtualUserTracker, LicenseState licenseState )
	{
		super( LoggerFactory.getLogger( VirtualUserLimitator.class ), testEventManager, licenseState );
		this.testRunner = testRunner;
		this.virtualUserTracker = virtualUserTracker;
		vuLimitCalculator = new VirtualUserLimitCalculator();
		userHasBeenNotified = false;
		// Daemon timer thread, so a pending monitor never keeps the JVM alive.
		timer = new Timer( true );
	}

	/**
	 * Must run before a test starts, or no monitor is ever scheduled; the constructor registers
	 * nothing.
	 */
	public void initialize()
	{
		testRunner.registerTask( activateVUMonitor = new ActivateVirtualUserMonitor(), Phase.PRE_START );
		testRunner.registerTask( deactivateVUMonitor = new DeactivateVirtualUserMonitor(), Phase.POST_STOP );
	}

	@Override
	public Number getLimit()
	{
		return isLicenseLimited() ? getLicenseInfo().getVuLimit() : Long.MAX_VALUE;
	}

	@Override
	public boolean isViolated()
	{
		final CanvasItem item = this.canvasItem;
		if( item == null )
		{
			return false;
		}
		else
		{
			final long currentVuCount = LimitatorSupport.countCurrentVirtualUsersIn( LimitatorSupport.runnersFrom( item
					.getProject() ) );
			// Checking also records the current count in the tracker as a side effect.
			virtualUserTracker.setReachedVU( currentVuCount );
			return wouldViolate( currentVuCount );
		}
	}

	@Override
	public boolean isLicenseLimited()
	{
		return getLicenseInfo().getVuLimit() != -1L;
	}

	@Override
	public boolean isWithinLimit( Number value )
	{
		// With a limit of 50, the values 0 through 50 pass and 51 fails; negative counts also
		// fail.
		return !isLicenseLimited() || 0 <= value.longValue() && value.longValue() <= maximumAllowedVUs();
	}

	@Override
	public boolean headlessViolationShouldCauseSystemExit()
	{
		return false;
	}

	@Override
	public String headlessViolationMessage( Number violationValue )
	{
		return String.format( YOUR_LICENSE_ALLOWS_SIMULATING_UP_TO_D, violationValue.intValue() );
	}

	@Override
	public String uiViolationMessage( Number violationValue )
	{
		return headlessViolationMessage( violationValue );
	}

	private long getCurrentTimeInSeconds()
	{
		return AbsoluteTime.currentTimeMillis() / 1000;
	}

	private long maximumAllowedVUs()
	{
		return getLicenseInfo().getVuLimit();
	}

	private HashMap<ComponentItem, Long> getUnviolatedLimits( @Nonnull final CanvasItem item )
	{
		HashMap<ComponentItem, Long> limits = Maps.newHashMap();
		// Every runner gets the same value, so this event lifts any per-runner limits set during a
		// violation.
		for( ComponentItem componentItem : LimitatorSupport.runnersFrom( item.getProject() ) )
		{
			// If license limit is -1 then getLimit will
			// return MAX_VALUE, Otherwise it will return getLicenseInfo().getVuLimit()
			limits.put( componentItem, getLimit().longValue() );
		}

		return limits;
	}

	private void fireEvents( @Nonnull final CanvasItem item, HashMap<ComponentItem, Long> limits )
	{

		ProjectItem projectItem = item.getProject();
		LimitEvent limitEvent = new LimitEvent( projectItem, limits );
		// The same event is sent through both the remote and the local event paths.
		projectItem.fireRemoteEvent( limitEvent );
		projectItem.fireEvent( limitEvent );
	}

	private String getVuLimitMessage()
	{
		long vuLimit = getLicenseInfo().getVuLimit();
		return String.format( YOUR_LICENSE_ALLOWS_SIMULATING_UP_TO_D, vuLimit );
	}

	@Override
	protected void notifyUserByUI( Number violationValue, String priority )
	{
		String message = getVuLimitMessage();
		// Posted asynchronously, so the timer thread does not wait on the UI handler. The text
		// shows the license limit, not the violating count.
		EventBus.getEventBus().postAsync(
				new UsersLimitViolationNotification( canvasItem.getProject().getId(), message ) );
	}

	/*
	 * When a test starts, resets the notification state and the tracker and
	 * schedules the monitor that periodically looks for violations of the VU
	 * limit.
	 */
	private class ActivateVirtualUserMonitor implements TestExecutionTask
	{
		@Override
		public void invoke( TestExecution execution, Phase phase )
		{
			userHasBeenNotified = false;
			virtualUserTracker.reset();
			// A fresh monitor each run resets its cooldown state; the field keeps it so the
			// post-stop task can cancel it.
			timer.schedule( virtualUserMonitor = new VirtualUserMonitor(), TIMEOUT, DELAY );
		}
	}

	private class DeactivateVirtualUserMonitor implements TestExecutionTask
	{
		@Override
		public void invoke( TestExecution execution, Phase phase )
		{
			// Read once into a local because the field is volatile and shared with the start task.
			final TimerTask monitor = virtualUserMonitor;
			if( monitor != null )
			{
				monitor.cancel();
			}
			virtualUserMonitor = null;
		}
	}

	private class VirtualUserMonitor extends NeverThrowsErrorsTimerTask
	{
		private static final long VIOLATION_COOLDOWN_IN_SECONDS = 10;

		private boolean currentlyCooling = false;
		/**
		 * Ignored until the first violation, since currentlyCooling starts false.
		 */
		private long lastViolation = Long.MAX_VALUE;

		@Override
		public void doRun()
		{
			// Only the controller computes and publishes limits.
			if( !LoadUI.isController() )
			{
				return;
			}
			final CanvasItem item = canvasItem;
			if( item == null )
				return;
			if( !currentlyCooling && isViolated() )
			{
				log.debug( "Virtual User Limit violation detected" );
				virtualUserTracker.limitViolated();
				if( !userHasBeenNotified )
				{
					notifyUser( LimitatorSupport.countCurrentVirtualUsersIn( LimitatorSupport.runnersFrom( item
							.getProject() ) ) );
					userHasBeenNotified = true;
				}

				final long maxVU = getLicenseInfo().getVuLimit();
				// The calculator derives per-runner limits from the project and this maximum, and
				// they are fired below.
				vuLimitCalculator.calculateLimitsDuringViolation( item.getProject(), maxVU );

				lastViolation = getCurrentTimeInSeconds();
				currentlyCooling = true;

				fireEvents( item, vuLimitCalculator.getLimits() );

			}
			else if( currentlyCooling && getCurrentTimeInSeconds() - lastViolation > VIOLATION_COOLDOWN_IN_SECONDS )
			{
				// Whole seconds are compared with >, so a violation at second 100 is lifted at
				// second 111, when the limits go back to the unviolated values.
				currentlyCooling = false;
				fireEvents( item, getUnviolatedLimits( item ) );
			}
		}

		/*
		 * When the test run stops we would like to remove the limits from all
		 * the SampleRunners.
		 */
		@Override
		public boolean cancel()
		{
			final CanvasItem item = canvasItem;
			if( item == null )
			{
				return super.cancel();
			}
			// Failures here are only logged at debug level, so the task is still cancelled.
			try
			{
				fireEvents( item, getUnviolatedLimits( item ) );
			}
			catch( Exception e )
			{
				log.debug( "Problem cancelling VU Limitator {}", e );
			}
			return super.cancel();
		}
	}

	private abstract class NeverThrowsErrorsTimerTask extends TimerTask
	{
		@Override
		public final void run()
		{
			try
			{
				// Every exception is caught because an uncaught one would kill the Timer's thread.
				// After that the timer would run no more tasks and reject new schedules.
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
