/*
 * Carries a property change for a LoadScenario as a LoadUICommand. The three final fields are set
 * once by the constructor and read back by the getters.
 */
package com.eviware.loadui.api.events.command.scenario;

import com.eviware.soapui.events.loadui.LoadUICommand;
import com.welvitro.load.facade.LoadScenario;

/**
 * LoadUICommand carrying a new value for a property of a LoadScenario.
 */
public class LoadScenarioUpdateCommand implements LoadUICommand {
    private final LoadScenario scenario;
    private final String propertyName;
    /**
     * Untyped, so the receiver must cast it to the type the named property uses.
     */
    private final Object newValue;

    public LoadScenarioUpdateCommand(LoadScenario scenario, String propertyName, Object newValue) {
        this.scenario = scenario;
        this.propertyName = propertyName;
        this.newValue = newValue;
    }

    public LoadScenario getScenario() {
        return scenario;
    }

    public String getPropertyName() {
        return propertyName;
    }

    public Object getNewValue() {
        return newValue;
    }
}
