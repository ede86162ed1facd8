/*
 * Carries the ids of the instances to terminate, exactly as handed to the constructor, through the
 * cloud terminate-parameters interface.
 */
package com.eviware.loadui.util.cloud.amazon;

import java.util.List;

import com.eviware.loadui.util.cloud.common.CloudTerminateInstancesParams;

/**
 * The instances to terminate.
 */
public class AmazonEC2TerminateInstancesParams implements CloudTerminateInstancesParams
{
	private final List<String> instanceIds;

	public AmazonEC2TerminateInstancesParams( List<String> instanceIds )
	{
		this.instanceIds = instanceIds;
	}

	public List<String> getInstanceIds()
	{
		return instanceIds;
	}
}
