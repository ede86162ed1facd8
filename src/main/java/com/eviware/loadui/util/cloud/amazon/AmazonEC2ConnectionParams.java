package com.eviware.loadui.util.cloud.amazon;

import com.eviware.loadui.util.cloud.common.CloudConnectionParams;

/**
 * Connects to the region with the given display name (null: the default region).
 */
public class AmazonEC2ConnectionParams implements CloudConnectionParams
{
	private final String regionDisplayName;

	public AmazonEC2ConnectionParams( String regionDisplayName )
	{
		this.regionDisplayName = regionDisplayName;
	}

	public String getRegionDisplayName()
	{
		return regionDisplayName;
	}
}
