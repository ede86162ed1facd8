/*
 * Enforces a license cap on how long a test run may last. A licensed time limit of -1 means
 * unlimited, and any other value turns the checks on. isViolated reads the "Time" limit set on the
 * current canvas and passes it to the inherited wouldViolate check. A violation in headless mode
 * asks for a system exit, and the headless and UI messages share the text built by
 * getTimeLimitMessage.
 */
package com.eviware.loadui.pro.impl.limitation;

import com.eviware.loadui.api.model.CanvasItem;
import com.eviware.loadui.api.testevents.TestEventManager;
import com.google.inject.Inject;
import com.google.inject.Singleton;
import com.welvitro.ready.core.event.ReadyApiEventHandler;
import com.welvitro.ready.core.module.ModuleType;

import org.slf4j.LoggerFactory;

@Singleton
@ReadyApiEventHandler
public class TimeLimitator extends AbstractLimitator {

    @Inject
    public TimeLimitator(TestEventManager testEventManager) {
        super(LoggerFactory.getLogger(TimeLimitator.class), testEventManager);
    }

    @Override
    public boolean isLicenseLimited() {
        // Only -1 counts as unlimited, so a stored limit of 0 is still treated as a limit.
        return getLicenseInfo().getTimeLimit() == -1 ? false : true;
    }

    @Override
    public boolean isWithinLimit(Number currentValue) {
        long time = currentValue.longValue();
        // Zero and negative durations fail while a limit applies: with a limit of 600, the values
        // 1 and 600 pass, and 0 and 601 fail.
        return !isLicenseLimited() || (0 < time && time <= getLicenseInfo().getTimeLimit());
    }

    public Number getLimit() {
        return getLicenseInfo().getTimeLimit();
    }

    public boolean isViolated() {
        CanvasItem canvasItem = this.canvasItem;
        if (canvasItem != null) {
            // The value checked is the limit configured on the canvas under "Time", not a measured
            // elapsed time.
            long duration = canvasItem.getLimit("Time");
            return wouldViolate(duration);
        }
        return false;
    }

    /*
     * When running in headless mode, when a Limitator notifies the user, it will cause the system to exit.
     */
    @Override
    public boolean headlessViolationShouldCauseSystemExit() {
        return true;
    }

    @Override
    public String headlessViolationMessage(Number currentValue) {
        // The shared limit text comes first, followed by a suggested -L argument built from the
        // raw licensed limit.
        return String
                .format("\n*************************************************************\n%s\nUse the argument \"-L %d:0:0\" to set the limit to the maximum allowed. " +
                                "\n*************************************************************",
                        getTimeLimitMessage(), getLicenseInfo().getTimeLimit());
    }

    private String getTimeLimitMessage() {
        // Integer division turns the limit into whole minutes, so 1800 gives 30 and 90 gives 1;
        // when license info is null the message shows 0.
        return new StringBuilder("Because of your ").append(ModuleType.LOADUI_NG)
                .append(" license, your test run is limited to ")
                .append(getLicenseInfo() == null ? 0 : getLicenseInfo().getTimeLimit() / 60).append(" minutes.\n")
                .append("Please purchase ").append(ModuleType.LOADUI_NG)
                .append(" Pro to get unlimited test runs.")
                .toString();
    }

    @Override
    public String uiViolationMessage(Number value) {
        return getTimeLimitMessage();
    }
}
