package com.eviware.loadui.util.cloud.amazon;

/**
 *
 * Amazon EC2 AMI image visibility
 */
public enum AmazonEC2AmiVisibility
{
	/**
	 * Only two values exist; there is no separate unset state.
	 */
	PRIVATE,
	PUBLIC
}
