package com.eviware.loadui.impl.statistics;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import com.eviware.loadui.api.events.BaseEvent;
import com.eviware.loadui.api.events.EventHandler;
import com.eviware.loadui.api.events.notify.test.ScenarioTestStepStatistic;
import com.eviware.loadui.api.events.notify.test.TestStepStatistic;
import com.eviware.loadui.api.events.notify.test.TestStepStatisticUpdate;
import com.eviware.loadui.api.execution.Phase;
import com.eviware.loadui.api.execution.TestExecution;
import com.eviware.loadui.api.execution.TestExecutionTask;
import com.eviware.loadui.api.execution.TestRunner;
import com.eviware.loadui.api.model.CanvasItem;
import com.eviware.loadui.api.model.ComponentItem;
import com.eviware.loadui.api.model.ProjectItem;
import com.eviware.loadui.api.model.SceneItem;
import com.eviware.loadui.api.statistics.StatisticHolder;
import com.eviware.loadui.api.statistics.StatisticVariable;
import com.eviware.loadui.api.statistics.StatisticsAggregator;
import com.eviware.loadui.api.statistics.StatisticsManager;
import com.eviware.loadui.api.statistics.StatisticsWriterFactory;
import com.eviware.loadui.api.statistics.store.Entry;
import com.eviware.loadui.api.statistics.store.ExecutionManager;
import com.eviware.loadui.api.traits.Releasable;
import com.eviware.loadui.impl.component.categories.RunnerBase;
import com.google.inject.Inject;
import com.google.inject.Singleton;
import com.google.inject.name.Named;
import com.welvitro.ready.core.EventBus;

/**
 * Keeps the StatisticHolders and the writers of their variables. While a test runs (an execution
 * of the TestRunner, or on an agent a scene), each writer's entry is sent to the StatisticsAggregator
 * once a second (source "main"); writers start afresh when a run starts, and their last entries are
 * sent when it stops. The entries agents send for a track are gathered into its "main" entry (a
 * scene's also into its project's variable of the same name). After each sending, the statistics of
 * the test steps of each project that runs are posted (TestStepStatisticUpdate).
 */
@Singleton
public class StatisticsManagerImpl implements StatisticsManager, Releasable
{
	private static final Logger log = LoggerFactory.getLogger( StatisticsManagerImpl.class );

	/**
	 * Milliseconds between flushes.
	 */
	public static final long PERIOD = 1000;

	/**
	 * Keyed by type. When two factories share a type the later one wins, and factories of other
	 * kinds are left out.
	 */
	private final Map<String, AbstractStatisticsWriter.Factory> factories = new HashMap<>();
	private final StatisticsAggregator aggregator;
	private final ScheduledExecutorService scheduler;
	private final Set<StatisticHolder> holders = new CopyOnWriteArraySet<>();
	private final List<AbstractStatisticsWriter> writers = new CopyOnWriteArrayList<>();
	/**
	 * Maps track id to source to the latest entry from that source; cleared when a run starts.
	 */
	private final Map<String, Map<String, Entry>> remoteEntries = new ConcurrentHashMap<>();
	/**
	 * Projects seen running since the run started. They are kept after they stop so the final
	 * flush still posts their statistics.
	 */
	private final Set<ProjectItem> runningProjects = new CopyOnWriteArraySet<>();
	private final EventHandler<BaseEvent> runningListener = new EventHandler<BaseEvent>()
	{
		@Override
		public void handleEvent( BaseEvent event )
		{
			if( CanvasItem.RUNNING.equals( event.getKey() ) )
				canvasRunningChanged();
		}
	};
	private ExecutionManager executionManager;
	private ScheduledFuture<?> flushing;
	/**
	 * Volatile so a value set by the TestRunner's task is seen by canvasRunningChanged, which
	 * canvas events call.
	 */
	private volatile boolean executionRunning;

	@Inject
	public StatisticsManagerImpl( Set<StatisticsWriterFactory> writerFactories, StatisticsAggregator aggregator,
			TestRunner testRunner, @Named( "loadui-scheduled-executor-service" ) ScheduledExecutorService scheduler )
	{
		for( StatisticsWriterFactory factory : writerFactories )
			if( factory instanceof AbstractStatisticsWriter.Factory )
				factories.put( ( ( AbstractStatisticsWriter.Factory )factory ).getType(),
						( AbstractStatisticsWriter.Factory )factory );
		this.aggregator = aggregator;
		this.scheduler = scheduler;
		testRunner.registerTask( new TestExecutionTask()
		{
			@Override
			public void invoke( TestExecution execution, Phase phase )
			{
				// Only PRE_START and STOP are registered: PRE_START starts flushing, and STOP
				// sends the last entries and stops.
				executionRunning = phase == Phase.PRE_START;
				if( executionRunning )
					startFlushing();
				else
					stopFlushing();
			}
		}, Phase.PRE_START, Phase.STOP );
	}

