package com.eviware.loadui.ui.view.scheduler;

/**
 * Posted on the event bus when a scenario's bar in the scheduler is selected.
 */
public class SchedulerTimeEditorSelectNotification
{
	/**
	 * The editor of the selected scenario's bar, passed unchanged to every listener.
	 */
	private final SchedulerTimeEditor timeEditor;

	public SchedulerTimeEditorSelectNotification( SchedulerTimeEditor timeEditor )
	{
		this.timeEditor = timeEditor;
	}

	public SchedulerTimeEditor getTimeEditor()
	{
		return timeEditor;
	}
}
