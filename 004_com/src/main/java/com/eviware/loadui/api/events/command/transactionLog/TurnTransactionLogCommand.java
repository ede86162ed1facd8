/*
 * Asks for a project's transaction log to be switched on or off, holding the project id and a
 * flag, both set at construction.
 */
package com.eviware.loadui.api.events.command.transactionLog;

import com.eviware.soapui.events.loadui.LoadUICommand;

public class TurnTransactionLogCommand implements LoadUICommand
{
	private String projectId;
	/**
	 * True means on and false means off.
	 */
	private boolean on;

	/*
	 * Constructor
	 */
	public TurnTransactionLogCommand( String projectId, boolean on )
	{
		this.projectId = projectId;
		this.on = on;
	}

	/*
	 * Getters
	 */

	public boolean isOn()
	{
		return on;
	}

	public String getProjectId()
	{
		return projectId;
	}

}
