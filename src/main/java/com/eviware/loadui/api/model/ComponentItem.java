package com.eviware.loadui.api.model;

import com.eviware.loadui.api.component.ComponentBehavior;
import com.eviware.loadui.api.component.ComponentContext;
import com.eviware.loadui.api.counter.CounterHolder;
import com.eviware.loadui.api.statistics.StatisticHolder;
import com.eviware.loadui.api.terminal.Terminal;
import com.eviware.loadui.api.terminal.TerminalHolder;

/**
 * A component placed on a canvas (runner, generator, flow control, output...). Its type names the
 * behaviour; its category groups types (e.g. "Generators", "Flow", "Runners").
 */
public interface ComponentItem extends ModelItem, TerminalHolder, CounterHolder, StatisticHolder
{
	/**
	 * Names the behaviour the component carries out; see getBehavior.
	 */
	String getType();

	/**
	 * CanvasItem.getComponentByCategory compares this value and returns the first component that
	 * matches.
	 */
	String getCategory();

	ComponentBehavior getBehavior();

	ComponentContext getContext();

	/**
	 * The terminal with the given name, or null.
	 */
	Terminal getTerminalByName( String name );

	void delete();
}
