/*
 * Carries the new settings for an existing loop, given by loopId, in a LoadScenario: its end
 * targets, loop count and disabled flag. All are set by the constructor and returned unchanged.
 * Unlike AddLoopCommand, it takes no project id and derives it from the scenario instead.
 */
package com.eviware.loadui.api.events.command.targets;

import com.eviware.soapui.events.loadui.LoadUICommand;
import com.welvitro.load.facade.LoadScenario;
import com.welvitro.load.facade.LoadTarget;

public class UpdateLoopCommand implements LoadUICommand {

    private LoadScenario loadScenario;
    private String loopId;
    private LoadTarget fromLoadTarget;
    private LoadTarget toLoadTarget;
    private long loopCount;
    private boolean disabled;

    public UpdateLoopCommand(LoadScenario loadScenario, String loopId, LoadTarget fromLoadTarget, LoadTarget toLoadTarget, long loopCount, boolean disabled) {
        this.loadScenario = loadScenario;
        this.loopId = loopId;
        this.fromLoadTarget = fromLoadTarget;
        this.toLoadTarget = toLoadTarget;
        this.loopCount = loopCount;
        this.disabled = disabled;
    }

    /**
     * Follows the scenario to its load test facade on each call, so a null scenario or facade
     * throws here.
     */
    public String getProjectId() {
        return loadScenario.getLoadTestFacade().getProjectId();
    }

    public LoadScenario getScenario() {
        return loadScenario;
    }

    public String getLoopId() {
        return loopId;
    }

    public LoadTarget getFromLoadTarget() {
        return fromLoadTarget;
    }

    public LoadTarget getToLoadTarget() {
        return toLoadTarget;
    }

    public long getLoopCount() {
        return loopCount;
    }

    public boolean getDisabled() {
        return disabled;
    }
}
