/*
 * Reuses the target and scenario handling of LoadTargetAbstractEvent and marks it as a
 * LoadUICommand. The constructor only forwards the new target and the scenario to the superclass.
 */
package com.eviware.loadui.api.events.command.targets;

import com.eviware.loadui.api.events.LoadTargetAbstractEvent;
import com.eviware.soapui.events.loadui.LoadUICommand;
import com.welvitro.load.facade.LoadScenario;
import com.welvitro.load.facade.LoadTarget;

public class LoadTargetUpdateCommand extends LoadTargetAbstractEvent implements LoadUICommand {
    public LoadTargetUpdateCommand(LoadTarget newTarget, LoadScenario scenario) {
        super(newTarget, scenario);
    }
}
