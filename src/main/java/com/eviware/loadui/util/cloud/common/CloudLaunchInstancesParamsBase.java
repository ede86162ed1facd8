package com.eviware.loadui.util.cloud.common;

/**
 * Launch parameters every provider has: the machine image and how many instances to start.
 */
public class CloudLaunchInstancesParamsBase implements CloudLaunchInstancesParams
{
	private final String imageId;
	private final int count;

	/**
	 * Neither value is checked here; a null image id or a count below one goes to the provider as
	 * given.
	 */
	public CloudLaunchInstancesParamsBase( String imageId, int count )
	{
		this.imageId = imageId;
		this.count = count;
	}

	@Override
	public String getImageId()
	{
		return imageId;
	}

	@Override
	public int getCount()
	{
		return count;
	}
}
