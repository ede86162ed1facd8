/*
 * A single process-wide instance holds Double values keyed by metric variable key. A concurrent
 * map lets callers on different threads put, read, test and clear entries, and putting a key again
 * replaces its value.
 */
package com.eviware.loadui.util.statistics;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

public class TpsStatisticUtils {

    private final ConcurrentMap<String, Double> tpsValues = new ConcurrentHashMap<>();

    private TpsStatisticUtils() {
        // Do nothing
    }

    public static TpsStatisticUtils getInstance() {
        return Holder.INSTANCE;
    }

    public void addStatistic(String metricVarKey, Double value) {
        tpsValues.put(metricVarKey, value);
    }

    public Double getStatistic(String metricVarKey) {
        return tpsValues.get(metricVarKey);
    }

    public boolean containsKey(String metricVarKey) {
        return tpsValues.containsKey(metricVarKey);
    }

    public void clearStatistics() {
        tpsValues.clear();
    }

    /**
     * INSTANCE is created when this class is first initialized, which happens on the first
     * getInstance call.
     */
    private static class Holder {

        private static final TpsStatisticUtils INSTANCE = new TpsStatisticUtils();

        private Holder() {
            // Do nothing
        }
    }
}
