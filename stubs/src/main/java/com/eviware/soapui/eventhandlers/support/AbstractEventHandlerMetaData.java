// Stand-in for the host application's base of event handler kinds: the event types a kind offers (name,
// argument names, argument types) and the running of a project's handlers of a type. Projects here hold
// no event handlers, so the types are not kept (nothing lists them) and invoking runs none.
package com.eviware.soapui.eventhandlers.support;

import com.eviware.soapui.model.load.LoadTestModelItem;
import com.eviware.soapui.support.types.StringToObjectMap;

public abstract class AbstractEventHandlerMetaData
{
	public AbstractEventHandlerMetaData()
	{
	}

	public void addType( String type, String[] argumentNames, String[] argumentTypes )
	{
	}

	/** Runs the handlers of the type that the model item's project holds (none here). */
	public void invokeHandlers( LoadTestModelItem modelItem, StringToObjectMap parameters, String type )
	{
	}

	/** The load test whose runs the handlers follow. */
	public abstract void setModeItem( LoadTestModelItem modelItem );
}
