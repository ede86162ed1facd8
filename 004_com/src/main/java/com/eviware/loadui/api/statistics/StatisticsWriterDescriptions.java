/*
 * Looks up description texts for sample, counter and variable statistics through one shared
 * message source obtained for this class. Each nested class groups the static getters for one kind
 * of statistic, and each getter returns the message stored under a fixed key. Adding a statistic
 * therefore means adding both a getter and a matching key in the messages.
 */
package com.eviware.loadui.api.statistics;

import com.eviware.soapui.support.MessageSupport;

public class StatisticsWriterDescriptions {
    /**
     * Created once when the class initializes, and read by every getter in the nested classes, so
     * each key string must match the stored messages exactly.
     */
    private static final MessageSupport messages = MessageSupport.getMessages(StatisticsWriterDescriptions.class);

    /**
     * Keys follow the pattern StatisticsWriter, then the group named after the nested class, then
     * Description, then the statistic name.
     */
    public static class SampleStats {
        public static String getAverage() {
            return messages.get("StatisticsWriter.SampleStats.Description.Average");
        }

        public static String getStandardDeviation() {
            return messages.get("StatisticsWriter.SampleStats.Description.StandardDeviation");
        }

        public static String getPercentile25th() {
            return messages.get("StatisticsWriter.SampleStats.Description.Percentile25th");
        }

        public static String getPercentile75th() {
            return messages.get("StatisticsWriter.SampleStats.Description.Percentile75th");
        }

        public static String getPercentile90th() {
            return messages.get("StatisticsWriter.SampleStats.Description.Percentile90th");
        }

        public static String getPercentile95th() {
            return messages.get("StatisticsWriter.SampleStats.Description.Percentile95th");
        }

        public static String getPercentile98th() {
            return messages.get("StatisticsWriter.SampleStats.Description.Percentile98th");
        }

        public static String getMedian() {
            return messages.get("StatisticsWriter.SampleStats.Description.Median");
        }

        public static String getMin() {
            return messages.get("StatisticsWriter.SampleStats.Description.Min");
        }

        public static String getMax() {
            return messages.get("StatisticsWriter.SampleStats.Description.Max");
        }

    }

    public static class CounterStats {

        public static String getTotal() {
            return messages.get("StatisticsWriter.CounterStats.Description.Total");
        }

        public static String getPerSecond() {
            return messages.get("StatisticsWriter.CounterStats.Description.PerSecond");
        }

    }

    public static class VariableStats {

        public static String getValue() {
            return messages.get("StatisticsWriter.VariableStats.Description.Value");
        }

    }
}
