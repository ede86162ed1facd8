package com.eviware.loadui.pro.impl.monitoring.monitors.common;

import com.eviware.loadui.pro.impl.monitoring.common.CounterGroup;
import com.eviware.loadui.pro.impl.monitoring.common.CounterValueCalculator;

/**
 * The percentage of the heap in use: used heap over the heap maximum (or, when the JVM sets no
 * maximum, over the committed heap) of a JVM memory counter group.
 */
public class JvmUsedMemoryCalculatorImpl implements CounterValueCalculator
{
	private final CounterGroup memoryGroup;

	public JvmUsedMemoryCalculatorImpl( CounterGroup memoryGroup )
	{
		this.memoryGroup = memoryGroup;
	}

	@Override
	public Number calculate( CounterGroup counterGroup )
	{
		// A null group falls back to the group given to the constructor.
		CounterGroup group = counterGroup != null ? counterGroup : memoryGroup;
		double used = toDouble( group.value( "HeapMemoryUsage#used" ) );
		double max = toDouble( group.value( "HeapMemoryUsage#max" ) );
		// A max of zero or less (JMX reports -1 when no maximum is set) switches to the committed
		// heap.
		if( max <= 0 )
			max = toDouble( group.value( "HeapMemoryUsage#committed" ) );
		// Returns 0.0 when neither is known instead of dividing by zero. Used 256 MB of 1024 MB
		// gives 25.0.
		return max > 0 ? used * 100.0 / max : 0.0;
	}

	private static double toDouble( Object value )
	{
		return value instanceof Number ? ( ( Number )value ).doubleValue() : 0.0;
	}
}
