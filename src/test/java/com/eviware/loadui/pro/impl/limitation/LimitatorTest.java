/*
 * Builds a project with one scene and a BlockingRunner component whose samples either sleep for a
 * set time or wait on a shared latch. With it, the test checks VirtualUserLimitator and
 * TimeLimitator given null licence arguments. Static volatile fields carry the latch and the sleep
 * time from the test thread to the runner's sample threads, and setUp resets them before each
 * test. Two tests drive real runs through TestRunnerImpl with fixed-load generators. They sample
 * the runners' concurrency for about a second to check that a cap of 10 bounds how many samples
 * run at once. tearDown opens the latch before stopping the scene, so blocked samples can end.
 */
package com.eviware.loadui.pro.impl.limitation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicLong;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.eviware.loadui.api.analytics.VirtualUserTracker;
import com.eviware.loadui.api.component.BehaviorProvider;
import com.eviware.loadui.api.component.ComponentBehavior;
import com.eviware.loadui.api.component.ComponentContext;
import com.eviware.loadui.api.component.ComponentDescriptor;
import com.eviware.loadui.api.component.categories.RunnerCategory;
import com.eviware.loadui.api.events.notify.test.TestStartedNotification;
import com.eviware.loadui.api.events.notify.test.TestStoppedNotification;
import com.eviware.loadui.api.model.CanvasItem;
import com.eviware.loadui.api.model.SceneItem;
import com.eviware.loadui.api.terminal.TerminalMessage;
import com.eviware.loadui.config.ProjectItemConfig;
import com.eviware.loadui.impl.component.ComponentDescriptorImpl;
import com.eviware.loadui.impl.component.ComponentRegistryImpl;
import com.eviware.loadui.impl.component.ComponentsActivator;
import com.eviware.loadui.impl.component.categories.RunnerBase;
import com.eviware.loadui.impl.execution.TestRunnerImpl;
import com.eviware.loadui.impl.model.canvas.CanvasRunTasks;
import com.eviware.loadui.impl.projects.ComponentBuilder;
import com.eviware.loadui.impl.projects.ProjectBuilderImpl;
import com.eviware.loadui.util.LoadUIComponents;
import com.eviware.loadui.impl.model.ComponentItemImpl;
import com.eviware.loadui.impl.model.canvas.SceneItemImpl;
import com.eviware.loadui.impl.model.canvas.project.ProjectItemImpl;
import com.welvitro.ready.core.EventBus;

/**
 * The licence limitators with no licence present (the host answers that none is): 10 virtual users
 * at once, no time limit, shared by the runners of a run.
 */
public class LimitatorTest
{
	/**
	 * Type name under which the blocking runner is registered and under which components are
	 * created.
	 */
	private static final String BLOCKING_RUNNER = "Blocking Runner";
	/**
	 * Recreated in setUp and opened in tearDown or a finally block; samples waiting on it end at
	 * that point.
	 */
	private static volatile CountDownLatch release;
	/**
	 * When above 0, samples sleep this many milliseconds instead of waiting on the latch; setUp
	 * resets it to 0.
	 */
	private static volatile long sampleMillis;

	private ProjectItemImpl project;
	private SceneItemImpl scene;
	private ComponentItemImpl runner;
	/**
	 * Last virtual-user count that a limitator reported to the tracker.
	 */
	private final AtomicLong reachedVU = new AtomicLong();

	/**
	 * A runner whose samples wait until the test lets them end.
	 */
	public static class BlockingRunner extends RunnerBase
	{
		public BlockingRunner( ComponentContext context )
		{
			super( context );
		}

		@Override
		protected TerminalMessage sample( TerminalMessage triggerMessage, Object sampleId ) throws Exception
		{
			if( sampleMillis > 0 )
				Thread.sleep( sampleMillis );
			else
				release.await();
			return null;
		}
	}

	/**
	 * Only records the reached count; the other two callbacks do nothing.
	 */
	private final VirtualUserTracker tracker = new VirtualUserTracker()
	{
		@Override
		public void setReachedVU( long virtualUsers )
		{
			reachedVU.set( virtualUsers );
		}

		@Override
		public void limitViolated()
		{
		}

		@Override
		public void reset()
		{
		}
	};