	/**
	 * The store the statistics are read from; absent where statistics are only sent on (an agent).
	 */
	@Inject( optional = true )
	public void setExecutionManager( ExecutionManager executionManager )
	{
		this.executionManager = executionManager;
		// Writers made before the store was injected get their tracks registered now.
		for( AbstractStatisticsWriter writer : writers )
			executionManager.registerTrackDescriptor( writer.getTrackDescriptor() );
	}

	public ExecutionManager getExecutionManager()
	{
		return executionManager;
	}

	@Override
	public void registerStatisticHolder( StatisticHolder statisticHolder )
	{
		// add returns false for a holder that is already known, so a canvas never gets the
		// listener twice.
		if( holders.add( statisticHolder ) && statisticHolder instanceof CanvasItem )
			( ( CanvasItem )statisticHolder ).addEventListener( BaseEvent.class, runningListener );
	}

	@Override
	public void deregisterStatisticHolder( StatisticHolder statisticHolder )
	{
		if( holders.remove( statisticHolder ) && statisticHolder instanceof CanvasItem )
			( ( CanvasItem )statisticHolder ).removeEventListener( BaseEvent.class, runningListener );
	}

	/**
	 * Where no execution runs (on an agent), the statistics are sent while a canvas runs.
	 */
	private synchronized void canvasRunningChanged()
	{
		// While an execution runs, only the TestRunner starts and stops flushing.
		if( executionRunning )
			return;
		boolean running = false;
		for( StatisticHolder holder : holders )
			running |= holder instanceof CanvasItem && ( ( CanvasItem )holder ).isRunning();
		// Any one running canvas keeps flushing going.
		if( running && flushing == null )
			startFlushing();
		else if( !running && flushing != null )
			stopFlushing();
	}

	public Collection<StatisticHolder> getStatisticHolders()
	{
		return new ArrayList<StatisticHolder>( holders );
	}

	/**
	 * Makes a writer of the given type for the variable and sends its entries from now on, in place of
	 * the writer of another copy of its holder (same id) that had the track.
	 */
	public AbstractStatisticsWriter createStatisticsWriter( String type, StatisticVariable variable )
	{
		AbstractStatisticsWriter.Factory factory = factories.get( type );
		if( factory == null )
			throw new IllegalArgumentException( "No statistics writer of type " + type );
		AbstractStatisticsWriter writer = factory.createStatisticsWriter( variable );
		// Another copy's writer with the same id stops being flushed; otherwise two writers would
		// send entries to the same track.
		writers.removeIf( other -> other.getId().equals( writer.getId() ) );
		writers.add( writer );
		if( executionManager != null )
			executionManager.registerTrackDescriptor( writer.getTrackDescriptor() );
		return writer;
	}

	/**
	 * Stops the writer; its track goes too, unless another copy's writer has taken the track over.
	 */
	public void removeStatisticsWriter( AbstractStatisticsWriter writer )
	{
		// remove returns false for a writer replaced by another copy's writer, so that copy's
		// track stays registered.
		if( writers.remove( writer ) && executionManager != null )
			executionManager.unregisterTrackDescriptor( writer.getId() );
	}

	/**
	 * Makes the source (an agent) known to the variable whose writer has the track.
	 */
	public void addSource( String trackId, String source )
	{
		for( AbstractStatisticsWriter writer : writers )
			if( writer.getId().equals( trackId ) && writer.getStatisticVariable() instanceof StatisticVariableImpl )
				( ( StatisticVariableImpl )writer.getStatisticVariable() ).addSource( source );
	}

