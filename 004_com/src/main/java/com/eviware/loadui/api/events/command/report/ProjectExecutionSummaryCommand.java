/*
 * Pairs a ProjectItem with its ExecutionSummary as a LoadUICommand. The summary is returned
 * directly, while the item is only exposed as its id, read on each call to getProjectId.
 */
package com.eviware.loadui.api.events.command.report;

import com.eviware.loadui.api.model.ProjectItem;
import com.eviware.loadui.api.summary.ExecutionSummary;
import com.eviware.soapui.events.loadui.LoadUICommand;

public class ProjectExecutionSummaryCommand implements LoadUICommand {

    private ProjectItem projectItem;

    private ExecutionSummary projectExecutionSummary;

    public ProjectExecutionSummaryCommand(ProjectItem projectItem, ExecutionSummary projectExecutionSummary) {
        this.projectItem = projectItem;
        this.projectExecutionSummary = projectExecutionSummary;
    }

    public ExecutionSummary getProjectExecutionSummary() {
        return projectExecutionSummary;
    }

    /**
     * Reads the id at call time, so a null item throws here, not when the command is constructed.
     */
    public String getProjectId() {
        return projectItem.getId();
    }
}
