package com.eviware.loadui.api.statistics;

import com.eviware.loadui.api.statistics.store.Execution;

/**
 * Knows which project each stored Execution was run for.
 */
public interface ProjectExecutionManager
{
	/**
	 * The id of the project the execution belongs to, or null when it is not known.
	 */
	public String getProjectId( Execution execution );
}
