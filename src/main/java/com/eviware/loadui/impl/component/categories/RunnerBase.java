package com.eviware.loadui.impl.component.categories;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import com.eviware.loadui.api.component.ComponentContext;
import com.eviware.loadui.api.component.categories.RunnerCategory;
import com.eviware.loadui.api.events.EventHandler;
import com.eviware.loadui.api.events.LimitEvent;
import com.eviware.loadui.api.events.command.transactionLog.TransactionLogMessage;
import com.eviware.loadui.api.events.notify.test.TestStepStatistic;
import com.eviware.loadui.api.model.CanvasItem;
import com.eviware.loadui.api.model.ComponentItem;
import com.eviware.loadui.api.model.ProjectItem;
import com.eviware.loadui.api.statistics.StatisticHolder;
import com.eviware.loadui.api.statistics.StatisticVariable;
import com.eviware.loadui.api.summary.ExecutionSummaryChapter;
import com.eviware.loadui.api.terminal.InputTerminal;
import com.eviware.loadui.api.terminal.OutputTerminal;
import com.eviware.loadui.api.terminal.TerminalMessage;
import com.eviware.loadui.impl.model.ComponentItemImpl;
import com.eviware.loadui.impl.model.canvas.CanvasItemImpl;

/**
 * Base of the runners: each message on the trigger input runs one sample on a thread of the
 * runner, while the canvas runs. At most maxConcurrentRequests samples run at once (a licence limit
 * lowers it through a LimitEvent); further triggers wait in a queue. When a sample ends, its result
 * goes out on the result output and a message on the running output tells the generators that a
 * virtual user ended; a trigger is stamped with when it came ("TriggerTimestamp"). The runner counts
 * "Requests" (samples started), "Samples" (samples ended), "Failures" (samples that threw),
 * "Discarded" (triggers while not running) and the highest number of samples running at once
 * ("Maximum Running VU"). It feeds the statistic variables "Running VU" (samples running), "Arriving
 * Virtual Users" (triggers that came while running), "Queued" (triggers waiting) and "Failures", with
 * those of the same name of its scene and project, which gather their runners (a scene's "Queued" is
 * the sum of its runners' queues), where addStatisticVariables() has registered them.
 */
public abstract class RunnerBase extends BaseCategory implements RunnerCategory
{
	private static final Logger log = LoggerFactory.getLogger( RunnerBase.class );

	public static final String DISCARDED_COUNTER = "Discarded";
	public static final String MAX_RUNNING_COUNTER = "Maximum Running VU";
	public static final String TIME_TAKEN_MESSAGE_PARAM = "TimeTaken";
	public static final String FAILED_MESSAGE_PARAM = "Failed";
	public static final String RUNNING_VARIABLE = "Running VU";
	public static final String ARRIVING_VARIABLE = "Arriving Virtual Users";
	public static final String QUEUED_VARIABLE = "Queued";
	public static final String FAILURES_VARIABLE = "Failures";

	private final InputTerminal triggerTerminal;
	private final OutputTerminal resultTerminal;
	private final OutputTerminal runningTerminal;
	private final AtomicInteger currentlyRunning = new AtomicInteger();
	/**
	 * -1 means no limit, and so does any negative value, because startWaiting only checks max >=
	 * 0. Zero lets nothing start until the limit is raised.
	 */
	private final AtomicLong maxConcurrent = new AtomicLong( -1 );
	private final Queue<TerminalMessage> waiting = new ConcurrentLinkedQueue<>();
	private final AtomicLong sampleIds = new AtomicLong();
	private final ExecutorService executor;
	/**
	 * For each variable name, the mutable variables of this runner, its scene and its project,
	 * looked up once and cleared on every start.
	 */
	private final Map<String, List<StatisticVariable.Mutable>> fedVariables = new ConcurrentHashMap<>();
	private final EventHandler<LimitEvent> limitListener = new EventHandler<LimitEvent>()
	{
		@Override
		public void handleEvent( LimitEvent event )
		{
			Map<ComponentItem, Long> limits = event.getLimits();
			// Only a limit keyed by this runner's component applies; an event without one changes
			// nothing.
			Long limit = limits == null ? null : limits.get( getContext().getComponent() );
			if( limit != null )
				setMaxConcurrentRequests( limit );
		}
	};

	protected RunnerBase( ComponentContext context )
	{
		super( context );
		triggerTerminal = context.createInput( TRIGGER_TERMINAL, "Trigger Input", "Starts one sample per message" );
		resultTerminal = context.createOutput( RESULT_TERMINAL, "Results", "The result of each sample" );
		runningTerminal = context.createOutput( CURRENTLY_RUNNING_TERMINAL, "Currently Running",
				"A message each time a sample ends, with the samples still running" );
		context.setLikeFunction( triggerTerminal, output -> true );
		// Cached pool: one thread per sample running at once, with idle threads reused. The
		// threads are daemons, so they do not keep the JVM alive.
		executor = Executors.newCachedThreadPool( runnable -> {
			Thread thread = new Thread( runnable, "runner-" + context.getLabel() );
			thread.setDaemon( true );
			return thread;
		} );
		// Listens on the project and, only when the canvas is not the project itself, on the
		// canvas, so a limit sent on either reaches the runner once.
		ProjectItem project = context.getCanvas() == null ? null : context.getCanvas().getProject();
		if( project != null )
			project.addEventListener( LimitEvent.class, limitListener );
		if( context.getCanvas() != null && context.getCanvas() != project )
			context.getCanvas().addEventListener( LimitEvent.class, limitListener );
	}

