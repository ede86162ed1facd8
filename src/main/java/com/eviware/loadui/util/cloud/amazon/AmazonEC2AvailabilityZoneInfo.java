package com.eviware.loadui.util.cloud.amazon;

/**
 * An availability zone of the current region.
 */
public class AmazonEC2AvailabilityZoneInfo
{
	private final String name;

	public AmazonEC2AvailabilityZoneInfo( String name )
	{
		this.name = name;
	}

	public String getName()
	{
		return name;
	}

	@Override
	public String toString()
	{
		// Prints as the bare zone name wherever the object is shown as text.
		return name;
	}
}
