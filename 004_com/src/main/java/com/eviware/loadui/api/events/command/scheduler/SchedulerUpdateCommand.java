/*
 * Wraps a single LoadScenario as a LoadUICommand. Unlike the scheduler property update command, it
 * carries no property name or value.
 */
package com.eviware.loadui.api.events.command.scheduler;

import com.eviware.soapui.events.loadui.LoadUICommand;
import com.welvitro.load.facade.LoadScenario;

public class SchedulerUpdateCommand implements LoadUICommand {
    private LoadScenario loadScenario;

    public SchedulerUpdateCommand(LoadScenario loadScenario) {
        this.loadScenario = loadScenario;
    }

    public LoadScenario getLoadScenario() {
        return loadScenario;
    }
}
