/*
 * Wraps a rate picker for one scenario in a single-cell panel and ties the picker's lifetime to
 * this view. The picker receives the facade, the scenario list, this view, the scenario box and a
 * validator closure that accepts a value only when it is a valid long and positive. release
 * forwards to the picker, and finalize calls release for views that are collected without being
 * released.
 */
package com.eviware.loadui.ui.view.scenario;

import com.eviware.soapui.model.Releasable;
import com.google.inject.assistedinject.Assisted;
import com.welvitro.load.facade.LoadTestFacade;
import com.welvitro.loadui.view.LoadUIScenarioRatePropertyPicker;
import com.welvitro.ready.core.event.bus.ReadyApiEventBus;
import com.welvitro.ready.ui.style.GlobalStyles;
import com.welvitro.ready.ui.validate.Validators;

import groovy.lang.Closure;

import javax.swing.JPanel;

import net.miginfocom.swing.MigLayout;

public class ScenarioRateView extends JPanel implements Releasable
{
	private ScenarioViewList scenarioViewList;
	private ExpandableScenarioBoxView scenarioView;
	private LoadUIScenarioRatePropertyPicker scenarioRatePropertyPicker;

	public ScenarioRateView( @Assisted ReadyApiEventBus eventBus, @Assisted LoadTestFacade loadTestFacade, ScenarioViewList scenarioViewList, ExpandableScenarioBoxView scenarioView)
	{
		this.scenarioViewList = scenarioViewList;
		this.scenarioView = scenarioView;
		scenarioRatePropertyPicker = new LoadUIScenarioRatePropertyPicker( loadTestFacade, scenarioViewList, this, scenarioView, new Closure<Boolean>( this, this )
		{
			// Groovy calls doCall when the closure is invoked; both checks must pass, so for
			// example -5 is rejected.
			public Boolean doCall( Object v )
			{
				if( Validators.validLong( v ) && Validators.positive( v ) )
				{
					return true;
				}
				return false;
			}
		} );

		scenarioRatePropertyPicker.setBackground( GlobalStyles.Common.BACKGROUND_COLOR );

		// Zero insets and gaps, so the picker fills the panel with no padding.
		setLayout( new MigLayout( "", "0[]0", "0[]0" ) );
		add( scenarioRatePropertyPicker );
	}

	@Override
	protected void finalize() throws Throwable
	{
		// Releases the picker when the view is garbage collected, then lets the superclass
		// finalize.
		release();
		super.finalize();
	}

	public ExpandableScenarioBoxView getScenarioView()
	{
		return scenarioView;
	}

	public int getRateTextFieldXMiddle()
	{
		return scenarioRatePropertyPicker.getRateTextFieldXMiddle();
	}

	public boolean getIsLast()
	{
		// Identity comparison: true only when the list reports this exact instance as its last
		// rate view.
		if( scenarioViewList.getLastScenarioRateView() == this )
		{
			return true;
		}
		return false;
	}

	@Override public void release()
	{
		scenarioRatePropertyPicker.release();
	}

}
