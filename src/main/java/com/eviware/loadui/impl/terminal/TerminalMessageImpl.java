/*
 * A message is a plain HashMap from string keys to values, so it can be built from a map, read
 * like a map or refilled with load.
 */
package com.eviware.loadui.impl.terminal;

import java.util.HashMap;
import java.util.Map;

import com.eviware.loadui.api.terminal.TerminalMessage;

/**
 * A message of named values sent from an output terminal.
 */
public class TerminalMessageImpl extends HashMap<String, Object> implements TerminalMessage
{
	private static final long serialVersionUID = 1L;

	public TerminalMessageImpl()
	{
	}

	public TerminalMessageImpl( Map<String, ?> values )
	{
		super( values );
	}

	@Override
	public void load( Object data )
	{
		// Clears first, so load replaces all content. Null data leaves an empty message, and
		// non-map data throws after the message has already been cleared.
		clear();
		if( data instanceof Map<?, ?> )
		{
			for( Map.Entry<?, ?> entry : ( ( Map<?, ?> )data ).entrySet() )
				put( String.valueOf( entry.getKey() ), entry.getValue() );
		}
		else if( data != null )
		{
			throw new IllegalArgumentException( "A message is loaded from a map, not from " + data.getClass().getName() );
		}
	}
}
