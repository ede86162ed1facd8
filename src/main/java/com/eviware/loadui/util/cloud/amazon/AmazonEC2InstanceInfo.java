/*
 * Holds what EC2 reports of one instance, fixed at construction; only the id, public address,
 * state and state name can be read back, while the other fields are kept but not exposed.
 */
package com.eviware.loadui.util.cloud.amazon;

import java.util.Date;
import java.util.List;

/**
 * What EC2 reports of an instance.
 */
public class AmazonEC2InstanceInfo
{
	private final String id;
	private final String imageId;
	private final String availabilityZone;
	private final String instanceType;
	private final List<String> securityGroupNames;
	private final Date launchTime;
	/**
	 * The period is in milliseconds, the unit AmazonWebService.getRunPrice takes; that method
	 * divides it by 3,600,000 to get hours.
	 */
	private final long usagePeriodMs;
	private final String architecture;
	private final String platform;
	private final String publicIp;
	private final String privateIp;
	private final String publicDnsName;
	private final String privateDnsName;
	private final String vpcId;
	private final String subnetId;
	/**
	 * The state and its EC2 name come in as separate arguments and nothing checks that they agree,
	 * so getState and getStateName can disagree.
	 */
	private final AmazonEC2InstanceState state;
	private final String stateName;
	private final String stateReason;
	private final String stateTransitionReason;
	private final List<AmazonEC2TagInfo> tags;

	/**
	 * The arguments follow the field order; with so many Strings in a row, swapping two of them
	 * still compiles without complaint.
	 */
	public AmazonEC2InstanceInfo( String id, String imageId, String availabilityZone, String instanceType,
			List<String> securityGroupNames, Date launchTime, long usagePeriodMs, String architecture, String platform,
			String publicIp, String privateIp, String publicDnsName, String privateDnsName, String vpcId, String subnetId,
			AmazonEC2InstanceState state, String stateName, String stateReason, String stateTransitionReason,
			List<AmazonEC2TagInfo> tags )
	{
		this.id = id;
		this.imageId = imageId;
		this.availabilityZone = availabilityZone;
		this.instanceType = instanceType;
		this.securityGroupNames = securityGroupNames;
		this.launchTime = launchTime;
		this.usagePeriodMs = usagePeriodMs;
		this.architecture = architecture;
		this.platform = platform;
		this.publicIp = publicIp;
		this.privateIp = privateIp;
		this.publicDnsName = publicDnsName;
		this.privateDnsName = privateDnsName;
		this.vpcId = vpcId;
		this.subnetId = subnetId;
		this.state = state;
		this.stateName = stateName;
		this.stateReason = stateReason;
		this.stateTransitionReason = stateTransitionReason;
		this.tags = tags;
	}

	public String getId()
	{
		return id;
	}

	public String getPublicIp()
	{
		return publicIp;
	}

	public AmazonEC2InstanceState getState()
	{
		return state;
	}

	public String getStateName()
	{
		return stateName;
	}
}
