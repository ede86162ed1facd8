package com.eviware.loadui.impl.component.categories;

import com.eviware.loadui.api.component.ComponentContext;
import com.eviware.loadui.api.component.categories.FlowCategory;
import com.eviware.loadui.api.terminal.InputTerminal;
import com.eviware.loadui.api.terminal.OutputTerminal;
import com.eviware.loadui.api.terminal.TerminalMessage;

/**
 * Base of the flow components: messages come in on the incoming input and the subclass passes them
 * on to its outputs.
 */
public abstract class FlowBase extends BaseCategory implements FlowCategory
{
	private final InputTerminal incomingTerminal;

	protected FlowBase( ComponentContext context )
	{
		super( context );
		incomingTerminal = context.createInput( INCOMING_TERMINAL, "Incoming messages", "Messages to pass on" );
		context.setLikeFunction( incomingTerminal, output -> true );
	}

	public InputTerminal getIncomingTerminal()
	{
		return incomingTerminal;
	}

	/**
	 * Creates an output to pass messages on to.
	 */
	protected OutputTerminal createOutgoing( String name, String label, String description )
	{
		return getContext().createOutput( name, label, description );
	}

	/**
	 * Sends a copy of the message on the output.
	 */
	protected void pass( OutputTerminal output, TerminalMessage message )
	{
		TerminalMessage copy = getContext().newMessage();
		copy.putAll( message );
		getContext().send( output, copy );
	}
}
