package com.eviware.loadui.pro.impl.monitoring.common;

/**
 * Computes the value of a calculated counter from the other counters of its group.
 */
public interface CounterValueCalculator
{
	/**
	 * Gets the whole group, so a value can combine several counters, e.g. a percentage built from
	 * a used counter and a total counter.
	 */
	Number calculate( CounterGroup counterGroup );
}
