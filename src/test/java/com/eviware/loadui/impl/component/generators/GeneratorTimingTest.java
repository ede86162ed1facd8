/*
 * Runs generator components in a real project scene against a "Test Runner" component whose
 * samples only count themselves in samples and sleep for sampleMillis. It then checks rates,
 * counts and running users in wall-clock time. setUp registers that runner type, resets the shared
 * counters and builds a fresh project with one scene. tearDown stops the scene again and releases
 * the project, so a test that fails before its own stop leaves nothing running. The rate tests
 * call the generators' calculation methods directly, without starting the scene.
 */
package com.eviware.loadui.impl.component.generators;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.eviware.loadui.api.component.BehaviorProvider;
import com.eviware.loadui.api.component.ComponentBehavior;
import com.eviware.loadui.api.component.ComponentContext;
import com.eviware.loadui.api.component.ComponentDescriptor;
import com.eviware.loadui.api.component.categories.RunnerCategory;
import com.eviware.loadui.api.model.CanvasItem;
import com.eviware.loadui.api.terminal.TerminalMessage;
import com.eviware.loadui.config.ProjectItemConfig;
import com.eviware.loadui.impl.component.ComponentDescriptorImpl;
import com.eviware.loadui.impl.component.ComponentRegistryImpl;
import com.eviware.loadui.impl.component.ComponentsActivator;
import com.eviware.loadui.impl.component.categories.RunnerBase;
import com.eviware.loadui.impl.model.ComponentItemImpl;
import com.eviware.loadui.impl.model.canvas.SceneItemImpl;
import com.eviware.loadui.impl.model.canvas.project.ProjectItemImpl;
import com.eviware.loadui.impl.projects.ComponentBuilder;
import com.eviware.loadui.impl.projects.ProjectBuilderImpl;
import com.eviware.loadui.util.LoadUIComponents;
import com.welvitro.ready.core.EventBus;

/**
 * The generators' timing rules, on components of a scene of a project.
 */
public class GeneratorTimingTest
{
	private static final String TEST_RUNNER = "Test Runner";
	/**
	 * These are static because the registry, not the test, creates the runners; setUp resets them
	 * because every test shares them.
	 */
	private static final AtomicInteger samples = new AtomicInteger();
	/**
	 * It is volatile so that sampler threads see the value a test sets before starting.
	 */
	private static volatile long sampleMillis;

	private ProjectItemImpl project;
	private SceneItemImpl scene;

	/**
	 * A runner whose samples only take time.
	 */
	public static class SleepingRunner extends RunnerBase
	{
		public SleepingRunner( ComponentContext context )
		{
			super( context );
		}

		@Override
		protected TerminalMessage sample( TerminalMessage triggerMessage, Object sampleId ) throws Exception
		{
			// The sample is counted before the sleep, so a sample cut off by the stop still
			// counts.
			samples.incrementAndGet();
			Thread.sleep( sampleMillis );
			return null;
		}
	}

	@Before
	public void setUp()
	{
		ComponentRegistryImpl registry = ComponentRegistryImpl.getInstance();
		new ComponentsActivator( registry ).start();
		// Both provider methods build a SleepingRunner, so created and loaded components behave
		// the same.
		registry.registerDescriptor( new ComponentDescriptorImpl( TEST_RUNNER, RunnerCategory.CATEGORY, TEST_RUNNER ),
				new BehaviorProvider()
				{
					@Override
					public ComponentBehavior createBehavior( ComponentDescriptor descriptor, ComponentContext context )
					{
						return loadBehavior( descriptor.getType(), context );
					}

					@Override
					public ComponentBehavior loadBehavior( String type, ComponentContext context )
					{
						return new SleepingRunner( context );
					}
				} );
		samples.set( 0 );
		sampleMillis = 0;
		project = new ProjectItemImpl( EventBus.getEventBus(), null, null, null, null, null,
				ProjectItemConfig.Factory.newInstance() );
		scene = ( SceneItemImpl )project.createScene( "Scenario 1" );
	}

