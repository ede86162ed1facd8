package com.eviware.loadui.impl.assertion;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import com.eviware.loadui.api.addon.Addon;
import com.eviware.loadui.api.addressable.AddressableRegistry;
import com.eviware.loadui.api.assertion.AssertionAddon;
import com.eviware.loadui.api.assertion.Constraint;
import com.eviware.loadui.api.assertion.Tolerance;
import com.eviware.loadui.api.counter.CounterHolder;
import com.eviware.loadui.api.events.notify.assertion.AssertionsStateChangeNotification;
import com.eviware.loadui.api.execution.Phase;
import com.eviware.loadui.api.execution.TestExecution;
import com.eviware.loadui.api.execution.TestExecutionTask;
import com.eviware.loadui.api.execution.TestRunner;
import com.eviware.loadui.api.messaging.BroadcastMessageEndpoint;
import com.eviware.loadui.api.model.CanvasItem;
import com.eviware.loadui.api.statistics.Statistic;
import com.eviware.loadui.api.traits.Releasable;
import com.eviware.loadui.util.ScheduledExecutor;
import com.google.inject.Inject;
import com.google.inject.Provider;
import com.welvitro.ready.core.EventBus;

/**
 * The assertions of a canvas. While a run of the canvas (or of its project) goes, each assertion's
 * statistic is checked once a second; an assertion fails when its value breaks the constraint
 * more often than its tolerance allows within the tolerance period.
 */
public class AssertionAddonImpl implements AssertionAddon, Releasable
{
	/**
	 * In milliseconds. It is also the delay before the first check of a run.
	 */
	public static final long CHECK_INTERVAL = 1000;

	private final TestRunner testRunner;
	private final BroadcastMessageEndpoint endpoint;
	private final AddressableRegistry addressableRegistry;
	private final Addon.Context context;
	private final CanvasItem canvas;
	private final List<Assertion> assertions = new CopyOnWriteArrayList<>();
	private final List<AssertionFailureEvent> failures = new CopyOnWriteArrayList<>();
	private final TestExecutionTask runTask = new TestExecutionTask()
	{
		@Override
		public void invoke( TestExecution execution, Phase phase )
		{
			// The task is registered only for START and STOP, so any phase other than START stops
			// checking.
			if( isRunOfCanvas( execution ) )
			{
				if( phase == Phase.START )
					startChecking();
				else
					stopChecking();
			}
		}
	};
	private ScheduledFuture<?> checking;

	/**
	 * @param canvas
	 *           the canvas whose runs are checked; null checks every run.
	 */
	public AssertionAddonImpl( TestRunner testRunner, BroadcastMessageEndpoint endpoint,
			AddressableRegistry addressableRegistry, Addon.Context context, CanvasItem canvas )
	{
		this.testRunner = testRunner;
		this.endpoint = endpoint;
		this.addressableRegistry = addressableRegistry;
		this.context = context;
		this.canvas = canvas;
		// Registered here and unregistered only in release.
		testRunner.registerTask( runTask, Phase.START, Phase.STOP );
	}

	public Assertion createAssertion( String label, Statistic<? extends Number> statistic, Constraint<Number> constraint,
			Tolerance tolerance, boolean stopTestOnFailure )
	{
		Assertion assertion = new Assertion( label, statistic, constraint, tolerance, stopTestOnFailure );
		assertions.add( assertion );
		return assertion;
	}

	public void removeAssertion( Assertion assertion )
	{
		assertions.remove( assertion );
	}

	public List<Assertion> getAssertions()
	{
		return new ArrayList<Assertion>( assertions );
	}

	/**
	 * The failures of the current (or last) run, oldest first.
	 */
	public List<AssertionFailureEvent> getFailures()
	{
		return new ArrayList<AssertionFailureEvent>( failures );
	}

	public Addon.Context getContext()
	{
		return context;
	}

	public CanvasItem getCanvas()
	{
		return canvas;
	}

	/**
	 * Checks every assertion now. A failure is told to the bus (the scenario boxes show it); one of an
	 * assertion that stops the test on failure ends the run.
	 */
	public void check( long now )
	{
		for( Assertion assertion : assertions )
		{
			AssertionFailureEvent failure = assertion.check( now );
			if( failure != null )
			{
				// Failures are kept until the next run of the canvas starts.
				failures.add( failure );
				// The bus is told only when the owner is a canvas.
				if( context.getOwner() instanceof CanvasItem )
					EventBus.getEventBus().post(
							new AssertionsStateChangeNotification( ( ( CanvasItem )context.getOwner() ).getProject().getId() ) );
				TestExecution running = testRunner.getRunningExecution();
				// Only a running execution is completed. Otherwise the failure is just recorded.
				if( assertion.stopTestOnFailure && running != null )
					running.complete();
			}
		}
	}

