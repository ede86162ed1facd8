// Stand-in for the host application's test suite: its test cases, in a list.
package com.eviware.soapui.impl.wsdl;

import java.util.ArrayList;
import java.util.List;

import com.eviware.soapui.config.TestCaseConfig;
import com.eviware.soapui.impl.wsdl.testcase.WsdlTestCase;
import com.eviware.soapui.model.support.AbstractModelItem;
import com.eviware.soapui.model.testsuite.TestSuite;

public class WsdlTestSuite extends AbstractModelItem implements TestSuite
{
	private final List<WsdlTestCase> testCases = new ArrayList<WsdlTestCase>();

	public WsdlTestSuite( WsdlProject project, String name )
	{
		super( name, project );
	}

	public WsdlProject getProject()
	{
		return ( WsdlProject )getParent();
	}

	public List<WsdlTestCase> getTestCaseList()
	{
		return testCases;
	}

	public int getTestCaseCount()
	{
		return testCases.size();
	}

	public WsdlTestCase getTestCaseAt( int index )
	{
		return testCases.get( index );
	}

	public WsdlTestCase getTestCaseByName( String name )
	{
		for( WsdlTestCase testCase : testCases )
			if( testCase.getName().equals( name ) )
				return testCase;
		return null;
	}

	public WsdlTestCase addNewTestCase( String name )
	{
		TestCaseConfig config = new TestCaseConfig();
		config.setName( name );
		return addTestCase( config );
	}

	public WsdlTestCase addTestCase( TestCaseConfig config )
	{
		WsdlTestCase testCase = new WsdlTestCase( this, config );
		testCases.add( testCase );
		return testCase;
	}

	/** A copy of the test case (from this or another project) under a new name. */
	public WsdlTestCase cloneTestCase( WsdlTestCase testCase, String name )
	{
		try
		{
			TestCaseConfig copy = TestCaseConfig.Factory.parse( testCase.getConfig().xmlText() );
			copy.setId( null );
			copy.setName( name );
			return addTestCase( copy );
		}
		catch( org.apache.xmlbeans.XmlException e )
		{
			throw new IllegalStateException( e );
		}
	}

	/**
	 * The includeLoadTests, includeSecurityTests and createCopy flags are ignored in this stub, so
	 * the copy keeps every load test its configuration holds; SoapUI instead drops the copy's load
	 * tests when includeLoadTests is false.
	 */
	public WsdlTestCase importTestCase( WsdlTestCase testCase, String name, int index, boolean includeLoadTests,
			boolean includeSecurityTests, boolean createCopy )
	{
		WsdlTestCase copy = cloneTestCase( testCase, name );
		if( index >= 0 && index < testCases.size() - 1 )
		{
			testCases.remove( copy );
			testCases.add( index, copy );
		}
		return copy;
	}
}
