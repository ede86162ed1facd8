/*
 * Announces a newly created load scenario by its project id and scenario id, as a
 * LoadUINotification holding two strings that the constructor sets once.
 */
package com.eviware.loadui.api.events.notify.scenario;

import com.eviware.soapui.events.loadui.LoadUINotification;

public class LoadScenarioCreatedNotification implements LoadUINotification {
    private String scenarioId;
    private String projectId;

    /**
     * Takes projectId first and scenarioId second, the reverse of the field order, so callers must
     * keep this argument order.
     */
    public LoadScenarioCreatedNotification(String projectId, String scenarioId) {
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
