/*
 * Holds one VPC's state, CIDR block, DHCP options id, tenancy and tags, fixed at construction. It
 * renders itself the same way a subnet does: the Name tag, a separator, then the CIDR.
 */
package com.eviware.loadui.util.cloud.amazon;

import java.util.List;

/**
 *
 * Amazon EC2 VPC detailed info DTO
 */
public class AmazonEC2VpcInfo
{
	private String id;
	private String stateName;
	private String cidr;
	private String dhcpOptionsId;
	private String instanceTenancy;
	private List<AmazonEC2TagInfo> tags;

	public AmazonEC2VpcInfo( String id, String stateName, String cidr, String dhcpOptionsId, String instanceTenancy,
			List<AmazonEC2TagInfo> tags )
	{
		this.id = id;
		this.stateName = stateName;
		this.cidr = cidr;
		this.dhcpOptionsId = dhcpOptionsId;
		this.instanceTenancy = instanceTenancy;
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

	public String getCidr()
	{
		return cidr;
	}

	public String getDhcpOptionsId()
	{
		return dhcpOptionsId;
	}

	public String getInstanceTenancy()
	{
		return instanceTenancy;
	}

	public List<AmazonEC2TagInfo> getTags()
	{
		return tags;
	}

	@Override
	public String toString()
	{
		String resourceName = AmazonEC2Utils.getResourceName( getTags() );
		if( !resourceName.isEmpty() )
		{
			resourceName += " | ";
		}

		return resourceName + getCidr();
	}
}
