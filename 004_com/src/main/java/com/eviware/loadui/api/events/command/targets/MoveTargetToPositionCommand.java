/*
 * Asks for a target, given by id, to move to a new index in a LoadScenario. The project and
 * scenario ids are not stored; they are read from the scenario on each call.
 */
package com.eviware.loadui.api.events.command.targets;

import com.eviware.soapui.events.loadui.LoadUICommand;
import com.welvitro.load.facade.LoadScenario;

public class MoveTargetToPositionCommand implements LoadUICommand {

    final LoadScenario scenario;
    final String targetId;
    /**
     * Stored as given, with no range check against the scenario's target count.
     */
    final int newIndex;

    public MoveTargetToPositionCommand(LoadScenario scenario, String targetId, int newIndex) {
        this.targetId = targetId;
        this.newIndex = newIndex;
        this.scenario = scenario;
    }

    public String getProjectId() {
        return scenario.getLoadTestFacade().getProjectId();
    }

    public String getScenarioId() {
        return scenario.getId();
    }

    public LoadScenario getScenario() {
        return scenario;
    }

    public String getTargetId() {
        return targetId;
    }

    public int getNewIndex() {
        return newIndex;
    }

}
