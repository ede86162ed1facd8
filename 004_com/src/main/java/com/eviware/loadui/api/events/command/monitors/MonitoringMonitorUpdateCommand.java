package com.eviware.loadui.api.events.command.monitors;

import com.eviware.soapui.events.loadui.LoadUICommand;
import com.welvitro.load.facade.AbstractMonitorCredentials;

/**
 * Describes updating an existing monitor. Project, server and monitor ids identify the monitor,
 * and the credentials object carries its new settings.
 */
public class MonitoringMonitorUpdateCommand implements LoadUICommand {

    private String projectId;
    private String serverId;
    private String monitorId;
    private AbstractMonitorCredentials monitorCredentials;

    /**
     * The argument order is project, server, monitor, then credentials. The three ids are all
     * Strings, so the compiler cannot catch them passed in the wrong order. The credentials object
     * is stored by reference, not copied.
     */
    public MonitoringMonitorUpdateCommand(String projectId, String serverId, String monitorId, AbstractMonitorCredentials monitorCredentials) {
        this.projectId = projectId;
        this.serverId = serverId;
        this.monitorId = monitorId;
        this.monitorCredentials = monitorCredentials;
    }

    public String getProjectId() {
        return projectId;
    }

    public String getServerId() {
        return serverId;
    }

    public String getMonitorId() {
        return monitorId;
    }

    public AbstractMonitorCredentials getMonitorCredentials() {
        return monitorCredentials;
    }
}
