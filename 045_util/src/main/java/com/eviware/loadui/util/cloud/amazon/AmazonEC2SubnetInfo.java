/*
 * Holds one subnet's state, zone, free address count, CIDR block, VPC id and tags, all fixed at
 * construction. Its display text joins the Name tag and the CIDR.
 */
package com.eviware.loadui.util.cloud.amazon;

import java.util.List;

/**
 *
 * Amazon EC2 subnet detailed info DTO
 */
public class AmazonEC2SubnetInfo
{
	private String id;
	private String stateName;
	private String availabilityZone;
	/**
	 * Number of free IP addresses as known when this object was built; there is no setter, so it
	 * is never refreshed.
	 */
	private int availableIpAddressCount;
	private String cidr;
	private String vpcId;
	private List<AmazonEC2TagInfo> tags;

	public AmazonEC2SubnetInfo( String id, String stateName, String availabilityZone, int availableIpAddressCount,
			String cidr, String vpcId, List<AmazonEC2TagInfo> tags )
	{
		this.id = id;
		this.stateName = stateName;
		this.availabilityZone = availabilityZone;
		this.availableIpAddressCount = availableIpAddressCount;
		this.cidr = cidr;
		this.vpcId = vpcId;
		this.tags = tags;
	}

	public String getId()
	{
		return id;
	}

	public String getStateName()
	{
		return stateName;
	}

	public String getAvailabilityZone()
	{
		return availabilityZone;
	}

	public int getAvailableIpAddressCount()
	{
		return availableIpAddressCount;
	}

	public String getCidr()
	{
		return cidr;
	}

	public String getVpcId()
	{
		return vpcId;
	}

	public List<AmazonEC2TagInfo> getTags()
	{
		return tags;
	}

	@Override
	public String toString()
	{
		// Empty string when no tag is named exactly "Name", in which case the separator is
		// skipped.
		String resourceName = AmazonEC2Utils.getResourceName( getTags() );
		if( !resourceName.isEmpty() )
		{
			resourceName += " | ";
		}

		return resourceName + getCidr();
	}
}
