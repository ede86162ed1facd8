package com.eviware.loadui.impl.component.categories;

import com.eviware.loadui.api.component.ComponentContext;
import com.eviware.loadui.api.component.categories.OutputCategory;
import com.eviware.loadui.api.terminal.InputTerminal;
import com.eviware.loadui.api.terminal.OutputTerminal;
import com.eviware.loadui.api.terminal.TerminalMessage;

/**
 * Base of the output components: each message on the input is handed to output(message).
 */
public abstract class OutputBase extends BaseCategory implements OutputCategory
{
	private final InputTerminal inputTerminal;

	protected OutputBase( ComponentContext context )
	{
		super( context );
		inputTerminal = context.createInput( INPUT_TERMINAL, "Input", "Messages to show or store" );
		context.setLikeFunction( inputTerminal, output -> true );
	}

	public InputTerminal getInputTerminal()
	{
		return inputTerminal;
	}

	protected abstract void output( TerminalMessage message );

	@Override
	public void onTerminalMessage( OutputTerminal output, InputTerminal input, TerminalMessage message )
	{
		if( input == inputTerminal )
			output( message );
	}
}
