package com.eviware.loadui.util.cloud.amazon;

/**
 *
 * Amazon EC2 network type
 */
public enum AmazonEC2NetworkType
{
	/**
	 * getNetworkType returns EC2Classic only on a name match. Every other name maps to VPC.
	 */
	EC2Classic, VPC
}
