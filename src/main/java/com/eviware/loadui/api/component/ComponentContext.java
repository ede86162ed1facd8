package com.eviware.loadui.api.component;

import com.eviware.loadui.api.counter.CounterHolder;
import com.eviware.loadui.api.model.CanvasItem;
import com.eviware.loadui.api.model.ComponentItem;
import com.eviware.loadui.api.model.PropertyHolder;
import com.eviware.loadui.api.statistics.StatisticVariable;
import com.eviware.loadui.api.terminal.InputTerminal;
import com.eviware.loadui.api.terminal.OutputTerminal;
import com.eviware.loadui.api.terminal.TerminalMessage;

/**
 * What a component behaviour sees of the component it runs in: its properties, terminals,
 * counters and events.
 */
public interface ComponentContext extends PropertyHolder, CounterHolder
{
	/**
	 * The channel on which controller and agent exchange messages between a component and its copy.
	 */
	String COMPONENT_CONTEXT_CHANNEL = "/" + ComponentContext.class.getName();

	/**
	 * A new, empty message to send from one of the component's output terminals.
	 */
	TerminalMessage newMessage();

	/**
	 * Creates (or returns the existing) input terminal of the component with the given name.
	 */
	InputTerminal createInput( String name, String label, String description );

	/**
	 * Creates (or returns the existing) output terminal of the component with the given name.
	 */
	OutputTerminal createOutput( String name, String label, String description );

	/**
	 * Sends the message to every input terminal connected to the given output terminal.
	 */
	void send( OutputTerminal terminal, TerminalMessage message );

	/**
	 * Sets the function that decides which output terminals may connect to the input terminal.
	 */
	void setLikeFunction( InputTerminal terminal, LikeFunction likeFunction );

	/**
	 * The component item whose behaviour uses this context.
	 */
	ComponentItem getComponent();

	/**
	 * The canvas (project or scene) that holds the component.
	 */
	CanvasItem getCanvas();

	/**
	 * Id of the component the context belongs to.
	 */
	String getId();

	/**
	 * The component's label.
	 */
	String getLabel();

	/**
	 * The component's statistic variable with the given name (made if it is new) with writers of
	 * the given types ("SAMPLE", "COUNTER", "THROUGHPUT", "VARIABLE", "AVERAGE", "MIN", "MAX").
	 */
	StatisticVariable.Mutable addStatisticVariable( String name, String description, String... writerTypes );

	/**
	 * Whether the canvas of the component is running.
	 */
	boolean isRunning();

	/**
	 * Decides whether an input terminal welcomes a connection from an output terminal.
	 */
	interface LikeFunction
	{
		/**
		 * True to accept a connection from this output terminal; false refuses it.
		 */
		boolean call( OutputTerminal output );
	}
}
