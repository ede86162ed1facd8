/*
 * Reports one changed scheduler property along with the LoadScenario object itself, not just its
 * id, plus the property name and value. The fields are final and set by the constructor.
 */
package com.eviware.loadui.api.events.notify.scheduler;

import com.eviware.soapui.events.loadui.LoadUINotification;
import com.welvitro.load.facade.LoadScenario;

/**
 * Notification that a scheduler property of a scenario has been changed
 */
public class SchedulerPropertyChangeNotification implements LoadUINotification {

    private final LoadScenario loadScenario;
    private final String propertyName;
    /**
     * Exposed through getPropertyValue rather than getNewValue as in the other property
     * notifications, so receivers handling several kinds cannot share one accessor name.
     */
    private final Object propertyValue;

    public SchedulerPropertyChangeNotification(LoadScenario loadScenario, String propertyName, Object propertyValue) {
        this.loadScenario =loadScenario;
        this.propertyName=propertyName;
        this.propertyValue=propertyValue;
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
