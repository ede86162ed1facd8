/*
 * Keeps the bus, the scenario and the property name from construction; each accepted edit then
 * posts one update command naming that scenario and property with the new value.
 */
package com.eviware.loadui.ui.view.scheduler;

import com.eviware.loadui.api.events.command.scheduler.SchedulerPropertyUpdateCommand;
import com.welvitro.load.facade.LoadScenario;
import com.welvitro.load.facade.LoadTestFacade;
import com.welvitro.loadui.view.LoadUILongPropertyPicker;
import com.welvitro.loadui.view.inspectors.SchedulerInspector;
import com.welvitro.ready.core.event.bus.ReadyApiEventBus;

import groovy.lang.Closure;

/**
 * A whole-number property of a scenario's schedule ("startAt", "duration"), in the schedule's time
 * unit; a taken value is posted to the scenario's scheduler.
 */
public class SchedulerLongPropertyPicker extends LoadUILongPropertyPicker
{
	private final ReadyApiEventBus eventBus;
	private final LoadScenario scenario;
	private final String propertyName;

	public SchedulerLongPropertyPicker( ReadyApiEventBus eventBus, LoadTestFacade loadTestFacade, LoadScenario scenario,
			SchedulerInspector inspector, long initialValue, String propertyName, String title, String description,
			Closure customValidatable )
	{
		// The description is not handed to the superclass; it is shown as the tool tip below.
		super( initialValue, title, null, customValidatable );
		this.eventBus = eventBus;
		this.scenario = scenario;
		this.propertyName = propertyName;
		setToolTipText( description );
	}

	@Override
	public boolean doUpdate( long value )
	{
		// Negative values are refused with false and nothing is posted; zero passes, so a start at
		// 0 or a duration of 0 is sent as is.
		if( value < 0 )
			return false;
		eventBus.post( new SchedulerPropertyUpdateCommand( scenario, propertyName, value ) );
		return true;
	}
}
