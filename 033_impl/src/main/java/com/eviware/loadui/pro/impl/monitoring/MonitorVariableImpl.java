/*
 * Holds one monitored variable of a Monitor. At construction it builds a single track descriptor
 * from the monitor id, the label and the value types, and registers it with the shared
 * ExecutionManager; release() unregisters it. Readers get per-name, per-source Statistic objects
 * that are created lazily and cached. Writers call at(...) to get an EntryBuilder, put values and
 * call write(), which passes the entry to the StatisticsAggregator under this track's id. When
 * entries are combined, the static Aggregator averages each value name and takes the midpoint of
 * their timestamps.
 */
package com.eviware.loadui.pro.impl.monitoring;

import static com.google.common.base.Preconditions.checkArgument;
import static com.google.common.base.Preconditions.checkNotNull;

import com.eviware.loadui.api.statistics.EntryAggregator;
import com.eviware.loadui.api.statistics.Statistic;
import com.eviware.loadui.api.statistics.StatisticsAggregator;
import com.eviware.loadui.api.statistics.store.Entry;
import com.eviware.loadui.api.statistics.store.ExecutionManager;
import com.eviware.loadui.api.statistics.store.TrackDescriptor;
import com.eviware.loadui.api.traits.Releasable;
import com.eviware.loadui.pro.api.monitoring.Monitor;
import com.eviware.loadui.pro.api.monitoring.MonitorVariable;
import com.eviware.loadui.util.BeanInjector;
import com.eviware.loadui.util.CacheMap;
import com.eviware.loadui.util.statistics.StatisticImpl;
import com.eviware.loadui.util.statistics.StatisticVariableIdentifierImpl;
import com.eviware.loadui.util.statistics.store.EntryImpl;
import com.eviware.loadui.util.statistics.store.TrackDescriptorImpl;
import com.eviware.soapui.support.MessageSupport;
import com.google.common.base.Function;
import com.google.common.base.Objects;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;
import com.google.common.collect.Iterables;
import com.google.common.collect.Maps;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Callable;

import javax.annotation.Nonnull;

public class MonitorVariableImpl implements Releasable, MonitorVariable {

	/**
	 * Shared by every instance and passed into each track descriptor; it keeps no state between
	 * calls.
	 */
	private final static EntryAggregator entryAggregator = new Aggregator();

	private final static MessageSupport messages = MessageSupport.getMessages( MonitorVariableImpl.class );

	private final Monitor owner;
	private final String label;
	private final Set<String> sources;
	private final TrackDescriptor trackDescriptor;
	private final ExecutionManager executionManager;
	private final StatisticsAggregator statisticsAggregator;

	private final CacheMap<String, StatisticImpl<?>> statisticCache = new CacheMap<>();
	private final HashMap<String, String> descriptionsForStatistics = new HashMap<>();

	/**
	 * Random for each instance. The track identifier is built from the monitor id and label
	 * instead, so it does not depend on this value.
	 */
	private final String id = UUID.randomUUID().toString();
	private String description;

	public MonitorVariableImpl( @Nonnull Monitor monitor, @Nonnull String label,
			@Nonnull Map<String, Class<? extends Number>> types, @Nonnull Set<String> sources )
	{
		owner = checkNotNull( monitor );
		this.label = checkNotNull( label );
		// Copied so that later changes to the caller's set do not change which sources
		// getStatistic accepts.
		this.sources = ImmutableSet.copyOf( checkNotNull( sources ) );
		// The types map supplies the track's value names, so getStatisticNames and
		// EntryBuilderImpl.put both accept exactly its keys.
		trackDescriptor = new TrackDescriptorImpl( new StatisticVariableIdentifierImpl( monitor.getId(), label,
				"" ), checkNotNull( types ), entryAggregator );

		executionManager = BeanInjector.getBean( ExecutionManager.class );
		// Registered as soon as the object exists, so release() must be called to unregister the
		// track.
		executionManager.registerTrackDescriptor( trackDescriptor );

		statisticsAggregator = BeanInjector.getBean( StatisticsAggregator.class );
	}

	@Override
	public String getId()
	{
		return id;
	}

	@Override
	public String getLabel()
	{
		return label;
	}

	@Override
	public Monitor getStatisticHolder()
	{
		return owner;
	}

	@Override
	public Set<String> getSources()
	{
		return sources;
	}

	@Override
	public Set<String> getStatisticNames()
	{
		return trackDescriptor.getValueNames().keySet();
	}

	@Override
	public Statistic<?> getStatistic( final String statisticName, final String source )
	{
        // Both checks throw IllegalArgumentException for an unknown name or source, before
        // anything is cached.
        checkArgument(getStatisticNames().contains(statisticName), messages.get("no.statistic"), this, statisticName);
        checkArgument(getSources().contains(source), messages.get("no.source"), this, source);

        // The key starts with the name's length so the name/source split cannot be ambiguous: name
        // "ab" with source "c" gives "2:abc", while name "a" with source "bc" gives "1:abc".
        return statisticCache.getOrCreate(new StringBuilder(String.valueOf(statisticName.length()))
                .append(':')
                .append(statisticName)
                .append(source)
                .toString(), new Callable<StatisticImpl<?>>() {
                    @Override
                    public StatisticImpl<?> call() throws Exception {
                        // Finds the value type declared for this name, so the statistic reports
                        // the same number class as the track.
                        for (Map.Entry entry : trackDescriptor.getValueNames().entrySet()) {
                            if (statisticName.equals(entry.getKey())) {
                                return new StatisticImpl(executionManager, trackDescriptor.getId(),
                                        MonitorVariableImpl.this, statisticName, source, (Class) entry.getValue());
                            }
                        }

                        throw new NullPointerException();
                    }
                });
	}

