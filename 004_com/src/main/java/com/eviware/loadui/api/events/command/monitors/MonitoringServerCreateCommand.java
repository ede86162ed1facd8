package com.eviware.loadui.api.events.command.monitors;

import com.eviware.soapui.events.loadui.LoadUICommand;
import com.welvitro.load.facade.AbstractMonitorCredentials;

/**
 * Describes creating a monitoring server. It holds the project id, the server's name and address,
 * one credentials object, and a flag for default statistics.
 */
public class MonitoringServerCreateCommand implements LoadUICommand {

    private final String serverName;
    private final String ipAddress;
    private String projectId;
    private final AbstractMonitorCredentials credentials;
    /**
     * The flag is final and read through getNeedDefaultStatistics, so it must be chosen when the
     * command is built.
     */
    private final boolean needDefaultStatistics;

    /**
     * The project id, name and address are all Strings given in that order, so passing them in a
     * different order still compiles but mislabels the server.
     */
    public MonitoringServerCreateCommand(String projectId, String serverName, String ipAddress, AbstractMonitorCredentials credentials, boolean needDefaultStatistics)
	{
        this.projectId = projectId;
        this.serverName = serverName;
        this.ipAddress = ipAddress;
        this.credentials = credentials;
        this.needDefaultStatistics = needDefaultStatistics;
	}

    public String getServerName() {
        return serverName;
    }

    public String getIpAddress() {
        return ipAddress;
    }

    public AbstractMonitorCredentials getCredentials() {
        return credentials;
    }

    public String getProjectId() {
        return projectId;
    }

    public boolean getNeedDefaultStatistics() {
        return needDefaultStatistics;
    }
}
