/*
 * Carries an updated loop, typed as a LoadFlowContolItem, together with its LoadScenario. Both
 * references are set in the constructor and only read through getters.
 */
package com.eviware.loadui.api.events.notify.targets;

import com.eviware.soapui.events.loadui.LoadUINotification;
import com.welvitro.load.facade.LoadFlowContolItem;
import com.welvitro.load.facade.LoadScenario;

public class UpdateLoopNotification implements LoadUINotification {

    private LoadScenario scenario;
    private LoadFlowContolItem loop;


    public UpdateLoopNotification(LoadScenario scenario, LoadFlowContolItem loop) {
        this.scenario = scenario;
        this.loop = loop;
    }

    public LoadScenario getScenario() {
        return scenario;
    }

    public LoadFlowContolItem getLoop() {
        return loop;
    }

}
