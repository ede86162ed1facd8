package com.eviware.loadui.impl.terminal;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Set;

import com.eviware.loadui.api.model.CanvasItem;
import com.eviware.loadui.api.model.SceneItem;
import com.eviware.loadui.api.terminal.Connection;
import com.eviware.loadui.api.terminal.OutputTerminal;
import com.eviware.loadui.api.terminal.TerminalHolder;

/**
 * Finds its connections by scanning instead of storing them. It copies the holder canvas's
 * connection list and keeps those whose output terminal is this one. When that canvas is a scene
 * with a project, it scans the project's connections the same way. The lists are copied before the
 * loops, so the loops do not walk the live lists. The LinkedHashSet keeps the canvas matches first
 * and drops any connection found in both lists.
 */
public class OutputTerminalImpl extends TerminalImpl implements OutputTerminal
{
	public OutputTerminalImpl( TerminalHolder owner, String name, String label, String description )
	{
		super( owner, name, label, description );
	}

	@Override
	public Collection<Connection> getConnections()
	{
		Set<Connection> connections = new LinkedHashSet<Connection>();
		CanvasItem canvas = getTerminalHolder().getCanvas();
		for( Connection c : new ArrayList<Connection>( canvas.getConnections() ) )
			if( c.getOutputTerminal() == this )
				connections.add( c );
		if( canvas instanceof SceneItem && canvas.getProject() != null )
			for( Connection c : new ArrayList<Connection>( canvas.getProject().getConnections() ) )
				if( c.getOutputTerminal() == this )
					connections.add( c );
		return connections;
	}
}
