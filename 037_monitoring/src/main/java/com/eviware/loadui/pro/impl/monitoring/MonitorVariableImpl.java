/*
 * Represents one monitor variable: a labelled group of numeric statistics backed by a track
 * descriptor that is registered with the execution manager until release. Callers write samples
 * through at(...).put(...).write(), which converts each value to its declared type and hands the
 * finished entry to the statistics aggregator under a source name. getStatistic builds and caches
 * one Statistic per name and source pair. The nested Aggregator merges several entries into one by
 * averaging each statistic and taking the midpoint of their timestamps.
 */
package com.eviware.loadui.pro.impl.monitoring;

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
import com.google.common.base.Function;
import com.google.common.base.MoreObjects;
import com.google.common.base.Preconditions;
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

public class MonitorVariableImpl implements Releasable, MonitorVariable
{
	private final String NO_STATISTIC = "The %s object has no %s statistic.";
	private final String NO_SOURCE = "The %s object has no %s source.";
	private final String NO_SUCH_STATISTIC = "The %s object does not include the %s statistic.";

	/**
	 * One stateless aggregator shared by the track descriptor of every instance.
	 */
	final static private EntryAggregator entryAggregator = new Aggregator();

	private final Monitor owner;
	private final String label;
	private final Set<String> sources;
	private final TrackDescriptor trackDescriptor;
	private final ExecutionManager executionManager;
	private final StatisticsAggregator statisticsAggregator;
	/**
	 * Keyed by statistic name and source, so repeated getStatistic calls return the same object.
	 */
	private final CacheMap<String, StatisticImpl<?>> statisticCache = new CacheMap<>();
	private final HashMap<String, String> descriptionsForStatistics = new HashMap<>();

	private final String id;
	private String description;

	public MonitorVariableImpl( @Nonnull Monitor owner, @Nonnull String label,
			@Nonnull Map<String, Class<? extends Number>> valueMap, @Nonnull Set<String> sources )
	{
		// Random per instance and unrelated to the owner and label, unlike the track identifier
		// built below.
		this.id = UUID.randomUUID().toString();
		this.owner = Preconditions.checkNotNull( owner );
		this.label = Preconditions.checkNotNull( label );
		// Copied into an immutable set, so later changes to the caller's set do not show here.
		this.sources = ImmutableSet.copyOf( Preconditions.checkNotNull( sources ) );
		// The track is identified by the owner's id and this label, while the value map fixes
		// which statistic names and types it records.
		trackDescriptor = new TrackDescriptorImpl( new StatisticVariableIdentifierImpl( owner.getId(), label, "" ),
				Preconditions.checkNotNull( valueMap ), entryAggregator );
		executionManager = BeanInjector.getBean( ExecutionManager.class );
		// Registration makes the track known before any entry is written; release undoes it.
		executionManager.registerTrackDescriptor( trackDescriptor );

		statisticsAggregator = BeanInjector.getBean( StatisticsAggregator.class );
	}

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

	public Statistic<?> getStatistic( final String statisticName, final String source )
	{
		// Both checks throw IllegalArgumentException for a name or source this variable does not
		// have.
		Preconditions.checkArgument( getStatisticNames().contains( statisticName ), NO_STATISTIC, this, statisticName );
		Preconditions.checkArgument( getSources().contains( source ), NO_SOURCE, this, source );

		// The key prefixes the name's length so name and source cannot run together: name "ab"
		// with source "c" gives "2:abc", but name "a" with source "bc" gives "1:abc".
		return statisticCache.getOrCreate( String.valueOf( statisticName.length() ) + ":" + statisticName + source,
				new Callable<StatisticImpl<?>>()
				{
					@Override
					public StatisticImpl<?> call() throws Exception
					{
						// TODO: could probably be done more efficiently
						for( Map.Entry<String, Class<? extends Number>> entry : trackDescriptor.getValueNames()
								.entrySet() )
						{
							if( statisticName.equals( entry.getKey() ) )
							{
								// Each statistic reads from the execution manager by track id,
								// using the declared value type of its name.
								return new StatisticImpl<>( executionManager, trackDescriptor.getId(),
										MonitorVariableImpl.this, statisticName, source, entry.getValue() );
							}
						}
						throw new NullPointerException();
					}
				} );
	}

	public String getDescription()
	{
		return description;
	}

	/**
	 * Returns the same text as getDescription.
	 */
	public String getShortDescription()
	{
		return description;
	}

	public void setDescription( String description )
	{
		this.description = description;
	}

	@Override
	public void release()
	{
		// Only the track registration is undone; cached statistics and descriptions stay in this
		// object.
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
		// Uses the "main" source, the same default the context applies when no sources are given.
		return new EntryBuilderImpl( "main", timestamp );
	}

	@Override
	public String toString()
	{
		return MoreObjects.toStringHelper( this ).add( "label", label ).toString();
	}

