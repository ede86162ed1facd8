/*
 * Builds projects with suites and test cases in the shared workspace and turns test cases into
 * load tests through the new-test creator, then checks what the UI module's parts make of them.
 * Every test first creates an injector from the core, dashboard database and UI modules. The
 * injector is not kept; beans are reached afterwards through BeanInjector and the load test
 * facade. buildUI is always called on the creator before createLoadUITest. The tests check the
 * created load test and its targets, the naming of a cloned test case, and the load type label a
 * scenario list shows after a profile update.
 */
package com.eviware.loadui.ui;

import static org.junit.Assert.assertEquals;

import java.awt.Container;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;

import javax.swing.JLabel;

import org.junit.Test;

import com.eviware.loadui.api.events.notify.profile.ProfileUpdateNotification;
import com.eviware.loadui.api.model.SceneItem;
import com.eviware.loadui.ui.utils.LoadUIInspectorHelper;
import com.eviware.loadui.ui.utils.LoadUIViewFactory;
import com.eviware.loadui.ui.view.scenario.ScenarioViewList;
import com.eviware.loadui.ui.view.scenarioTarget.common.ProjectTree;
import com.eviware.loadui.util.BeanInjector;
import com.eviware.soapui.impl.wsdl.WsdlProject;
import com.eviware.soapui.impl.wsdl.WsdlProjectPro;
import com.eviware.soapui.impl.wsdl.WsdlTestSuite;
import com.eviware.soapui.impl.wsdl.testcase.WsdlTestCase;
import com.eviware.soapui.model.load.LoadTestModelItem;
import com.google.inject.Guice;
import com.welvitro.load.facade.LoadTestFacade;
import com.welvitro.load.impl.LoadUITestUtils;
import com.welvitro.loadui.view.test.add.creators.inner.LoadUINewTestCreator;
import com.welvitro.ready.core.ApplicationEnvironment;
import com.welvitro.ready.core.EventBus;
import com.welvitro.ready.core.ReadyApiCoreModule;
import com.welvitro.ready.db.DashboardDbModule;

public class LoadUIUIModuleTest
{
	@Test
	public void moduleInstallsAndTheNewTestCreatorMakesALoadTestOfTheTestCases()
	{
		// Only creating the injector matters here; its result is dropped, and a module that fails
		// to install fails the test at this line.
		Guice.createInjector( new ReadyApiCoreModule(), new DashboardDbModule(), new LoadUIUIModule() );

		WsdlProject project = new WsdlProjectPro( "UI test project" );
		// The project joins the workspace before any load test is made from it.
		ApplicationEnvironment.getWorkspace().addProject( project );
		WsdlTestSuite suite = project.addNewTestSuite( "Suite" );
		WsdlTestCase first = suite.addNewTestCase( "First" );
		WsdlTestCase second = suite.addNewTestCase( "Second" );

		LoadUINewTestCreator creator = new LoadUINewTestCreator( project, true );
		creator.buildUI();
		// createLoadUITest gets a mutable ArrayList copy rather than the fixed-size list from
		// Arrays.asList.
		LoadTestModelItem loadTest = creator.createLoadUITest( new ArrayList<>( Arrays.asList( first, second ) ) );

		assertEquals( Arrays.asList( loadTest ), project.getLoadUITestList() );
		// The first load test of a fresh project is numbered 1.
		assertEquals( "Load Test 1", loadTest.getName() );
		LoadTestFacade facade = BeanInjector.getBean( LoadUITestUtils.class ).asLoadUITest( loadTest ).getLoadTestFacade();
		// The first scenario holds one load target per test case given, here First and Second.
		assertEquals( 2, facade.getScenarios().get( 0 ).getLoadTargets().size() );
	}

	/** The new-test creator's load test of the test case, as its facade. */
	private static LoadTestFacade loadTestOf( WsdlProject project, WsdlTestCase testCase )
	{
		LoadUINewTestCreator creator = new LoadUINewTestCreator( project, true );
		creator.buildUI();
		LoadTestModelItem loadTest = creator.createLoadUITest( new ArrayList<>( Arrays.asList( testCase ) ) );
		// Goes from the project's model item to its facade through the LoadUITestUtils bean, the
		// same route the first test takes.
		return BeanInjector.getBean( LoadUITestUtils.class ).asLoadUITest( loadTest ).getLoadTestFacade();
	}

	@Test
	public void theCreatorsTreeClonesATestCaseIntoTheLoadTestsProject()
	{
		Guice.createInjector( new ReadyApiCoreModule(), new DashboardDbModule(), new LoadUIUIModule() );
		WsdlProject project = new WsdlProjectPro( "Clone project" );
		ApplicationEnvironment.getWorkspace().addProject( project );
		WsdlTestCase testCase = project.addNewTestSuite( "Suite" ).addNewTestCase( "Case" );
		LoadTestFacade facade = loadTestOf( project, testCase );

		// the creator's tree has no scenario of its own; the clone goes to the given scenario's project
		WsdlTestCase clone = new ProjectTree( project ).createClonedTestCase( facade.getScenarios().get( 0 ), testCase );
		// The clone's name has the form "Clone of: <test case>. Project: <project>", here built
		// from the test case Case and the project Clone project.
		assertEquals( "Clone of: Case. Project: Clone project", clone.getName() );
		// The clone goes into a suite named Cloned Test Cases, not into the original Suite.
		assertEquals( "Cloned Test Cases", clone.getTestSuite().getName() );
	}

	@Test
	public void theScenarioListShowsTheLoadTypeOfTheScenarios() throws Exception
	{
		Guice.createInjector( new ReadyApiCoreModule(), new DashboardDbModule(), new LoadUIUIModule() );
		WsdlProject project = new WsdlProjectPro( "Load type project" );
		ApplicationEnvironment.getWorkspace().addProject( project );
		WsdlTestCase testCase = project.addNewTestSuite( "Suite" ).addNewTestCase( "Case" );
		LoadTestFacade facade = loadTestOf( project, testCase );

		// the list is made without scenarios (a scenario box needs a clipboard); its load test box
		// then learns of the scenario through a profile update
		SceneItem scene = facade.getScenarios().get( 0 ).getSceneItem();
		// The scene item is kept so that the same scenario can be registered again once the list
		// exists.
		facade.unregisterScenario( scene.getId() );
		ScenarioViewList list = BeanInjector.getBean( LoadUIViewFactory.class ).createScenarioViewList( facade,
				LoadUIInspectorHelper.getHelperForTest( facade.getProjectId() ) );
		// registerScenario returns the scenario whose load profile the notification carries. The
		// assertion follows without any wait, so the test expects the list to have handled the
		// post by the time post returns.
		EventBus.getEventBus().post( new ProfileUpdateNotification( facade.registerScenario( scene ).getLoadProfile() ) );
		// loadTestView is private, so it is read by reflection, and setAccessible must come before
		// get.
		Field loadTestView = ScenarioViewList.class.getDeclaredField( "loadTestView" );
		loadTestView.setAccessible( true );
		// The load type label is expected to be the first child of the load test box.
		JLabel loadTypeLabel = ( JLabel )( ( Container )loadTestView.get( list ) ).getComponent( 0 );
		// The expected text is "Load type: " followed by the simple label of the facade's load
		// generator type.
		assertEquals( "Load type: " + facade.getLoadGeneratorType().getSimpleLabel(), loadTypeLabel.getText() );
	}
}
