package com.eviware.loadui.util.serialization;

import java.io.Serializable;

import com.eviware.loadui.api.addressable.Addressable;
import com.eviware.loadui.api.addressable.AddressableRegistry;
import com.eviware.loadui.api.serialization.Resolver;
import com.eviware.loadui.api.statistics.Statistic;
import com.eviware.loadui.api.statistics.StatisticHolder;
import com.eviware.loadui.api.statistics.StatisticVariable;
import com.eviware.loadui.util.BeanInjector;

/**
 * A stored reference to a statistic (of an assertion): variable, statistic and source of the holder
 * with the given id, looked up in the AddressableRegistry when resolved.
 */
public class StatisticResolver implements Resolver<Statistic<?>>, Serializable
{
	/**
	 * Changing this makes resolvers serialized under the old value unreadable.
	 */
	private static final long serialVersionUID = 1L;

	private final String variableLabel;
	private final String statisticName;
	private final String source;
	private final String holderId;

	public StatisticResolver( String variableLabel, String statisticName, String source, String holderId )
	{
		this.variableLabel = variableLabel;
		this.statisticName = statisticName;
		this.source = source;
		this.holderId = holderId;
	}

	public String getVariableLabel()
	{
		return variableLabel;
	}

	public String getStatisticName()
	{
		return statisticName;
	}

	/**
	 * The statistic, or null when its holder or variable is not there.
	 */
	@Override
	public Statistic<?> getValue()
	{
		// Looked up on each call, so the value follows whatever is registered under holderId at
		// that moment.
		Addressable holder = BeanInjector.getBean( AddressableRegistry.class ).lookup( holderId );
		// instanceof is false for null too, so a missing holder and a holder of another kind both
		// end in null.
		StatisticVariable variable = holder instanceof StatisticHolder ? ( ( StatisticHolder )holder )
				.getStatisticVariable( variableLabel ) : null;
		return variable == null ? null : variable.getStatistic( statisticName, source );
	}
}
