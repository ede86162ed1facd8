package com.eviware.loadui.impl.component.scheduler;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import com.eviware.loadui.api.component.ComponentContext;
import com.eviware.loadui.api.component.categories.GeneratorCategory;
import com.eviware.loadui.api.component.categories.SchedulerCategory;
import com.eviware.loadui.api.model.CanvasItem;
import com.eviware.loadui.api.model.ProjectItem;
import com.eviware.loadui.api.property.Property;
import com.eviware.loadui.api.terminal.OutputTerminal;
import com.eviware.loadui.api.terminal.TerminalMessage;
import com.eviware.loadui.impl.component.categories.BaseCategory;
import com.eviware.loadui.util.ScheduledExecutor;

/**
 * The scheduler of a scenario ("interval"): turns the generators connected to its output on and
 * off. In default mode they run for the whole test. Otherwise they start at startAt and run for
 * duration (0: to the end of the test), counted in the unit ("Sec", "Min", or "Percent" of the
 * project's time limit); in "Repeat" mode that window comes back every startAt + duration.
 */
public class Interval extends BaseCategory implements SchedulerCategory
{
	public static final String TYPE = "interval";

	private final OutputTerminal stateOutput;
	private final Property<Long> startAt;
	private final Property<Long> duration;
	private final Property<Boolean> defaultMode;
	private final Property<String> unit;
	private final Property<String> mode;
	/**
	 * This list is only touched from the synchronized onStart and onStop.
	 */
	private final List<ScheduledFuture<?>> tasks = new ArrayList<>();

	public Interval( ComponentContext context )
	{
		super( context );
		stateOutput = context.createOutput( STATE_TERMINAL, "Enabled state", "Turns the connected components on and off" );
		startAt = context.createProperty( "startAt", Long.class, 0 );
		duration = context.createProperty( "duration", Long.class, 0 );
		defaultMode = context.createProperty( "defaultMode", Boolean.class, true );
		unit = context.createProperty( "unit", String.class, "Sec" );
		mode = context.createProperty( "mode", String.class, "Single" );
	}

	/**
	 * The milliseconds of one unit of startAt and duration.
	 */
	long unitMs()
	{
		String u = unit.getValue();
		if( "Min".equalsIgnoreCase( u ) )
			return 60 * 1000;
		if( "Percent".equalsIgnoreCase( u ) )
		{
			CanvasItem canvas = getContext().getCanvas();
			ProjectItem project = canvas == null ? null : canvas.getProject();
			long limit = project == null ? -1 : project.getLimit( CanvasItem.TIMER_COUNTER );
			// Without a time limit there is nothing to take a percentage of: the values count as seconds.
			return limit > 0 ? limit * 1000 / 100 : 1000;
		}
		return 1000;
	}

	@Override
	protected synchronized void onStart()
	{
		// A restart must not leave the previous run's timers toggling the generators.
		cancelTasks();
		// Default mode turns the generators on for the whole test and sets no timers.
		if( Boolean.TRUE.equals( defaultMode.getValue() ) )
		{
			setEnabled( true );
			return;
		}
		long ms = unitMs();
		// Negative values count as 0. For example, startAt 2 and duration 3 in "Min" give start
		// 120000 ms and length 180000 ms.
		long start = Math.max( 0, startAt.getValue() ) * ms;
		long length = Math.max( 0, duration.getValue() ) * ms;
		// This is sent at once, so the generators are off until a later start, or on from the
		// beginning when start is 0.
		setEnabled( start == 0 );
		// Repeat with no duration is an open window, the same as Single, so it takes the Single
		// branch.
		boolean repeat = "Repeat".equalsIgnoreCase( mode.getValue() ) && length > 0;
		if( repeat )
		{
			// Each cycle is the wait plus the window. For example, start 10 s and length 5 s turn
			// the generators on at 10, 25, 40 s and off at 15, 30, 45 s.
			long period = start + length;
			if( start > 0 )
				schedule( () -> setEnabled( true ), start, period );
			schedule( () -> setEnabled( false ), start + length, period );
			if( start == 0 )
				schedule( () -> setEnabled( true ), period, period );
		}
		else
		{
			if( start > 0 )
				schedule( () -> setEnabled( true ), start, 0 );
			if( length > 0 )
				schedule( () -> setEnabled( false ), start + length, 0 );
		}
	}

	private void schedule( Runnable task, long delay, long period )
	{
		// A period above 0 repeats at a fixed rate; 0 runs the task once.
		if( period > 0 )
			tasks.add( ScheduledExecutor.getInstance().scheduleAtFixedRate( task, delay, period, TimeUnit.MILLISECONDS ) );
		else
			tasks.add( ScheduledExecutor.getInstance().schedule( task, delay, TimeUnit.MILLISECONDS ) );
	}

	private void setEnabled( boolean enabled )
	{
		TerminalMessage message = getContext().newMessage();
		message.put( GeneratorCategory.ENABLED_MESSAGE_PARAM, enabled );
		getContext().send( stateOutput, message );
	}

	@Override
	protected synchronized void onStop()
	{
		// cancel(false) does not interrupt a task already running; no task starts again.
		cancelTasks();
	}

	private void cancelTasks()
	{
		for( ScheduledFuture<?> task : tasks )
			task.cancel( false );
		tasks.clear();
	}
}
