package com.eviware.loadui.ui;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;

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
import com.welvitro.ready.core.ReadyApiCoreModule;
import com.welvitro.ready.db.DashboardDbModule;

/**
 * The UI module installed with the core and dashboard modules, and the new-load-test creator over
 * a project with test cases.
 */
public class LoadUIUIModuleTest
{
	@Test
	public void moduleInstallsAndTheNewTestCreatorMakesALoadTestOfTheTestCases()
	{
		// Creating the injector checks that the three modules install together; the injector
		// itself is not kept.
		Guice.createInjector( new ReadyApiCoreModule(), new DashboardDbModule(), new LoadUIUIModule() );

		WsdlProject project = new WsdlProjectPro( "UI test project" );
		ApplicationEnvironment.getWorkspace().addProject( project );
		WsdlTestSuite suite = project.addNewTestSuite( "Suite" );
		WsdlTestCase first = suite.addNewTestCase( "First" );
		WsdlTestCase second = suite.addNewTestCase( "Second" );

		LoadUINewTestCreator creator = new LoadUINewTestCreator( project, true );
		creator.buildUI();
		LoadTestModelItem loadTest = creator.createLoadUITest( new ArrayList<>( Arrays.asList( first, second ) ) );

		assertEquals( Arrays.asList( loadTest ), project.getLoadUITestList() );
		// The first load test of a project is named "Load Test 1".
		assertEquals( "Load Test 1", loadTest.getName() );
		LoadTestFacade facade = BeanInjector.getBean( LoadUITestUtils.class ).asLoadUITest( loadTest ).getLoadTestFacade();
		// Each test case given becomes one load target of the first scenario: two cases give two
		// targets.
		assertEquals( 2, facade.getScenarios().get( 0 ).getLoadTargets().size() );
	}

	@Test
	public void theCreatorsTreeClonesATestCaseIntoTheLoadTestsProject()
	{
		Guice.createInjector( new ReadyApiCoreModule(), new DashboardDbModule(), new LoadUIUIModule() );
		WsdlProject project = new WsdlProjectPro( "Clone project" );
		ApplicationEnvironment.getWorkspace().addProject( project );
		WsdlTestCase testCase = project.addNewTestSuite( "Suite" ).addNewTestCase( "Case" );
		LoadUINewTestCreator creator = new LoadUINewTestCreator( project, true );
		creator.buildUI();
		LoadTestModelItem loadTest = creator.createLoadUITest( new ArrayList<>( Arrays.asList( testCase ) ) );
		LoadTestFacade facade = BeanInjector.getBean( LoadUITestUtils.class ).asLoadUITest( loadTest ).getLoadTestFacade();

		// the creator's tree has no scenario of its own; the clone goes to the given scenario's project
		WsdlTestCase clone = new ProjectTree( project ).createClonedTestCase( facade.getScenarios().get( 0 ), testCase );
		// The clone's name carries the source case and project names; the clone goes into a suite
		// named "Cloned Test Cases".
		assertEquals( "Clone of: Case. Project: Clone project", clone.getName() );
		assertEquals( "Cloned Test Cases", clone.getTestSuite().getName() );
	}
}
