package com.eviware.loadui.util.cloud.amazon;

/**
 * The life-cycle states of an EC2 instance, with EC2's state code and name.
 */
public enum AmazonEC2InstanceState
{
	/**
	 * The codes are EC2's state codes, in steps of 16. UNKNOWN's -1 lies outside that range.
	 */
	PENDING( 0, "pending" ), RUNNING( 16, "running" ), SHUTTING_DOWN( 32, "shutting-down" ), TERMINATED( 48,
			"terminated" ), STOPPING( 64, "stopping" ), STOPPED( 80, "stopped" ), UNKNOWN( -1, "unknown" );

	private final int code;
	private final String name;

	private AmazonEC2InstanceState( int code, String name )
	{
		this.code = code;
		this.name = name;
	}

	public int getCode()
	{
		return code;
	}

	public String getName()
	{
		return name;
	}
}
