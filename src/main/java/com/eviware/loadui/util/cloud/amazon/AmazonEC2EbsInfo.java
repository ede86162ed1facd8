package com.eviware.loadui.util.cloud.amazon;

/**
 * The EBS volume of a block device: its snapshot, size (GiB) and whether it goes with the
 * instance.
 */
public class AmazonEC2EbsInfo
{
	private final String snapshotId;
	private final int size;
	/**
	 * Boxed, so it may be null as well as true or false.
	 */
	private final Boolean deleteOnTermination;

	public AmazonEC2EbsInfo( String snapshotId, int size, Boolean deleteOnTermination )
	{
		this.snapshotId = snapshotId;
		this.size = size;
		this.deleteOnTermination = deleteOnTermination;
	}

	public String getSnapshotId()
	{
		return snapshotId;
	}
}