	@After
	public void tearDown()
	{
		scene.triggerAction( CanvasItem.STOP_ACTION );
		project.release();
	}

	private ComponentItemImpl generator( LoadUIComponents type ) throws Exception
	{
		return scene.createComponent( type.getName(), type.getName() );
	}

	@Test
	public void fixedRateSendsRateTimesDuration() throws Exception
	{
		new ProjectBuilderImpl().buildOrUpdateComponentChain( scene, ComponentBuilder.create()
				.type( LoadUIComponents.FIXED_RATE ).property( "rate", Long.class, 20L ).property( "unit", String.class, "Sec" )
				.child( ComponentBuilder.create().type( TEST_RUNNER ).build() ).build() );

		scene.triggerAction( CanvasItem.START_ACTION );
		Thread.sleep( 2000 );
		scene.triggerAction( CanvasItem.STOP_ACTION );

		// 20 per second for 2 s, the first after 100 ms + one period: about 37.
		long sent = scene.getCounter( CanvasItem.SAMPLE_COUNTER ).get();
		// The wide range around 37 allows for timing variation.
		assertTrue( "samples: " + sent, sent >= 30 && sent <= 45 );
	}

	@Test
	public void burstRateSwitchesAtTheEndOfTheBasePhase() throws Exception
	{
		BurstRate burst = ( BurstRate )generator( LoadUIComponents.BURST_RATE ).getBehavior();

		// Defaults: 5 per Sec for 10 s, then 10 per Sec for 10 s, repeated.
		assertEquals( 0.005, burst.calculateVUInMS( 0 ), 1e-9 );
		assertEquals( 0.005, burst.calculateVUInMS( 9999 ), 1e-9 );
		// The switch happens at exactly 10000 ms; 21000 is 1000 ms into the second 20000 ms cycle,
		// back at the base rate of 5 per second.
		assertEquals( 0.01, burst.calculateVUInMS( 10000 ), 1e-9 );
		assertEquals( 0.005, burst.calculateVUInMS( 21000 ), 1e-9 );
	}

	@Test
	public void rampSequenceRateRampsUpHoldsAndRampsDown() throws Exception
	{
		ComponentItemImpl component = generator( LoadUIComponents.RAMP_SEQUENCE_RATE );
		RampSequenceRate ramp = ( RampSequenceRate )component.getBehavior();
		// A changed value recomputes the slope: 6 per Sec to 10 per Sec over 10 s.
		component.getProperty( "baseArrivingUsers" ).setValue( 6 );

		// At 5000 ms, halfway up, 6 + 4 × 0.5 = 8 per second; at 15000 it holds the peak of 10. At
		// 27500 the value fits 7.5 s into a fall from 10 to 6 over 10 s: 10 − 4 × 0.75 = 7.
		assertEquals( 0.008, ramp.calculateVUInMS( 5000 ), 1e-9 );
		assertEquals( 0.01, ramp.calculateVUInMS( 15000 ), 1e-9 );
		assertEquals( 0.007, ramp.calculateVUInMS( 27500 ), 1e-9 );
	}

	@Test
	public void rampUpVUReachesPeakAtTheEndOfTheRamp() throws Exception
	{
		ComponentItemImpl component = generator( LoadUIComponents.RAMP_LOAD );
		component.getProperty( "baseVU" ).setValue( 2 );
		component.getProperty( "peakVU" ).setValue( 12 );
		component.getProperty( "rampDuration" ).setValue( 10 );
		RampUpVU ramp = ( RampUpVU )component.getBehavior();

		// The load is linear from 2 to 12 over 10 s: at 5000 ms it is 2 + 10 × 0.5 = 7, and it
		// stays at 12 from the end of the ramp on.
		assertEquals( 2, ramp.calculateLoad( 0 ) );
		assertEquals( 7, ramp.calculateLoad( 5000 ) );
		assertEquals( 12, ramp.calculateLoad( 10000 ) );
		assertEquals( 12, ramp.calculateLoad( 60000 ) );
	}