	/**
	 * Runs one sample; the returned message (may be null) is sent on the result output. A sample
	 * that throws counts as a failure.
	 */
	protected abstract TerminalMessage sample( TerminalMessage triggerMessage, Object sampleId ) throws Exception;

	public InputTerminal getTriggerTerminal()
	{
		return triggerTerminal;
	}

	@Override
	public long getCurrentlyRunning()
	{
		return currentlyRunning.get();
	}

	@Override
	public void setMaxConcurrentRequests( long max )
	{
		maxConcurrent.set( max );
		// A raised limit starts waiting triggers at once. A lowered one lets running samples
		// finish and holds back new ones.
		startWaiting();
	}

	public long getMaxConcurrentRequests()
	{
		return maxConcurrent.get();
	}

	/**
	 * The triggers waiting for a free place.
	 */
	public int getQueueSize()
	{
		return waiting.size();
	}

	/**
	 * Registers the statistic variables this runner feeds and those of its scene and project that
	 * gather them (called by the runners whose statistics are kept).
	 */
	protected void addStatisticVariables()
	{
		ComponentContext context = getContext();
		context.addStatisticVariable( RUNNING_VARIABLE, "Samples running", "COUNTER" );
		context.addStatisticVariable( ARRIVING_VARIABLE, "Triggers that came while running", "COUNTER" );
		context.addStatisticVariable( QUEUED_VARIABLE, "Triggers waiting for a free place", "VARIABLE" );
		context.addStatisticVariable( FAILURES_VARIABLE, "Samples that failed", "COUNTER" );
		CanvasItem canvas = context.getCanvas();
		ProjectItem project = canvas == null ? null : canvas.getProject();
		// A canvas that is its own project is handled only once.
		for( CanvasItem gathering : new CanvasItem[] { canvas, project == canvas ? null : project } )
			if( gathering instanceof CanvasItemImpl )
				( ( CanvasItemImpl<?> )gathering ).addGatheringStatisticVariables();
	}

	/**
	 * Writes a value to this runner's statistic variable of the given name and to those of that name
	 * of its scene and its project.
	 */
	protected void updateStatistic( String name, long timestamp, Number value )
	{
		// Looked up on first use of each name and cached until the next start. Holders without a
		// mutable variable of that name are skipped, so an unregistered name is written nowhere.
		for( StatisticVariable.Mutable variable : fedVariables.computeIfAbsent( name, this::findVariables ) )
			variable.update( timestamp, value );
	}

	private List<StatisticVariable.Mutable> findVariables( String name )
	{
		List<StatisticVariable.Mutable> found = new ArrayList<>();
		CanvasItem canvas = getContext().getCanvas();
		ProjectItem project = canvas == null ? null : canvas.getProject();
		for( StatisticHolder holder : new StatisticHolder[] { getContext().getComponent(), canvas,
				project == canvas ? null : project } )
		{
			StatisticVariable variable = holder == null ? null : holder.getStatisticVariable( name );
			if( variable instanceof StatisticVariable.Mutable )
				found.add( ( StatisticVariable.Mutable )variable );
		}
		return found;
	}

	/**
	 * Writes this runner's queue to its "Queued" and the queues of its scene's runners to the
	 * scene's.
	 */
	private void queueChanged()
	{
		long now = System.currentTimeMillis();
		// This one "Queued" list holds both the runner's and the scene's variables, and each gets
		// its own value, told apart by its holder.
		List<StatisticVariable.Mutable> variables = fedVariables.computeIfAbsent( QUEUED_VARIABLE, this::findVariables );
		long queued = 0;
		CanvasItem canvas = getContext().getCanvas();
		if( canvas != null )
			for( ComponentItem component : canvas.getComponents() )
				if( component.getBehavior() instanceof RunnerBase )
					queued += ( ( RunnerBase )component.getBehavior() ).getQueueSize();
		for( StatisticVariable.Mutable variable : variables )
			variable.update( now, variable.getStatisticHolder() == canvas ? queued : waiting.size() );
	}

	/**
	 * The statistics of the test steps this runner ran in the current run (none for runners without
	 * steps).
	 */
	public List<TestStepStatistic> getTestStepStatistics()
	{
		return Collections.emptyList();
	}