	public String getDescriptionForStatistic( String statisticName )
	{
		return descriptionsForStatistics.get( statisticName );
	}

	public Iterable<TrackDescriptor> getTrackDescriptors()
	{
		// A single-element list, since each variable owns one track.
		return Arrays.asList( trackDescriptor );
	}

	public void setDescriptionForStatistic( String statisticName, String description )
	{
		descriptionsForStatistics.put( statisticName, description );
	}

	/**
	 * Collects one timestamped sample for one source; put can be chained, and write submits
	 * whatever has been put.
	 */
	private final class EntryBuilderImpl implements EntryBuilder
	{
		private final ImmutableMap.Builder<String, Number> mapBuilder;
		private final String source;
		private final long time;

		private EntryBuilderImpl( @Nonnull String source, long time )
		{
			this.mapBuilder = ImmutableMap.builder();
			this.source = source;
			this.time = time;
		}

		@Override
		public EntryBuilder put( String statisticName, Number value )
		{
			Class<? extends Number> expectedValueType = trackDescriptor.getValueNames().get( statisticName );
			if( expectedValueType != null )
			{
				// Integer or Long statistics store longValue, which drops fractions (2.9 becomes
				// 2); all others store doubleValue.
				if( Long.class.isAssignableFrom( expectedValueType ) || Integer.class.isAssignableFrom( expectedValueType ) )
				{
					mapBuilder.put( statisticName, value.longValue() );
				}
				else
				{
					mapBuilder.put( statisticName, value.doubleValue() );
				}
				return this;
			}
			else
			{
				// Names not declared in the value map are rejected at put rather than at write.
				throw new IllegalArgumentException( String.format( NO_SUCH_STATISTIC, label, statisticName ) );
			}
		}

		@Override
		public void write()
		{
			// Guava's ImmutableMap builder throws on build if the same statistic was put twice.
			statisticsAggregator.addEntry( trackDescriptor.getId(), new EntryImpl( time, mapBuilder.build() ), source );
		}

		@Override
		public long getTimestamp()
		{
			return time;
		}
	}

	private static class Aggregator implements EntryAggregator
	{
		@Override
		public Entry aggregate( Set<Entry> entries, final boolean multiItem )
		{
			// No entries give null, and a single entry is returned unchanged, timestamp included.
			if( Iterables.isEmpty( entries ) )
			{
				return null;
			}
			else if( entries.size() == 1 )
			{
				return Iterables.getOnlyElement( entries );
			}
			else
			{
				final Map<String, NumberAverage> averages = Maps.newHashMap();
				long minTime = Long.MAX_VALUE;
				long maxTime = Long.MIN_VALUE;
				for( Entry entry : entries )
				{
					minTime = Math.min( minTime, entry.getTimestamp() );
					maxTime = Math.max( maxTime, entry.getTimestamp() );
					for( String statisticName : entry.getNames() )
					{
						Number value = entry.getValue( statisticName );
						if( !averages.containsKey( statisticName ) )
							averages.put( statisticName, new NumberAverage( value.getClass() ) );
						averages.get( statisticName ).add( value );
					}
				}
				// Midpoint of the earliest and latest timestamps: entries at 1000 and 3000 give
				// 2000.
				final long timeToUse = ( minTime + maxTime ) / 2;

				// Maps.transformValues returns a view, so each lookup computes the average from
				// the collected sums.
				return new EntryImpl( timeToUse, Maps.transformValues( averages,
						new Function<MonitorVariableImpl.NumberAverage, Number>()
						{
							@Override
							public Number apply( NumberAverage input )
							{
								return input.getValue();
							}
						} ) );
			}
		}
	}

	/**
	 * Running sum and count for one statistic, kept in the field that matches its type; Short,
	 * Byte or any other class is summed as a double.
	 */
	private static class NumberAverage
	{
		Class<? extends Number> type;
		int count = 0;
		long sumAsLong = 0;
		int sumAsInt = 0;
		float sumAsFloat = 0f;
		double sumAsDouble = 0;

		public NumberAverage( Class<? extends Number> type )
		{
			this.type = type;
		}

		public void add( Number num )
		{
			count++;
			if( type == Integer.class )
			{
				sumAsInt += num.intValue();
			}
			else if( type == Long.class )
			{
				sumAsLong += num.longValue();
			}
			else if( type == Float.class )
			{
				sumAsFloat += num.floatValue();
			}
			else
			{
				sumAsDouble += num.doubleValue();
			}
		}

		public Number getValue()
		{
			if( type == Integer.class )
			{
				// count is at least one here because each NumberAverage gets its first add right
				// after it is created. Integer and Long averages use integer division: 4 and 7 sum
				// to 11 and give 5.
				return sumAsInt / count;
			}
			else if( type == Long.class )
			{
				return sumAsLong / count;
			}
			else if( type == Float.class )
			{
				return sumAsFloat / count;
			}
			else
			{
				return sumAsDouble / count;
			}
		}
	}
}
