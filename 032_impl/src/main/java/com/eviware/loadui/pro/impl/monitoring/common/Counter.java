/*
 * Holds one monitored value that is either set from outside or computed on demand. A counter built
 * with a name, label and scale factor keeps whatever setValue stores. A counter built with a
 * calculator and its parent group recomputes its value from that group on every getValue call.
 */
package com.eviware.loadui.pro.impl.monitoring.common;

/**
 * 
 * Counter representation class.
 *
 */
public class Counter
{
	/**
	 * Set only by the calculator constructor; it decides whether getValue recomputes and which
	 * form toString uses.
	 */
	private boolean calculated = false;

	private String name;
	private String label;
	private Double scaleFactor;

	private CounterValueCalculator counterValueCalculator;
	private CounterGroup parent;

	private Object value;
	private Class<? extends Number> type;

	public Counter( String name, String label, Double scaleFactor, Class<? extends Number> type )
	{
		this.name = name;
		this.label = label;
		this.scaleFactor = scaleFactor;
		this.type = type;
	}


	public Counter( String label, CounterValueCalculator calculator, CounterGroup parent, Class<? extends Number> type )
	{
		this.calculated = true;
		this.label = label;
		this.counterValueCalculator = calculator;
		this.parent = parent;
		this.type = type;
	}


	public Object getValue()
	{
		// recalculate value from the parent group if calculated
		if( calculated ) value = counterValueCalculator.calculate( parent );
		return value;
	}

	/**
	 * For a calculated counter the stored value is replaced on the next getValue, so setting it
	 * has no lasting effect.
	 */
	public void setValue( Object value )
	{
		this.value = value;
	}


	@Override
	public String toString()
	{
		if( calculated )
		{
			return getLabel() + " (calculated)";
		}

		return getName() + " " + getLabel() + " " + getScaleFactor();
	}


	public boolean isCalculated()
	{
		return calculated;
	}

	public String getName()
	{
		return name;
	}

	public String getLabel()
	{
		return label;
	}

	public Double getScaleFactor()
	{
		return scaleFactor;
	}

	public Class<? extends Number> getType()
	{
		return type;
	}
}
