package com.eviware.loadui.util.cloud.amazon;

/**
 *
 * Amazon EC2 AMI image permission modify action
 */
enum AmazonEC2AmiModifyPermissionAction
{
	/**
	 * Package-private, so it is visible only inside this package.
	 */
	ADD,
	REMOVE
}
