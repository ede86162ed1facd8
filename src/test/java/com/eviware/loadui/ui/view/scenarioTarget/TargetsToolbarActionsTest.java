/*
 * Checks that the move actions of a targets toolbar respond only to start and stop notifications
 * for their own scenario. setUp builds two load tests in one project and suite, the first with two
 * targets and the second with one, and makes EXTENDED toolbar actions for the first. Each test
 * sends notifications and a target selection in a set order, then reads one action's enabled state
 * by its index.
 */
package com.eviware.loadui.ui.view.scenarioTarget;

import static org.junit.Assert.assertFalse;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;

import com.eviware.loadui.api.events.notify.test.TestStartedNotification;
import com.eviware.loadui.api.events.notify.test.TestStoppedNotification;
import com.eviware.loadui.ui.LoadUIUIModule;
import com.eviware.loadui.util.BeanInjector;
import com.eviware.soapui.impl.wsdl.WsdlProject;
import com.eviware.soapui.impl.wsdl.WsdlProjectPro;
import com.eviware.soapui.impl.wsdl.WsdlTestSuite;
import com.eviware.soapui.impl.wsdl.testcase.WsdlTestCase;
import com.eviware.soapui.model.load.LoadTestModelItem;
import com.google.inject.Guice;
import com.welvitro.load.facade.LoadScenario;
import com.welvitro.load.impl.LoadUITestUtils;
import com.welvitro.loadui.view.test.add.creators.inner.LoadUINewTestCreator;
import com.welvitro.ready.core.ApplicationEnvironment;
import com.welvitro.ready.core.ReadyApiCoreModule;
import com.welvitro.ready.db.DashboardDbModule;

public class TargetsToolbarActionsTest
{
	// EXTENDED toolbar order: new target, add loop, delete, move up, move down
	private static final int MOVE_UP = 3;
	/**
	 * Both indices hold only for the EXTENDED kind used in setUp.
	 */
	private static final int MOVE_DOWN = 4;

	private LoadScenario scenario;
	private LoadScenario otherScenario;
	private TargetsToolbarActions actions;

	@Before
	public void setUp()
	{
		Guice.createInjector( new ReadyApiCoreModule(), new DashboardDbModule(), new LoadUIUIModule() );
		WsdlProject project = new WsdlProjectPro( "Targets toolbar project" );
		ApplicationEnvironment.getWorkspace().addProject( project );
		WsdlTestSuite suite = project.addNewTestSuite( "Suite" );
		// scenario gets the targets First and Second; otherScenario, made after it, gets Third.
		scenario = createLoadTest( project, suite, "First", "Second" );
		otherScenario = createLoadTest( project, suite, "Third" );

		actions = new TargetsToolbarActions( scenario, null, TargetsToolbarActions.ToolbarKind.EXTENDED );
	}

	/**
	 * The named test cases are added to the shared suite before the creator runs, and the first
	 * scenario of the new load test is returned.
	 */
	private static LoadScenario createLoadTest( WsdlProject project, WsdlTestSuite suite, String... testCases )
	{
		LoadUINewTestCreator creator = new LoadUINewTestCreator( project, true );
		creator.buildUI();
		ArrayList<WsdlTestCase> cases = new ArrayList<>();
		for( String name : testCases )
			cases.add( suite.addNewTestCase( name ) );
		LoadTestModelItem loadTest = creator.createLoadUITest( cases );
		return BeanInjector.getBean( LoadUITestUtils.class ).asLoadUITest( loadTest ).getLoadTestFacade().getScenarios()
				.get( 0 );
	}

	@Test
	public void anotherTestStartingKeepsMoveUpOffForTheFirstTarget()
	{
		// The start notification is for otherScenario's scene item and arrives before the
		// selection, so the selection has to ignore it; the first target has nothing above it to
		// move past.
		actions.onTestStarted( new TestStartedNotification( otherScenario.getSceneItem() ) );
		actions.onTargetSelected( scenario.getLoadTargets().get( 0 ) );

		assertFalse( actions.getAction( MOVE_UP ).isEnabled() );
	}

	@Test
	public void anotherTestStoppingKeepsTheActionsOffWhileThisTestRuns()
	{
		// This test starts after its first target is selected, and then the other test's stop must
		// not switch the actions back on, even though the first of two targets could otherwise
		// move down.
		actions.onTargetSelected( scenario.getLoadTargets().get( 0 ) );
		actions.onTestStarted( new TestStartedNotification( scenario.getSceneItem() ) );
		actions.onTestStopped( new TestStoppedNotification( otherScenario.getSceneItem() ) );

		assertFalse( actions.getAction( MOVE_DOWN ).isEnabled() );
	}
}
