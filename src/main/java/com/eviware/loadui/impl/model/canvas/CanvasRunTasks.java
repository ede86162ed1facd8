package com.eviware.loadui.impl.model.canvas;

import java.util.EventObject;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import com.eviware.loadui.api.events.ActionEvent;
import com.eviware.loadui.api.events.EventHandler;
import com.eviware.loadui.api.execution.Phase;
import com.eviware.loadui.api.execution.TestExecution;
import com.eviware.loadui.api.execution.TestExecutionTask;
import com.eviware.loadui.api.execution.TestRunner;
import com.eviware.loadui.api.events.notify.test.SummaryStoredNotification;
import com.eviware.loadui.api.events.notify.test.TestCompletedNotification;
import com.eviware.loadui.api.model.CanvasItem;
import com.eviware.loadui.api.statistics.store.ExecutionManager;
import com.eviware.loadui.api.summary.ExecutionSummary;
import com.eviware.loadui.impl.model.canvas.project.ProjectItemImpl;
import com.eviware.loadui.impl.model.canvas.project.ProjectSummaryBuilder;
import com.eviware.loadui.impl.soapui.event.handler.RABackWardCompatibilityRunListener;
import com.eviware.loadui.impl.statistics.store.H2ExecutionManager;
import com.eviware.soapui.model.testsuite.LoadTestRunContext;
import com.eviware.soapui.model.testsuite.LoadTestRunner;
import com.eviware.soapui.support.types.StringToObjectMap;
import com.welvitro.load.facade.LoadTestFacade;
import com.welvitro.load.facade.impl.CancelExecutionRABackwardCompatibilityLoadTestRunner;
import com.welvitro.ready.core.EventBus;
import com.google.inject.Inject;
import com.google.inject.Singleton;

/**
 * Makes the canvas of a test execution run: a project first runs its load test's setup script and
 * a remote one has its agents load it (PRE_START), it starts the canvas in the START phase and
 * stops it in the STOP phase. When the canvas completes by itself (a limit is reached, or every
 * scene of a project has completed), the execution is completed. After a project's run (POST_STOP)
 * the summary of the run is stored with the execution and a SummaryStoredNotification is posted,
 * the teardown script runs, and a TestCompletedNotification tells the run's end.
 */
@Singleton
public class CanvasRunTasks implements TestExecutionTask
{
	/**
	 * The summary of a run is logged here when storing it fails.
	 */
	private static final Logger log = LoggerFactory.getLogger( CanvasRunTasks.class );

	/**
	 * How long (ms) a remote run waits for its agents to load the project and their scenes.
	 */
	private static final long AGENT_DEPLOY_TIMEOUT = 60000;

	/**
	 * The load tests (by their engine project) whose setup and teardown scripts go with their runs.
	 */
	private static final Map<CanvasItem, LoadTestFacade> loadTests = new ConcurrentHashMap<>();

	/**
	 * Only the four phases registered in the constructor reach invoke().
	 */
	private final TestRunner testRunner;
	/**
	 * Set by optional injection, so it stays null where no ExecutionManager is bound. The summary
	 * is then built but not stored.
	 */
	private volatile ExecutionManager executionManager;
	/**
	 * Set in PRE_START only when a load test is registered for the project, and cleared in
	 * POST_STOP. Each setup script is therefore followed by at most one teardown.
	 */
	private volatile RABackWardCompatibilityRunListener runListener;
	private volatile LoadTestRunner loadTestRunner;
	private volatile LoadTestRunContext runContext;
	/**
	 * Completes the execution only when the COMPLETE action comes from that execution's own
	 * canvas. A complete fired by any other canvas, such as a scene, is ignored.
	 */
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
		// The phases are listed in the order in which invoke() expects them.
		testRunner.registerTask( this, Phase.PRE_START, Phase.START, Phase.STOP, Phase.POST_STOP );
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
		if( phase == Phase.PRE_START && canvas instanceof ProjectItemImpl )
		{
			// The setup script runs before the agents are asked to load the project.
			beforeLoadTest( canvas );
			( ( ProjectItemImpl )canvas ).deployToAgents( AGENT_DEPLOY_TIMEOUT );
		}
		else if( phase == Phase.START )
		{
			// The listener is added before the start action, so a canvas that completes during its
			// own start still completes the execution.
			canvas.addEventListener( ActionEvent.class, completeListener );
			canvas.triggerAction( CanvasItem.START_ACTION );
		}
		else if( phase == Phase.STOP )
		{
			// The listener is removed before the stop action, so a COMPLETE fired while stopping
			// does not complete the execution again.
			canvas.removeEventListener( ActionEvent.class, completeListener );
			canvas.triggerAction( CanvasItem.STOP_ACTION );
		}
		else if( phase == Phase.POST_STOP && canvas instanceof ProjectItemImpl )
		{
			// The summary is stored and its notification posted synchronously, before the teardown
			// script and before the asynchronous TestCompletedNotification.
			storeSummary( ( ProjectItemImpl )canvas );
			if( runListener != null )
				runListener.afterLoadTest( loadTestRunner, runContext );
			// Cleared so that a later run of a project without a load test does not run this
			// teardown again.
			runListener = null;
			EventBus.getEventBus().postAsync( new TestCompletedNotification( canvas.getId() ) );
		}
	}

	/**
	 * The load test's runs get its setup and teardown scripts (its controller adds it).
	 */
	public static void addLoadTest( LoadTestFacade loadTest )
	{
		// Keyed by project item. A second load test for the same project replaces the first.
		loadTests.put( loadTest.getProjectItem(), loadTest );
	}

	public static void removeLoadTest( LoadTestFacade loadTest )
	{
		// The two-argument remove drops the entry only while it still maps to this facade, so a
		// newer load test for the same project stays.
		loadTests.remove( loadTest.getProjectItem(), loadTest );
	}

	/**
	 * Runs the setup script of the project's load test; its listener, runner and context serve the
	 * teardown script after the run.
	 */
	private void beforeLoadTest( CanvasItem project )
	{
		LoadTestFacade loadTest = loadTests.get( project );
		if( loadTest == null )
			return;
		StringToObjectMap properties = new StringToObjectMap();
		// One fresh property map per run, shared by the setup and teardown scripts through this
		// context.
		runContext = () -> properties;
		loadTestRunner = new CancelExecutionRABackwardCompatibilityLoadTestRunner( loadTest );
		runListener = new RABackWardCompatibilityRunListener();
		runListener.setModeItem( loadTest.getLoadTestModelItem() );
		runListener.beforeLoadTest( loadTestRunner, runContext );
	}

	/**
	 * Stores the summary of the project's run with the execution (where the store is bound) and
	 * tells the bus.
	 */
	private void storeSummary( ProjectItemImpl project )
	{
		try
		{
			ExecutionSummary summary = new ProjectSummaryBuilder( project ).build();
			// Only H2ExecutionManager stores summaries. With any other manager, or with none, the
			// summary is dropped.
			if( executionManager instanceof H2ExecutionManager )
				( ( H2ExecutionManager )executionManager ).storeExecutionSummary( summary );
		}
		catch( RuntimeException e )
		{
			log.error( "Storing the summary of the run of " + project.getLabel() + " failed", e );
		}
		// Posted even when building or storing the summary failed.
		EventBus.getEventBus().post( new SummaryStoredNotification( project.getId() ) );
	}

	@Inject( optional = true )
	public void setExecutionManager( ExecutionManager executionManager )
	{
		this.executionManager = executionManager;
	}
}
