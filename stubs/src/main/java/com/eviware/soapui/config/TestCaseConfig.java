// Stand-in for the host application's saved test case (plain fields, no schema). Its XML text is a small
// <testCase id= name=><testStep type= name= [method= endpoint= contentFile=]>[<header name= value=/>...][<content>..</content>]
// </testStep>...[<loadTest ...>...</loadTest>...]</testCase> document; Factory.parse reads it back. Older load tests
// are kept as their elements (WsdlLoadTest reads them and writes its settings into them).
package com.eviware.soapui.config;

import java.io.StringReader;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.apache.xmlbeans.XmlException;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

import com.eviware.soapui.support.xml.XmlUtils;

public class TestCaseConfig
{
	private String id;
	private String name;
	private final List<TestStepConfig> testSteps = new ArrayList<TestStepConfig>();
	/**
	 * Held as raw DOM elements, whereas the real class's load test list holds typed load test
	 * configurations.
	 */
	private final List<Element> loadTests = new ArrayList<Element>();

	public String getId()
	{
		return id;
	}

	public void setId( String id )
	{
		this.id = id;
	}

	public String getName()
	{
		return name;
	}

	public void setName( String name )
	{
		this.name = name;
	}

	public List<TestStepConfig> getTestStepList()
	{
		return testSteps;
	}

	/** The test case's older load tests: their <loadTest> elements. */
	public List<Element> getLoadTestList()
	{
		return loadTests;
	}

	/**
	 * The options argument is ignored, unlike XMLBeans' xmlText(XmlOptions), which applies the
	 * options it is given.
	 */
	public String xmlText( Object options )
	{
		StringBuilder sb = new StringBuilder( "<testCase" );
		if( id != null )
			sb.append( " id=\"" ).append( XmlUtils.entitize( id ) ).append( '"' );
		if( name != null )
			sb.append( " name=\"" ).append( XmlUtils.entitize( name ) ).append( '"' );
		sb.append( '>' );
		for( TestStepConfig step : testSteps )
		{
			sb.append( "<testStep" );
			attribute( sb, "type", step.getType() );
			attribute( sb, "name", step.getName() );
			attribute( sb, "method", step.getMethod() );
			attribute( sb, "endpoint", step.getEndpoint() );
			attribute( sb, "contentFile", step.getContentFile() );
			sb.append( '>' );
			for( String header : step.getHeaders().keySet() )
				for( String value : step.getHeaders().get( header ) )
				{
					sb.append( "<header" );
					attribute( sb, "name", header );
					attribute( sb, "value", value );
					sb.append( "/>" );
				}
			if( step.getRequestContent() != null && !step.getRequestContent().isEmpty() )
				sb.append( "<content>" ).append( XmlUtils.entitize( step.getRequestContent() ) ).append( "</content>" );
			sb.append( "</testStep>" );
		}
		for( Element loadTest : loadTests )
			sb.append( text( loadTest ) );
		return sb.append( "</testCase>" ).toString();
	}

	private static String text( Element element )
	{
		try
		{
			StringWriter writer = new StringWriter();
			Transformer transformer = TransformerFactory.newInstance().newTransformer();
			transformer.setOutputProperty( OutputKeys.OMIT_XML_DECLARATION, "yes" );
			transformer.transform( new DOMSource( element ), new StreamResult( writer ) );
			return writer.toString();
		}
		catch( TransformerException e )
		{
			throw new IllegalStateException( e );
		}
	}

	private static void attribute( StringBuilder sb, String name, String value )
	{
		if( value != null )
			sb.append( ' ' ).append( name ).append( "=\"" ).append( XmlUtils.entitize( value ) ).append( '"' );
	}

	public String xmlText()
	{
		return xmlText( null );
	}

	public static class Factory
	{
		public static TestCaseConfig parse( String xml ) throws XmlException
		{
			try
			{
				DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
				factory.setFeature( "http://apache.org/xml/features/disallow-doctype-decl", true );
				return parse( factory.newDocumentBuilder().parse( new InputSource( new StringReader( xml ) ) )
						.getDocumentElement() );
			}
			catch( Exception e )
			{
				throw new XmlException( "Not a test case: " + e.getMessage(), e );
			}
		}

		/** Reads a test case from its element (as a project file holds it). */
		public static TestCaseConfig parse( Element root )
		{
			TestCaseConfig config = new TestCaseConfig();
			config.setId( root.hasAttribute( "id" ) ? root.getAttribute( "id" ) : null );
			config.setName( root.hasAttribute( "name" ) ? root.getAttribute( "name" ) : null );
			NodeList steps = root.getElementsByTagName( "testStep" );
			for( int i = 0; i < steps.getLength(); i++ )
			{
				Element step = ( Element )steps.item( i );
				TestStepConfig stepConfig = new TestStepConfig();
				stepConfig.setType( step.getAttribute( "type" ) );
				stepConfig.setName( step.getAttribute( "name" ) );
				stepConfig.setMethod( step.hasAttribute( "method" ) ? step.getAttribute( "method" ) : null );
				stepConfig.setEndpoint( step.hasAttribute( "endpoint" ) ? step.getAttribute( "endpoint" ) : null );
				stepConfig.setContentFile( step.hasAttribute( "contentFile" ) ? step.getAttribute( "contentFile" ) : null );
				NodeList headers = step.getElementsByTagName( "header" );
				for( int h = 0; h < headers.getLength(); h++ )
				{
					Element header = ( Element )headers.item( h );
					stepConfig.getHeaders().put( header.getAttribute( "name" ), header.getAttribute( "value" ) );
				}
				NodeList content = step.getElementsByTagName( "content" );
				if( content.getLength() > 0 )
					stepConfig.setRequestContent( content.item( 0 ).getTextContent() );
				config.getTestStepList().add( stepConfig );
			}
			for( Node n = root.getFirstChild(); n != null; n = n.getNextSibling() )
				if( n instanceof Element e && "loadTest".equals( e.getNodeName() ) )
					config.getLoadTestList().add( dropIndentation( e ) );
			return config;
		}

		/** Removes the blank text between child elements (the file's indentation; saving indents anew). */
		private static Element dropIndentation( Element element )
		{
			for( Node n = element.getFirstChild(), next; n != null; n = next )
			{
				next = n.getNextSibling();
				if( n instanceof Element child )
					dropIndentation( child );
				else if( n.getNodeType() == Node.TEXT_NODE && n.getTextContent().isBlank() )
					element.removeChild( n );
			}
			return element;
		}
	}
}
