package com.eviware.loadui.api.events.command.monitors;

import com.eviware.soapui.events.loadui.LoadUICommand;

/**
 * Names the monitoring server to delete by its project id and server id. Both are set in the
 * constructor, which takes the project id first.
 */
public class MonitoringServerDeleteCommand implements LoadUICommand {

    private String serverId;
    private String projectId;


	public MonitoringServerDeleteCommand(String projectId, String serverId)
	{
        this.projectId = projectId;
		this.serverId = serverId;
	}

    public String getServerId() {
        return serverId;
    }

    public String getProjectId() {
        return projectId;
    }
}
