package com.eviware.loadui.util.testevents;

/**
 * A message for the user about the running test, with an id that tells repeats of the same
 * message apart from new ones (null when every message is new).
 */
public class TestEventMessage
{
	private final String message;
	private final String id;
	/**
	 * Set when the message is created, not when it is shown.
	 */
	private final long timestamp = System.currentTimeMillis();

	public TestEventMessage( String message, String id )
	{
		this.message = message;
		this.id = id;
	}

	public String getMessage()
	{
		return message;
	}

	public String getId()
	{
		return id;
	}

	public long getTimestamp()
	{
		return timestamp;
	}

	@Override
	public String toString()
	{
		// Shows only the message, without id or time.
		return message;
	}
}
