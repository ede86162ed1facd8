package com.eviware.loadui.api.statistics;

/**
 * Creates the statistics writers of one type; all factories are bound as a set.
 */
public interface StatisticsWriterFactory
{
}
