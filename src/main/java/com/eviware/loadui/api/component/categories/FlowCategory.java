package com.eviware.loadui.api.component.categories;

import com.eviware.loadui.api.component.ComponentBehavior;

/**
 * The behaviour of a flow component (loop, condition): it passes the messages of its input on to
 * one or more of its outputs.
 */
public interface FlowCategory extends ComponentBehavior
{
	String CATEGORY = "Flow";

	String INCOMING_TERMINAL = "incomingTerminal";
}