	@Before
	public void setUp() throws Exception
	{
		// The provider returns a BlockingRunner both for newly created and for loaded components
		// of this type.
		ComponentRegistryImpl.getInstance().registerDescriptor(
				new ComponentDescriptorImpl( BLOCKING_RUNNER, RunnerCategory.CATEGORY, BLOCKING_RUNNER ), new BehaviorProvider()
				{
					@Override
					public ComponentBehavior createBehavior( ComponentDescriptor descriptor, ComponentContext context )
					{
						return loadBehavior( descriptor.getType(), context );
					}

					@Override
					public ComponentBehavior loadBehavior( String type, ComponentContext context )
					{
						return new BlockingRunner( context );
					}
				} );
		new ComponentsActivator( ComponentRegistryImpl.getInstance() ).start();
		System.setProperty( "loadui.headless", "true" );
		release = new CountDownLatch( 1 );
		sampleMillis = 0;
		project = new ProjectItemImpl( EventBus.getEventBus(), null, null, null, null, null,
				ProjectItemConfig.Factory.newInstance() );
		scene = ( SceneItemImpl )project.createScene( "Scenario 1" );
		runner = scene.createComponent( "Runner", BLOCKING_RUNNER );
		// Tests start with the scene running; the tests that build their own chains stop it first.
		scene.triggerAction( CanvasItem.START_ACTION );
	}

	@After
	public void tearDown()
	{
		// Opens the latch before the stop, so any sample still waiting can finish.
		release.countDown();
		scene.triggerAction( CanvasItem.STOP_ACTION );
		project.release();
	}

	/**
	 * Sends count trigger messages straight to the runner's trigger terminal, then allows 200 ms
	 * for the samples to begin; with sampleMillis at 0 they all stay blocked on the latch.
	 */
	private void startSamples( int count ) throws InterruptedException
	{
		RunnerBase behavior = ( RunnerBase )runner.getBehavior();
		for( int i = 0; i < count; i++ )
			behavior.onTerminalMessage( null, behavior.getTriggerTerminal(), runner.getContext().newMessage() );
		Thread.sleep( 200 );
	}

	@Test
	public void withoutLicenceTenVirtualUsersAreAllowed()
	{
		VirtualUserLimitator limitator = new VirtualUserLimitator( null, null, tracker );

		// With null licence arguments the limit is 10: a count of 10 passes, while 11 and -1 both
		// violate it.
		assertEquals( 10L, limitator.getLimit().longValue() );
		assertFalse( limitator.wouldViolate( 10 ) );
		assertTrue( limitator.wouldViolate( 11 ) );
		assertTrue( limitator.wouldViolate( -1 ) );
	}

	@Test
	public void virtualUsersOfTheRunningSceneAreCounted() throws Exception
	{
		VirtualUserLimitator limitator = new VirtualUserLimitator( null, null, tracker );
		startSamples( 12 );

		// Not yet violated: the count is only taken when a test start is handled.
		assertFalse( limitator.isViolated() );
		limitator.handleTestStarted( new TestStartedNotification( scene ) );
		assertTrue( limitator.isViolated() );
		// The 12 blocked samples count as 12 users, which is above the limit of 10.
		assertEquals( 12, reachedVU.get() );

		// Handling the scene's stop clears the violation.
		limitator.handleTestStopped( new TestStoppedNotification( scene ) );
		assertFalse( limitator.isViolated() );
	}

	@Test
	public void withoutLicenceRunTimeIsNotLimited()
	{
		TimeLimitator limitator = new TimeLimitator( null );
		// With the scene's timer limit at 0, the limitator reports no licence limit and accepts
		// even Long.MAX_VALUE.
		scene.setLimit( CanvasItem.TIMER_COUNTER, 0 );
		limitator.handleTestStarted( new TestStartedNotification( scene ) );

		assertFalse( limitator.isLicenseLimited() );
		assertFalse( limitator.isViolated() );
		assertTrue( limitator.isWithinLimit( Long.MAX_VALUE ) );
	}

