package com.eviware.loadui.api.events.command.monitors;

import com.eviware.soapui.events.loadui.LoadUICommand;

/**
 * Names the monitor to delete by three string ids: project, server and monitor.
 */
public class MonitoringMonitorDeleteCommand implements LoadUICommand {


    private String serverId;
    private String monitorId;
    private String projectId;


	/**
	 * All three parameters are Strings, so a call that swaps the server id and the monitor id
	 * still compiles and points the command at the wrong item.
	 */
	public MonitoringMonitorDeleteCommand(String projectId, String serverId, String monitorId)
	{
        this.projectId = projectId;
		this.serverId = serverId;
		this.monitorId = monitorId;
	}

    public String getServerId() {
        return serverId;
    }

    public String getMonitorId() {
        return monitorId;
    }

    public String getProjectId() {
        return projectId;
    }
}
