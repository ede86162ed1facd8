package com.eviware.loadui.api.messaging;

/**
 * The channel on which the controller and agents exchange scene commands (index 0 of each message
 * names the scene, index 1 the command).
 */
public interface SceneCommunication
{
	/**
	 * Built from the interface name as "/com.eviware.loadui.api.messaging.SceneCommunication", so
	 * moving or renaming this interface changes the channel both ends must share.
	 */
	String CHANNEL = "/" + SceneCommunication.class.getName();
}
