/*
 * Describes cloning a monitor onto a server. It holds the project id, the item that receives the
 * clone, the target server id and the monitor credentials, and each one is returned as given.
 */
package com.eviware.loadui.api.events.command.monitors;

import com.eviware.loadui.api.model.ProjectItem;
import com.eviware.soapui.events.loadui.LoadUICommand;
import com.welvitro.load.facade.AbstractMonitorCredentials;

public class MonitoringMonitorCloneCommand implements LoadUICommand {

	private final ProjectItem recipientItem;
	private final String serverId;
    private final AbstractMonitorCredentials credentials;
    private String projectId;

    /**
     * The project id comes first in the argument list even though it is assigned second, so
     * callers must pass it ahead of the recipient item. The credentials object is kept by
     * reference, not copied.
     */
    public MonitoringMonitorCloneCommand(String projectId, ProjectItem recipientItem, String serverId, AbstractMonitorCredentials credentials)
	{
		this.recipientItem = recipientItem;
        this.projectId = projectId;
        this.serverId = serverId;
        this.credentials = credentials;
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

    public ProjectItem getRecipientItem() {
		return recipientItem;
	}
}
