/*
 * Carries the ids of the instances to stop, as the Amazon form of the common stop-parameters type;
 * the list is stored exactly as given.
 */
package com.eviware.loadui.util.cloud.amazon;

import com.eviware.loadui.util.cloud.common.CloudStopInstancesParams;

import java.util.List;

/**
 *
 * Data Transfer Object for instance stop operation
 */
public class AmazonEC2StopInstancesParams implements CloudStopInstancesParams
{
	private List<String> instanceIds;

	public AmazonEC2StopInstancesParams( List<String> instanceIds )
	{
		this.instanceIds = instanceIds;
	}

	public List<String> getInstanceIds()
	{
		return instanceIds;
	}
}
