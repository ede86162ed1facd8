/*
 * Enforces a license's test-duration cap: it reports whether the license sets a time limit, judges
 * a given duration against that limit, and builds the messages shown when a run exceeds it, both
 * headless and in the UI. isViolated reads the current canvas item's "Time" limit and passes it to
 * the inherited wouldViolate check. A headless violation ends the process.
 */
package com.eviware.loadui.pro.impl.limitation;

import com.eviware.loadui.api.model.CanvasItem;
import com.eviware.loadui.api.testevents.TestEventManager;
import com.google.inject.Inject;
import com.google.inject.Singleton;
import com.welvitro.ready.core.event.ReadyApiEventHandler;
import com.welvitro.ready.core.module.ModuleType;
import com.welvitro.ready.license.state.LicenseState;

import org.slf4j.LoggerFactory;

@Singleton
@ReadyApiEventHandler
public class TimeLimitator extends AbstractLimitator {

    @Inject
    public TimeLimitator(TestEventManager testEventManager, LicenseState licenseState) {
        super(LoggerFactory.getLogger(TimeLimitator.class), testEventManager, licenseState);
    }

    @Override
    public boolean isLicenseLimited() {
        // -1 means the license has no time limit
        if (getLicenseInfo().getTimeLimit() == -1L)
            return false;
        return true;
    }

    @Override
    public boolean isWithinLimit(Number number) {
        long testDuration = number.longValue();
        // Zero or negative durations count as outside the limit, and the limit itself is
        // inclusive: with a limit of 3600, a duration of 3600 passes while 0 and 3601 fail. An
        // unlimited license accepts any value.
        if (isLicenseLimited() && (0 >= testDuration || testDuration > getLicenseInfo().getTimeLimit()))
            return false;
        return true;
    }

    @Override
    public boolean headlessViolationShouldCauseSystemExit() {
        return true;
    }

    @Override
    public String headlessViolationMessage(Number number) {
        // The number passed in is unused; the raw license time limit fills the first field of the
        // suggested -L argument.
        String limitation = String.format("\n*************************************************************\n" +
                        "%s\nUse the argument \"-L %d:0:0\" to set the limit to the maximum allowed. " +
                        "\n*************************************************************",
                getTimeLimitMessage(), getLicenseInfo().getTimeLimit());

        return limitation;
    }

    @Override
    public String uiViolationMessage(Number number) {
        return getTimeLimitMessage();
    }

    public Number getLimit() {
        return getLicenseInfo().getTimeLimit();
    }

    public boolean isViolated() {
        // Reads the field once so the null check and the getLimit call use the same object.
        CanvasItem canvasItem = this.canvasItem;
        if (canvasItem != null) {
            if (wouldViolate(canvasItem.getLimit("Time"))) {
                return true;
            }
        }
        return false;
    }

    private String getTimeLimitMessage() {
        final String readyApiLoadUi = String.valueOf(ModuleType.LOADUI_NG);

        String message = "Because of your " + readyApiLoadUi + " license, your test run is limited to "
                + (getLicenseInfo() == null ? 0 : getLicenseInfo().getTimeLimit() / 60) + " minutes.\n";

        message += "Please purchase " + readyApiLoadUi + " Pro to get unlimited test runs.";

        return message;
    }
}
