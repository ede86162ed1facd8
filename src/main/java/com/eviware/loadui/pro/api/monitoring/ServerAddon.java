package com.eviware.loadui.pro.api.monitoring;

import java.util.Collection;

import com.eviware.loadui.api.addon.Addon;

/**
 * The addon of a project that holds its monitored servers.
 */
public interface ServerAddon extends Addon
{
	Collection<? extends ServerItem> getServers();

	/**
	 * The new server is stored in the project's configuration and is listed by getServers at once.
	 */
	ServerItem createServer( String host, String label );
}
