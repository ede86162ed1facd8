/*
 * Announces that a target component was renamed, naming only the scenario and component ids. The
 * new name itself is not carried, so receivers must look it up. The fields are final and
 * package-private.
 */
package com.eviware.loadui.api.events.notify.targets;

import com.eviware.soapui.events.loadui.LoadUINotification;

public class TargetRenamedNotification implements LoadUINotification{

    final String scenarioId;
    final String targetComponentId;

    public TargetRenamedNotification(String scenarioId, String targetComponentId) {
        this.scenarioId = scenarioId;
        this.targetComponentId = targetComponentId;
    }

    public String getScenarioId() {
        return scenarioId;
    }

    public String getTargetComponentId() {
        return targetComponentId;
    }
}
