/*
 * Checked exception reporting a protocol version mismatch, which keeps the remote version string
 * for getMismatchedVersion.
 */
package com.eviware.loadui.api.messaging;

public class VersionMismatchException extends Exception
{
	private static final long serialVersionUID = 329453281235558858L;

	private final String version;

	public VersionMismatchException( final String version )
	{
		// The message carries the local version as fixed text and appends the remote version
		// passed in.
		super( "Attempted to connect to a MessageEndpoint using a different version of the protocol. Local version: 56 Remote version: "
				+ version );
		this.version = version;
	}

	public String getMismatchedVersion()
	{
		return version;
	}
}
