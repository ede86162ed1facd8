/*
 * Collects named counters under one group name through a fluent builder. Each counter call appends
 * a Counter and returns the group so calls chain. Overloads fill in a prettified display name, a
 * multiplier of 1 and the Long type when these are omitted. Calculated counters are built with a
 * reference to this group and their calculator, and value looks up a counter's current value by
 * name. The native and calculated name lists split the counters by whether they are calculated.
 */
package com.eviware.loadui.pro.impl.monitoring.common;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CounterGroup {

	/**
	 * Kept in insertion order. getCounters hands out this same list, so changes made through it
	 * affect the group.
	 */
	private List<Counter> counters = new ArrayList<>();
	private String groupName;
	private IncludeObjectCondition includeObjectCondition;

	private void initialize(String groupName, IncludeObjectCondition includeObjectCondition) {
		this.groupName = groupName;
		this.includeObjectCondition = includeObjectCondition;
	}

	public CounterGroup(String groupName) {
		initialize(groupName, null);
	}

	public CounterGroup(String groupName, IncludeObjectCondition includeObjectCondition) {
		initialize(groupName, includeObjectCondition);
	}

	/**
	 * Turns a raw counter name into a display label. For "cpuUsage#total", the camel-case step
	 * gives "cpu Usage#total", the # step gives "cpu Usage Total", and capitalising the first
	 * character gives "Cpu Usage Total".
	 */
	public static String prettifyName(String name) {
		String prettyName;
		// Inserts a space wherever a lowercase letter is directly followed by an uppercase one.
		String cleanName1 = name.replaceAll("(\\p{Ll})(\\p{Lu})", "$1 $2");
		// replace "#x" with " X"
		Matcher matcher = Pattern.compile("#(\\p{L})").matcher(cleanName1);
		StringBuffer buffer = new StringBuffer();
		while (matcher.find()) {
			matcher.appendReplacement(buffer, " " + matcher.group(1).toUpperCase());
		}
		matcher.appendTail(buffer);
		String cleanName2 = buffer.toString();
		// An empty name makes substring(0, 1) throw StringIndexOutOfBoundsException.
		prettyName = cleanName2.substring(0, 1).toUpperCase() + cleanName2.substring(1);
		return prettyName;
	}

	public CounterGroup counter(String counterName, String prettyName, Double multiplier, Class<? extends Number> type) {
		counters.add(new Counter(counterName, prettyName, multiplier, type));
		return this;
	}

	public CounterGroup counter(String counterName, Class<? extends Number> type) {
		counters.add(new Counter(counterName, prettifyName(counterName), 1D, type));
		return this;
	}

	public CounterGroup counter(String counterName, String prettyName, Class<? extends Number> type) {
		counters.add(new Counter(counterName, prettyName, 1D, type));
		return this;
	}

	public CounterGroup counter(String counterName, Double multiplier, Class<? extends Number> type) {
		counters.add(new Counter(counterName, prettifyName(counterName), multiplier, type));
		return this;
	}

	public CounterGroup calculated(String counterName, CounterValueCalculator calculator, Class<? extends Number> type) {
		counters.add(new Counter(counterName, calculator, this, type));
		return this;
	}

	public CounterGroup counter(String counterName, String prettyName, Double multiplier) {
		counters.add(new Counter(counterName, prettyName, multiplier, Long.class));
		return this;
	}

	public CounterGroup counter(String counterName) {
		counters.add(new Counter(counterName, prettifyName(counterName), 1D, Long.class));
		return this;
	}

	public CounterGroup counter(String counterName, String prettyName) {
		counters.add(new Counter(counterName, prettyName, 1D, Long.class));
		return this;
	}

	public CounterGroup counter(String counterName, Double multiplier) {
		counters.add(new Counter(counterName, prettifyName(counterName), multiplier, Long.class));
		return this;
	}

	public CounterGroup calculated(String counterName, CounterValueCalculator calculator) {
		counters.add(new Counter(counterName, calculator, this, Long.class));
		return this;
	}

	/**
	 * Returns the value of the first counter whose name equals counterName, or null when none
	 * matches or counterName is null.
	 */
	public Object value(String counterName) {
		Object result = null;
		for (Counter counter : counters) {
			if (counter != null && counter.getName() != null && counter.getName().equals(counterName)) {
				result = counter.getValue();
				break;
			}
		}

		return result;
	}

	@Override
	public String toString() {
		return getName() + getCounters();
	}

	public List<Counter> getCounters() {
		return counters;
	}

	public String getName() {
		return groupName;
	}

	public IncludeObjectCondition getIncludeObjectCondition() {
		return includeObjectCondition;
	}

	/**
	 * Keeps counter order, and counters with a null name still add a null entry.
	 */
	private List<String> getCounterNamesByCalculatedProperty(boolean calculated) {
		List<String> counterNames = new ArrayList<>();
		for (Counter counter : counters) {
			if (counter.isCalculated() == calculated) {
				counterNames.add(counter.getName());
			}
		}
		return counterNames;
	}

	public List<String> getNativeCounterNames() {
		return getCounterNamesByCalculatedProperty(false);
	}

	public List<String> getCalculatedCounterNames() {
		return getCounterNamesByCalculatedProperty(true);
	}

}
