/*
 * Immutable holder pairing a device name and a virtual name with the EBS details of one block
 * device; all three fields are fixed by the constructor.
 */
package com.eviware.loadui.util.cloud.amazon;

/**
 *
 * Block device information DTO
 */
public class AmazonEC2BlockDeviceInfo
{
	private String deviceName;
	private String virtualName;
	private AmazonEC2EbsInfo ebsInfo;

	public AmazonEC2BlockDeviceInfo( String deviceName, String virtualName, AmazonEC2EbsInfo ebsInfo )
	{
		this.deviceName = deviceName;
		this.virtualName = virtualName;
		this.ebsInfo = ebsInfo;
	}

	public String getDeviceName()
	{
		return deviceName;
	}

	public String getVirtualName()
	{
		return virtualName;
	}

	public AmazonEC2EbsInfo getEbsInfo()
	{
		return ebsInfo;
	}
}
