package com.eviware.loadui.impl.statistics;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CopyOnWriteArraySet;

import com.eviware.loadui.api.statistics.Statistic;
import com.eviware.loadui.api.statistics.StatisticHolder;
import com.eviware.loadui.api.statistics.StatisticVariable;
import com.eviware.loadui.api.traits.Releasable;
import com.eviware.loadui.util.CacheMap;
import com.eviware.loadui.util.statistics.StatisticImpl;

/**
 * A variable of a StatisticHolder that values are written to; its writers turn them into the
 * statistics that are stored. The source "main" is this process; sources of agents are added
 * when their entries come in.
 */
public class StatisticVariableImpl implements StatisticVariable.Mutable, Releasable
{
	public static final String MAIN_SOURCE = "main";

	private final StatisticsManagerImpl manager;
	private final StatisticHolder holder;
	private final String label;
	private final String description;
	/**
	 * Copy-on-write, so update and getStatistic can iterate without locking while writers are
	 * added or cleared.
	 */
	private final List<AbstractStatisticsWriter> writers = new CopyOnWriteArrayList<>();
	/**
	 * "main" is always a source, and the set stops an agent that is added with every entry from
	 * counting twice.
	 */
	private final Set<String> sources = new CopyOnWriteArraySet<>( Collections.singleton( MAIN_SOURCE ) );
	private final CacheMap<String, StatisticImpl<?>> statistics = new CacheMap<>();

	public StatisticVariableImpl( StatisticsManagerImpl manager, StatisticHolder holder, String label, String description )
	{
		this.manager = manager;
		this.holder = holder;
		this.label = label;
		this.description = description;
	}

	/**
	 * Adds a writer of the given type ("SAMPLE", "COUNTER" ...) unless the variable has one.
	 */
	public void addStatisticsWriter( String type )
	{
		// An unknown type throws IllegalArgumentException from the manager's
		// createStatisticsWriter.
		if( getStatisticsWriter( type ) == null )
			writers.add( manager.createStatisticsWriter( type, this ) );
	}

	/**
	 * The variable's writer of the given type, or null.
	 */
	public AbstractStatisticsWriter getStatisticsWriter( String type )
	{
		for( AbstractStatisticsWriter writer : writers )
			if( writer.getType().equals( type ) )
				return writer;
		return null;
	}

	/**
	 * Writes a value of this process, at the given time (milliseconds).
	 */
	@Override
	public void update( long timestamp, Number value )
	{
		for( AbstractStatisticsWriter writer : writers )
			writer.update( timestamp, value );
	}

	public void addSource( String source )
	{
		sources.add( source );
	}

	public String getDescription()
	{
		return description;
	}

	@Override
	public String getLabel()
	{
		return label;
	}

	@Override
	public StatisticHolder getStatisticHolder()
	{
		return holder;
	}

	@Override
	public Set<String> getSources()
	{
		// A copy, so callers never see sources added later.
		return new LinkedHashSet<String>( sources );
	}

	@Override
	public Set<String> getStatisticNames()
	{
		Set<String> names = new LinkedHashSet<>();
		for( AbstractStatisticsWriter writer : writers )
			names.addAll( writer.getStatisticNames() );
		return names;
	}

	/**
	 * The statistic of the writer that makes it, or null when no writer does.
	 */
	@Override
	public Statistic<?> getStatistic( final String statisticName, final String source )
	{
		// The first writer, in the order added, that makes the name supplies the statistic's
		// track.
		for( final AbstractStatisticsWriter writer : writers )
		{
			final Class<? extends Number> type = writer.getStatisticType( statisticName );
			if( type != null )
				return statistics.getOrCreate( statisticName.length() + ":" + statisticName + source,
						() -> new StatisticImpl<>( manager.getExecutionManager(), writer.getId(), this, statisticName, source, type ) );
		}
		return null;
	}

	@Override
	public void release()
	{
		// Taking the writers out of the manager stops their flushing and unregisters their tracks,
		// unless another copy's writer has taken those tracks over.
		for( AbstractStatisticsWriter writer : writers )
			manager.removeStatisticsWriter( writer );
		writers.clear();
	}

	@Override
	public String toString()
	{
		return label;
	}
}
