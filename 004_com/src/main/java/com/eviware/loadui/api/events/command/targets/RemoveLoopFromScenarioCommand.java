/*
 * Names a loop, given by component id, to remove from a LoadScenario in a project, as a
 * LoadUICommand. The project id, scenario and loop id are stored as passed and returned unchanged.
 */
package com.eviware.loadui.api.events.command.targets;

import com.eviware.soapui.events.loadui.LoadUICommand;
import com.welvitro.load.facade.LoadScenario;

public class RemoveLoopFromScenarioCommand implements LoadUICommand {

    /**
     * Held apart from the scenario instead of being read from it.
     */
    private String projectId;
    private LoadScenario scenario;
    private String loopComponentId;

    public RemoveLoopFromScenarioCommand(String projectId, LoadScenario scenario, String loopComponentId) {
        this.scenario = scenario;
        this.projectId = projectId;
        this.loopComponentId = loopComponentId;
    }

    public String getProjectId() {
        return projectId;
    }

    public LoadScenario getScenario() {
        return scenario;
    }

    public String getLoopComponentId() {
        return loopComponentId;
    }
}
