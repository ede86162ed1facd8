/*
 * Carries a change to one assertion property as a command. The event name and new value go to the
 * PropertyChangeEvent base, and this class adds the assertion and scenario ids that say which
 * assertion changed.
 */
package com.eviware.loadui.api.events.command.assertion;

import com.eviware.loadui.api.events.PropertyChangeEvent;
import com.eviware.soapui.events.loadui.LoadUICommand;

public class AssertionChangeCommand extends PropertyChangeEvent implements LoadUICommand
{
	private final String assertionId;
	private final String scenarioId;

	public AssertionChangeCommand( String assertionId, String scenarioId, String changeEventName, Object newValue )
	{
		// The base constructor receives the event name and value, so they are read back through
		// the base class rather than through fields declared here.
		super( changeEventName, newValue );
		this.assertionId = assertionId;
		this.scenarioId = scenarioId;
	}

	public String getAssertionId()
	{
		return assertionId;
	}

	public String getScenarioId()
	{
		return scenarioId;
	}

}
