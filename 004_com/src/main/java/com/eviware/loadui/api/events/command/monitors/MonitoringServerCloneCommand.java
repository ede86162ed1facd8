package com.eviware.loadui.api.events.command.monitors;

import com.eviware.soapui.events.loadui.LoadUICommand;
import com.eviware.soapui.model.load.LoadTestModelItem;
import com.welvitro.load.facade.AbstractMonitorCredentials;

import java.util.ArrayList;

/**
 * Describes cloning a monitoring server. It holds the project id, the item being cloned, a server
 * name, an address and a list of credentials.
 */
public class MonitoringServerCloneCommand implements LoadUICommand {

	private final String serverName;
	private final ArrayList<AbstractMonitorCredentials> credentialsArray;
	private final String ipAddress;
	private String projectId;
	/**
	 * This is the only field with a setter, so a handler may replace the clone item after
	 * construction. The name, address and credentials list are final.
	 */
	private LoadTestModelItem cloneItem;

	public MonitoringServerCloneCommand(String projectId, LoadTestModelItem cloneItem, String serverName, String ipAddress, ArrayList<AbstractMonitorCredentials> credentialsArray)
	{
		this.projectId = projectId;
		this.serverName = serverName;
		this.ipAddress = ipAddress;
		this.credentialsArray = credentialsArray;
		this.cloneItem = cloneItem;
	}

	public String getServerName() {
		return serverName;
	}

	public String getIpAddress() {
		return ipAddress;
	}

	/**
	 * The list object itself is returned, so adding or removing entries through this getter
	 * changes the command's own credentials list.
	 */
	public ArrayList<AbstractMonitorCredentials> getCredentialsArray() {
		return credentialsArray;
	}

	public String getProjectId() {
		return projectId;
	}

	public LoadTestModelItem getCloneItem() {
		return cloneItem;
	}

	public void setCloneItem(LoadTestModelItem cloneItem) {
		this.cloneItem = cloneItem;
	}
}
