// Stand-in for the host application's project file reading and saving. The file is plain XML:
// <project name= id= projectVersion=> with <property name= value=/>, <testSuite name= id=> holding the
// test cases (TestCaseConfig's own XML), and <loadUiTest id= name= sourceTestCaseId=> holding
// <setupScript>, <teardownScript>, <scenario .../>, <statistic ...>, <credential ...>, <cloudAgent ...>
// and the load-test project itself (the program's <loadui-project> XML, in its own namespace).
package com.eviware.soapui.impl.support.loadsave;

import java.io.File;
import java.io.IOException;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import com.eviware.loadui.config.LoaduiProjectDocumentConfig;
import com.eviware.soapui.config.LoadScenarioRefConfig;
import com.eviware.soapui.config.LoadUICloudAgentConfig;
import com.eviware.soapui.config.LoadUICredentialConfig;
import com.eviware.soapui.config.LoadUIStatisticConfig;
import com.eviware.soapui.config.LoadUITestConfig;
import com.eviware.soapui.config.LoadUITestScenarioConfig;
import com.eviware.soapui.config.NameValueConfig;
import com.eviware.soapui.config.TestCaseConfig;
import com.eviware.soapui.impl.wsdl.WsdlProject;
import com.eviware.soapui.impl.wsdl.WsdlTestSuite;
import com.eviware.soapui.impl.wsdl.testcase.WsdlTestCase;
import com.eviware.soapui.loadui.LoadUITestPro;
import com.eviware.soapui.model.load.LoadTestModelItem;
import com.eviware.soapui.model.testsuite.TestProperty;

public class ProjectFile
{
	/** Reads the file into the (empty) project. */
	public static void load( WsdlProject project, File file ) throws IOException
	{
		Element root;
		try
		{
			root = builder().parse( file ).getDocumentElement();
		}
		catch( Exception e )
		{
			throw new IOException( "Not a project file: " + file + ": " + e.getMessage(), e );
		}
		if( root.hasAttribute( "name" ) )
			project.setName( root.getAttribute( "name" ) );
		if( root.hasAttribute( "id" ) )
			project.setId( root.getAttribute( "id" ) );
		if( root.hasAttribute( "projectVersion" ) )
			project.getConfig().setProjectVersion( root.getAttribute( "projectVersion" ) );
		for( Element property : children( root, "property" ) )
			project.setPropertyValue( property.getAttribute( "name" ), property.getAttribute( "value" ) );
		for( Element suiteElement : children( root, "testSuite" ) )
		{
			WsdlTestSuite suite = project.addNewTestSuite( suiteElement.getAttribute( "name" ) );
			if( suiteElement.hasAttribute( "id" ) )
				suite.setId( suiteElement.getAttribute( "id" ) );
			for( Element testCase : children( suiteElement, "testCase" ) )
				suite.addTestCase( TestCaseConfig.Factory.parse( testCase ) );
		}
		for( Element testElement : children( root, "loadUiTest" ) )
		{
			LoadUITestConfig test = project.getConfig().addNewLoadUiTest();
			test.setId( attribute( testElement, "id" ) );
			test.setName( attribute( testElement, "name" ) );
			test.setSourceTestCaseId( attribute( testElement, "sourceTestCaseId" ) );
			test.setSetupScript( text( testElement, "setupScript" ) );
			test.setTeardownScript( text( testElement, "teardownScript" ) );
			for( Element e : children( testElement, "scenario" ) )
			{
				LoadUITestScenarioConfig scenario = test.insertNewLoadUITestScenario( test.getLoadUITestScenarioList()
						.size() );
				scenario.setId( attribute( e, "id" ) );
				scenario.setName( attribute( e, "name" ) );
				scenario.setProjectId( attribute( e, "projectId" ) );
				scenario.setScenarioId( attribute( e, "scenarioId" ) );
			}
			for( Element e : children( testElement, "statistic" ) )
			{
				LoadUIStatisticConfig statistic = test.addNewStatistics();
				statistic.setId( attribute( e, "id" ) );
				statistic.setName( attribute( e, "name" ) );
				statistic.setDescription( attribute( e, "description" ) );
				statistic.setSingleAxis( Boolean.parseBoolean( e.getAttribute( "singleAxis" ) ) );
				readData( e, statistic.getDataList() );
			}
			for( Element e : children( testElement, "credential" ) )
			{
				LoadUICredentialConfig credential = test.addNewLoadUICredentials();
				credential.setId( attribute( e, "id" ) );
				credential.setName( attribute( e, "name" ) );
				credential.setType( attribute( e, "type" ) );
				readData( e, credential.getDataList() );
			}
			for( Element e : children( testElement, "cloudAgent" ) )
			{
				LoadUICloudAgentConfig agent = test.addNewLoadUICloudAgents();
				agent.setId( attribute( e, "id" ) );
				agent.setName( attribute( e, "name" ) );
				agent.setCloudType( attribute( e, "cloudType" ) );
				agent.setLoadUICredential( attribute( e, "loadUICredential" ) );
				readData( e, agent.getDataList() );
				for( Element ref : children( e, "scenarioRef" ) )
				{
					LoadScenarioRefConfig scenarioRef = agent.addNewScenarios();
					scenarioRef.setId( attribute( ref, "id" ) );
					scenarioRef.setSceneId( attribute( ref, "sceneId" ) );
					scenarioRef.setEnabled( Boolean.parseBoolean( ref.getAttribute( "enabled" ) ) );
				}
			}
			javax.xml.namespace.QName projectElement = LoaduiProjectDocumentConfig.type.getDocumentElementName();
			NodeList loaduiProjects = testElement.getElementsByTagNameNS( projectElement.getNamespaceURI(),
					projectElement.getLocalPart() );
			if( loaduiProjects.getLength() > 0 )
			{
				try
				{
					test.setLoaduiProject( LoaduiProjectDocumentConfig.Factory.parse( loaduiProjects.item( 0 ) )
							.getLoaduiProject() );
				}
				catch( org.apache.xmlbeans.XmlException e )
				{
					throw new IOException( "Bad load test project in " + file + ": " + e.getMessage(), e );
				}
			}
			project.getLoadUITestList().add( new LoadUITestPro( test, project ) );
		}
		project.setPath( file.getPath() );
	}

