/*
 * Enforces a license's virtual-user cap while a test runs. initialize registers a pre-start task
 * that schedules a periodic monitor on a daemon timer, and a post-stop task that cancels it. On
 * the controller, the monitor counts running virtual users. When the count exceeds the cap, it
 * notifies the user once per run, has VirtualUserLimitCalculator share the cap among runners, and
 * fires a LimitEvent with those shares; after a cooldown it fires the full limit for every runner
 * again. Headless violations only warn and do not end the process.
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
public class VirtualUserLimitator extends AbstractLimitator {

	public final static String YOUR_LICENSE_ALLOWS_SIMULATING_UP_TO_D = "Your license allows up to %d virtual users. The test will continue, and excess requests will be queued.";
	private static final MessageSupport messages = MessageSupport.getMessages( VirtualUserLimitator.class );
	private static final long TIMEOUT = 300;
	private static final long DELAY = 300;
	private final TestRunner testRunner;
	private VirtualUserTracker virtualUserTracker;
	private ActivateVirtualUserMonitor activateVUMonitor;
	private DeactivateVirtualUserMonitor deactivateVUMonitor;
	private final VirtualUserLimitCalculator vuLimitCalculator;
	private volatile TimerTask virtualUserMonitor;
	private Timer timer;

	/**
	 * Reset at each test start, so the violation notice appears at most once per run.
	 */
	private boolean userHasBeenNotified;

	@Inject
	public VirtualUserLimitator(TestEventManager testEventManager, TestRunner testRunner, VirtualUserTracker virtualUserTracker, LicenseState licenseState) {
		super( LoggerFactory.getLogger( VirtualUserLimitator.class ), testEventManager, licenseState );
		this.testRunner = testRunner;
		this.virtualUserTracker = virtualUserTracker;
		this.vuLimitCalculator = new VirtualUserLimitCalculator();

		userHasBeenNotified = false;
		timer = new Timer( true );
	}

	public void initialize() {
		// Without this call no monitor is ever scheduled, so no cap is enforced during runs.
		testRunner.registerTask( activateVUMonitor = new ActivateVirtualUserMonitor(), Phase.PRE_START );
		testRunner.registerTask( deactivateVUMonitor = new DeactivateVirtualUserMonitor(), Phase.POST_STOP );
	}

	public Number getLimit() {
		// An unlimited license reports Long.MAX_VALUE, which getUnviolatedLimits then hands to
		// each runner.
		return isLicenseLimited() ? getLicenseInfo().getVuLimit() : Long.MAX_VALUE;
	}

	public boolean isViolated() {
		CanvasItem canvasItem = this.canvasItem;
		if (canvasItem == null) {
			return false;
		}

		long currentVirtualUsers = LimitatorSupport.countCurrentVirtualUsersIn(LimitatorSupport.runnersFrom(canvasItem.getProject()));
		// Records the count in the tracker as a side effect of every check, including each monitor
		// tick.
		virtualUserTracker.setReachedVU(currentVirtualUsers);
		return wouldViolate(currentVirtualUsers);
	}

	@Override
	public boolean isLicenseLimited() {
		// -1 means the license has no virtual user limit
		if (getLicenseInfo().getVuLimit() == -1L) {
			return false;
		}

		return true;
	}

	@Override
	public boolean isWithinLimit(Number virtualUsers) {
		// Negative counts are rejected and the cap is inclusive: with a cap of 10, counts of 0 and
		// 10 pass while 11 fails.
		if (isLicenseLimited() && (0 > virtualUsers.longValue() || virtualUsers.longValue() > getLicenseInfo().getVuLimit())) {
			return false;
		}

		return true;
	}

	@Override
	public boolean headlessViolationShouldCauseSystemExit() {
		return false;
	}

	@Override
	public String headlessViolationMessage(Number number) {
		return String.format(YOUR_LICENSE_ALLOWS_SIMULATING_UP_TO_D, number.intValue());
	}

	@Override
	public String uiViolationMessage(Number number) {
		return headlessViolationMessage(number);
	}

	private class ActivateVirtualUserMonitor implements TestExecutionTask {

		public void invoke(TestExecution execution, Phase phase) {
			userHasBeenNotified = false;
			virtualUserTracker.reset();
            // A new TimerTask is created for each run because a java.util.Timer accepts a given
            // task only once; it first fires after 300 ms and then every 300 ms.
            timer.schedule(virtualUserMonitor=new VirtualUserMonitor(), TIMEOUT, DELAY);
        }
    }

	private class DeactivateVirtualUserMonitor implements TestExecutionTask {

		public void invoke(TestExecution execution, Phase phase) {
			// Copies the volatile field once, so the null check and the cancel act on the same
			// task.
			TimerTask monitor = virtualUserMonitor;
			if (monitor != null) { monitor.cancel(); }
			virtualUserMonitor = null;
		}

	}

	private abstract class NeverThrowsErrorsTimerTask extends TimerTask {
		@Override
		public final void run() {
			// A TimerTask that throws kills the Timer's thread and leaves the timer unusable for
			// later runs, so every exception is logged here instead.
			try {
				doRun();
			} catch (Exception e) {
				log.warn("Problem in TimerTask", e);
			}
		}

		public abstract void doRun();
	}

	private class VirtualUserMonitor extends NeverThrowsErrorsTimerTask {

		private static final long VIOLATION_COOLDOWN_IN_SECONDS = 10;
		private boolean currentlyCooling = false;
		/**
		 * Read only while cooling, which starts together with setting this value, so the initial
		 * value never enters the comparison.
		 */
		private long lastViolation = Long.MAX_VALUE;

		@Override
		public void doRun() {
			if (!LoadUI.isController()) {
				return;
			}

			CanvasItem localCanvasItem = canvasItem;
			if (localCanvasItem == null) {
				return;
			}

			// While cooling, no violation check runs. The first violation notifies the user,
			// stores fresh per-runner shares and fires them, then starts a cooldown.
			if (!currentlyCooling && isViolated()) {
				log.debug("Virtual User Limit violation detected");
				virtualUserTracker.limitViolated();

				if (!userHasBeenNotified) {
					notifyUser(LimitatorSupport.countCurrentVirtualUsersIn(LimitatorSupport.runnersFrom(localCanvasItem.getProject())));
					userHasBeenNotified = true;
				}

				long vuLimit = getLicenseInfo().getVuLimit();
				vuLimitCalculator.calculateLimitsDuringViolation(localCanvasItem.getProject(),vuLimit);
				lastViolation = getCurrentTimeInSeconds();
				currentlyCooling = true;
				fireEvents(localCanvasItem, vuLimitCalculator.getLimits());
			} else if (currentlyCooling && (getCurrentTimeInSeconds() - lastViolation) > VIOLATION_COOLDOWN_IN_SECONDS) {
				currentlyCooling = false;
				fireEvents(localCanvasItem, getUnviolatedLimits(localCanvasItem));
			}
		}

		@Override
		public boolean cancel() {
			CanvasItem localCanvasItem = canvasItem;
			if (localCanvasItem == null) {
				return super.cancel();
			}

			try {
				// Cancelling restores the full limit on every runner so that shares from a
				// violation do not outlive the run; a failure here is logged, and the task is
				// still cancelled.
				fireEvents(localCanvasItem, getUnviolatedLimits(localCanvasItem));
			} catch( Exception e ) {
				log.debug( "Problem cancelling VU Limitator {}", e );
			}
			return super.cancel();
		}
	}

	private long getCurrentTimeInSeconds() {
		return AbsoluteTime.currentTimeMillis() / 1000;
	}

	private HashMap<ComponentItem, Long> getUnviolatedLimits(@Nonnull CanvasItem localCanvasItem) {
		HashMap<ComponentItem, Long> unviolatedLimits = Maps.newHashMap();

		for( ComponentItem componentItem : LimitatorSupport.runnersFrom( localCanvasItem.getProject() ) ) {
				// Every runner gets the whole license cap, or Long.MAX_VALUE when unlimited,
				// rather than a share.
				unviolatedLimits.put(componentItem, getLimit().longValue());
		}

		return unviolatedLimits;
	}

	private void fireEvents(@Nonnull CanvasItem localCanvasItem, HashMap<ComponentItem, Long> limits) {
		ProjectItem project = localCanvasItem.getProject();
		LimitEvent limitEvent = new LimitEvent(project, limits);
		project.fireRemoteEvent(limitEvent);
		project.fireEvent(limitEvent);
	}

	private String getVuLimitMessage() {
		long vuLimit = getLicenseInfo().getVuLimit();
		return String.format(YOUR_LICENSE_ALLOWS_SIMULATING_UP_TO_D, vuLimit);
	}

	@Override
	protected void notifyUserByUI(Number actualVirtualUsers, String virtualUserReportTitle) {
		String licenseExceededMessage = getVuLimitMessage();

		// Posted asynchronously with the project id and the license cap, not the count passed in.
		EventBus.getEventBus().postAsync(new UsersLimitViolationNotification(canvasItem.getProject().getId(), licenseExceededMessage));
	}
}
