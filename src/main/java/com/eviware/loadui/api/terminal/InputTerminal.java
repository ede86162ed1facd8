package com.eviware.loadui.api.terminal;

/**
 * A terminal that receives the messages of the output terminals connected to it.
 */
public interface InputTerminal extends Terminal
{
	/**
	 * Whether a connection from the given output terminal is welcome.
	 */
	boolean likes( OutputTerminal outputTerminal );
}
