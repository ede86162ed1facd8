package com.eviware.loadui.api.component;

import com.eviware.loadui.api.model.PropertyHolder;
import com.eviware.loadui.api.terminal.OutputTerminal;
import com.eviware.loadui.api.terminal.TerminalMessage;

/**
 * What a component behaviour sees of the component it runs in: its properties and events.
 */
public interface ComponentContext extends PropertyHolder
{
	/**
	 * The channel on which controller and agent exchange messages between a component and its copy.
	 */
	String COMPONENT_CONTEXT_CHANNEL = "/" + ComponentContext.class.getName();

	/**
	 * A new, empty message to send from one of the component's output terminals.
	 */
	TerminalMessage newMessage();

	/**
	 * Decides whether an input terminal welcomes a connection from an output terminal.
	 */
	interface LikeFunction
	{
		boolean call( OutputTerminal output );
	}
}
