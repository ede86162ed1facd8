package com.eviware.loadui.api.component.categories;

import com.eviware.loadui.api.component.ComponentBehavior;

/**
 * The behaviour of a scheduler component: it turns the components connected to its output on and
 * off over the time of a run.
 */
public interface SchedulerCategory extends ComponentBehavior
{
	String CATEGORY = "Scheduler";

	/**
	 * Output whose messages switch the connected components on and off; unlike
	 * GeneratorCategory.STATE_TERMINAL ("stateTerminal"), it is an output.
	 */
	String STATE_TERMINAL = "stateOutput";
}
