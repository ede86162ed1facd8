package com.eviware.loadui.util.statistics;

/**
 * Names a track: the id of the statistic holder, the label of its variable and the writer type
 * (empty when the variable has a single track). The hash is the track id.
 */
public class StatisticVariableIdentifierImpl
{
	private final String statisticHolderId;
	private final String variableLabel;
	private final String type;

	public StatisticVariableIdentifierImpl( String statisticHolderId, String variableLabel, String type )
	{
		this.statisticHolderId = statisticHolderId;
		this.variableLabel = variableLabel;
		this.type = type;
	}

	public String getType()
	{
		return type;
	}

	/**
	 * A stable id made of the three parts; the length prefixes keep different splits of the same
	 * text apart.
	 */
	public String getHash()
	{
		// Holder "ab" with label "c" gives "2:ab1:c", holder "a" with label "bc" gives "1:a2:bc".
		// The type is last and needs no prefix. Holder id and label must not be null; a null type
		// appends "null".
		return statisticHolderId.length() + ":" + statisticHolderId + variableLabel.length() + ":" + variableLabel + type;
	}

	@Override
	public boolean equals( Object obj )
	{
		// Equality and hash follow only this string, and track ids are built from it, so its
		// format must not change.
		return obj instanceof StatisticVariableIdentifierImpl
				&& getHash().equals( ( ( StatisticVariableIdentifierImpl )obj ).getHash() );
	}

	@Override
	public int hashCode()
	{
		return getHash().hashCode();
	}

	@Override
	public String toString()
	{
		return getHash();
	}
}
