/*
 * Keeps one monitored variable: a set of named numeric values, each recorded per source and stored
 * as a single track. The track is registered with the execution manager when the object is built
 * and unregistered by release. Writers call at(...) to get a builder, put values, then write()
 * hands the entry to the statistics aggregator under the chosen source. Readers call getStatistic
 * with a value name and a source, and the result is cached for that pair. When several entries
 * must become one, the shared aggregator averages each value and stamps the result at the midpoint
 * of their timestamps.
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

import static com.google.common.base.Preconditions.checkArgument;
import static com.google.common.base.Preconditions.checkNotNull;

public class MonitorVariableImpl implements Releasable, MonitorVariable {

    /**
     * Shared by every instance and passed into each track descriptor, so merged entries of these
     * tracks are averaged rather than summed.
     */
    private static final EntryAggregator entryAggregator = new Aggregator();
    /**
     * Message templates: the first %s receives the variable (or its label) and the second the
     * rejected name.
     */
    private final String NO_STATISTIC = "The %s object has no %s statistic.";
    private final String NO_SOURCE = "The %s object has no %s source.";
    private final String NO_SUCH_STATISTIC = "The %s object does not include the %s statistic.";

    private final Monitor owner;
    
    private final String label;
    /**
     * Copied into an ImmutableSet in the constructor, so later changes to the caller's set are not
     * seen here.
     */
    private final Set<String> sources;
    private final TrackDescriptor trackDescriptor;
    private final ExecutionManager executionManager;
    private final StatisticsAggregator statisticsAggregator;

    /**
     * Filled by getStatistic under a key built from the length-prefixed name plus source, so each
     * valid pair builds its StatisticImpl once.
     */
    private final CacheMap<String, StatisticImpl<?>> statisticCache = new CacheMap<>();
    private final HashMap<String, String> descriptionsForStatistics = new HashMap<>();

    /**
     * A fresh random UUID for each instance; the track identifier is built from the owner's id and
     * the label, not from this.
     */
    private final String id = UUID.randomUUID().toString();
    private String description;

    public MonitorVariableImpl(@Nonnull Monitor owner, @Nonnull String label,
                               @Nonnull Map<String, Class<? extends Number>> valueTypes, @Nonnull Set<String> sources) {
        this.owner = checkNotNull(owner);
        this.label = checkNotNull(label);
        this.sources = ImmutableSet.copyOf(checkNotNull(sources));
        // valueTypes fixes the names and number types the track accepts; getStatisticNames,
        // getStatistic and EntryBuilderImpl.put all read them back from this descriptor.
        this.trackDescriptor = new TrackDescriptorImpl(new StatisticVariableIdentifierImpl(owner.getId(), label, ""),
                                                       checkNotNull(valueTypes), entryAggregator);
        executionManager = BeanInjector.getBean(ExecutionManager.class);
        // Registration happens at construction, so release() has to be called to undo it.
        executionManager.registerTrackDescriptor(trackDescriptor);
        statisticsAggregator = BeanInjector.getBean(StatisticsAggregator.class);
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getLabel() {
        return label;
    }

    @Override
    public Monitor getStatisticHolder() {
        return owner;
    }
    
    @Override
    public Set<String> getSources() {
        return sources;
    }

    @Override
    public Set<String> getStatisticNames() {
        return trackDescriptor.getValueNames().keySet();
    }

    @Override
    public Statistic<?> getStatistic(final String statisticName, final String source) {
        // Both checks run before the cache is touched, so an unknown name or source throws
        // IllegalArgumentException and never adds a cache entry.
        checkArgument(getStatisticNames().contains(statisticName), NO_STATISTIC, this, statisticName);
        checkArgument(getSources().contains(source), NO_SOURCE, this, source);
        // The name length prefix keeps name/source pairs from colliding in the cache key.
        return statisticCache.getOrCreate(statisticName.length() + ":" + statisticName + source,
                new Callable<StatisticImpl<?>>() {
                    @Override
                    public StatisticImpl<?> call() throws Exception {
                        // Scans the declared value names for statisticName to get the number type
                        // that the StatisticImpl is built with.
                        for (Map.Entry<String, Class<? extends Number>> entry : trackDescriptor.getValueNames().entrySet()) {
                            if (statisticName.equals(entry.getKey())) {
                                return new StatisticImpl(executionManager, trackDescriptor.getId(),
                                        MonitorVariableImpl.this, statisticName, source, entry.getValue());
                            }
                        }
                        throw new NullPointerException();
                    }
                });
    }

    @Override
    public String getDescription() {
        return description;
    }

    @Override
    public String getShortDescription() {
        return description;
    }

    @Override
    public void setDescription(String description) {
        this.description = description;
    }

    @Override
    public void release() {
        // Undoes only the constructor's registration; statistics already cached here are left as
        // they are.
        executionManager.unregisterTrackDescriptor(trackDescriptor.getId());
    }

    @Override
    public EntryBuilder at(String channelId, long timestamp) {
        return new EntryBuilderImpl(channelId, timestamp);
    }
    
    @Override
    public EntryBuilder at(long timestamp) {
        // With no channel given, entries are written under the source "main".
        return new EntryBuilderImpl("main", timestamp);
    }

    @Override
    public String toString() {
        return MoreObjects.toStringHelper(this).add("label", label).toString();
    }

    public String getDescriptionForStatistic(String name) {
        return descriptionsForStatistics.get(name);
    }

    public Iterable<TrackDescriptor> getTrackDescriptors() {
        return Arrays.asList(trackDescriptor);
    }

    public void setDescriptionForStatistic(String name, String description) {
        descriptionsForStatistics.put(name, description);
    }

    private final class EntryBuilderImpl implements EntryBuilder {
        /**
         * Accumulates values until write(); ImmutableMap.Builder.build() rejects duplicate keys,
         * so putting the same name twice makes write() throw IllegalArgumentException.
         */
        private final ImmutableMap.Builder<String, Number> mapBuilder = ImmutableMap.builder();
        
        private final String source;
        private final long time;
        
        private EntryBuilderImpl(@Nonnull String source, long time) {
            this.source = source;
            this.time = time;
        }
        
        @Override
        public EntryBuilder put(String valueName, Number value) {
            // A name that is not declared on the track gives null here and is rejected below.
            Class<? extends Number> type = trackDescriptor.getValueNames().get(valueName);

            if (type == null) {
                throw new IllegalArgumentException(String.format(
                        NO_SUCH_STATISTIC, label, valueName));
            }
            
            // Values are coerced to the declared kind: put("x", 2.7) on a Long-typed value stores
            // 2, while 7 on a Double-typed value stores 7.0; Float types are stored as double too.
            if (Long.class.isAssignableFrom(type) || Integer.class.isAssignableFrom(type)) {
                mapBuilder.put(valueName, value.longValue());
            } else {
                mapBuilder.put(valueName, value.doubleValue());
            }
            
            return this;
        }
        
        @Override
        public void write() {
            // Builds the map gathered so far and sends it under this builder's source and
            // timestamp; the builder is not reset, so a later write resends the earlier values.
            statisticsAggregator.addEntry(trackDescriptor.getId(), new EntryImpl(time, mapBuilder.build()), source);
        }

        @Override
        public long getTimestamp() {
            return time;
        }
    }

    /**
     * Running sum for one value name, kept in the field matching the type, so Integer and Long
     * values average with integer division: adding Integer 3 and 4 gives sum 7, count 2, value 3.
     */
    private static class NumberAverage {
        Class<? extends Number> type;
        int count = 0;
        long longSum = 0;
        int intSum = 0;
        float floatSum = 0;
        double doubleSum = 0;

        public NumberAverage(Class<? extends Number> type) {
            this.type = type;
        }

        public void add(Number number) {
            ++count;
            if (type == Integer.class)
                intSum += number.intValue();
            else if (type == Long.class)
                longSum += number.longValue();
            else if (type == Float.class)
                floatSum += number.floatValue();
            else
                doubleSum += number.doubleValue();
        }

        /**
         * Called only after at least one add, so count is never zero here.
         */
        public Number getValue() {
            if (type == Integer.class)
                return intSum / count;
            else if (type == Long.class)
                return longSum / count;
            else if (type == Float.class)
                return floatSum / count;
            else
                return doubleSum / count;
        }
    }

    private static class Aggregator implements EntryAggregator {
        @Override
        public Entry aggregate(Set<Entry> entries, boolean allowPartial) {
            // An empty set yields null, and a single entry is returned unchanged with its own
            // timestamp and values.
            if (Iterables.isEmpty(entries))
                return null;

            if (entries.size() == 1)
                return Iterables.getOnlyElement(entries);

            // Example: entries at 100 {a:2} and at 300 {a:4, b:1.5} give a = 3 and b = 1.5,
            // stamped at 200; each value is averaged only over the entries that contain it.
            Map<String, NumberAverage> averages = Maps.newHashMap();
            long minTimestamp = Long.MAX_VALUE;
            long maxTimestamp = Long.MIN_VALUE;

            for (Entry entry : entries) {
                minTimestamp = Math.min(minTimestamp, entry.getTimestamp());
                maxTimestamp = Math.max(maxTimestamp, entry.getTimestamp());
                for (String key : entry.getNames()) {
                    Number n = entry.getValue(key);
                    if (!averages.containsKey(key))
                        averages.put(key, new NumberAverage(n.getClass()));
                    averages.get(key).add(n);
                }
            }

            // Maps.transformValues returns a lazy view, so each average is computed whenever that
            // value is read.
            return new EntryImpl((minTimestamp + maxTimestamp) / 2, Maps
                    .transformValues(averages, new Function<NumberAverage, Number>() {
                        @Override
                        public Number apply(NumberAverage input) {
                            return input.getValue();
                        }
                    }));
        }
    }
}
