/*
 * Holds the id of the project whose cloud agent dialog should be hidden. The id is set in the
 * constructor and has no setter.
 */
package com.eviware.loadui.api.events.command.cloudAgentsDialog;

import com.eviware.soapui.events.loadui.LoadUICommand;

public class HideCloudAgentDialogCommand implements LoadUICommand
{

	private String projectId;

	public HideCloudAgentDialogCommand( String projectId )
	{
		this.projectId = projectId;
	}

	public String getProjectId()
	{
		return projectId;
	}
}
