package com.eviware.loadui.api.terminal;

import java.util.Map;

/**
 * The data sent from an output terminal to the input terminals connected to it: named values.
 */
public interface TerminalMessage extends Map<String, Object>
{
	/**
	 * Replaces the content with the given data (a map of values, or another message).
	 */
	void load( Object data );
}
