/*
 * Describes a region by name, display name, endpoint and whether it supports EC2-Classic
 * networking; toString shows the display name.
 */
package com.eviware.loadui.util.cloud.amazon;

/**
 *
 * Amazon EC2 region info DTO
 */
public class AmazonEC2RegionInfo
{
	private String name;
	private String displayName;
	private String endpoint;
	private boolean isSupportEC2Classic;

	public AmazonEC2RegionInfo( String name, String displayName, String endPoint, boolean isSupportEC2Classic )
	{
		this.name = name;
		this.displayName = displayName;
		this.endpoint = endPoint;
		this.isSupportEC2Classic = isSupportEC2Classic;
	}

	public String getName()
	{
		return name;
	}

	public String getDisplayName()
	{
		return displayName;
	}

	public String getEndpoint()
	{
		return endpoint;
	}

	public boolean isSupportEC2Classic()
	{
		return isSupportEC2Classic;
	}

	@Override
	public String toString()
	{
		return getDisplayName();
	}

	@Override
	public boolean equals( Object obj )
	{
		// Equal only when all four fields match, with the strings compared without regard to case;
		// null or any other type gives false, because instanceof fails for them.
		if( obj instanceof AmazonEC2RegionInfo )
		{
			AmazonEC2RegionInfo regionInfo = ( AmazonEC2RegionInfo )obj;
			if( name.equalsIgnoreCase( regionInfo.getName() ) && ( displayName.equalsIgnoreCase( regionInfo.displayName ) )
					&& ( endpoint.equalsIgnoreCase( regionInfo.endpoint ) )
					&& isSupportEC2Classic == regionInfo.isSupportEC2Classic )
				return true;

			return false;
		}
		return false;
	}

	@Override
	public int hashCode()
	{
		// Hashes only the name. Regions that are equal share a name up to case, so they hash
		// alike; regions with the same name but different endpoints merely collide.
		return AmazonEC2Utils.hashCodeIgnoreCase( name );
	}
}
