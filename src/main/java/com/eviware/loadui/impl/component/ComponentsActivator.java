package com.eviware.loadui.impl.component;

import com.eviware.loadui.api.component.BehaviorProvider;
import com.eviware.loadui.api.component.ComponentBehavior;
import com.eviware.loadui.api.component.ComponentContext;
import com.eviware.loadui.api.component.ComponentDescriptor;
import com.eviware.loadui.api.component.ComponentRegistry;
import com.eviware.loadui.api.component.categories.GeneratorCategory;
import com.eviware.loadui.api.component.categories.SchedulerCategory;
import com.eviware.loadui.impl.component.generators.behaviors.BurstRateBehaviorProvider;
import com.eviware.loadui.impl.component.generators.behaviors.BurstVUBehaviorProvider;
import com.eviware.loadui.impl.component.generators.behaviors.CustomRateBehaviorProvider;
import com.eviware.loadui.impl.component.generators.behaviors.CustomVUBehaviorProvider;
import com.eviware.loadui.impl.component.generators.behaviors.FixedRateBehaviorProvider;
import com.eviware.loadui.impl.component.generators.behaviors.FixedVUBehaviorProvider;
import com.eviware.loadui.impl.component.generators.behaviors.RampSequenceRateBehaviorProvider;
import com.eviware.loadui.impl.component.generators.behaviors.RampSequenceVUBehaviorProvider;
import com.eviware.loadui.impl.component.generators.behaviors.RampUpRateBehaviorProvider;
import com.eviware.loadui.impl.component.generators.behaviors.RampUpVUBehaviorProvider;
import com.eviware.loadui.impl.component.generators.behaviors.RandomRateBehaviorProvider;
import com.eviware.loadui.impl.component.generators.behaviors.RandomVUBehaviorProvider;
import com.eviware.loadui.impl.component.generators.behaviors.VarianceRateBehaviorProvider;
import com.eviware.loadui.impl.component.generators.behaviors.VarianceVUBehaviorProvider;
import com.eviware.loadui.impl.component.scheduler.Interval;
import com.eviware.loadui.util.LoadUIComponents;
import com.google.inject.Inject;
import com.google.inject.Singleton;

/**
 * Registers the load engine's own component types (the generators and the scheduler) with the
 * component registry. It registers them when it is made, so the injector that makes it has the
 * types; start() may be called again.
 */
@Singleton
public class ComponentsActivator
{
	private final ComponentRegistry registry;
	/**
	 * Read and written only inside the synchronized start(). It is never reset, so this activator
	 * registers the types at most once.
	 */
	private boolean started;

	@Inject
	public ComponentsActivator( ComponentRegistry registry )
	{
		this.registry = registry;
		start();
	}

	public synchronized void start()
	{
		if( started )
			return;
		started = true;
		generator( LoadUIComponents.FIXED_RATE, new FixedRateBehaviorProvider() );
		generator( LoadUIComponents.FIXED_LOAD, new FixedVUBehaviorProvider() );
		generator( LoadUIComponents.BURST_RATE, new BurstRateBehaviorProvider() );
		generator( LoadUIComponents.BURST_VU, new BurstVUBehaviorProvider() );
		// RAMP and RAMP_LOAD take the ramp-up rate and ramp-up VU providers. Registering a name
		// again would replace the earlier registry entry, so every name in this list must stay
		// distinct.
		generator( LoadUIComponents.RAMP, new RampUpRateBehaviorProvider() );
		generator( LoadUIComponents.RAMP_LOAD, new RampUpVUBehaviorProvider() );
		generator( LoadUIComponents.RAMP_SEQUENCE_RATE, new RampSequenceRateBehaviorProvider() );
		generator( LoadUIComponents.RAMP_SEQUENCE_VU, new RampSequenceVUBehaviorProvider() );
		generator( LoadUIComponents.VARIANCE_RATE, new VarianceRateBehaviorProvider() );
		generator( LoadUIComponents.VARIANCE_VU, new VarianceVUBehaviorProvider() );
		generator( LoadUIComponents.CUSTOM_RATE, new CustomRateBehaviorProvider() );
		generator( LoadUIComponents.CUSTOM_VU, new CustomVUBehaviorProvider() );
		generator( LoadUIComponents.RANDOM_RATE, new RandomRateBehaviorProvider() );
		generator( LoadUIComponents.RANDOM_VU, new RandomVUBehaviorProvider() );
		// Registered under Interval.TYPE in the scheduler category with the fixed label
		// "Scheduler", unlike the generators, whose label is their type name.
		registry.registerDescriptor( new ComponentDescriptorImpl( Interval.TYPE, SchedulerCategory.CATEGORY, "Scheduler" ),
				new BehaviorProvider()
				{
					@Override
					public ComponentBehavior createBehavior( ComponentDescriptor descriptor, ComponentContext context )
					{
						// Creating and loading give the same behaviour. createBehavior passes the
						// descriptor's type to loadBehavior, which ignores it and returns a new
						// Interval bound to the given context.
						return loadBehavior( descriptor.getType(), context );
					}

					@Override
					public ComponentBehavior loadBehavior( String type, ComponentContext context )
					{
						return new Interval( context );
					}
				} );
	}

	private void generator( LoadUIComponents component, BehaviorProvider provider )
	{
		// Passing the name twice makes a generator's label equal to its stored type; for
		// FIXED_RATE, for example, both come from FIXED_RATE.getName().
		registry.registerDescriptor(
				new ComponentDescriptorImpl( component.getName(), GeneratorCategory.CATEGORY, component.getName() ), provider );
	}
}
