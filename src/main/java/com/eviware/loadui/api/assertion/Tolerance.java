package com.eviware.loadui.api.assertion;

import java.io.Serializable;

/**
 * How many constraint violations an assertion allows within a period (in seconds) before it fails.
 */
public class Tolerance implements Serializable
{
	private static final long serialVersionUID = 1L;

	private final int period;
	private final int allowedOccurrences;

	/**
	 * Example: Tolerance(10, 3) allows 3 violations within 10 seconds, and a fourth fails the
	 * assertion. Neither value is checked.
	 */
	public Tolerance( int period, int allowedOccurrences )
	{
		this.period = period;
		this.allowedOccurrences = allowedOccurrences;
	}

	public int getPeriod()
	{
		return period;
	}

	public int getAllowedOccurrences()
	{
		return allowedOccurrences;
	}
}
