package com.eviware.loadui.util;

/**
 * The answer to a confirmation that offers "don't ask again".
 */
public class ConfirmDontAskResult
{
	private final boolean confirmed;
	/**
	 * Independent of confirmed: the user may tick it and still decline.
	 */
	private final boolean dontAskAgain;

	public ConfirmDontAskResult( boolean confirmed, boolean dontAskAgain )
	{
		this.confirmed = confirmed;
		this.dontAskAgain = dontAskAgain;
	}

	public boolean isConfirmed()
	{
		return confirmed;
	}

	public boolean isDontAskAgain()
	{
		return dontAskAgain;
	}
}
