/*
 * Holds the project id and scenario id that a delete applies to. Both are plain strings, set once
 * in the constructor and returned unchanged, with no null or format checks.
 */
package com.eviware.loadui.api.events.command.scenario;

import com.eviware.soapui.events.loadui.LoadUICommand;

/**
 * Command identifying a scenario of a project to delete.
 */
public class LoadScenarioDeleteCommand implements LoadUICommand {

    private String projectId;
    private String scenarioId;

    public LoadScenarioDeleteCommand(String projectId, String scenarioId) {
        this.projectId = projectId;
        this.scenarioId = scenarioId;
    }

    public String getProjectId() {
        return projectId;
    }

    public String getScenarioId() {
        return scenarioId;
    }
}
