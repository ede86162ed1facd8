package com.eviware.loadui.util.cloud.amazon;

/**
 * The kinds of EC2 image, by the name EC2 gives them.
 */
public enum AmazonEC2ImageType
{
	/**
	 * These strings are EC2's image type names; compare against them, not the constant names.
	 */
	AMI( "machine" ), KERNEL( "kernel" ), RAMDISK( "ramdisk" );

	private final String name;

	private AmazonEC2ImageType( String name )
	{
		this.name = name;
	}

	public String getName()
	{
		return name;
	}
}
