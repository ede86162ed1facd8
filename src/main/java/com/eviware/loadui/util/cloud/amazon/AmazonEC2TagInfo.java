package com.eviware.loadui.util.cloud.amazon;

/**
 * A tag (name and value) of an EC2 resource.
 */
public class AmazonEC2TagInfo
{
	private final String name;
	private final String value;

	public AmazonEC2TagInfo( String name, String value )
	{
		this.name = name;
		this.value = value;
	}

	public String getName()
	{
		return name;
	}

	public String getValue()
	{
		return value;
	}

	@Override
	public String toString()
	{
		// For example "Name=agent-1"; a null value prints as "null".
		return name + "=" + value;
	}
}
