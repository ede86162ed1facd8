package com.eviware.loadui.api.terminal;

/**
 * A terminal that sends messages to the input terminals connected to it.
 */
public interface OutputTerminal extends Terminal
{
}
