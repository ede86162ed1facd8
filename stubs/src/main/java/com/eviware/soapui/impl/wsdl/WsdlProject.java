// Stand-in for the host application's project: test suites, load tests, properties and its
// configuration in fields; saved to and read from a plain XML project file (ProjectFile). It lists the
// files its request steps read their bodies from when resolved.
package com.eviware.soapui.impl.wsdl;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.eviware.soapui.config.LoadUITestConfig;
import com.eviware.soapui.config.ProjectConfig;
import com.eviware.soapui.impl.WorkspaceImpl;
import com.eviware.soapui.impl.support.loadsave.ProjectFile;
import com.eviware.soapui.impl.wsdl.testcase.WsdlTestCase;
import com.eviware.soapui.impl.wsdl.teststeps.HttpTestRequestStep;
import com.eviware.soapui.impl.wsdl.teststeps.WsdlTestStep;
import com.eviware.soapui.loadui.LoadUITestPro;
import com.eviware.soapui.model.iface.Interface;
import com.eviware.soapui.model.load.LoadTestModelItem;
import com.eviware.soapui.model.project.Project;
import com.eviware.soapui.model.support.AbstractModelItem;
import com.eviware.soapui.model.testsuite.TestProperty;
import com.eviware.soapui.support.resolver.ResolveContext;

public class WsdlProject extends AbstractModelItem implements Project
{
	private final List<WsdlTestSuite> testSuites = new ArrayList<WsdlTestSuite>();
	private final List<LoadTestModelItem> loadTests = new ArrayList<LoadTestModelItem>();
	private final Map<String, String> properties = new LinkedHashMap<String, String>();
	private final List<Interface<?>> interfaces = new ArrayList<Interface<?>>();
	private ProjectConfig config = new ProjectConfig();
	private WorkspaceImpl workspace;
	private String path;
	private String resourceRoot;
	private boolean open = true;

	public WsdlProject()
	{
		this( "Project" );
	}

	public WsdlProject( String name )
	{
		super( name, null );
	}

	public ProjectConfig getConfig()
	{
		return config;
	}

	public WorkspaceImpl getWorkspace()
	{
		return workspace;
	}

	public void setWorkspace( WorkspaceImpl workspace )
	{
		this.workspace = workspace;
	}

	public String getPath()
	{
		return path;
	}

	public void setPath( String path )
	{
		this.path = path;
	}

	public String getResourceRoot()
	{
		return resourceRoot;
	}

	public void setResourceRoot( String resourceRoot )
	{
		this.resourceRoot = resourceRoot;
	}

	public boolean isOpen()
	{
		return open;
	}

	public List<WsdlTestSuite> getTestSuiteList()
	{
		return testSuites;
	}

	public int getTestSuiteCount()
	{
		return testSuites.size();
	}

	public WsdlTestSuite getTestSuiteByName( String name )
	{
		for( WsdlTestSuite suite : testSuites )
			if( suite.getName().equals( name ) )
				return suite;
		return null;
	}

	public WsdlTestSuite addNewTestSuite( String name )
	{
		WsdlTestSuite suite = new WsdlTestSuite( this, name );
		testSuites.add( suite );
		return suite;
	}

	public List<LoadTestModelItem> getLoadUITestList()
	{
		return loadTests;
	}

	public LoadTestModelItem getLoadUITestByName( String name )
	{
		for( LoadTestModelItem loadTest : loadTests )
			if( loadTest.getName().equals( name ) )
				return loadTest;
		return null;
	}

	/** A new, empty load test; the second argument names the test case it starts from (may be null). */
	public LoadTestModelItem addNewLoadUITest( String name, String testCaseId )
	{
		LoadUITestConfig testConfig = config.addNewLoadUiTest();
		testConfig.setName( name );
		testConfig.setSourceTestCaseId( testCaseId );
		LoadTestModelItem loadTest = new LoadUITestPro( testConfig, this );
		loadTests.add( loadTest );
		return loadTest;
	}

	/** Adds a load test built elsewhere from its own configuration. */
	public void addconfiguredLoadTest( LoadTestModelItem loadTest )
	{
		if( !config.getLoadUiTestList().contains( loadTest.getConfig() ) )
			config.getLoadUiTestList().add( loadTest.getConfig() );
		loadTests.add( loadTest );
	}

	public void removeLoadUITest( LoadTestModelItem loadTest )
	{
		loadTests.remove( loadTest );
		config.getLoadUiTestList().remove( loadTest.getConfig() );
		loadTest.release();
	}

	public List<TestProperty> getPropertyList()
	{
		List<TestProperty> list = new ArrayList<TestProperty>();
		for( final Map.Entry<String, String> entry : properties.entrySet() )
			list.add( new TestProperty()
			{
				public String getName()
				{
					return entry.getKey();
				}

				public String getValue()
				{
					return entry.getValue();
				}
			} );
		return list;
	}

	public void setPropertyValue( String name, String value )
	{
		properties.put( name, value );
	}

	public String getPropertyValue( String name )
	{
		return properties.get( name );
	}

	public boolean isDisabled()
	{
		return false;
	}

	/** A new test suite with the next free default name. */
	public WsdlTestSuite createTestSuite()
	{
		int n = testSuites.size() + 1;
		while( getTestSuiteByName( "TestSuite " + n ) != null )
			n++ ;
		return addNewTestSuite( "TestSuite " + n );
	}

	/** Saves the project to its file. */
	public void save() throws java.io.IOException
	{
		ProjectFile.save( this, new java.io.File( path ) );
	}

	/** Saves the project to the given file, which becomes its file. */
	public void saveIn( java.io.File file ) throws java.io.IOException
	{
		ProjectFile.save( this, file );
	}

	/** The project file's content as sent to agents; empty when the project has no file. */
	public byte[] getBinaryContentOfAdaptedWsdlProject()
	{
		try
		{
			return path == null ? new byte[0] : java.nio.file.Files.readAllBytes( java.nio.file.Paths.get( path ) );
		}
		catch( java.io.IOException e )
		{
			throw new java.io.UncheckedIOException( e );
		}
	}

	/** Adds another project's service interface to this one. */
	public void importInterface( Interface<?> serviceInterface, boolean importEndpoints, boolean createCopy )
	{
		// Both flags are ignored and the given interface object itself is listed, unlike soapUI,
		// which builds a new interface in this project from a copy of the other's configuration.
		interfaces.add( serviceInterface );
	}

	public List<Interface<?>> getInterfaceList()
	{
		return interfaces;
	}

	public int getInterfaceCount()
	{
		return interfaces.size();
	}

	/** The files the project's steps refer to, each with a resolver that points its step at another file. */
	public void resolve( ResolveContext context )
	{
		for( WsdlTestSuite suite : testSuites )
			for( WsdlTestCase testCase : suite.getTestCaseList() )
				for( WsdlTestStep step : testCase.getTestStepList() )
					if( step instanceof HttpTestRequestStep requestStep )
						requestStep.resolve( context );
	}

	public void createAuthRelatedStuff()
	{
	}

	/** The environment the project's requests go to: the default one here. */
	public Environment getActiveEnvironment()
	{
		return new Environment( "Default" );
	}

	public static class Environment
	{
		private final String name;

		public Environment( String name )
		{
			this.name = name;
		}

		public String getName()
		{
			return name;
		}
	}
}
