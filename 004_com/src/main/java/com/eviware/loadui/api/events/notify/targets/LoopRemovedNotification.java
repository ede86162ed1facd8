/*
 * Reports a loop removed from a scenario, identifying the loop only by its id string. It also
 * passes the LoadScenario object and the project id. All three fields are set once in the
 * constructor.
 */
package com.eviware.loadui.api.events.notify.targets;

import com.eviware.soapui.events.loadui.LoadUINotification;
import com.welvitro.load.facade.LoadScenario;

public class LoopRemovedNotification implements LoadUINotification {

    private String projectId;
    private LoadScenario scenario;
    private String removedLoopId;

    public LoopRemovedNotification(String projectId, LoadScenario scenario, String removedLoopId) {
        this.projectId = projectId;
        this.scenario = scenario;
        this.removedLoopId = removedLoopId;
    }

    public String getProjectId() {
        return projectId;
    }

    public LoadScenario getScenario() {
        return scenario;
    }

    public String getRemovedLoopId() {
        return removedLoopId;
    }
}
