/*
 * Has the same shape as the LoadScenario update command but targets a SceneItem. The constructor
 * stores the item, property name and new value in final fields, and the getters return them
 * unchanged.
 */
package com.eviware.loadui.api.events.command.scenario;

import com.eviware.loadui.api.model.SceneItem;
import com.eviware.soapui.events.loadui.LoadUICommand;

/**
 * LoadUICommand carrying a new value for a property of a Scenario.
 */
public class ScenarioUpdateCommand implements LoadUICommand {
    private final SceneItem scenario;
    private final String propertyName;
    /**
     * Kept as Object, and no check ties it to the named property.
     */
    private final Object newValue;

    public ScenarioUpdateCommand(SceneItem scenario, String propertyName, Object newValue) {
        this.scenario = scenario;
        this.propertyName = propertyName;
        this.newValue = newValue;
    }

    public SceneItem getScenario() {
        return scenario;
    }

    public String getPropertyName() {
        return propertyName;
    }

    public Object getNewValue() {
        return newValue;
    }
}
