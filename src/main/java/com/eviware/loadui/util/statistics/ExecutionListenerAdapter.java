package com.eviware.loadui.util.statistics;

import com.eviware.loadui.api.statistics.store.ExecutionListener;
import com.eviware.loadui.api.statistics.store.ExecutionManager;

/**
 * An ExecutionListener that does nothing; subclasses override what they need.
 */
public class ExecutionListenerAdapter implements ExecutionListener
{
	/**
	 * Both callbacks are empty, so a subclass that overrides one still gets nothing from the
	 * other.
	 */
	@Override
	public void executionStarted( ExecutionManager.State oldState )
	{
	}

	@Override
	public void executionStopped( ExecutionManager.State oldState )
	{
	}
}