	@Test
	public void withoutLicenceARunIsThrottledToTenVirtualUsers() throws Exception
	{
		// Stops the default scene and deletes its runner, so the chain built next holds the
		// scene's only runner.
		scene.triggerAction( CanvasItem.STOP_ACTION );
		runner.delete();
		new ProjectBuilderImpl().buildOrUpdateComponentChain( scene, ComponentBuilder.create()
				.type( LoadUIComponents.FIXED_LOAD ).property( "load", Long.class, 15L ).property( "interval", Long.class, 0L )
				.child( ComponentBuilder.create().type( BLOCKING_RUNNER ).build() ).build() );
		ComponentItemImpl blockingRunner = ( ComponentItemImpl )scene.getComponentByCategory( RunnerCategory.CATEGORY );
		TestRunnerImpl testRunner = new TestRunnerImpl();
		// Built only for what its constructor does with testRunner; the instance is not kept.
		new CanvasRunTasks( testRunner );
		VirtualUserLimitator limitator = new VirtualUserLimitator( null, testRunner, tracker );
		// Initialised and put on the event bus before the run is enqueued.
		limitator.initialize();
		EventBus.getEventBus().register( limitator );
		try
		{
			// Samples last 200 ms, so users keep finishing and the generator keeps sending more.
			sampleMillis = 200;
			testRunner.enqueueExecution( project );
			RunnerBase behavior = ( RunnerBase )blockingRunner.getBehavior();
			// Waits up to 40 × 50 ms = 2 s for the runner's cap to reach 10, then 400 ms more
			// before measuring.
			for( int i = 0; i < 40 && behavior.getMaxConcurrentRequests() != 10; i++ )
				Thread.sleep( 50 );
			Thread.sleep( 400 );
			long mostRunning = 0;
			long mostWaiting = 0;
			// Takes 20 readings 50 ms apart, about one second, and keeps the highest running count
			// and the longest queue.
			for( int i = 0; i < 20; i++ )
			{
				mostRunning = Math.max( mostRunning, behavior.getCurrentlyRunning() );
				mostWaiting = Math.max( mostWaiting, behavior.getQueueSize() );
				Thread.sleep( 50 );
			}

			// The generator asks for 15 users; the limit of 10 (all to the one local runner) holds the
			// others back in the runner's queue.
			assertEquals( 10, behavior.getMaxConcurrentRequests() );
			assertTrue( "running: " + mostRunning, mostRunning <= 10 );
			assertTrue( "waiting: " + mostWaiting, mostWaiting > 0 );
			// The tracker still hears a count above 10, since the 15 requested users are counted
			// even while some are held back.
			assertTrue( "reached: " + reachedVU.get(), reachedVU.get() > 10 );
		}
		finally
		{
			EventBus.getEventBus().unregister( limitator );
			release.countDown();
			// Waits for the run to complete before the runner is released.
			testRunner.getRunningExecution().complete().get();
			testRunner.release();
		}
	}

	@Test
	public void withoutLicenceRunnersSharingTheLimitRunAtMostTenVirtualUsersTogether() throws Exception
	{
		// 11 scenes on an agent each: the limit of 10 gives ten runners one place and the eleventh none.
		scene.triggerAction( CanvasItem.STOP_ACTION );
		scene.delete();
		List<SceneItem> scenes = new ArrayList<>();
		List<RunnerBase> runners = new ArrayList<>();
		for( int i = 0; i < 11; i++ )
		{
			SceneItem eachScene = project.createScene( "Scenario " + i );
			new ProjectBuilderImpl().buildOrUpdateComponentChain( eachScene, ComponentBuilder.create()
					.type( LoadUIComponents.FIXED_LOAD ).property( "load", Long.class, 3L ).property( "interval", Long.class, 0L )
					.child( ComponentBuilder.create().type( BLOCKING_RUNNER ).build() ).build() );
			// Each scene goes to its own agent on a separate port, 20000 to 20010, giving 11
			// runners that share the limit.
			project.assignScene( eachScene, project.addNewLoadUIAgent( "Agent " + i, "127.0.0.1:" + ( 20000 + i ) ), true );
			runners.add( ( RunnerBase )eachScene.getComponentByCategory( RunnerCategory.CATEGORY ).getBehavior() );
			scenes.add( eachScene );
		}
		TestRunnerImpl testRunner = new TestRunnerImpl();
		VirtualUserLimitator limitator = new VirtualUserLimitator( null, testRunner, tracker );
		limitator.initialize();
		EventBus.getEventBus().register( limitator );
		try
		{
			sampleMillis = 200;
			testRunner.enqueueExecution( project );
			for( SceneItem eachScene : scenes )
				eachScene.triggerAction( CanvasItem.START_ACTION );
			// Polls up to 60 × 50 ms = 3 s while any runner's cap is still negative, then allows
			// 400 ms before measuring.
			for( int i = 0; i < 60 && runners.stream().anyMatch( r -> r.getMaxConcurrentRequests() < 0 ); i++ )
				Thread.sleep( 50 );
			Thread.sleep( 400 );
			long mostRunning = 0;
			for( int i = 0; i < 20; i++ )
			{
				// Each reading sums the running samples across all 11 runners.
				mostRunning = Math.max( mostRunning, runners.stream().mapToLong( RunnerBase::getCurrentlyRunning ).sum() );
				Thread.sleep( 50 );
			}

			// The caps of all runners add up to exactly 10.
			assertEquals( 10, runners.stream().mapToLong( RunnerBase::getMaxConcurrentRequests ).sum() );
			assertTrue( "running: " + mostRunning, mostRunning <= 10 );
		}
		finally
		{
			EventBus.getEventBus().unregister( limitator );
			for( SceneItem eachScene : scenes )
				eachScene.triggerAction( CanvasItem.STOP_ACTION );
			testRunner.getRunningExecution().complete().get();
			testRunner.release();
		}
	}
}
