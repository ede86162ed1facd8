package com.eviware.loadui.api.component.categories;

import com.eviware.loadui.api.component.ComponentBehavior;

/**
 * The behaviour of an output component (e.g. a table log): it shows or stores the messages it
 * receives.
 */
public interface OutputCategory extends ComponentBehavior
{
	String CATEGORY = "Output";

	String INPUT_TERMINAL = "inputTerminal";
}
