/*
 * Holds one machine image's details as values set in the constructor; only the name can change
 * afterwards, through setName. Identity rests on the id alone, compared without regard to case. So
 * two instances with ids "ami-1" and "AMI-1" are equal and hash alike, even if their names or
 * states differ.
 */
package com.eviware.loadui.util.cloud.amazon;

import java.util.List;

import javax.annotation.Nullable;

/**
 *
 * Amazon EC2 AMI image info DTO
 */
public class AmazonEC2AmiInfo
{
	/**
	 * Sole key for equals and hashCode; changing the name or any other field leaves identity
	 * unchanged.
	 */
	private String id;
	private String name;
	private String description;
	private AmazonEC2Platform platform;
	private String architecture;
	private AmazonEC2ImageState state;
	private String stateName;
	private String rootDeviceName;
	private List<AmazonEC2BlockDeviceInfo> blockDevicesInfo;
	private List<AmazonEC2TagInfo> tagsInfo;

	public AmazonEC2AmiInfo( String id, String name, String description, AmazonEC2Platform platform,
			String architecture, AmazonEC2ImageState state, String stateName, String rootDeviceName,
			List<AmazonEC2BlockDeviceInfo> blockDevicesInfo, List<AmazonEC2TagInfo> tagsInfo )
	{
		this.id = id;
		this.name = name;
		this.description = description;
		this.platform = platform;
		this.architecture = architecture;
		this.state = state;
		this.stateName = stateName;
		this.rootDeviceName = rootDeviceName;
		this.blockDevicesInfo = blockDevicesInfo;
		this.tagsInfo = tagsInfo;
	}

	public String getId()
	{
		return id;
	}

	public String getName()
	{
		return name;
	}

	/**
	 * The name is the only mutable field, and toString returns it, so renaming changes how the
	 * image is displayed but not its equality.
	 */
	public void setName( String _name )
	{
		name = _name;
	}

	public String getDescription()
	{
		return description;
	}

	public AmazonEC2Platform getPlatform()
	{
		return platform;
	}

	public String getArchitecture()
	{
		return architecture;
	}

	public AmazonEC2ImageState getState()
	{
		return state;
	}

	public String getStateName()
	{
		return stateName;
	}

	public String getRootDeviceName()
	{
		return rootDeviceName;
	}

	public List<AmazonEC2BlockDeviceInfo> getBlockDevicesInfo()
	{
		return blockDevicesInfo;
	}

	public List<AmazonEC2TagInfo> getTagsInfo()
	{
		return tagsInfo;
	}

	@Override
	public String toString()
	{
		return getName();
	}

	@Override
	public boolean equals( @Nullable Object obj )
	{
		// Case-insensitive id match; all other fields are ignored, and a null or non-image
		// argument gives false.
		if( ( obj != null ) && ( obj instanceof AmazonEC2AmiInfo ) && ( id.equalsIgnoreCase( ( ( AmazonEC2AmiInfo )obj ).id ) ) )
			return true;

		return false;
	}

	@Override
	public int hashCode()
	{
		// Uses the case-folding hash so that ids equal under equalsIgnoreCase hash alike, keeping
		// equals and hashCode consistent in hash-based collections.
		return AmazonEC2Utils.hashCodeIgnoreCase( id );
	}
}
