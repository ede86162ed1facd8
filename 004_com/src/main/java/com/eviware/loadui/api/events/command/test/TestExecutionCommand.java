/*
 * Carries a request to start or stop a load test for one project, as a command type plus a project
 * id set in the constructor.
 */
package com.eviware.loadui.api.events.command.test;

import com.eviware.soapui.events.loadui.LoadUICommand;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TestExecutionCommand implements LoadUICommand
{
	public enum CommandType
	{
		START_LOAD_TEST, STOP_LOAD_TEST
	};

	public static final Logger log = LoggerFactory.getLogger( TestExecutionCommand.class );
	private String projectId;
	private final CommandType commandType;

	/*
	 * Constructor
	 */
	public TestExecutionCommand( String projectId, CommandType commandType )
	{
		this.projectId = projectId;
		this.commandType = commandType;

		// Start commands are built silently; a stop command writes its enum name, STOP_LOAD_TEST,
		// to the debug log.
		if( commandType == TestExecutionCommand.CommandType.STOP_LOAD_TEST )
		{
			log.debug( commandType.toString() );
		}
	}

	/*
	 * Getters
	 */

	public CommandType getCommandType()
	{
		return commandType;
	}

	public String getProjectId()
	{
		return projectId;
	}
}
