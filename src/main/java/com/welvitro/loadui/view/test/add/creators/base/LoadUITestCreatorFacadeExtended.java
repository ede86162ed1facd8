/*
 * Turns a single REST, WSDL or XML-RPC request into a one-step test case inside a freshly added
 * test suite, then adds a load test bound to that test case's id and selects and opens it.
 * Subclasses supply the base suite and test case names; the suite name is made unique in the
 * project, while the test case name is used as given.
 */
package com.welvitro.loadui.view.test.add.creators.base;

import com.eviware.soapui.config.TestStepConfig;
import com.eviware.soapui.impl.rest.RestRequest;
import com.eviware.soapui.impl.rpc.XmlRpcRequest;
import com.eviware.soapui.impl.rpc.XmlRpcTestStepFactory;
import com.eviware.soapui.impl.wsdl.WsdlProject;
import com.eviware.soapui.impl.wsdl.WsdlRequest;
import com.eviware.soapui.impl.wsdl.WsdlTestSuite;
import com.eviware.soapui.impl.wsdl.testcase.WsdlTestCase;
import com.eviware.soapui.impl.wsdl.teststeps.registry.RestRequestStepFactory;
import com.eviware.soapui.impl.wsdl.teststeps.registry.WsdlTestRequestStepFactory;
import com.eviware.soapui.model.iface.Request;
import com.eviware.soapui.model.load.LoadTestModelItem;
import com.eviware.soapui.model.support.ModelSupport;
import com.eviware.soapui.support.StringUtils;
import com.eviware.soapui.support.UISupport;

/**
 * A creator that makes its load test from one request: it puts the request into a new test case
 * (in a new test suite named after getBaseTestSuiteName, the test case after getBaseTestCaseName)
 * and creates the load test on that test case.
 */
public abstract class LoadUITestCreatorFacadeExtended extends LoadUITestCreatorFacade
{
	public abstract String getBaseTestSuiteName();

	public abstract String getBaseTestCaseName();

	/**
	 * Returns null when the request is null or belongs to no project, and also when its type is
	 * none of the three handled ones.
	 */
	public WsdlTestCase createTestCaseFromRequest( Request request )
	{
		if( request == null )
			return null;
		WsdlProject project = ModelSupport.getModelItemProject( request );
		if( project == null )
			return null;
		String suiteName = uniqueSuiteName( project, getBaseTestSuiteName() );
		WsdlTestSuite testSuite = project.addNewTestSuite( suiteName );
		WsdlTestCase testCase = testSuite.addNewTestCase( getBaseTestCaseName() );
		// A request with a null or empty name yields a step named "Request".
		String stepName = StringUtils.isNullOrEmpty( request.getName() ) ? "Request" : request.getName();
		TestStepConfig config;
		if( request instanceof RestRequest )
			config = RestRequestStepFactory.createConfig( ( RestRequest )request, stepName );
		else if( request instanceof WsdlRequest )
			config = WsdlTestRequestStepFactory.createConfig( ( WsdlRequest )request, stepName );
		else if( request instanceof XmlRpcRequest )
			config = XmlRpcTestStepFactory.createConfig( ( XmlRpcRequest )request, stepName );
		else
			return null;
		testCase.addTestStep( config );
		return testCase;
	}

	public LoadTestModelItem createLoadUITestFromRequest( Request request, String testName )
	{
		WsdlTestCase testCase = createTestCaseFromRequest( request );
		if( testCase == null )
			return null;
		// The load test is tied to the test case by its id and added to the test case's own
		// project; a null test case returns above, before any load test exists.
		LoadTestModelItem loadTest = testCase.getProject().addNewLoadUITest( testName, testCase.getId() );
		UISupport.select( loadTest );
		UISupport.showDesktopPanel( loadTest );
		return loadTest;
	}

	/**
	 * Tries the base name first, then appends 2, 3 and so on while a suite of that name is found;
	 * with "Suite" and "Suite 2" taken it returns "Suite 3".
	 */
	private static String uniqueSuiteName( WsdlProject project, String base )
	{
		String name = base;
		for( int i = 2; project.getTestSuiteByName( name ) != null; i++ )
			name = base + " " + i;
		return name;
	}
}
