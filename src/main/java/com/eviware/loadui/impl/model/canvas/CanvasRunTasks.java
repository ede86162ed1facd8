package com.eviware.loadui.impl.model.canvas;

import java.util.EventObject;

import com.eviware.loadui.api.events.ActionEvent;
import com.eviware.loadui.api.events.EventHandler;
import com.eviware.loadui.api.execution.Phase;
import com.eviware.loadui.api.execution.TestExecution;
import com.eviware.loadui.api.execution.TestExecutionTask;
import com.eviware.loadui.api.execution.TestRunner;
import com.eviware.loadui.api.model.CanvasItem;
import com.google.inject.Inject;
import com.google.inject.Singleton;

/**
 * Makes the canvas of a test execution run: it starts the canvas in the START phase and stops it in
 * the STOP phase. When the canvas completes by itself (a limit is reached, or every scene of a
 * project has completed), the execution is completed.
 */
@Singleton
public class CanvasRunTasks implements TestExecutionTask
{
	private final TestRunner testRunner;
	private final EventHandler<ActionEvent> completeListener = new EventHandler<ActionEvent>()
	{
		@Override
		public void handleEvent( ActionEvent event )
		{
			if( !CanvasItem.COMPLETE_ACTION.equals( event.getKey() ) )
				return;
			TestExecution execution = testRunner.getRunningExecution();
			if( execution != null && execution.getCanvas() == sourceOf( event ) )
				execution.complete();
		}
	};

	@Inject
	public CanvasRunTasks( TestRunner testRunner )
	{
		this.testRunner = testRunner;
		testRunner.registerTask( this, Phase.START, Phase.STOP );
	}

	private static Object sourceOf( EventObject event )
	{
		return event.getSource();
	}

	@Override
	public void invoke( TestExecution execution, Phase phase )
	{
		CanvasItem canvas = execution.getCanvas();
		if( canvas == null )
			return;
		if( phase == Phase.START )
		{
			canvas.addEventListener( ActionEvent.class, completeListener );
			canvas.triggerAction( CanvasItem.START_ACTION );
		}
		else if( phase == Phase.STOP )
		{
			canvas.removeEventListener( ActionEvent.class, completeListener );
			canvas.triggerAction( CanvasItem.STOP_ACTION );
		}
	}
}
