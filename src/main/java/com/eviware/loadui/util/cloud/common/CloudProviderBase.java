package com.eviware.loadui.util.cloud.common;

import java.util.List;

import javax.annotation.Nullable;

/**
 * A cloud provider: connects (to a region...), then launches, stops and terminates instances.
 * Connecting checks the connection (a provider that cannot be reached with the credentials throws);
 * connecting again first drops the previous connection.
 */
public abstract class CloudProviderBase
{
	/**
	 * Volatile so that isConnected can read it without the lock that connect and disconnect hold.
	 */
	private volatile boolean connected;

	/**
	 * Connects with the provider's default parameters.
	 */
	public void connect() throws Exception
	{
		connect( null );
	}

	public synchronized void connect( @Nullable CloudConnectionParams connectionParams ) throws Exception
	{
		disconnect();
		doConnect( connectionParams );
		// If doConnect or checkConnection throws, connected stays false, so a later disconnect
		// does not call doDisconnect for this attempt.
		checkConnection();
		connected = true;
	}

	public synchronized void disconnect() throws Exception
	{
		if( connected )
		{
			// Cleared before doDisconnect, so a throwing doDisconnect still leaves the provider
			// marked as disconnected.
			connected = false;
			doDisconnect();
		}
	}

	public boolean isConnected()
	{
		return connected;
	}

	protected abstract void doConnect( @Nullable CloudConnectionParams connectionParams ) throws Exception;

	protected abstract void doDisconnect() throws Exception;

	/**
	 * Throws when the provider cannot be reached with the current connection.
	 */
	public abstract void checkConnection() throws Exception;

	/**
	 * @return the ids of the launched instances.
	 */
	public abstract List<String> launchInstances( CloudLaunchInstancesParams launchInstancesParams, boolean waitFor )
			throws Exception;

	public abstract void stopInstances( CloudStopInstancesParams stopInstancesParams, boolean waitFor )
			throws Exception;

	public abstract void terminateInstances( CloudTerminateInstancesParams terminateInstancesParams, boolean waitFor )
			throws Exception;
}
