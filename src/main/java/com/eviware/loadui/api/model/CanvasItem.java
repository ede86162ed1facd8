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
	/**
	 * Actions fired on a canvas and its components (as ActionEvent keys): a run starts, stops, or
	 * has reached its limits.
	 */
	String START_ACTION = "START";
	/**
	 * Receivers get these as plain strings through triggerAction, so they match on the text and
	 * not on the constant.
	 */
	String STOP_ACTION = "STOP";
	String COMPLETE_ACTION = "COMPLETE";

	/**
	 * Counter names of a canvas (each is the sum of the same counter of its components, and for a
	 * project of its scenes).
	 */
	String TIMER_COUNTER = "Time";
	String SAMPLE_COUNTER = "Samples";
	String REQUEST_COUNTER = "Requests";
	String FAILURE_COUNTER = "Failures";
	String ASSERTION_COUNTER = "Assertions";
	String ASSERTION_FAILURE_COUNTER = "Failed Assertions";

	/**
	 * Key of the BaseEvent fired when the canvas starts or stops running.
	 */
	String RUNNING = CanvasItem.class.getName() + "@running";

	/**
	 * Components on this canvas; a project's scenes come from ProjectItem.getChildren instead.
	 */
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

	/**
	 * A change of this value fires the RUNNING event.
	 */
	boolean isRunning();

	/**
	 * The limit for the named counter; a value below 0 means no limit.
	 */
	long getLimit( String counterName );

	/**
	 * Pass a value below 0 to remove the limit, as getLimit reports it.
	 */
	void setLimit( String counterName, long limit );

	/**
	 * Fires the named action (START_ACTION, STOP_ACTION, COMPLETE_ACTION) on this canvas and its
	 * components.
	 */
	void triggerAction( String action );
}
