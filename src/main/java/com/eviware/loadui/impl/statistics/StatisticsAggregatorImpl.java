package com.eviware.loadui.impl.statistics;

import com.eviware.loadui.api.statistics.StatisticsAggregator;
import com.eviware.loadui.api.statistics.store.Entry;
import com.eviware.loadui.impl.statistics.store.H2ExecutionManager;
import com.google.inject.Inject;
import com.google.inject.Singleton;

/**
 * Writes the entries of every source to the Execution being recorded; each source keeps its own
 * entries ("main" for this process, the agent's label for an agent).
 */
@Singleton
public class StatisticsAggregatorImpl implements StatisticsAggregator
{
	private final H2ExecutionManager executionManager;

	@Inject
	public StatisticsAggregatorImpl( H2ExecutionManager executionManager )
	{
		this.executionManager = executionManager;
	}

	@Override
	public void addEntry( String trackId, Entry entry, String source )
	{
		executionManager.writeEntry( trackId, entry, source );
	}
}
