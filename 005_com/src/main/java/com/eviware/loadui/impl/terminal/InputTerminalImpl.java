/*
 * Acts as an input terminal that finds its connections by scanning connection lists rather than
 * storing them, and decides which output terminals it accepts through an optional like function
 * set after construction.
 */
package com.eviware.loadui.impl.terminal;

import com.eviware.loadui.api.component.ComponentContext;
import com.eviware.loadui.api.model.CanvasItem;
import com.eviware.loadui.api.model.SceneItem;
import com.eviware.loadui.api.terminal.Connection;
import com.eviware.loadui.api.terminal.InputTerminal;
import com.eviware.loadui.api.terminal.OutputTerminal;
import com.eviware.loadui.api.terminal.TerminalHolder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

public class InputTerminalImpl extends TerminalImpl implements InputTerminal
{
	private ComponentContext.LikeFunction likeFunction = null;

	public InputTerminalImpl( TerminalHolder owner, String name, String label, String description )
	{
		super( owner, name, label, description );
	}

	@Override
	public Collection<Connection> getConnections()
	{
		// A set is used so that a connection found in both the canvas list and the project list is
		// returned only once.
		Set<Connection> connections = new HashSet<Connection>();

		CanvasItem canvas = getTerminalHolder().getCanvas();
		// The loop runs over a copy taken here, not over the canvas's own collection.
		ArrayList<Connection> canvasConnections = new ArrayList<Connection>( canvas.getConnections() );
		for( Connection c : canvasConnections )
		{
			// Identity comparison is used, so only connections whose input end is this exact
			// terminal object count.
			if( c.getInputTerminal() == this )
			{
				connections.add( c );
			}
		}

		// When the canvas is a scene that has a project, the project's connection list is scanned
		// as well. A scene without a project, or any other kind of canvas, checks only the canvas
		// list.
		if( canvas instanceof SceneItem && canvas.getProject() != null )
		{
			ArrayList<Connection> projectConnections = new ArrayList<Connection>( canvas.getProject().getConnections() );
			for( Connection c : projectConnections )
			{
				if( c.getInputTerminal() == this )
				{
					connections.add( c );
				}
			}
		}
		return connections;
	}

	@Override
	public boolean likes( OutputTerminal outputTerminal )
	{
		// With no like function set, every output terminal is rejected. Otherwise the function's
		// answer is returned as is.
		if( likeFunction != null )
		{
			if( likeFunction.call( outputTerminal ) )
				return true;
		}
		return false;
	}

	public void setLikeFunction( ComponentContext.LikeFunction likeFunction )
	{
		this.likeFunction = likeFunction;
	}
}
