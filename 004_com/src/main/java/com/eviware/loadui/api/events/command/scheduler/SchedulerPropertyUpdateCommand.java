/*
 * Carries one scheduler property change for a LoadScenario as a LoadUICommand. The scenario, name
 * and value are final fields exposed through getters, and no argument is validated.
 */
package com.eviware.loadui.api.events.command.scheduler;

import com.eviware.soapui.events.loadui.LoadUICommand;
import com.welvitro.load.facade.LoadScenario;

public class SchedulerPropertyUpdateCommand implements LoadUICommand {
    private final LoadScenario loadScenario;
    private final String propertyName;
    /**
     * Untyped, so the receiver must cast it according to propertyName.
     */
    private final Object propertyValue;

    public SchedulerPropertyUpdateCommand(final LoadScenario loadScenario, final String propertyName,
                                          final Object propertyValue) {
        this.loadScenario = loadScenario;
        this.propertyName = propertyName;
        this.propertyValue = propertyValue;
    }

    public LoadScenario getLoadScenario() {
        return loadScenario;
    }

    public String getPropertyName() {
        return propertyName;
    }

    public Object getPropertyValue() {
        return propertyValue;
    }
}
