package com.eviware.loadui.api.model;

import java.util.Map;

import com.eviware.loadui.api.messaging.MessageEndpoint;
import com.eviware.loadui.api.terminal.Connection;
import com.eviware.loadui.api.terminal.InputTerminal;
import com.eviware.loadui.api.terminal.OutputTerminal;

/**
 * A scene (scenario) of a project: a canvas of components that can run on agents.
 */
public interface SceneItem extends CanvasItem
{
	/**
	 * Where the scenes of a project run: here (LOCAL) or on the assigned agents (REMOTE).
	 */
	enum RemoteMode
	{
		/**
		 * LOCAL runs scenes in this process; REMOTE runs them on the agents assigned through
		 * ProjectItem.assignScene.
		 */
		LOCAL, REMOTE
	}

	RemoteMode getRemoteMode();

	/**
	 * Looks up a component of this scene by the id held under its ID_PROPERTY.
	 */
	ComponentItem getComponentById( String componentId );

	/**
	 * Goes up by one each time the scene changes, so agents can tell whether their copy is current.
	 */
	long getVersion();

	void delete();

	/**
	 * Joins an output terminal to an input terminal; InputTerminal.likes tells whether the input
	 * welcomes that output.
	 */
	Connection connect( OutputTerminal output, InputTerminal input );

	/**
	 * Stops the components of this scene (an agent does this when the controller cancels).
	 */
	void cancelComponents();

	/**
	 * Fires the named action (e.g. "START", "STOP") on this scene, as sent by the controller.
	 */
	void triggerAction( String action );

	/**
	 * Applies new limits to components of this scene, as sent by the controller.
	 */
	void triggerLimit( Map<ComponentItem, Long> limits );

	/**
	 * The endpoint of the controller, on an agent.
	 */
	void setMessageEndpoint( MessageEndpoint messageEndpoint );
}
