/*
 * Carries one assertion failure as an immutable, serializable test event, with its time, the
 * assertion's label and the offending value, all set in the constructor. The nested Factory tells
 * the event system which class it describes and the label to show for that event type.
 */
package com.eviware.loadui.impl.assertion;

import java.io.Serializable;

import com.eviware.loadui.api.testevents.TestEvent;

/**
 * An assertion failed: its value broke the constraint more often than the tolerance allows.
 */
public class AssertionFailureEvent implements TestEvent, Serializable
{
	private static final long serialVersionUID = 1L;

	private final long timestamp;
	private final String assertionLabel;
	private final Number value;

	public AssertionFailureEvent( long timestamp, String assertionLabel, Number value )
	{
		this.timestamp = timestamp;
		this.assertionLabel = assertionLabel;
		this.value = value;
	}

	public long getTimestamp()
	{
		return timestamp;
	}

	public String getAssertionLabel()
	{
		return assertionLabel;
	}

	/**
	 * The value that broke the constraint.
	 */
	public Number getValue()
	{
		return value;
	}

	@Override
	public String toString()
	{
		// For example, label "Response time" with value 1200 gives "Response time failed: 1200"; a
		// null value prints as "null".
		return assertionLabel + " failed: " + value;
	}

	public static class Factory implements TestEvent.Factory<AssertionFailureEvent>
	{
		public Class<AssertionFailureEvent> getType()
		{
			return AssertionFailureEvent.class;
		}

		public String getLabel()
		{
			return "Assertion failure";
		}
	}
}