	@Test
	public void fixedLoadKeepsTheTargetNumberOfVirtualUsersRunning() throws Exception
	{
		// Each sample holds its user for 100 ms.
		sampleMillis = 100;
		new ProjectBuilderImpl().buildOrUpdateComponentChain( scene, ComponentBuilder.create()
				.type( LoadUIComponents.FIXED_LOAD ).property( "load", Long.class, 3L ).property( "interval", Long.class, 0L )
				.child( ComponentBuilder.create().type( TEST_RUNNER ).build() ).build() );
		ComponentItemImpl runner = ( ComponentItemImpl )scene.getComponentByCategory( RunnerCategory.CATEGORY );

		scene.triggerAction( CanvasItem.START_ACTION );
		Thread.sleep( 1200 );
		scene.triggerAction( CanvasItem.STOP_ACTION );

		// Each ended user is replaced at once: never more than 3 run, about 3 per 100 ms after 250 ms.
		assertEquals( 3, runner.getCounter( RunnerBase.MAX_RUNNING_COUNTER ).get() );
		// About 950 ms at 3 per 100 ms gives about 28; the bounds allow for timing variation.
		assertTrue( "samples: " + samples.get(), samples.get() >= 20 && samples.get() <= 33 );
	}

	@Test
	public void schedulerTurnsTheGeneratorOnAtStartAt() throws Exception
	{
		new ProjectBuilderImpl().buildOrUpdateComponentChain( scene, ComponentBuilder.create().type( "interval" )
				.property( "startAt", Long.class, 1L ).property( "duration", Long.class, 0L )
				.property( "defaultMode", Boolean.class, false ).property( "unit", String.class, "Sec" )
				.child( ComponentBuilder.create().type( LoadUIComponents.FIXED_RATE ).property( "rate", Long.class, 20L )
						.child( ComponentBuilder.create().type( TEST_RUNNER ).build() ).build() ).build() );

		scene.triggerAction( CanvasItem.START_ACTION );
		Thread.sleep( 900 );
		long before = samples.get();
		// The count is read at 900 ms, before startAt, and must be 0; the following 1.1 s at 20
		// per second must then give at least 8.
		Thread.sleep( 1100 );
		scene.triggerAction( CanvasItem.STOP_ACTION );

		assertEquals( 0, before );
		assertTrue( "samples: " + samples.get(), samples.get() >= 8 );
	}

	@Test
	public void usersWaitingWhenTheSchedulerTurnsTheGeneratorOffDoNotStartAndTheLoadComesBack() throws Exception
	{
		// On from 1 s to 3 s and from 4 s to 6 s; each user starts 1200 ms after it is asked for.
		new ProjectBuilderImpl().buildOrUpdateComponentChain( scene, ComponentBuilder.create().type( "interval" )
				.property( "startAt", Long.class, 1L ).property( "duration", Long.class, 2L )
				.property( "defaultMode", Boolean.class, false ).property( "mode", String.class, "Repeat" )
				.child( ComponentBuilder.create().type( LoadUIComponents.FIXED_LOAD ).property( "load", Long.class, 2L )
						.property( "interval", Long.class, 1200L )
						.child( ComponentBuilder.create().type( TEST_RUNNER ).build() ).build() ).build() );

		scene.triggerAction( CanvasItem.START_ACTION );
		Thread.sleep( 3100 );
		// This is read at 3.1 s, just after the first off at 3 s. The next read, at 4.5 s, is
		// under 1200 ms into the second on period, so no new user has started yet. The stop comes
		// at 5.8 s.
		long whenTurnedOff = samples.get();
		Thread.sleep( 1400 );
		long whileOff = samples.get();
		Thread.sleep( 1300 );
		scene.triggerAction( CanvasItem.STOP_ACTION );

		// 2 users at about 2.3 s; the 2 asked for again wait past 3 s and do not start.
		assertEquals( 2, whenTurnedOff );
		assertEquals( whenTurnedOff, whileOff );
		// on again: 2 new users at about 5.3 s
		assertEquals( 4, samples.get() );
	}
}
