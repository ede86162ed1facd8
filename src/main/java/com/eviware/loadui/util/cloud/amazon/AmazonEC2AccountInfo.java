package com.eviware.loadui.util.cloud.amazon;

/**
 * An AWS account (the owner id of images and security groups).
 */
public class AmazonEC2AccountInfo
{
	private final String id;

	public AmazonEC2AccountInfo( String id )
	{
		this.id = id;
	}

	public String getId()
	{
		return id;
	}
}
