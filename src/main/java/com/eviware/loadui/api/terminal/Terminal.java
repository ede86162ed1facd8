package com.eviware.loadui.api.terminal;

import java.util.Collection;

import com.eviware.loadui.api.addressable.Addressable;

/**
 * An input or output point of a component, through which it is connected to other components.
 */
public interface Terminal extends Addressable
{
	String getName();

	TerminalHolder getTerminalHolder();

	/**
	 * The connections attached to this terminal.
	 */
	Collection<Connection> getConnections();
}