	private boolean isRunOfCanvas( TestExecution execution )
	{
		CanvasItem running = execution.getCanvas();
		// A null canvas matches every run, and a run of the canvas's project matches too.
		return canvas == null || running == canvas || running == canvas.getProject();
	}

	private synchronized void startChecking()
	{
		// Failures and violation windows are cleared, so nothing from a previous run counts in
		// this one.
		failures.clear();
		for( Assertion assertion : assertions )
			assertion.reset();
		checking = ScheduledExecutor.getInstance().scheduleAtFixedRate( () -> check( System.currentTimeMillis() ),
				CHECK_INTERVAL, CHECK_INTERVAL, TimeUnit.MILLISECONDS );
	}

	private synchronized void stopChecking()
	{
		if( checking != null )
			checking.cancel( false );
		checking = null;
	}

	@Override
	public synchronized void release()
	{
		// Unregistered first, so no START can begin checking again after the stop.
		testRunner.unregisterTask( runTask, Phase.START, Phase.STOP );
		stopChecking();
		assertions.clear();
	}

	/**
	 * One assertion: a statistic, the constraint its value must meet, and the tolerance.
	 */
	public static class Assertion
	{
		private final String label;
		private final Statistic<? extends Number> statistic;
		private final Constraint<Number> constraint;
		private final Tolerance tolerance;
		private final boolean stopTestOnFailure;
		private final Deque<Long> violations = new ArrayDeque<>();

		Assertion( String label, Statistic<? extends Number> statistic, Constraint<Number> constraint, Tolerance tolerance,
				boolean stopTestOnFailure )
		{
			this.label = label;
			this.statistic = statistic;
			this.constraint = constraint;
			this.tolerance = tolerance;
			this.stopTestOnFailure = stopTestOnFailure;
		}

		public String getLabel()
		{
			return label;
		}

		public Statistic<? extends Number> getStatistic()
		{
			return statistic;
		}

		public Constraint<Number> getConstraint()
		{
			return constraint;
		}

		public Tolerance getTolerance()
		{
			return tolerance;
		}

		/**
		 * Checks the statistic's value at the given time; the failure, or null when the value meets
		 * the constraint or the violations are still within the tolerance.
		 */
		synchronized AssertionFailureEvent check( long now )
		{
			Number value = statistic.getValue();
			// A null value is neither counted nor checked.
			if( value == null )
				return null;
			// Every check with a value is counted, whether it passes or not.
			count( CanvasItem.ASSERTION_COUNTER );
			if( constraint.validate( value ) )
				return null;
			violations.add( now );
			// The period is in seconds. With period 5 and 2 allowed, take violations at 10 000, 11
			// 000 and 12 000 ms. At 12 000 the window starts at 7 000, all three stay, and 3 > 2
			// fails.
			long periodStart = now - tolerance.getPeriod() * 1000L;
			// A violation exactly at the window start is kept.
			while( !violations.isEmpty() && violations.peekFirst() < periodStart )
				violations.removeFirst();
			if( violations.size() <= tolerance.getAllowedOccurrences() )
				return null;
			// Cleared on failure, so the next failure needs a full new set of violations beyond
			// the tolerance.
			violations.clear();
			count( CanvasItem.ASSERTION_FAILURE_COUNTER );
			return new AssertionFailureEvent( now, label, value );
		}

		/**
		 * Counts on the holder of the statistic (a scene or a component of it), so on its scene and project.
		 */
		private void count( String counterName )
		{
			// Nothing is counted when the holder is not a CounterHolder.
			if( statistic.getStatisticVariable().getStatisticHolder() instanceof CounterHolder holder )
				holder.getCounter( counterName ).increment();
		}

		/**
		 * Holds the same lock as check, so a reset never lands in the middle of one.
		 */
		synchronized void reset()
		{
			violations.clear();
		}
	}

	/**
	 * Makes the assertion addon of a canvas; every run is checked when the context does not name
	 * the canvas.
	 */
	public static class Factory implements Addon.Factory<AssertionAddon>
	{
		private final Provider<TestRunner> testRunnerProvider;
		private final BroadcastMessageEndpoint endpoint;
		private final AddressableRegistry addressableRegistry;

		@Inject
		public Factory( Provider<TestRunner> testRunnerProvider, BroadcastMessageEndpoint endpoint,
				AddressableRegistry addressableRegistry )
		{
			this.testRunnerProvider = testRunnerProvider;
			this.endpoint = endpoint;
			this.addressableRegistry = addressableRegistry;
		}

		@Override
		public Class<AssertionAddon> getType()
		{
			return AssertionAddon.class;
		}

		@Override
		public AssertionAddon create( Addon.Context context )
		{
			// A test runner is taken from the provider for each addon made.
			return new AssertionAddonImpl( testRunnerProvider.get(), endpoint, addressableRegistry, context,
					context.getOwner() instanceof CanvasItem ? ( CanvasItem )context.getOwner() : null );
		}
	}
}
