/*
 * Gathers what is needed to start a batch of instances from one image. The image id and count go
 * to the shared base class; the instance type, network placement, monitoring flag, startup data
 * and tags are kept here. Values are stored as given, with no checks, and are only read back
 * through getters.
 */
package com.eviware.loadui.util.cloud.amazon;

import com.eviware.loadui.util.cloud.common.CloudLaunchInstancesParamsBase;

import java.util.List;

/**
 *
 * Amazon EC2 instances launch parameters
 */
public class AmazonEC2LaunchInstancesParams extends CloudLaunchInstancesParamsBase
{
	/**
	 * One instance type applies to every instance in the batch.
	 */
	private String instancesType;
	private List<String> securityGroupIds;
	private boolean cloudWatchMonitoring;
	private String availabilityZone;
	private String subnetId;
	private String userData;
	private List<AmazonEC2TagInfo> tags;

	public AmazonEC2LaunchInstancesParams( String amiId, int instanceCount, String instancesType,
			List<String> securityGroupIds, boolean cloudWatchMonitoring, String availabilityZone, String subnetId,
			String userData, List<AmazonEC2TagInfo> tags )
	{
		// The image id and count are held by the base class, so their getters live there rather
		// than here.
		super( amiId, instanceCount );

		this.instancesType = instancesType;
		this.securityGroupIds = securityGroupIds;
		this.cloudWatchMonitoring = cloudWatchMonitoring;
		this.availabilityZone = availabilityZone;
		this.subnetId = subnetId;
		this.userData = userData;
		this.tags = tags;
	}

	public String getInstancesType()
	{
		return instancesType;
	}

	public List<String> getSecurityGroupIds()
	{
		return securityGroupIds;
	}

	public boolean getCloudWatchMonitoring()
	{
		return cloudWatchMonitoring;
	}

	public String getAvailabilityZone()
	{
		return availabilityZone;
	}

	public String getSubnetId()
	{
		return subnetId;
	}

	public String getUserData()
	{
		return userData;
	}

	public List<AmazonEC2TagInfo> getTags()
	{
		return tags;
	}
}
