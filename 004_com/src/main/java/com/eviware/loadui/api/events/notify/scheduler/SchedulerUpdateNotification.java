/*
 * Signals that a scenario's scheduler was updated as a whole, passing the LoadScenario object in a
 * final field instead of a single changed property.
 */
package com.eviware.loadui.api.events.notify.scheduler;

import com.eviware.soapui.events.loadui.LoadUINotification;
import com.welvitro.load.facade.LoadScenario;

/**
 * Notification that the scheduler of a scenario has been updated
 */
public class SchedulerUpdateNotification implements LoadUINotification {

    private final LoadScenario loadScenario;

    public SchedulerUpdateNotification(LoadScenario loadScenario) {
        this.loadScenario = loadScenario;
    }

    public LoadScenario getLoadScenario() {
        return loadScenario;
    }
}
