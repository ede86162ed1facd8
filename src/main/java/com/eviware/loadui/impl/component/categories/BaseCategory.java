/*
 * Holds the context shared by component behaviours. From construction until release(), it listens
 * for the canvas's ActionEvents and maps their keys to the onStart/onStop hooks. Those hooks and
 * terminal-message handling do nothing here unless a subclass overrides them.
 */
package com.eviware.loadui.impl.component.categories;

import com.eviware.loadui.api.component.ComponentBehavior;
import com.eviware.loadui.api.component.ComponentContext;
import com.eviware.loadui.api.events.ActionEvent;
import com.eviware.loadui.api.events.EventHandler;
import com.eviware.loadui.api.model.CanvasItem;
import com.eviware.loadui.api.terminal.InputTerminal;
import com.eviware.loadui.api.terminal.OutputTerminal;
import com.eviware.loadui.api.terminal.TerminalMessage;
import com.eviware.loadui.api.traits.Releasable;

/**
 * Base of the component behaviours: keeps the context and turns the canvas's actions into
 * onStart/onStop calls.
 */
public abstract class BaseCategory implements ComponentBehavior, Releasable
{
	private final ComponentContext context;
	/**
	 * Kept in a field so that release() removes the very listener object the constructor added.
	 */
	private final EventHandler<ActionEvent> actionListener = new EventHandler<ActionEvent>()
	{
		@Override
		public void handleEvent( ActionEvent event )
		{
			onAction( event.getKey() );
		}
	};

	protected BaseCategory( ComponentContext context )
	{
		this.context = context;
		context.addEventListener( ActionEvent.class, actionListener );
	}

	public ComponentContext getContext()
	{
		return context;
	}

	/**
	 * An action of the canvas: START_ACTION calls onStart, STOP_ACTION and COMPLETE_ACTION call
	 * onStop.
	 */
	protected void onAction( String action )
	{
		// Keys other than the three actions are ignored. A null key matches none of them, because
		// equals is called on the constants.
		if( CanvasItem.START_ACTION.equals( action ) )
			onStart();
		else if( CanvasItem.STOP_ACTION.equals( action ) || CanvasItem.COMPLETE_ACTION.equals( action ) )
			onStop();
	}

	protected void onStart()
	{
	}

	protected void onStop()
	{
	}

	@Override
	public void onTerminalMessage( OutputTerminal output, InputTerminal input, TerminalMessage message )
	{
	}

	@Override
	public void release()
	{
		context.removeEventListener( ActionEvent.class, actionListener );
		// Calls onStop() even if the behaviour never started, so overrides must handle being
		// stopped while idle.
		onStop();
	}
}
