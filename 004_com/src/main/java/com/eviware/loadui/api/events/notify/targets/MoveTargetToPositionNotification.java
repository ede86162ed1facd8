/*
 * Requests that a target be moved to a new position within a scenario, naming the project,
 * scenario and target by id strings. It implements LoadUICommand rather than LoadUINotification,
 * so it is typed as a command rather than a notification.
 */
package com.eviware.loadui.api.events.notify.targets;

import com.eviware.soapui.events.loadui.LoadUICommand;

/**
 * This command will send a new position of the component (LoadTarget) at the certain scenario
 */
public class MoveTargetToPositionNotification implements LoadUICommand {

    private String projectId;
    private String scenarioId;
    private String targetId;
    /**
     * Stored as given with no bounds check; any int, including a negative one, reaches the
     * receiver.
     */
    private int newTargetPosition;

    public MoveTargetToPositionNotification(String projecTId, String scenarioId, String targetId, int newTargetPosition) {
        this.projectId = projecTId;
        this.scenarioId = scenarioId;
        this.targetId = targetId;
        this.newTargetPosition = newTargetPosition;
    }

    public String getProjectId() {
        return projectId;
    }

    public String getScenarioId() {
        return scenarioId;
    }

    public String getTargetId() {
        return targetId;
    }

    public int getNewTargetPosition() {
        return newTargetPosition;
    }

}
