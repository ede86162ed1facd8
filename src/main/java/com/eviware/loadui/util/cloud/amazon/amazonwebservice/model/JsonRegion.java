package com.eviware.loadui.util.cloud.amazon.amazonwebservice.model;

/**
 * A region of the catalog: its name, the name shown, its EC2 endpoint and whether it has the
 * EC2-Classic network.
 */
public class JsonRegion
{
	private String name;
	private String displayName;
	private String endpoint;
	/**
	 * A primitive, so it is false unless set; a region that never sets it counts as having no
	 * EC2-Classic.
	 */
	private boolean supportsEC2Classic;

	public String getName()
	{
		return name;
	}

	public void setName( String name )
	{
		this.name = name;
	}

	public String getDisplayName()
	{
		return displayName;
	}

	public void setDisplayName( String displayName )
	{
		this.displayName = displayName;
	}

	public String getEndpoint()
	{
		return endpoint;
	}

	public void setEndpoint( String endpoint )
	{
		this.endpoint = endpoint;
	}

	public boolean isSupportsEC2Classic()
	{
		return supportsEC2Classic;
	}

	public void setSupportsEC2Classic( boolean supportsEC2Classic )
	{
		this.supportsEC2Classic = supportsEC2Classic;
	}
}
