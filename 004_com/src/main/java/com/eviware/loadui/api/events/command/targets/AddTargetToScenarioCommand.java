/*
 * Names a LoadTarget to add to a LoadScenario of a given project, as a LoadUICommand. The three
 * values are set once by the constructor and returned by the getters without checks.
 */
package com.eviware.loadui.api.events.command.targets;

import com.eviware.soapui.events.loadui.LoadUICommand;
import com.welvitro.load.facade.LoadScenario;
import com.welvitro.load.facade.LoadTarget;

public class AddTargetToScenarioCommand implements LoadUICommand {

    /**
     * Passed in separately; nothing ensures it matches the scenario's own project.
     */
    private String projectId;
    private LoadScenario loadScenario;
    private LoadTarget loadTarget;

    public AddTargetToScenarioCommand(String projectId, LoadScenario loadScenario, LoadTarget loadTarget) {
        this.projectId = projectId;
        this.loadScenario = loadScenario;
        this.loadTarget = loadTarget;
    }

    public String getProjectId() {
        return projectId;
    }

    public LoadScenario getLoadScenario() {
        return loadScenario;
    }

    public LoadTarget getLoadTarget() {
        return loadTarget;
    }
}
