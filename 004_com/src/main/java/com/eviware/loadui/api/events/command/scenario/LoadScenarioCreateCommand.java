/*
 * Names a scenario to create within a project, given by id, as a LoadUICommand. Both strings are
 * stored and returned unchanged, with no checks for null or empty values.
 */
package com.eviware.loadui.api.events.command.scenario;

import com.eviware.soapui.events.loadui.LoadUICommand;

public class LoadScenarioCreateCommand implements LoadUICommand {

    private String projectId;
    private String scenarioName;

    public LoadScenarioCreateCommand(String projectId, String scenarioName) {
        this.projectId = projectId;
        this.scenarioName = scenarioName;
    }

    public String getScenarioName() {
        return scenarioName;
    }

    public String getProjectId() {
        return projectId;
    }
}
