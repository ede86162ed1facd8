/*
 * Registers one task with the TestRunner at construction, so the store's executions follow the
 * runs. At PRE_START, startExecution opens an Execution stamped with the current time and tags it
 * with the running project's id. At POST_STOP, the H2ExecutionManager's stopExecution closes it.
 * The id is kept as the projectId attribute, and getProjectId reads it back later.
 */
package com.eviware.loadui.impl.statistics.store;

import com.eviware.loadui.api.execution.Phase;
import com.eviware.loadui.api.execution.TestExecution;
import com.eviware.loadui.api.execution.TestExecutionTask;
import com.eviware.loadui.api.execution.TestRunner;
import com.eviware.loadui.api.model.ProjectItem;
import com.eviware.loadui.api.statistics.ProjectExecutionManager;
import com.eviware.loadui.api.statistics.store.Execution;
import com.google.inject.Inject;
import com.google.inject.Singleton;

/**
 * Records every test run in the store: a new Execution starts before the run starts (PRE_START),
 * marked with the id of the project that runs, and ends when the run has stopped (POST_STOP).
 */
@Singleton
public class ProjectExecutionManagerImpl implements ProjectExecutionManager
{
	public static final String PROJECT_ID = "projectId";

	private final H2ExecutionManager executionManager;

	@Inject
	public ProjectExecutionManagerImpl( H2ExecutionManager executionManager, TestRunner testRunner )
	{
		this.executionManager = executionManager;
		testRunner.registerTask( new TestExecutionTask()
		{
			@Override
			public void invoke( TestExecution execution, Phase phase )
			{
				// The task is registered only for PRE_START and POST_STOP, so the else branch is
				// the POST_STOP case and stops the current execution.
				if( phase == Phase.PRE_START )
					startExecution( execution );
				else
					ProjectExecutionManagerImpl.this.executionManager.stopExecution();
			}
		}, Phase.PRE_START, Phase.POST_STOP );
	}

	private void startExecution( TestExecution testExecution )
	{
		Execution execution = executionManager.startExecution( System.currentTimeMillis() );
		// A run without a canvas, or whose canvas has no project, leaves the Execution untagged,
		// and getProjectId then returns null for it.
		ProjectItem project = testExecution.getCanvas() == null ? null : testExecution.getCanvas().getProject();
		// Only ExecutionImpl holds attributes; an Execution of another type is still started, just
		// not tagged.
		if( project != null && execution instanceof ExecutionImpl )
			( ( ExecutionImpl )execution ).setAttribute( PROJECT_ID, project.getId() );
	}

	@Override
	public String getProjectId( Execution execution )
	{
		return execution instanceof ExecutionImpl ? ( ( ExecutionImpl )execution ).getAttribute( PROJECT_ID ) : null;
	}
}
