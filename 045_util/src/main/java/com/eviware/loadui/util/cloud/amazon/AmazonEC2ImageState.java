/*
 * Lists the states an image can be in and gives each one a display label read from the message
 * bundle.
 */
package com.eviware.loadui.util.cloud.amazon;

import com.eviware.soapui.support.MessageSupport;

/**
 *
 * Amazon EC2 image state
 */
enum AmazonEC2ImageState
{
	UNKNOWN, AVAILABLE, DEREGISTERED, ERROR, FAILED, INVALID, PENDING, TRANSIENT;

	private static final MessageSupport messages = MessageSupport.getMessages( AmazonEC2ImageState.class );

	/**
	 * Localized label, separate from the enum's built-in name(); it is null until the static block
	 * below assigns it.
	 */
	private String name;

	public String getName()
	{
		return name;
	}

	/**
	 * Runs during class initialization, after all constants exist, so every constant has its
	 * bundle label before any outside caller can reach getName.
	 */
	static
	{
		UNKNOWN.name = messages.get( "AmazonEC2ImageState.Unknown.Name" );
		AVAILABLE.name = messages.get( "AmazonEC2ImageState.Available.Name" );
		DEREGISTERED.name = messages.get( "AmazonEC2ImageState.Deregistered.Name" );
		ERROR.name = messages.get( "AmazonEC2ImageState.Error.Name" );
		FAILED.name = messages.get( "AmazonEC2ImageState.Failed.Name" );
		INVALID.name = messages.get( "AmazonEC2ImageState.Invalid.Name" );
		PENDING.name = messages.get( "AmazonEC2ImageState.Pending.Name" );
		TRANSIENT.name = messages.get( "AmazonEC2ImageState.Transient.Name" );
	}
}
