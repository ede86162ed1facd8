package com.eviware.loadui.api.execution;

import java.util.concurrent.Future;

import com.eviware.loadui.api.model.CanvasItem;

/**
 * One run of a canvas (a project or a scene).
 */
public interface TestExecution
{
	CanvasItem getCanvas();

	/**
	 * The state now; after complete() it ends COMPLETED.
	 */
	TestState getState();

	/**
	 * Asks the run to stop; it goes through the stop phases and ends COMPLETED.
	 */
	Future<?> complete();
}
