/*
 * Announces that a load scenario was deleted, identifying it by project id and scenario id. The
 * constructor sets both strings, and the class exposes only getters.
 */
package com.eviware.loadui.api.events.notify.scenario;

import com.eviware.soapui.events.loadui.LoadUINotification;

public class LoadScenarioDeletedNotification implements LoadUINotification {

    private String projectId;
    private String scenarioId;

    public LoadScenarioDeletedNotification(String projectId, String scenarioId) {
        this.projectId = projectId;
        this.scenarioId = scenarioId;
    }

    public String getScenarioId() {
        return scenarioId;
    }

    public String getProjectId() {
        return projectId;
    }
}
