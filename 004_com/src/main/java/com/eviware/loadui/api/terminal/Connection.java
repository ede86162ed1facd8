/*
 * Contract for a link between one output terminal and one input terminal, which can be
 * disconnected and tagged with a blueprint id.
 */
package com.eviware.loadui.api.terminal;

public interface Connection {
	InputTerminal getInputTerminal();

	OutputTerminal getOutputTerminal();

	void disconnect();

	void setUpdatedByBlueprint(String blueprintId);

	String getUpdatedByBlueprintId();
}
