/*
 * Reports one changed property of a scenario known only by its id string, with the property name
 * and new value. All three are final fields set by the constructor.
 */
package com.eviware.loadui.api.events.notify.scenario;

import com.eviware.soapui.events.loadui.LoadUINotification;

/**
 * Notification that a property of a scenario has been changed
 */
public class LoadScenarioUpdateNotification implements LoadUINotification {

    private final String scenarioId;
    private final String propertyName;
    /**
     * Untyped Object; receivers decide how to read it from propertyName, and null is not rejected.
     */
    private final Object newValue;

    public LoadScenarioUpdateNotification(String scenarioId, String propertyName, Object newValue) {
        this.scenarioId = scenarioId;
        this.propertyName = propertyName;
        this.newValue = newValue;
    }

    public String getScenarioId() {
        return scenarioId;
    }

    public String getPropertyName() {
        return propertyName;
    }

    public Object getNewValue() {
        return newValue;
    }
}