	/**
	 * Keeps the latest entry an agent sent for a track, to be gathered into the track's "main" entry;
	 * an entry of a scene's variable counts for its project's variable of the same name too.
	 */
	public void addRemoteEntry( String trackId, String source, Entry entry )
	{
		AbstractStatisticsWriter writer = getWriter( trackId );
		// Entries for a track that no writer has are dropped.
		if( writer == null )
			return;
		// Only the latest entry per source is kept. It is gathered into every flush until the
		// agent sends another one or a new run starts.
		remoteEntries.computeIfAbsent( trackId, id -> new ConcurrentHashMap<>() ).put( source, entry );
		StatisticHolder holder = writer.getStatisticVariable().getStatisticHolder();
		// Only a scene's variable also counts for its project.
		ProjectItem project = holder instanceof SceneItem ? ( ( SceneItem )holder ).getProject() : null;
		StatisticVariable variable = project == null ? null : project.getStatisticVariable( writer.getStatisticVariable()
				.getLabel() );
		AbstractStatisticsWriter projectWriter = variable instanceof StatisticVariableImpl
				? ( ( StatisticVariableImpl )variable ).getStatisticsWriter( writer.getType() ) : null;
		if( projectWriter != null )
			remoteEntries.computeIfAbsent( projectWriter.getId(), id -> new ConcurrentHashMap<>() ).put(
					source + "/" + holder.getId(), entry );
	}

	private AbstractStatisticsWriter getWriter( String trackId )
	{
		for( AbstractStatisticsWriter writer : writers )
			if( writer.getId().equals( trackId ) )
				return writer;
		return null;
	}

	/**
	 * Sends the entry of each writer for the period that ends now (gathered with the agents' latest
	 * entries), then posts the statistics of the test steps of each project that ran.
	 */
	public void flush()
	{
		// One timestamp for all writers in this flush, so their entries line up.
		long now = System.currentTimeMillis();
		for( AbstractStatisticsWriter writer : writers )
		{
			try
			{
				// May be null when the writer had nothing to report for the period.
				Entry entry = writer.output( now );
				Map<String, Entry> remote = remoteEntries.get( writer.getId() );
				if( remote != null && !remote.isEmpty() )
				{
					List<Entry> entries = new ArrayList<>( remote.values() );
					if( entry != null )
						entries.add( entry );
					// The writer merges the local entry with each agent's latest one.
					entry = writer.aggregate( now, entries );
				}
				if( entry != null )
					aggregator.addEntry( writer.getId(), entry, StatisticVariableImpl.MAIN_SOURCE );
			}
			catch( RuntimeException e )
			{
				log.error( "Unable to write the statistics of {}", writer.getStatisticVariable(), e );
			}
		}
		for( StatisticHolder holder : holders )
			if( holder instanceof ProjectItem && ( ( ProjectItem )holder ).isRunning() )
				runningProjects.add( ( ProjectItem )holder );
		// Posted on the EventBus once per flush for each project that has run since the run
		// started.
		for( ProjectItem project : runningProjects )
			EventBus.getEventBus().post( new TestStepStatisticUpdate( getTestStepStatistics( project ), project
					.getId() ) );
	}

	/**
	 * The statistics of the steps of the runners of each scene of the project.
	 */
	private static List<ScenarioTestStepStatistic> getTestStepStatistics( ProjectItem project )
	{
		List<ScenarioTestStepStatistic> statistics = new ArrayList<>();
		for( SceneItem scene : project.getChildren() )
		{
			List<TestStepStatistic> steps = new ArrayList<>();
			for( ComponentItem component : scene.getComponents() )
				if( component.getBehavior() instanceof RunnerBase )
					steps.addAll( ( ( RunnerBase )component.getBehavior() ).getTestStepStatistics() );
			statistics.add( new ScenarioTestStepStatistic( scene.getId(), steps ) );
		}
		return statistics;
	}

	private synchronized void startFlushing()
	{
		// Cancels any earlier task so only one keeps repeating, and drops the previous run's agent
		// entries and writer state.
		stopFlushingTask();
		remoteEntries.clear();
		runningProjects.clear();
		for( AbstractStatisticsWriter writer : writers )
			writer.reset();
		// The first flush comes one period after the start.
		flushing = scheduler.scheduleAtFixedRate( this::flush, PERIOD, PERIOD, TimeUnit.MILLISECONDS );
	}

	private synchronized void stopFlushing()
	{
		stopFlushingTask();
		// This last flush, after cancelling, sends what was written since the previous flush.
		flush();
	}

	private void stopFlushingTask()
	{
		if( flushing != null )
			flushing.cancel( false );
		flushing = null;
	}

	@Override
	public synchronized void release()
	{
		// Unlike stopFlushing, this sends no final flush.
		stopFlushingTask();
		writers.clear();
		holders.clear();
	}
}
