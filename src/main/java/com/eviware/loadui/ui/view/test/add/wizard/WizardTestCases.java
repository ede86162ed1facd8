package com.eviware.loadui.ui.view.test.add.wizard;

import com.eviware.soapui.impl.WorkspaceImpl;
import com.eviware.soapui.impl.rest.RestRequest;
import com.eviware.soapui.impl.wsdl.WsdlProject;
import com.eviware.soapui.impl.wsdl.WsdlTestSuite;
import com.eviware.soapui.impl.wsdl.testcase.WsdlTestCase;
import com.eviware.soapui.impl.wsdl.teststeps.registry.RestRequestStepFactory;
import com.eviware.soapui.support.StringUtils;
import com.eviware.soapui.support.UISupport;
import com.welvitro.ready.core.ApplicationEnvironment;

/**
 * Makes the test case a load test of the quick-start wizard runs: one REST request step to the
 * given URL, in a new test suite of the workspace's first project (a new project when the workspace
 * has none).
 */
class WizardTestCases
{
	/**
	 * Returns null after showing an error when the URL is null or empty; callers must check for
	 * it.
	 */
	static WsdlTestCase createForUrl( String url, String suiteBaseName, String testCaseName )
	{
		if( StringUtils.isNullOrEmpty( url ) )
		{
			UISupport.showErrorMessage( "Specify a URL" );
			return null;
		}
		String fullUrl = url.matches( "(?i)https?://.*" ) ? url : "http://" + url;
		WsdlProject project = targetProject();
		String suiteName = suiteBaseName;
		// Takes the first free name: "REST TestSuite", then "REST TestSuite 2", then "REST
		// TestSuite 3".
		for( int i = 2; project.getTestSuiteByName( suiteName ) != null; i++ )
			suiteName = suiteBaseName + " " + i;
		WsdlTestSuite testSuite = project.addNewTestSuite( suiteName );
		WsdlTestCase testCase = testSuite.addNewTestCase( testCaseName );
		RestRequest request = new RestRequest( "Request 1", project );
		request.setEndpoint( fullUrl );
		request.setMethod( "GET" );
		testCase.addTestStep( RestRequestStepFactory.createConfig( request, "Request 1" ) );
		return testCase;
	}

	private static WsdlProject targetProject()
	{
		WorkspaceImpl workspace = ApplicationEnvironment.getWorkspace();
		// The first project in list order is the target, whatever the user has open.
		if( !workspace.getProjectList().isEmpty() )
			return workspace.getProjectList().get( 0 );
		WsdlProject project = new WsdlProject( "Project 1" );
		// Added to the workspace, so later calls reuse this project instead of creating another.
		workspace.addProject( project );
		return project;
	}
}
