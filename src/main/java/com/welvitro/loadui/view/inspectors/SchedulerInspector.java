/*
 * Builds editors for a scenario's schedule. Start time and duration use pickers from the view
 * factory, keyed "startAt" and "duration". The time unit box and the run-once check box post a
 * SchedulerPropertyUpdateCommand for the scenario on the given event bus each time they change,
 * under "timeUnit" and "singleRun".
 */
package com.welvitro.loadui.view.inspectors;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;

import com.eviware.loadui.api.events.command.scheduler.SchedulerPropertyUpdateCommand;
import com.eviware.loadui.ui.utils.LoadUIViewFactory;
import com.eviware.loadui.ui.view.scheduler.SchedulerTimeEditor;
import com.welvitro.load.facade.LoadScenario;
import com.welvitro.load.facade.LoadTestFacade;
import com.welvitro.load.facade.ScenarioScheduler;
import com.welvitro.ready.core.event.bus.ReadyApiEventBus;

/**
 * Inspector of a scenario's schedule: when it starts, how long it runs (in the schedule's time
 * unit), the time unit, and whether it runs once or repeats.
 */
public class SchedulerInspector extends LoadUIInspectorPanel
{
	public SchedulerInspector( final ReadyApiEventBus eventBus, LoadUIViewFactory viewFactory, LoadTestFacade loadTestFacade,
			final LoadScenario scenario, SchedulerTimeEditor timeEditor )
	{
		super( "Schedule: " + scenario.getName() );
		ScenarioScheduler scheduler = scenario.getScenarioScheduler();
		// Each picker is given this inspector, the current scheduler value and the property name,
		// plus a description text.
		addRow( "Start at", viewFactory.createSchedulerLongPropertyPicker( loadTestFacade, scenario, this, scheduler.getStartAt(),
				"startAt", null, "When the scenario starts", null ) );
		addRow( "Duration", viewFactory.createSchedulerLongPropertyPicker( loadTestFacade, scenario, this,
				scheduler.getDuration(), "duration", null, "How long the scenario runs", null ) );
		final JComboBox<ScenarioScheduler.SchedulerTimeUnit> unit = new JComboBox<>( ScenarioScheduler.SchedulerTimeUnit.values() );
		// The unit is selected before the listener is added, so showing the current unit posts
		// nothing.
		unit.setSelectedItem( scheduler.getTimeUnit() );
		unit.addActionListener( e -> eventBus.post( new SchedulerPropertyUpdateCommand( scenario, "timeUnit", unit.getSelectedItem() ) ) );
		addRow( "Time unit", unit );
		final JCheckBox singleRun = new JCheckBox( "Run once", scheduler.getSingleRun() );
		// Posts the box's new state as the value; checked means the scenario runs once.
		singleRun.addActionListener( e -> eventBus.post( new SchedulerPropertyUpdateCommand( scenario, "singleRun", singleRun
				.isSelected() ) ) );
		addRow( "Mode", singleRun );
	}
}
