/*
 * The base of the terminal types; the owner, name, label and description are fixed at
 * construction. The id is built on each call from the owner's current id. For example, owner "abc"
 * and name "output" give "abc/output", so the id changes whenever the owner's id changes.
 */
package com.eviware.loadui.impl.terminal;

import com.eviware.loadui.api.terminal.Terminal;
import com.eviware.loadui.api.terminal.TerminalHolder;

/**
 * A named terminal of a terminal holder; its id is the holder's id and the name.
 */
public abstract class TerminalImpl implements Terminal
{
	private final TerminalHolder owner;
	private final String name;
	private final String label;
	private final String description;

	public TerminalImpl( TerminalHolder owner, String name, String label, String description )
	{
		this.owner = owner;
		this.name = name;
		this.label = label;
		this.description = description;
	}

	@Override
	public String getId()
	{
		return owner.getId() + "/" + name;
	}

	@Override
	public String getName()
	{
		return name;
	}

	public String getLabel()
	{
		return label;
	}

	public String getDescription()
	{
		return description;
	}

	@Override
	public TerminalHolder getTerminalHolder()
	{
		return owner;
	}

	@Override
	public String toString()
	{
		return getId();
	}
}
