/*
 * Reports that a LoadTarget was added to a LoadScenario within the given project. It carries the
 * scenario and target objects themselves along with the project id string. The fields are set only
 * in the constructor and have no setters.
 */
package com.eviware.loadui.api.events.notify.targets;

import com.eviware.soapui.events.loadui.LoadUINotification;
import com.welvitro.load.facade.LoadScenario;
import com.welvitro.load.facade.LoadTarget;

public class AddTargetToScenarioNotification implements LoadUINotification {

    private String projectId;
    private LoadScenario loadScenario;
    private LoadTarget loadTarget;

    public AddTargetToScenarioNotification(String projectId, LoadScenario loadScenario, LoadTarget loadTarget) {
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