	@Override
	public void onTerminalMessage( OutputTerminal output, InputTerminal input, TerminalMessage message )
	{
		if( input != triggerTerminal )
			return;
		CanvasItem canvas = getContext().getCanvas();
		// A runner without a canvas never discards.
		if( canvas != null && !canvas.isRunning() )
		{
			getContext().getCounter( DISCARDED_COUNTER ).increment();
			return;
		}
		long now = System.currentTimeMillis();
		// putIfAbsent keeps a timestamp set earlier, so a forwarded trigger keeps its first
		// arrival time.
		message.putIfAbsent( TransactionLogMessage.TRIGGER_TIMESTAMP, now );
		updateStatistic( ARRIVING_VARIABLE, now, 1 );
		// Every trigger passes through the queue, even when there is room, so the order of arrival
		// is kept.
		waiting.add( message );
		startWaiting();
		queueChanged();
	}

	private void startWaiting()
	{
		// A place is claimed with compareAndSet before polling, so concurrent callers never start
		// more than max samples; a lost race retries with fresh values.
		while( true )
		{
			long max = maxConcurrent.get();
			int running = currentlyRunning.get();
			if( max >= 0 && running >= max )
				return;
			if( waiting.isEmpty() )
				return;
			if( !currentlyRunning.compareAndSet( running, running + 1 ) )
				continue;
			TerminalMessage message = waiting.poll();
			// Another caller took the last trigger, so the claimed place is given back.
			if( message == null )
			{
				currentlyRunning.decrementAndGet();
				return;
			}
			// running + 1 counts this sample too: with 3 running, 4 is recorded if it beats the
			// maximum so far.
			recordRunning( running + 1 );
			updateStatistic( RUNNING_VARIABLE, System.currentTimeMillis(), 1 );
			executor.execute( () -> runSample( message ) );
		}
	}

	private void recordRunning( long running )
	{
		ComponentItem component = getContext().getComponent();
		if( component instanceof ComponentItemImpl )
			( ( ComponentItemImpl )component ).getCounterSupport().getOwnCounter( MAX_RUNNING_COUNTER ).raiseTo( running );
	}

	private void runSample( TerminalMessage triggerMessage )
	{
		ComponentContext context = getContext();
		context.getCounter( CanvasItem.REQUEST_COUNTER ).increment();
		long start = System.nanoTime();
		TerminalMessage result = null;
		boolean failed = false;
		try
		{
			// Ids start at 1 and are unique within this runner.
			result = sample( triggerMessage, sampleIds.incrementAndGet() );
		}
		catch( Exception | Error e )
		{
			failed = true;
			context.getCounter( CanvasItem.FAILURE_COUNTER ).increment();
			updateStatistic( FAILURES_VARIABLE, System.currentTimeMillis(), 1 );
			log.debug( "Sample of {} failed: {}", context.getLabel(), e.toString() );
		}
		finally
		{
			updateStatistic( RUNNING_VARIABLE, System.currentTimeMillis(), -1 );
			// The place is freed before the result is sent, so the running message reports the
			// count without this sample.
			currentlyRunning.decrementAndGet();
		}
		context.getCounter( CanvasItem.SAMPLE_COUNTER ).increment();
		if( result == null )
			result = context.newMessage();
		// Whole ms from before the sample to here, so 2,500,000 ns gives 2. A result that sets its
		// own time or failure flag keeps it.
		result.putIfAbsent( TIME_TAKEN_MESSAGE_PARAM, ( System.nanoTime() - start ) / 1000000 );
		result.putIfAbsent( FAILED_MESSAGE_PARAM, failed );
		try
		{
			context.send( resultTerminal, result );
			TerminalMessage runningMessage = context.newMessage();
			runningMessage.put( CURRENTLY_RUNNING_MESSAGE_PARAM, currentlyRunning.get() );
			context.send( runningTerminal, runningMessage );
		}
		catch( RuntimeException e )
		{
			log.error( "Passing on the result of " + context.getLabel() + " failed", e );
		}
		// Each ended sample frees a place, so the next waiting trigger starts from here.
		startWaiting();
		queueChanged();
	}

	/**
	 * Finds the variables to feed anew (the scene may have been given its project since).
	 */
	@Override
	protected void onStart()
	{
		fedVariables.clear();
	}

	@Override
	protected void onStop()
	{
		// Triggers still waiting are dropped on stop, while samples already running finish.
		waiting.clear();
	}

	/**
	 * Puts this runner's part of a run's summary into its chapter: the scenario's id and the name of
	 * what it runs (the component's label). Subclasses add their statistics (the "SUMMARY" map and
	 * the "TOP_SAMPLES"/"BOTTOM_SAMPLES" lists that the reports read).
	 */
	public void fillSummary( ExecutionSummaryChapter chapter )
	{
		CanvasItem canvas = getContext().getCanvas();
		chapter.addValue( "SCENARIO_ID", canvas == null ? null : canvas.getId() );
		chapter.addValue( "TEST_CASE_NAME", getContext().getLabel() );
	}

	@Override
	public void release()
	{
		super.release();
		ProjectItem project = getContext().getCanvas() == null ? null : getContext().getCanvas().getProject();
		if( project != null )
			project.removeEventListener( LimitEvent.class, limitListener );
		if( getContext().getCanvas() != null )
			getContext().getCanvas().removeEventListener( LimitEvent.class, limitListener );
		// Interrupts the threads of samples still running.
		executor.shutdownNow();
	}
}
