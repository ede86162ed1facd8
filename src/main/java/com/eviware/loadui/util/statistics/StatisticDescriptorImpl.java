/*
 * Identifies a statistic by a holder reference and three strings: the variable label, the
 * statistic label and the source. It does not look the statistic up until getStatistic is called,
 * and then looks it up again on every call. Equality compares the holder by identity and the three
 * strings by value.
 */
package com.eviware.loadui.util.statistics;

import com.eviware.loadui.api.statistics.Statistic;
import com.eviware.loadui.api.statistics.StatisticHolder;
import com.eviware.loadui.api.statistics.StatisticVariable;

/**
 * Names a statistic of a holder by the labels of its variable and statistic, and its source.
 */
public class StatisticDescriptorImpl implements Statistic.Descriptor
{
	private final StatisticHolder statisticHolder;
	private final String statisticVariableLabel;
	private final String statisticLabel;
	private final String source;

	public StatisticDescriptorImpl( StatisticHolder statisticHolder, String statisticVariableLabel, String statisticLabel,
			String source )
	{
		this.statisticHolder = statisticHolder;
		this.statisticVariableLabel = statisticVariableLabel;
		this.statisticLabel = statisticLabel;
		this.source = source;
	}

	/**
	 * Takes the holder and the label from the variable once, at construction time, and keeps no
	 * reference to the variable itself.
	 */
	public StatisticDescriptorImpl( StatisticVariable variable, String statisticLabel, String source )
	{
		this( variable.getStatisticHolder(), variable.getLabel(), statisticLabel, source );
	}

	public StatisticHolder getStatisticHolder()
	{
		return statisticHolder;
	}

	@Override
	public String getStatisticVariableLabel()
	{
		return statisticVariableLabel;
	}

	@Override
	public String getStatisticLabel()
	{
		return statisticLabel;
	}

	@Override
	public String getSource()
	{
		return source;
	}

	/**
	 * The statistic this names, or null when the holder has no such variable.
	 */
	public Statistic<?> getStatistic()
	{
		// Nothing is cached, so a variable added to or removed from the holder after construction
		// changes the result of the next call.
		StatisticVariable variable = statisticHolder.getStatisticVariable( statisticVariableLabel );
		return variable == null ? null : variable.getStatistic( statisticLabel, source );
	}

	@Override
	public boolean equals( Object obj )
	{
		if( !( obj instanceof StatisticDescriptorImpl ) )
			return false;
		StatisticDescriptorImpl other = ( StatisticDescriptorImpl )obj;
		// The holder is compared with ==, so equal labels on two different holder objects still
		// give unequal descriptors. The three strings must be non-null, because equals is called
		// on them.
		return statisticHolder == other.statisticHolder && statisticVariableLabel.equals( other.statisticVariableLabel )
				&& statisticLabel.equals( other.statisticLabel ) && source.equals( other.source );
	}

	@Override
	public int hashCode()
	{
		// The holder is left out of the hash. Descriptors that differ only in their holder get the
		// same hash, which is allowed, and equals still keeps them apart.
		return java.util.Objects.hash( statisticVariableLabel, statisticLabel, source );
	}
}
