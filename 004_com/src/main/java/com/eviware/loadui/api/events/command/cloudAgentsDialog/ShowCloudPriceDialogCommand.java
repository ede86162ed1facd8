/*
 * Pairs a project id with a CheckStartTestResult for showing a price dialog.
 */
package com.eviware.loadui.api.events.command.cloudAgentsDialog;

import com.eviware.soapui.events.loadui.LoadUICommand;
import com.welvitro.load.facade.CheckStartTestResult;

public class ShowCloudPriceDialogCommand implements LoadUICommand
{
	private String projectId;
	/**
	 * Only the reference is stored, so changes made to the result object after construction are
	 * visible through getResult.
	 */
	private CheckStartTestResult result;

	public ShowCloudPriceDialogCommand( String projectId, CheckStartTestResult result )
	{
		this.projectId = projectId;
		this.result = result;
	}

	public String getProjectId()
	{
		return projectId;
	}

	public CheckStartTestResult getResult()
	{
		return result;
	}

}
