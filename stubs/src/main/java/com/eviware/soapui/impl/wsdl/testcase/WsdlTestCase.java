// Stand-in for the host application's test case: its steps (request steps that send for "httprequest",
// "restrequest", "request" and "xmlrpcrequest"), its older load tests and configuration, in fields.
package com.eviware.soapui.impl.wsdl.testcase;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;

import com.eviware.soapui.config.TestCaseConfig;
import com.eviware.soapui.config.TestStepConfig;
import com.eviware.soapui.impl.wsdl.WsdlProject;
import com.eviware.soapui.impl.wsdl.WsdlTestSuite;
import com.eviware.soapui.impl.wsdl.loadtest.WsdlLoadTest;
import com.eviware.soapui.impl.wsdl.teststeps.HttpTestRequestStep;
import com.eviware.soapui.impl.wsdl.teststeps.RestTestRequestStep;
import com.eviware.soapui.impl.wsdl.teststeps.WsdlTestRequestStep;
import com.eviware.soapui.impl.wsdl.teststeps.WsdlTestStep;
import com.eviware.soapui.model.support.AbstractModelItem;
import com.eviware.soapui.model.testsuite.LoadTest;
import com.eviware.soapui.model.testsuite.TestCase;

/**
 * Each saved step of a type not handled here, such as a Groovy script, becomes a plain step that
 * passes at once, unlike soapUI, which builds every registered step type through that type's
 * factory.
 */
public class WsdlTestCase extends AbstractModelItem implements TestCase
{
	private final List<WsdlTestStep> testSteps = new ArrayList<WsdlTestStep>();
	private final List<LoadTest> loadTests = new ArrayList<LoadTest>();
	private final TestCaseConfig config;

	public WsdlTestCase( WsdlTestSuite testSuite, TestCaseConfig config )
	{
		super( config.getName(), testSuite );
		this.config = config;
		if( config.getId() != null )
			setId( config.getId() );
		else
			config.setId( getId() );
		for( TestStepConfig step : config.getTestStepList() )
			testSteps.add( createTestStep( step ) );
		for( Element loadTest : config.getLoadTestList() )
			loadTests.add( new WsdlLoadTest( this, loadTest ) );
	}

	public TestCaseConfig getConfig()
	{
		return config;
	}

	@Override
	public void setName( String name )
	{
		super.setName( name );
		config.setName( name );
	}

	public WsdlTestSuite getTestSuite()
	{
		return ( WsdlTestSuite )getParent();
	}

	public WsdlProject getProject()
	{
		return getTestSuite().getProject();
	}

	public List<WsdlTestStep> getTestStepList()
	{
		return testSteps;
	}

	public int getTestStepCount()
	{
		return testSteps.size();
	}

	public WsdlTestStep getTestStepAt( int index )
	{
		return testSteps.get( index );
	}

	public WsdlTestStep getTestStepByName( String name )
	{
		for( WsdlTestStep step : testSteps )
			if( step.getName().equals( name ) )
				return step;
		return null;
	}

	public WsdlTestStep addTestStep( TestStepConfig stepConfig )
	{
		config.getTestStepList().add( stepConfig );
		WsdlTestStep step = createTestStep( stepConfig );
		testSteps.add( step );
		return step;
	}

	public WsdlTestStep addTestStep( String type, String name )
	{
		TestStepConfig stepConfig = new TestStepConfig();
		stepConfig.setType( type );
		stepConfig.setName( name );
		return addTestStep( stepConfig );
	}

	private WsdlTestStep createTestStep( TestStepConfig stepConfig )
	{
		if( HttpTestRequestStep.TYPE.equals( stepConfig.getType() ) || "xmlrpcrequest".equals( stepConfig.getType() ) )
			return new HttpTestRequestStep( this, stepConfig );
		if( "restrequest".equals( stepConfig.getType() ) )
			return new RestTestRequestStep( this, stepConfig );
		if( "request".equals( stepConfig.getType() ) )
			return new WsdlTestRequestStep( this, stepConfig );
		return new WsdlTestStep( this, stepConfig.getName() );
	}

	public List<LoadTest> getLoadTestList()
	{
		return loadTests;
	}
}
