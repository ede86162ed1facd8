/*
 * Immutable description of a security group: its id, name, description, owning VPC id, and its
 * inbound and outbound rule lists. The lists are stored and returned as the very references passed
 * in, so later changes a caller makes to them show through.
 */
package com.eviware.loadui.util.cloud.amazon;

import java.util.List;

/**
 *
 * Amazon EC2 security group info DTO
 */
public class AmazonEC2SecurityGroupInfo
{
	private String id;
	private String name;
	private String description;
	private String vpcId;
	/**
	 * Rules for incoming traffic; outboundRules holds the rules for outgoing traffic.
	 */
	private List<AmazonEC2SecurityGroupRuleInfo> inboundRules;
	private List<AmazonEC2SecurityGroupRuleInfo> outboundRules;

	public AmazonEC2SecurityGroupInfo( String id, String name, String description, String vpcId,
			List<AmazonEC2SecurityGroupRuleInfo> inboundRules, List<AmazonEC2SecurityGroupRuleInfo> outboundRules )
	{
		this.id = id;
		this.name = name;
		this.description = description;
		this.vpcId = vpcId;
		this.inboundRules = inboundRules;
		this.outboundRules = outboundRules;
	}

	public String getId()
	{
		return id;
	}

	public String getName()
	{
		return name;
	}

	public String getDescription()
	{
		return description;
	}

	public String getVpcId()
	{
		return vpcId;
	}

	public List<AmazonEC2SecurityGroupRuleInfo> getInboundRules()
	{
		return inboundRules;
	}

	public List<AmazonEC2SecurityGroupRuleInfo> getOutboundRules()
	{
		return outboundRules;
	}
}