	@Override
	public String getDescription()
	{
		return description;
	}

	/**
	 * Both descriptions share one field; there is no separate short form.
	 */
	@Override
	public String getShortDescription()
	{
		return description;
	}

	@Override
	public void setDescription( String description )
	{
		this.description = description;
	}

	@Override
	public void release()
	{
		executionManager.unregisterTrackDescriptor( trackDescriptor.getId() );
	}

	@Override
	public EntryBuilder at( String source, long timestamp )
	{
		return new EntryBuilderImpl( source, timestamp );
	}

	@Override
	public EntryBuilder at( long timestamp )
	{
		// Entries written without a source are filed under the source "main".
		return new EntryBuilderImpl( "main", timestamp );
	}

	@Override
	public String toString()
	{
		return Objects.toStringHelper( this ).add( "label", label ).toString();
	}

	/**
	 * Keeps a running sum in the field that matches the first value's class; any class other than
	 * Integer, Long or Float is summed as double. Integer and Long averages use integer division,
	 * so values 3 and 4 average to 3.
	 */
	private static class NumberAverage
	{
		Class<? extends Number> valueType;
		int count = 0;
		long longSum = 0;
		int intSum = 0;
		float floatSum = 0;
		double doubleSum = 0;

		public NumberAverage( Class<? extends Number> clazz )
		{
			valueType = clazz;
		}

		public void add( Number number )
		{
			count++;
			if( valueType == Integer.class )
				intSum += number.intValue();
			else if( valueType == Long.class )
				longSum += number.longValue();
			else if( valueType == Float.class )
				floatSum += number.floatValue();
			else
				doubleSum += number.doubleValue();
		}

		public Number getValue()
		{
			// count is at least 1 here, because the Aggregator creates an instance only just
			// before adding to it.
			if( valueType == Integer.class )
				return intSum / count;
			else if( valueType == Long.class )
				return longSum / count;
			else if( valueType == Float.class )
				return floatSum / count;
			else
				return doubleSum / count;
		}
	}

	/**
	 * Returns null for no entries and a lone entry unchanged. Otherwise each name is averaged over
	 * only the entries that contain it. For example, Long values 4 at time 100 and 7 at time 300
	 * give 5 at time 200.
	 */
	private static class Aggregator implements EntryAggregator
	{
		@Override
		public Entry aggregate( Set<Entry> entries, boolean includeAll )
		{
			if( Iterables.isEmpty( entries ) )
				return null;
			else if( entries.size() == 1 )
				return Iterables.getOnlyElement( entries );

			HashMap<String, NumberAverage> averages = Maps.newHashMap();

			long minStamp = Long.MAX_VALUE;
			long maxStamp = Long.MIN_VALUE;
			for( Entry entry : entries )
			{
				minStamp = Math.min( minStamp, entry.getTimestamp() );
				maxStamp = Math.max( maxStamp, entry.getTimestamp() );

				for( String name : entry.getNames() )
				{
					Number number = entry.getValue( name );
					if( !averages.containsKey( name ) )
						averages.put( name, new NumberAverage( number.getClass() ) );
					averages.get( name ).add( number );
				}
			}

			// Maps.transformValues returns a live view, so each read of a value recomputes the
			// average from the map.
			return new EntryImpl( ( minStamp + maxStamp ) / 2, Maps.transformValues( averages, new Function<NumberAverage, Number>()
			{
				@Override
				public Number apply( NumberAverage avg )
				{
					return avg.getValue();
				}
			} ) );
		}
	}

	/**
	 * Collects values into an ImmutableMap builder. Putting the same statistic twice makes build()
	 * in write() throw IllegalArgumentException.
	 */
	private final class EntryBuilderImpl implements EntryBuilder
	{
		private final ImmutableMap.Builder<String, Number> mapBuilder = ImmutableMap.builder();
		private final String source;
		private final long time;

		private EntryBuilderImpl( @Nonnull String source, long time )
		{
			this.source = source;
			this.time = time;
		}

		@Override
		public EntryBuilder put( String statistic, Number value )
		{
			Class<?> valueType = trackDescriptor.getValueNames().get( statistic );
			if( valueType != null )
			{
				// Integer and Long statistics are stored as long and all others as double; for
				// example, 1.5f for a Float statistic is stored as 1.5.
				if( Long.class.isAssignableFrom( valueType ) || Integer.class.isAssignableFrom( valueType ) )
				{
					mapBuilder.put( statistic, value.longValue() );
				}
				else
				{
					mapBuilder.put( statistic, value.doubleValue() );
				}
			}
			else
			{
				// A name outside the track's value names is rejected at once instead of being
				// written.
				throw new IllegalArgumentException( String.format( messages.get( "no.such.statistic" ), label, statistic ) );
			}
			return this;
		}

		@Override
		public void write()
		{
			// Nothing reaches the aggregator until write() is called. The entry carries the
			// timestamp given to at(...), not the time of writing.
			statisticsAggregator.addEntry( trackDescriptor.getId(), new EntryImpl( time, mapBuilder.build() ), source );
		}

		@Override
		public long getTimestamp()
		{
			return time;
		}
	}

	@Override
	public String getDescriptionForStatistic( String statistic )
	{
		// Returns null for any statistic that has no description set.
		return descriptionsForStatistics.get( statistic );
	}

	@Override
	public Iterable<TrackDescriptor> getTrackDescriptors()
	{
		// A monitor variable always exposes exactly one track descriptor, the one it registered.
		return Arrays.asList( trackDescriptor );
	}

	@Override
	public void setDescriptionForStatistic( String statistic, String description )
	{
		descriptionsForStatistics.put( statistic, description );
	}
}
