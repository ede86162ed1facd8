/*
 * Describes a loop to add between two LoadTargets of a LoadScenario in a project, as a
 * LoadUICommand. All five values are set by the constructor and read back unchanged by the
 * getters, with no checks.
 */
package com.eviware.loadui.api.events.command.targets;

import com.eviware.soapui.events.loadui.LoadUICommand;
import com.welvitro.load.facade.LoadScenario;
import com.welvitro.load.facade.LoadTarget;

public class AddLoopCommand implements LoadUICommand {

    private String projectId;
    private LoadScenario loadScenario;
    private LoadTarget fromLoadTarget;
    private LoadTarget toLoadTarget;
    /**
     * Stored as given; nothing here rejects a zero or negative count.
     */
    private long loopCount;

    /**
     * Takes projectId as a separate argument instead of deriving it from the scenario, as
     * UpdateLoopCommand does.
     */
    public AddLoopCommand(String projectId, LoadScenario loadScenario, LoadTarget fromLoadTarget, LoadTarget toLoadTarget, long loopCount) {
        this.projectId = projectId;
        this.loadScenario = loadScenario;
        this.fromLoadTarget = fromLoadTarget;
        this.toLoadTarget = toLoadTarget;
        this.loopCount = loopCount;
    }

    public String getProjectId() {
        return projectId;
    }

    public LoadScenario getLoadScenario() {
        return loadScenario;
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
}
