package com.eviware.loadui.api.events.command.monitors;

import com.eviware.soapui.events.loadui.LoadUICommand;
import com.welvitro.load.facade.AbstractMonitorCredentials;

/**
 * Describes creating a monitor on a server within a project. The credentials are passed along,
 * together with a flag that asks for default statistics.
 */
public class MonitoringMonitorCreateCommand implements LoadUICommand {

    private final String serverId;
    private final AbstractMonitorCredentials credentials;
    private String projectId;
    /**
     * The flag is final and is returned unchanged by getNeedDefaultStatistics, so the command has
     * to be created with the right value; it cannot be changed later.
     */
    private final boolean needDefaultStatistics;

    /**
     * The project, server and credentials values are stored exactly as given, and the constructor
     * does no checks, so null values pass straight through to the getters.
     */
    public MonitoringMonitorCreateCommand(String projectId, String serverId, AbstractMonitorCredentials credentials, boolean needDefaultStatistics)
	{
        this.projectId = projectId;
        this.serverId = serverId;
        this.credentials = credentials;
        this.needDefaultStatistics = needDefaultStatistics;
	}

    public AbstractMonitorCredentials getCredentials() {
        return credentials;
    }

    public String getServerId() {
        return serverId;
    }

    public String getProjectId() {
        return projectId;
    }

    public boolean getNeedDefaultStatistics() {
        return needDefaultStatistics;
    }
}
