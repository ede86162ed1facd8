package com.eviware.loadui.api.model;

import java.util.Collection;

import com.eviware.loadui.api.counter.CounterHolder;
import com.eviware.loadui.api.statistics.StatisticHolder;
import com.eviware.loadui.api.terminal.Connection;

/**
 * A canvas of connected components: a project or one of its scenes. It runs, counts and has
 * limits (e.g. "Time", "Samples", "Failures").
 */
public interface CanvasItem extends ModelItem, CounterHolder, StatisticHolder
{
	Collection<ComponentItem> getComponents();

	/**
	 * The first component of the given category, or null.
	 */
	ComponentItem getComponentByCategory( String category );

	Collection<? extends Connection> getConnections();

	/**
	 * The project this canvas belongs to (the project itself for a project).
	 */
	ProjectItem getProject();

	/**
	 * This canvas.
	 */
	CanvasItem getCanvas();

	boolean isRunning();

	/**
	 * The limit for the named counter; a value below 0 means no limit.
	 */
	long getLimit( String counterName );

	void setLimit( String counterName, long limit );
}
