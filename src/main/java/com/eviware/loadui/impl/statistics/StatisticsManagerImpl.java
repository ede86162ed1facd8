package com.eviware.loadui.impl.statistics;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import com.eviware.loadui.api.execution.Phase;
import com.eviware.loadui.api.execution.TestExecution;
import com.eviware.loadui.api.execution.TestExecutionTask;
import com.eviware.loadui.api.execution.TestRunner;
import com.eviware.loadui.api.statistics.StatisticHolder;
import com.eviware.loadui.api.statistics.StatisticVariable;
import com.eviware.loadui.api.statistics.StatisticsAggregator;
import com.eviware.loadui.api.statistics.StatisticsManager;
import com.eviware.loadui.api.statistics.StatisticsWriterFactory;
import com.eviware.loadui.api.statistics.store.Entry;
import com.eviware.loadui.api.statistics.store.ExecutionManager;
import com.eviware.loadui.api.traits.Releasable;
import com.google.inject.Inject;
import com.google.inject.Singleton;
import com.google.inject.name.Named;

/**
 * Keeps the StatisticHolders and the writers of their variables. While a test runs, each writer's
 * entry is sent to the StatisticsAggregator once a second (source "main"); writers start afresh
 * when a run starts, and their last entries are sent when it stops.
 */
@Singleton
public class StatisticsManagerImpl implements StatisticsManager, Releasable
{
	private static final Logger log = LoggerFactory.getLogger( StatisticsManagerImpl.class );

	public static final long PERIOD = 1000;

	private final Map<String, AbstractStatisticsWriter.Factory> factories = new HashMap<>();
	private final StatisticsAggregator aggregator;
	private final ScheduledExecutorService scheduler;
	private final Set<StatisticHolder> holders = new CopyOnWriteArraySet<>();
	private final List<AbstractStatisticsWriter> writers = new CopyOnWriteArrayList<>();
	private ExecutionManager executionManager;
	private ScheduledFuture<?> flushing;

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
				if( phase == Phase.PRE_START )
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
		holders.add( statisticHolder );
	}

	@Override
	public void deregisterStatisticHolder( StatisticHolder statisticHolder )
	{
		holders.remove( statisticHolder );
	}

	public Collection<StatisticHolder> getStatisticHolders()
	{
		return new ArrayList<StatisticHolder>( holders );
	}

	/**
	 * Makes a writer of the given type for the variable and sends its entries from now on.
	 */
	public AbstractStatisticsWriter createStatisticsWriter( String type, StatisticVariable variable )
	{
		AbstractStatisticsWriter.Factory factory = factories.get( type );
		if( factory == null )
			throw new IllegalArgumentException( "No statistics writer of type " + type );
		AbstractStatisticsWriter writer = factory.createStatisticsWriter( variable );
		writers.add( writer );
		if( executionManager != null )
			executionManager.registerTrackDescriptor( writer.getTrackDescriptor() );
		return writer;
	}

	public void removeStatisticsWriter( AbstractStatisticsWriter writer )
	{
		writers.remove( writer );
		if( executionManager != null )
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
	 * Sends the entry of each writer for the period that ends now.
	 */
	public void flush()
	{
		long now = System.currentTimeMillis();
		for( AbstractStatisticsWriter writer : writers )
		{
			try
			{
				Entry entry = writer.output( now );
				if( entry != null )
					aggregator.addEntry( writer.getId(), entry, StatisticVariableImpl.MAIN_SOURCE );
			}
			catch( RuntimeException e )
			{
				log.error( "Unable to write the statistics of {}", writer.getStatisticVariable(), e );
			}
		}
	}

	private synchronized void startFlushing()
	{
		stopFlushingTask();
		for( AbstractStatisticsWriter writer : writers )
			writer.reset();
		flushing = scheduler.scheduleAtFixedRate( this::flush, PERIOD, PERIOD, TimeUnit.MILLISECONDS );
	}

	private synchronized void stopFlushing()
	{
		stopFlushingTask();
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
		stopFlushingTask();
		writers.clear();
		holders.clear();
	}
}
