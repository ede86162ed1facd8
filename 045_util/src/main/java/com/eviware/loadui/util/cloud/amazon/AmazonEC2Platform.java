/*
 * Lists the operating system families an image can report, each with a display label read from the
 * message bundle.
 */
package com.eviware.loadui.util.cloud.amazon;

import com.eviware.soapui.support.MessageSupport;

/**
 *
 * Amazon EC2 AMI image platform
 */
public enum AmazonEC2Platform
{
	UNKNOWN, WINDOWS, SUSE, RHEL, UBUNTU, FEDORA, DEBIAN, CENT_OS, LINUX;

	private static final MessageSupport messages = MessageSupport.getMessages( AmazonEC2Platform.class );

	/**
	 * Localized label, distinct from the enum's built-in name(); it is set once in the static
	 * block below.
	 */
	private String name;

	public String getName()
	{
		return name;
	}

	/**
	 * Fills every constant's label during class initialization, after the constants themselves are
	 * built, so outside callers of getName always see the bundle text.
	 */
	static
	{
		UNKNOWN.name = messages.get( "AmazonEC2Platform.Unknown.Name" );
		WINDOWS.name = messages.get( "AmazonEC2Platform.Windows.Name" );
		SUSE.name = messages.get( "AmazonEC2Platform.SUSE.Name" );
		RHEL.name = messages.get( "AmazonEC2Platform.RHEL.Name" );
		UBUNTU.name = messages.get( "AmazonEC2Platform.Ubuntu.Name" );
		FEDORA.name = messages.get( "AmazonEC2Platform.Fedora.Name" );
		DEBIAN.name = messages.get( "AmazonEC2Platform.Debian.Name" );
		CENT_OS.name = messages.get( "AmazonEC2Platform.CentOS.Name" );
		LINUX.name = messages.get( "AmazonEC2Platform.Linux.Name" );
	}
}
