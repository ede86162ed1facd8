/*
 * Binds an output and an input terminal to a config object. The constructor writes both terminal
 * ids into the config, so the config matches the endpoints it was built with. Disconnecting is
 * left to the callback handed in by the creator; this class removes nothing itself.
 */
package com.eviware.loadui.impl.terminal;

import com.eviware.loadui.api.terminal.Connection;
import com.eviware.loadui.api.terminal.InputTerminal;
import com.eviware.loadui.api.terminal.OutputTerminal;
import com.eviware.loadui.config.ConnectionConfig;

/**
 * A connection kept in a ConnectionConfig (the ids of its two terminals).
 */
public class ConnectionImpl implements Connection
{
	private final ConnectionConfig config;
	private final OutputTerminal output;
	private final InputTerminal input;
	private final Runnable onDisconnect;
	/**
	 * Volatile, so a blueprint id set on one thread is seen by readers on others; null until it is
	 * set.
	 */
	private volatile String updatedByBlueprintId;

	public ConnectionImpl( ConnectionConfig config, OutputTerminal output, InputTerminal input, Runnable onDisconnect )
	{
		this.config = config;
		this.output = output;
		this.input = input;
		this.onDisconnect = onDisconnect;
		config.setOutputTerminalId( output.getId() );
		config.setInputTerminalId( input.getId() );
	}

	public ConnectionConfig getConfig()
	{
		return config;
	}

	@Override
	public OutputTerminal getOutputTerminal()
	{
		return output;
	}

	@Override
	public InputTerminal getInputTerminal()
	{
		return input;
	}

	@Override
	public void disconnect()
	{
		// Runs the creator's callback on every call, so a repeated disconnect runs it again.
		onDisconnect.run();
	}

	@Override
	public void setUpdatedByBlueprint( String blueprintId )
	{
		updatedByBlueprintId = blueprintId;
	}

	@Override
	public String getUpdatedByBlueprintId()
	{
		return updatedByBlueprintId;
	}

	@Override
	public String toString()
	{
		return output + " -> " + input;
	}
}
