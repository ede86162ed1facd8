/*
 * Holds the id of an assertion to remove and the id of the canvas it belongs to. Both ids are
 * final, set in the constructor, and only read back.
 */
package com.eviware.loadui.api.events.command.assertion;

import com.eviware.soapui.events.loadui.LoadUICommand;

public class AssertionRemoveCommand implements LoadUICommand
{
	private final String assertionId;
	private final String canvasId;

	public AssertionRemoveCommand( String assertionId, String canvasId )
	{
		this.assertionId = assertionId;
		this.canvasId = canvasId;
	}

	public String getAssertionId()
	{
		return assertionId;
	}

	public String getCanvasId()
	{
		return canvasId;
	}
}
