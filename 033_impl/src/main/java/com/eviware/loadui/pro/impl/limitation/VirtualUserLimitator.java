/*
 * Keeps the number of concurrent virtual users within a license limit while a test runs.
 * initialize registers a pre-start task that resets tracking and schedules a repeating monitor on
 * a daemon timer, and a post-stop task that cancels it. On the controller, the monitor counts
 * virtual users across the project's runners every 300 ms. On a violation it tells the user once
 * per run, has VirtualUserLimitCalculator compute reduced per-runner limits, and fires them as a
 * LimitEvent. After a ten-second cooldown it restores the full limit to every runner. The test
 * runner's tasks and the timer thread share canvasItem, userHasBeenNotified and
 * virtualUserMonitor.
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
import com.welvitro.ready.core.ReadyApiCoreModule;
import com.welvitro.ready.core.event.ReadyApiEventHandler;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import javax.annotation.Nonnull;
import javax.annotation.PostConstruct;

import org.slf4j.LoggerFactory;

@ReadyApiEventHandler
@Singleton
public class VirtualUserLimitator extends AbstractLimitator {

    private static final MessageSupport messages = MessageSupport.getMessages(VirtualUserLimitator.class);

    /**
     * Both values are milliseconds: TIMEOUT is the delay before the first poll and DELAY is the
     * period between polls.
     */
    private static final long TIMEOUT = 300;
    private static final long DELAY = 300;

    private final TestRunner testRunner;
    private VirtualUserTracker virtualUserTracker;
    private ActivateVirtualUserMonitor activateVUMonitor;
    private DeactivateVirtualUserMonitor deactivateVUMonitor;
    private final VirtualUserLimitCalculator vuLimitCalculator;
    /**
     * Volatile because the pre-start task sets it while the post-stop task reads and clears it,
     * possibly on another thread.
     */
    private volatile TimerTask virtualUserMonitor;
    private Timer timer;
    /**
     * Cleared at each run start and set after the first reported violation, so the user is
     * notified once per run.
     */
    private boolean userHasBeenNotified;

    @Inject
    public VirtualUserLimitator(TestEventManager testEventManager, TestRunner testRunner,
                                VirtualUserTracker virtualUserTracker) {
        super(LoggerFactory.getLogger(VirtualUserLimitator.class), testEventManager);
        this.testRunner = testRunner;
        this.virtualUserTracker = virtualUserTracker;
        vuLimitCalculator = new VirtualUserLimitCalculator();
        userHasBeenNotified = false;
        // A daemon timer thread does not keep the JVM alive after the test stops.
        timer = new Timer(true);
    }

    @PostConstruct
    public void initialize() {
        activateVUMonitor = new ActivateVirtualUserMonitor();
        testRunner.registerTask(activateVUMonitor, Phase.PRE_START);
        deactivateVUMonitor = new DeactivateVirtualUserMonitor();
        testRunner.registerTask(deactivateVUMonitor, Phase.POST_STOP);
    }

    public Number getLimit() {
        // Long.MAX_VALUE stands for no cap, so getUnviolatedLimits then gives each runner an
        // effectively unbounded limit.
        return isLicenseLimited() ? getLicenseInfo().getVuLimit() : Long.MAX_VALUE;
    }

    public boolean isViolated() {
        CanvasItem canvasItem = this.canvasItem;
        if (canvasItem == null) {
            return false;
        }

        // Counts the users on all runners of the project and, as a side effect, records that count
        // in the tracker on every check.
        long reachedVUs = LimitatorSupport.countCurrentVirtualUsersIn(LimitatorSupport.runnersFrom(canvasItem.getProject()));
        virtualUserTracker.setReachedVU(reachedVUs);
        return wouldViolate(reachedVUs);
    }

    @Override
    public boolean isLicenseLimited() {
        return getLicenseInfo().getVuLimit() != -1;
    }

    @Override
    public boolean isWithinLimit(Number currentValue) {
        // Unlike the time check, zero is accepted: with a limit of 50, the values 0 and 50 pass
        // and 51 fails.
        return !isLicenseLimited() || (0 <= currentValue.longValue() && currentValue.longValue() <= getLicenseInfo().getVuLimit());
    }

    @Override
    public boolean headlessViolationShouldCauseSystemExit() {
        return false;
    }

    @Override
    public String headlessViolationMessage(final Number currentValue) {
        // intValue truncates a fractional or oversized count before it is formatted.
        return String.format(messages.get("LimitReachedWarningText"), currentValue.intValue());
    }

    @Override
    public String uiViolationMessage(Number currentValue) {
        return headlessViolationMessage(currentValue);
    }

    private long getCurrentTimeInSeconds() {
        return AbsoluteTime.currentTimeMillis() / 1000;
    }

    /**
     * Each runner gets the whole limit rather than a share; this lifts the reduced limits after a
     * cooldown or on cancel.
     */
    private HashMap<ComponentItem, Long> getUnviolatedLimits(@Nonnull CanvasItem canvasItem) {
        HashMap<ComponentItem, Long> limits = Maps.newHashMap();
        for (ComponentItem runner : LimitatorSupport.runnersFrom(canvasItem.getProject())) {
            limits.put(runner, getLimit().longValue());
        }
        return limits;
    }

    private void fireEvents(@Nonnull CanvasItem canvasItem, HashMap<ComponentItem, Long> limits) {
        ProjectItem project = canvasItem.getProject();
        LimitEvent limitEvent = new LimitEvent(project, limits);
        project.fireRemoteEvent(limitEvent);
        project.fireEvent(limitEvent);
    }

    private String getVuLimitMessage() {
        long vuLimit = getLicenseInfo().getVuLimit();
        // The message shows the licensed limit, not the current count that
        // headlessViolationMessage shows.
        return String.format(messages.get("LimitReachedWarningText"), vuLimit);
    }

    @Override
    protected void notifyUserByUI(Number value, String message) {
        String text = getVuLimitMessage();
        ReadyApiCoreModule.getEventBus().postAsync(new UsersLimitViolationNotification(canvasItem.getProject().getId(), text));
    }

    private class ActivateVirtualUserMonitor implements TestExecutionTask {
        @Override
        public void invoke(TestExecution execution, Phase phase) {
            userHasBeenNotified = false;
            virtualUserTracker.reset();
            // A new monitor is created each run because a cancelled TimerTask cannot be scheduled
            // again. The field is assigned in the same expression so the post-stop task can find
            // it.
            timer.schedule(virtualUserMonitor = new VirtualUserMonitor(), TIMEOUT, DELAY);
        }
    }

    private class DeactivateVirtualUserMonitor implements TestExecutionTask {
        @Override
        public void invoke(TestExecution execution, Phase phase) {
            TimerTask localVirtualUserMonitor = virtualUserMonitor;
            if (localVirtualUserMonitor != null) {
                localVirtualUserMonitor.cancel();
            }

            virtualUserMonitor = null;
        }
    }

    /**
     * An exception escaping a TimerTask stops the Timer thread, and later schedule calls would
     * then fail; logging instead keeps the timer usable.
     */
    private abstract class NeverThrowsErrorsTimerTask extends TimerTask {
        @Override
        public final void run() {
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
         * Only read while currentlyCooling is true, and it is always set when cooling starts, so
         * the initial value never enters the comparison.
         */
        private long lastViolation = Long.MAX_VALUE;

        @Override
        public void doRun() {
            // Only the controller enforces the limit.
            if (!LoadUI.isController()) {
                return;
            }

            final CanvasItem canvasItem = VirtualUserLimitator.this.canvasItem;
            if (canvasItem == null) {
                return;
            }

            // While cooling, isViolated is not called, so the tracker count is not refreshed and
            // further violations are ignored until the cooldown ends.
            if (!currentlyCooling && isViolated()) {
                log.debug("Virtual User Limit violation detected");
                virtualUserTracker.limitViolated();
                if (!userHasBeenNotified) {
                    Long currentVU = LimitatorSupport.countCurrentVirtualUsersIn(LimitatorSupport.runnersFrom(canvasItem.getProject()));
                    notifyUser(currentVU);
                    userHasBeenNotified = true;
                }
                long vuLimit = getLicenseInfo().getVuLimit();
                vuLimitCalculator.calculateLimitsDuringViolation(canvasItem.getProject(), vuLimit);
                lastViolation = getCurrentTimeInSeconds();
                currentlyCooling = true;
                fireEvents(canvasItem, vuLimitCalculator.getLimits());
            } else {
                if (currentlyCooling &&
                        getCurrentTimeInSeconds() - lastViolation > VIOLATION_COOLDOWN_IN_SECONDS) {
                    currentlyCooling = false;
                    fireEvents(canvasItem, getUnviolatedLimits(canvasItem));
                }
            }
        }

        @Override
        public boolean cancel() {
            CanvasItem canvasItem = VirtualUserLimitator.this.canvasItem;
            if (canvasItem == null) {
                return super.cancel();
            }

            try {
                fireEvents(canvasItem, getUnviolatedLimits(canvasItem));
            } catch (Exception e) {
                log.debug("Problem cancelling VU Limitator {}", e);
            }

            return super.cancel();
        }
    }
}
