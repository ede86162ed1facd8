package com.eviware.loadui.util.cloud.amazon;

/**
 * A security group rule: protocol, port range (-1 when none) and source address range (CIDR).
 */
public class AmazonEC2SecurityGroupRuleInfo
{
	private final String protocol;
	/**
	 * A single port has fromPort equal to toPort; both are -1 when the rule has no ports.
	 */
	private final int fromPort;
	private final int toPort;
	private final String source;

	public AmazonEC2SecurityGroupRuleInfo( String protocol, int fromPort, int toPort, String source )
	{
		this.protocol = protocol;
		this.fromPort = fromPort;
		this.toPort = toPort;
		this.source = source;
	}

	public String getProtocol()
	{
		return protocol;
	}

	public int getFromPort()
	{
		return fromPort;
	}

	public int getToPort()
	{
		return toPort;
	}

	public String getSource()
	{
		return source;
	}
}
