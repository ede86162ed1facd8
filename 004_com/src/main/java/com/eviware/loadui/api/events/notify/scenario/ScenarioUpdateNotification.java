/*
 * Identifies the changed item by a scene item id string and carries the property name and new
 * value. All three fields are final and set once by the constructor.
 */
package com.eviware.loadui.api.events.notify.scenario;

import com.eviware.soapui.events.loadui.LoadUINotification;

/**
 * Notification that a property of a scene item has been changed
 */
public class ScenarioUpdateNotification implements LoadUINotification {

    private final String sceneItemId;
    private final String propertyName;
    /**
     * Held as Object, so its type depends on which property propertyName names.
     */
    private final Object newValue;

    public ScenarioUpdateNotification(String sceneItemId, String propertyName, Object newValue) {
        this.sceneItemId = sceneItemId;
        this.propertyName = propertyName;
        this.newValue = newValue;
    }

    public String getSceneItemId() {
        return sceneItemId;
    }

    public String getPropertyName() {
        return propertyName;
    }

    public Object getNewValue() {
        return newValue;
    }
}
