package com.welvitro.load.facade.impl.assertions;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import com.eviware.loadui.api.assertion.Tolerance;
import com.eviware.loadui.api.statistics.Statistic;
import com.eviware.loadui.config.AddonItemConfig;
import com.eviware.loadui.impl.assertion.AssertionAddonImpl;
import com.eviware.loadui.impl.assertion.AssertionFailureEvent;
import com.eviware.loadui.util.assertion.RangeConstraint;
import com.welvitro.load.facade.AssertionOwner;
import com.welvitro.load.facade.LoadAssertion;
import com.welvitro.load.facade.impl.LoadScenarioImpl;

/**
 * An assertion of a scenario: a statistic of the scenario or one of its targets must stay inside a range
 * (with a tolerance). While enabled it is checked during runs by the project's assertion add-on; it has
 * failed when the add-on logged a failure under its label. It is stored as an addon item of its scene
 * (its id is the item's), where its enabled state is kept up to date.
 */
public class LoadAssertionImpl implements LoadAssertion
{
	public static final String ENABLED = "enabled";

	/**
	 * Holds the id and the stored enabled attribute. The constructor gives it an id if it has
	 * none.
	 */
	private final AddonItemConfig item;
	private final AssertionOwner owner;
	private final String variableName;
	private final String statisticName;
	private final Statistic<? extends Number> statistic;
	private final RangeConstraint constraint;
	private final Tolerance tolerance;
	private final String label;
	private final boolean stopTestOnFailure;
	private final boolean customAssertionName;
	private final AssertionAddonImpl addon;
	/**
	 * Set while the add-on checks this assertion, null otherwise. isEnabled reads nothing but
	 * this.
	 */
	private AssertionAddonImpl.Assertion checked;

	public LoadAssertionImpl( AssertionOwner owner, String variableName, String statisticName,
			Statistic<? extends Number> statistic, RangeConstraint constraint, Tolerance tolerance, String label,
			boolean stopTestOnFailure, boolean customAssertionName, boolean enabled, AssertionAddonImpl addon,
			AddonItemConfig item )
	{
		this.item = item;
		// Only a missing id is filled with a random UUID. An item loaded with an id keeps it, so
		// the assertion id stays stable across loads.
		if( item.getId() == null )
			item.setId( UUID.randomUUID().toString() );
		this.owner = owner;
		this.variableName = variableName;
		this.statisticName = statisticName;
		this.statistic = statistic;
		this.constraint = constraint;
		this.tolerance = tolerance;
		this.label = label;
		this.stopTestOnFailure = stopTestOnFailure;
		this.customAssertionName = customAssertionName;
		this.addon = addon;
		// Runs last because it needs addon, statistic, constraint and tolerance already set, and
		// it writes the enabled attribute to item.
		setEnabled( enabled );
	}

	@Override
	public String getAssertionId()
	{
		return item.getId();
	}

	@Override
	public boolean belongs( AssertionOwner other )
	{
		// Ownership is decided by the owner's equals, not by identity.
		return owner.equals( other );
	}

	@Override
	public String getLabel()
	{
		return label;
	}

	/**
	 * "variable statistic min..max", e.g. "Time Taken AVERAGE 0.0..500.0".
	 */
	@Override
	public String getShortDescription()
	{
		return variableName + " " + statisticName + " " + constraint.getMin() + ".." + constraint.getMax();
	}

	@Override
	public String getVariableName()
	{
		return variableName;
	}

	@Override
	public String getStatisticName()
	{
		return statisticName;
	}

	@Override
	public Statistic<?> getStatistic()
	{
		return statistic;
	}

	@Override
	public RangeConstraint getConstraint()
	{
		return constraint;
	}

	@Override
	public Tolerance getTolerance()
	{
		return tolerance;
	}

	@Override
	public boolean getStopTestOnFailure()
	{
		return stopTestOnFailure;
	}

	@Override
	public boolean isIsCustomAssertionName()
	{
		return customAssertionName;
	}

	@Override
	public boolean getEnabled()
	{
		return isEnabled();
	}

	@Override
	public synchronized boolean isEnabled()
	{
		// With no add-on or no statistic nothing is registered, so this stays false even when the
		// stored attribute says true.
		return checked != null;
	}

	/**
	 * An enabled assertion is checked by the add-on (when its statistic exists); a disabled one is not.
	 */
	@Override
	public synchronized void setEnabled( boolean enabled )
	{
		// Enabling twice or disabling twice does nothing toward the add-on.
		if( enabled && checked == null && addon != null && statistic != null )
			checked = addon.createAssertion( label, statistic, constraint, tolerance, stopTestOnFailure );
		else if( !enabled && checked != null )
		{
			addon.removeAssertion( checked );
			checked = null;
		}
		// Written on every call, even when registration was skipped, so the stored state always
		// follows the last request.
		LoadScenarioImpl.setAttribute( item, ENABLED, enabled );
	}

	@Override
	public boolean getFailed()
	{
		return !getFailures().isEmpty();
	}

	/**
	 * The failures the add-on logged under this assertion's label in the current (or last) run.
	 */
	public List<AssertionFailureEvent> getFailures()
	{
		// Empty, never null, when there is no add-on. Failures are matched by label alone, so
		// assertions sharing a label see the same failures.
		List<AssertionFailureEvent> failures = new ArrayList<>();
		if( addon != null )
			for( AssertionFailureEvent failure : addon.getFailures() )
				if( label.equals( failure.getAssertionLabel() ) )
					failures.add( failure );
		return failures;
	}
}
