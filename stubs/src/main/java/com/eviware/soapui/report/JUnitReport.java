// Stand-in for the host application's JUnit report: collects test cases and writes them as a JUnit XML
// <testsuite> file.
package com.eviware.soapui.report;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import com.eviware.soapui.junit.FailureDocument;
import com.eviware.soapui.junit.Testcase;
import com.eviware.soapui.support.xml.XmlUtils;

public class JUnitReport
{
	private final List<Testcase> testCases = new ArrayList<Testcase>();
	private String testSuiteName;
	private String packageName;
	private boolean includeTestProperties;
	private int noofFailuresInTestSuite;

	public void setTestSuiteName( String testSuiteName )
	{
		this.testSuiteName = testSuiteName;
	}

	public void setPackage( String packageName )
	{
		this.packageName = packageName;
	}

	public void setIncludeTestProperties( boolean includeTestProperties )
	{
		this.includeTestProperties = includeTestProperties;
	}

	public void setNoofFailuresInTestSuite( int noofFailuresInTestSuite )
	{
		this.noofFailuresInTestSuite = noofFailuresInTestSuite;
	}

	public Testcase addTestCase( String name, double timeMs, Map<String, String> properties )
	{
		Testcase testCase = new Testcase( name, timeMs, properties );
		testCases.add( testCase );
		return testCase;
	}

	private static String attr( String value )
	{
		return XmlUtils.entitize( value == null ? "" : value );
	}

	private static String seconds( double ms )
	{
		return String.format( Locale.ROOT, "%.3f", ms / 1000 );
	}

	public String toXml()
	{
		double total = 0;
		for( Testcase tc : testCases )
			total += tc.getTimeMs();
		StringBuilder sb = new StringBuilder( "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n" );
		sb.append( "<testsuite name=\"" ).append( attr( testSuiteName ) ).append( "\" package=\"" ).append( attr( packageName ) )
				.append( "\" tests=\"" ).append( testCases.size() ).append( "\" failures=\"" ).append( noofFailuresInTestSuite )
				.append( "\" errors=\"0\" time=\"" ).append( seconds( total ) ).append( "\">\n" );
		for( Testcase tc : testCases )
		{
			sb.append( "  <testcase name=\"" ).append( attr( tc.getName() ) ).append( "\" classname=\"" )
					.append( attr( tc.getPackage() != null ? tc.getPackage() : packageName ) ).append( "\" time=\"" )
					.append( seconds( tc.getTimeMs() ) ).append( "\">\n" );
			if( includeTestProperties && !tc.getProperties().isEmpty() )
			{
				sb.append( "    <properties>\n" );
				for( Map.Entry<String, String> p : tc.getProperties().entrySet() )
					sb.append( "      <property name=\"" ).append( attr( p.getKey() ) ).append( "\" value=\"" )
							.append( attr( p.getValue() ) ).append( "\"/>\n" );
				sb.append( "    </properties>\n" );
			}
			for( FailureDocument.Failure f : tc.getFailures() )
				sb.append( "    <failure message=\"" ).append( attr( f.getMessage() ) ).append( "\" type=\"" )
						.append( attr( f.getType() ) ).append( "\">" ).append( XmlUtils.entitize( f.getStringValue() == null ? "" : f.getStringValue() ) )
						.append( "</failure>\n" );
			sb.append( "  </testcase>\n" );
		}
		return sb.append( "</testsuite>\n" ).toString();
	}

	public void save( File file ) throws IOException
	{
		Files.write( file.toPath(), toXml().getBytes( StandardCharsets.UTF_8 ) );
	}
}
