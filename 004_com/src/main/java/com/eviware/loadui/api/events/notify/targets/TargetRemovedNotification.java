/*
 * Reports a target removed from a scenario, giving the removed target only by its id string. It
 * also carries the LoadScenario object and the project id, all set once in the constructor.
 */
package com.eviware.loadui.api.events.notify.targets;

import com.eviware.soapui.events.loadui.LoadUINotification;
import com.welvitro.load.facade.LoadScenario;

public class TargetRemovedNotification implements LoadUINotification {

    private String projectId;
    private LoadScenario scenario;
    private String removedTargetId;

    public TargetRemovedNotification(String projectId, LoadScenario scenario, String removedTargetId) {
        this.projectId = projectId;
        this.scenario = scenario;
        this.removedTargetId = removedTargetId;
    }

    public String getProjectId() {
        return projectId;
    }

    public LoadScenario getScenario() {
        return scenario;
    }

    public String getRemovedTargetId() {
        return removedTargetId;
    }
}
