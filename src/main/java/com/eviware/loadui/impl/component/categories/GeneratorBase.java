package com.eviware.loadui.impl.component.categories;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import com.eviware.loadui.api.component.ComponentContext;
import com.eviware.loadui.api.component.categories.GeneratorCategory;
import com.eviware.loadui.api.terminal.InputTerminal;
import com.eviware.loadui.api.terminal.OutputTerminal;
import com.eviware.loadui.api.terminal.TerminalMessage;
import com.eviware.loadui.util.ScheduledExecutor;

/**
 * Base of the generators: each trigger sends one message on the trigger output, which starts one
 * arrival (or virtual user) in the runners connected to it. Generation is allowed while the canvas
 * runs and the state input (a scheduler) has not turned it off. Messages on the sample-count input
 * tell that a virtual user ended.
 */
public abstract class GeneratorBase extends BaseCategory implements GeneratorCategory
{
	/**
	 * Key of the component counter of the triggers sent.
	 */
	public static final String SENT_COUNTER = "Sent";

	/**
	 * When generation (re)started, or -1 while it is not running; the subclasses measure the
	 * elapsed time of their load profile from it.
	 */
	protected volatile long startTime = -1;

	private final OutputTerminal triggerTerminal;
	private final InputTerminal stateTerminal;
	private final InputTerminal sampleCountTerminal;
	/**
	 * running follows the canvas actions and enabled follows the state input. Both are volatile
	 * because delayed triggers read them on the executor's thread.
	 */
	private volatile boolean running;
	private volatile boolean enabled = true;

	protected GeneratorBase( ComponentContext context )
	{
		super( context );
		triggerTerminal = context.createOutput( TRIGGER_TERMINAL, "Trigger Signal", "Sends a message for each arrival" );
		stateTerminal = context.createInput( STATE_TERMINAL, "Enabled",
				"Turns the generator on and off (messages with \"" + ENABLED_MESSAGE_PARAM + "\")" );
		sampleCountTerminal = context.createInput( SAMPLE_COUNT_TERMINAL, "Sample Count",
				"Gets a message each time a virtual user ends" );
		// These inputs accept a connection from any output.
		context.setLikeFunction( stateTerminal, output -> true );
		context.setLikeFunction( sampleCountTerminal, output -> true );
	}

	public OutputTerminal getTriggerTerminal()
	{
		return triggerTerminal;
	}

	public InputTerminal getSampleCountTerminal()
	{
		return sampleCountTerminal;
	}

	public ScheduledExecutorService getExecutor()
	{
		return ScheduledExecutor.getInstance();
	}

	/**
	 * Whether arrivals may start now: the canvas runs and the generator is turned on.
	 */
	public boolean isAllowedToGenerateVUs()
	{
		return running && enabled;
	}

	/**
	 * Starts one arrival now.
	 */
	public void trigger()
	{
		ComponentContext context = getContext();
		TerminalMessage message = context.newMessage();
		// Counted before sending, so the counter includes a trigger whose send throws.
		context.getCounter( SENT_COUNTER ).increment();
		context.send( triggerTerminal, message );
	}

	/**
	 * Starts one arrival after the given delay in ms (null: at once), on the executor's thread.
	 */
	public void trigger( Long delayMs )
	{
		// Zero and negative delays also run at once. Both paths check again on the executor's
		// thread, so a trigger pending across a stop is dropped.
		if( delayMs == null || delayMs <= 0 )
			getExecutor().execute( this::triggerIfAllowed );
		else
			getExecutor().schedule( this::triggerIfAllowed, delayMs, TimeUnit.MILLISECONDS );
	}

	/**
	 * Starts one arrival now if generation is allowed; otherwise drops it.
	 */
	protected void triggerIfAllowed()
	{
		if( isAllowedToGenerateVUs() )
			trigger();
		else
			onTriggerSkipped();
	}

	/**
	 * Called when a delayed trigger is dropped because generation is not allowed at its time.
	 */
	protected void onTriggerSkipped()
	{
	}

	/**
	 * The most virtual users this generator's profile asks for, or -1 when it does not tell.
	 */
	protected long getVUMaximum()
	{
		return -1;
	}

	@Override
	protected void onStart()
	{
		start();
	}

	@Override
	protected void onStop()
	{
		// Stops only once: a later stop or complete action, or the onStop of release(), does not
		// call stop() again.
		if( running )
			stop();
	}

	protected void start()
	{
		// Reset to -1 so the profile's elapsed time begins anew on every start.
		startTime = -1;
		running = true;
	}

	protected void stop()
	{
		running = false;
		startTime = -1;
	}

	@Override
	public void onTerminalMessage( OutputTerminal output, InputTerminal input, TerminalMessage message )
	{
		// Messages without the parameter leave the state as it is. Any value other than a
		// case-insensitive "true", null included, turns generation off.
		if( input == stateTerminal && message.containsKey( ENABLED_MESSAGE_PARAM ) )
			enabled = Boolean.parseBoolean( String.valueOf( message.get( ENABLED_MESSAGE_PARAM ) ) );
	}
}