	/** Writes the project, with its load tests as they are now, to the file. */
	public static void save( WsdlProject project, File file ) throws IOException
	{
		try
		{
			Document doc = builder().newDocument();
			Element root = doc.createElement( "project" );
			doc.appendChild( root );
			root.setAttribute( "name", project.getName() );
			root.setAttribute( "id", project.getId() );
			root.setAttribute( "projectVersion", project.getConfig().getProjectVersion() );
			for( TestProperty property : project.getPropertyList() )
				child( root, "property", "name", property.getName(), "value", property.getValue() );
			for( WsdlTestSuite suite : project.getTestSuiteList() )
			{
				Element suiteElement = child( root, "testSuite", "name", suite.getName(), "id", suite.getId() );
				for( WsdlTestCase testCase : suite.getTestCaseList() )
					suiteElement.appendChild( doc.importNode( builder().parse(
							new org.xml.sax.InputSource( new java.io.StringReader( testCase.getConfig().xmlText() ) ) )
							.getDocumentElement(), true ) );
			}
			for( LoadTestModelItem loadTest : project.getLoadUITestList() )
			{
				loadTest.beforeSave();
				LoadUITestConfig test = loadTest.getConfig();
				Element testElement = child( root, "loadUiTest", "id", test.getId(), "name", test.getName(),
						"sourceTestCaseId", test.getSourceTestCaseId() );
				if( test.getSetupScript() != null )
					child( testElement, "setupScript" ).setTextContent( test.getSetupScript() );
				if( test.getTeardownScript() != null )
					child( testElement, "teardownScript" ).setTextContent( test.getTeardownScript() );
				for( LoadUITestScenarioConfig s : test.getLoadUITestScenarioList() )
					child( testElement, "scenario", "id", s.getId(), "name", s.getName(), "projectId", s.getProjectId(),
							"scenarioId", s.getScenarioId() );
				for( LoadUIStatisticConfig s : test.getStatisticsList() )
					writeData( child( testElement, "statistic", "id", s.getId(), "name", s.getName(), "description",
							s.getDescription(), "singleAxis", String.valueOf( s.getSingleAxis() ) ), s.getDataList() );
				for( LoadUICredentialConfig c : test.getLoadUICredentialsList() )
					writeData( child( testElement, "credential", "id", c.getId(), "name", c.getName(), "type", c.getType() ),
							c.getDataList() );
				for( LoadUICloudAgentConfig a : test.getLoadUICloudAgentsList() )
				{
					Element agent = child( testElement, "cloudAgent", "id", a.getId(), "name", a.getName(), "cloudType",
							a.getCloudType(), "loadUICredential", a.getLoadUICredential() );
					writeData( agent, a.getDataList() );
					for( LoadScenarioRefConfig ref : a.getScenariosList() )
						child( agent, "scenarioRef", "id", ref.getId(), "sceneId", ref.getSceneId(), "enabled",
								String.valueOf( ref.getEnabled() ) );
				}
				if( test.getLoaduiProject() != null )
				{
					LoaduiProjectDocumentConfig projectDocument = LoaduiProjectDocumentConfig.Factory.newInstance();
					projectDocument.setLoaduiProject( test.getLoaduiProject() );
					testElement.appendChild( doc.importNode( ( ( Document )projectDocument.getDomNode() )
							.getDocumentElement(), true ) );
				}
			}
			Transformer transformer = TransformerFactory.newInstance().newTransformer();
			transformer.setOutputProperty( OutputKeys.INDENT, "yes" );
			transformer.transform( new DOMSource( doc ), new StreamResult( file ) );
		}
		catch( IOException e )
		{
			throw e;
		}
		catch( Exception e )
		{
			throw new IOException( "Cannot save the project to " + file + ": " + e.getMessage(), e );
		}
		project.setPath( file.getPath() );
	}

