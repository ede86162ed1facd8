package com.eviware.loadui.api.events.command.monitors;

import com.eviware.soapui.events.loadui.LoadUICommand;

/**
 * Describes changing one named property of a monitoring server.
 */
public class MonitoringServerUpdateCommand implements LoadUICommand {

    private final String projectId;
    private final String serverId;
    private final String propertyName;
    /**
     * The new value is typed as a String, so any non-text setting has to be turned into text
     * before the command is built.
     */
    private final String newValue;

    public MonitoringServerUpdateCommand(String projectId, String serverId, String propertyName, String newValue)
	{
        this.projectId = projectId;
		this.serverId = serverId;
        this.propertyName = propertyName;
        this.newValue = newValue;
	}

    public String getProjectId() {
        return projectId;
    }

    public String getServerId() {
        return serverId;
    }

    public String getPropertyName() {
        return propertyName;
    }

    public String getNewValue() {
        return newValue;
    }
}
