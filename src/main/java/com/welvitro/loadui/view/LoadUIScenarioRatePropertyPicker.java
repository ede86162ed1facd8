package com.welvitro.loadui.view;

import javax.swing.SwingUtilities;

import com.eviware.loadui.api.events.command.scenario.LoadScenarioUpdateCommand;
import com.eviware.loadui.ui.view.scenario.ExpandableScenarioBoxView;
import com.eviware.loadui.ui.view.scenario.ScenarioRateView;
import com.eviware.loadui.ui.view.scenario.ScenarioViewList;
import com.welvitro.load.facade.LoadScenario;
import com.welvitro.load.facade.LoadTestFacade;
import com.welvitro.ready.core.EventBus;

import groovy.lang.Closure;

/**
 * The share of the load a scenario gets when the load is distributed relatively or equally: a
 * value that is posted as the scenario's "rate".
 */
public class LoadUIScenarioRatePropertyPicker extends LoadUILongPropertyPicker
{
	public static final String RATE_PROPERTY = "rate";

	private final ScenarioViewList scenarioViewList;
	private final LoadScenario scenario;

	public LoadUIScenarioRatePropertyPicker( LoadTestFacade loadTestFacade, ScenarioViewList scenarioViewList,
			ScenarioRateView rateView, ExpandableScenarioBoxView scenarioView, Closure<Boolean> validator )
	{
		// Starts at the scenario's actual rate, with a "%" unit and no caption.
		super( scenarioView.getScenario().getActualRate(), null, "%", validator );
		this.scenarioViewList = scenarioViewList;
		this.scenario = scenarioView.getScenario();
	}

	@Override
	public boolean doUpdate( long value )
	{
		// Posted asynchronously and accepted at once, so the picker keeps the value without
		// waiting for the command to be applied.
		EventBus.getEventBus().postAsync( new LoadScenarioUpdateCommand( scenario, RATE_PROPERTY, value ) );
		return true;
	}

	/** The middle of the value field, in the scenario list's coordinates (where the list draws its lines to). */
	public int getRateTextFieldXMiddle()
	{
		// The field's x is relative to its parent, so the centre is converted from there. For
		// example, x 40 and width 60 give 70 in the parent. Only x is used.
		return SwingUtilities.convertPoint( getTextField().getParent(), getTextField().getX() + getTextField().getWidth() / 2,
				0, scenarioViewList ).x;
	}
}