	private static DocumentBuilder builder() throws IOException
	{
		try
		{
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setNamespaceAware( true );
			factory.setFeature( "http://apache.org/xml/features/disallow-doctype-decl", true );
			return factory.newDocumentBuilder();
		}
		catch( Exception e )
		{
			throw new IOException( e );
		}
	}

	private static java.util.List<Element> children( Element parent, String name )
	{
		java.util.List<Element> list = new java.util.ArrayList<Element>();
		for( Node n = parent.getFirstChild(); n != null; n = n.getNextSibling() )
			if( n instanceof Element e && name.equals( e.getLocalName() ) )
				list.add( e );
		return list;
	}

	private static String attribute( Element element, String name )
	{
		return element.hasAttribute( name ) ? element.getAttribute( name ) : null;
	}

	private static String text( Element parent, String name )
	{
		java.util.List<Element> list = children( parent, name );
		return list.isEmpty() ? null : list.get( 0 ).getTextContent();
	}

	/** A new child element with the given attributes (name, value pairs; null values are left out). */
	private static Element child( Element parent, String name, String... attributes )
	{
		Element child = parent.getOwnerDocument().createElement( name );
		for( int i = 0; i + 1 < attributes.length; i += 2 )
			if( attributes[i + 1] != null )
				child.setAttribute( attributes[i], attributes[i + 1] );
		parent.appendChild( child );
		return child;
	}

	private static void readData( Element parent, java.util.List<NameValueConfig> data )
	{
		for( Element e : children( parent, "data" ) )
		{
			NameValueConfig value = new NameValueConfig();
			value.setParamName( attribute( e, "name" ) );
			value.setParamValue( attribute( e, "value" ) );
			data.add( value );
		}
	}

	private static void writeData( Element parent, java.util.List<NameValueConfig> data )
	{
		for( NameValueConfig value : data )
			child( parent, "data", "name", value.getParamName(), "value", value.getParamValue() );
	}
}
