/*
 * Describes a loop added in a scenario: the project id, the LoadScenario, the from and to
 * LoadTargets of the loop, and its count. Unlike most notifications here, its fields are not final
 * and each has a setter. A sender or receiver can therefore change the payload after construction,
 * and every holder of the same reference sees that change.
 */
package com.eviware.loadui.api.events.notify.targets;

import com.eviware.soapui.events.loadui.LoadUINotification;
import com.welvitro.load.facade.LoadScenario;
import com.welvitro.load.facade.LoadTarget;

public class AddLoopNotification implements LoadUINotification {

    private String projectId;
    private LoadScenario loadScenario;
    private LoadTarget fromLoadTarget;
    private LoadTarget toLoadTarget;
    /**
     * No range check is made, so zero or negative counts pass through exactly as given.
     */
    private long loopCount;

    public AddLoopNotification(String projectId, LoadScenario loadScenario, LoadTarget fromLoadTarget, LoadTarget toLoadTarget, long loopCount) {
        this.projectId = projectId;
        this.loadScenario = loadScenario;
        this.fromLoadTarget = fromLoadTarget;
        this.toLoadTarget = toLoadTarget;
        this.loopCount = loopCount;
    }

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public LoadScenario getLoadScenario() {
        return loadScenario;
    }

    public void setLoadScenario(LoadScenario loadScenario) {
        this.loadScenario = loadScenario;
    }

    public LoadTarget getFromLoadTarget() {
        return fromLoadTarget;
    }

    public void setFromLoadTarget(LoadTarget fromLoadTarget) {
        this.fromLoadTarget = fromLoadTarget;
    }

    public LoadTarget getToLoadTarget() {
        return toLoadTarget;
    }

    public void setToLoadTarget(LoadTarget toLoadTarget) {
        this.toLoadTarget = toLoadTarget;
    }

    public long getLoopCount() {
        return loopCount;
    }

    public void setLoopCount(int loopCount) {
        this.loopCount = loopCount;
    }
}
