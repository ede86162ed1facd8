package com.eviware.loadui.api.component.categories;

import com.eviware.loadui.api.component.ComponentBehavior;

/**
 * The behaviour of a generator component: it decides when each arrival or virtual user starts, and
 * sends one message on its trigger output for each.
 */
public interface GeneratorCategory extends ComponentBehavior
{
	/**
	 * The category value a generator's descriptor returns from getCategory().
	 */
	String CATEGORY = "Generators";

	/**
	 * Output: one message for each arrival or virtual user start.
	 */
	String TRIGGER_TERMINAL = "triggerTerminal";

	/**
	 * Input that turns generation on and off (messages with the ENABLED_MESSAGE_PARAM key).
	 */
	String STATE_TERMINAL = "stateTerminal";

	/**
	 * Input that gets one message each time a virtual user ends.
	 */
	String SAMPLE_COUNT_TERMINAL = "sampleCount";

	/**
	 * Key in a state-terminal message whose value turns generation on or off.
	 */
	String ENABLED_MESSAGE_PARAM = "Enabled";
}
