package com.eviware.loadui.util.cloud.common;

/**
 * What a cloud provider needs to launch instances; each provider has its own kind.
 */
public interface CloudLaunchInstancesParams
{
	String getImageId();

	/**
	 * How many instances to start from the image.
	 */
	int getCount();
}
