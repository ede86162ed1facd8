/*
 * Names a target, by component id, to remove from a LoadScenario in a project. The constructor
 * stores the three values as given, and the getters return them without checks.
 */
package com.eviware.loadui.api.events.command.targets;

import com.eviware.soapui.events.loadui.LoadUICommand;
import com.welvitro.load.facade.LoadScenario;

public class RemoveTargetFromScenarioCommand implements LoadUICommand {

    /**
     * Passed separately; nothing ties it to the scenario's project.
     */
    private String projectId;
    private LoadScenario scenario;
    private String targetComponentId;

    public RemoveTargetFromScenarioCommand(String projectId, LoadScenario scenario, String targetComponentId) {
        this.scenario = scenario;
        this.targetComponentId = targetComponentId;
        this.projectId = projectId;
    }

    public String getProjectId() {
        return projectId;
    }

    public LoadScenario getScenario() {
        return scenario;
    }

    public String getTargetComponentId() {
        return targetComponentId;
    }
}
