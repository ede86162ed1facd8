// Stand-in for the host application's older load test of a test case: its limit, strategy, threads,
// scripts and assertions, read from its element in the project file:
// <loadTest id= name= threadCount= limitType=TIME|COUNT|COUNT_PER_THREAD testLimit= strategyInterval=>
//   <strategy type= .../> <assertion type= name= targetStep= value=/> <setupScript/> <tearDownScript/>
//   <setting name= value=/>
// </loadTest>
// Its settings are written back into the element, so they are saved with the project.
package com.eviware.soapui.impl.wsdl.loadtest;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

import com.eviware.soapui.impl.settings.XmlBeansSettingsImpl;
import com.eviware.soapui.impl.wsdl.WsdlProject;
import com.eviware.soapui.impl.wsdl.loadtest.assertions.MaxErrorsAssertion;
import com.eviware.soapui.impl.wsdl.loadtest.assertions.TestStepAverageAssertion;
import com.eviware.soapui.impl.wsdl.loadtest.assertions.TestStepMaxAssertion;
import com.eviware.soapui.impl.wsdl.loadtest.assertions.TestStepStatusAssertion;
import com.eviware.soapui.impl.wsdl.loadtest.assertions.TestStepTpsAssertion;
import com.eviware.soapui.impl.wsdl.loadtest.strategy.BurstLoadStrategy;
import com.eviware.soapui.impl.wsdl.loadtest.strategy.FixedRateLoadStrategy;
import com.eviware.soapui.impl.wsdl.loadtest.strategy.GridLoadStrategy;
import com.eviware.soapui.impl.wsdl.loadtest.strategy.LoadStrategy;
import com.eviware.soapui.impl.wsdl.loadtest.strategy.ScriptLoadStrategy;
import com.eviware.soapui.impl.wsdl.loadtest.strategy.SimpleLoadStrategy;
import com.eviware.soapui.impl.wsdl.loadtest.strategy.ThreadCountChangeLoadStrategy;
import com.eviware.soapui.impl.wsdl.loadtest.strategy.VarianceLoadStrategy;
import com.eviware.soapui.impl.wsdl.testcase.WsdlTestCase;
import com.eviware.soapui.model.support.AbstractModelItem;
import com.eviware.soapui.model.testsuite.LoadTest;

public class WsdlLoadTest extends AbstractModelItem implements LoadTest
{
	public enum LimitType
	{
		TIME, COUNT, COUNT_PER_THREAD
	}

	private final Element config;
	private final List<LoadTestAssertion> assertions = new ArrayList<LoadTestAssertion>();
	private final LimitType limitType;
	private final long testLimit;
	private final long strategyInterval;
	private final int threadCount;
	private LoadStrategy loadStrategy = new SimpleLoadStrategy();
	private String setupScript;
	private String tearDownScript;
	private final XmlBeansSettingsImpl settings = new XmlBeansSettingsImpl()
	{
		@Override
		public void setString( String id, String value )
		{
			super.setString( id, value );
			writeSetting( id, value );
		}

		@Override
		public void setBoolean( String id, boolean value )
		{
			setString( id, String.valueOf( value ) );
		}
	};

	public WsdlLoadTest( WsdlTestCase testCase, Element config )
	{
		super( config.getAttribute( "name" ), testCase );
		this.config = config;
		if( config.hasAttribute( "id" ) )
			setId( config.getAttribute( "id" ) );
		else
			config.setAttribute( "id", getId() );
		limitType = LimitType.valueOf( attribute( config, "limitType", "TIME" ) );
		testLimit = Long.parseLong( attribute( config, "testLimit", "60" ) );
		strategyInterval = Long.parseLong( attribute( config, "strategyInterval", "500" ) );
		threadCount = Integer.parseInt( attribute( config, "threadCount", "5" ) );
		for( Element e : children( config, null ) )
			switch( e.getNodeName() )
			{
			case "strategy" -> loadStrategy = readStrategy( e );
			case "assertion" -> assertions.add( readAssertion( e ) );
			case "setupScript" -> setupScript = e.getTextContent();
			case "tearDownScript" -> tearDownScript = e.getTextContent();
			case "setting" -> settings.setString( e.getAttribute( "name" ), e.getAttribute( "value" ) );
			default -> {
			}
			}
	}

	private static LoadStrategy readStrategy( Element e )
	{
		switch( e.getAttribute( "type" ) )
		{
		case "Simple":
			SimpleLoadStrategy simple = new SimpleLoadStrategy();
			simple.setTestDelay( number( e, "testDelay" ) );
			return simple;
		case "Variance":
			VarianceLoadStrategy variance = new VarianceLoadStrategy();
			variance.setVariance( Float.parseFloat( attribute( e, "variance", "0" ) ) );
			variance.setInterval( number( e, "interval" ) );
			return variance;
		case "Thread":
			ThreadCountChangeLoadStrategy thread = new ThreadCountChangeLoadStrategy();
			thread.setStartThreadCount( number( e, "startThreadCount" ) );
			thread.setEndThreadCount( number( e, "endThreadCount" ) );
			return thread;
		case "Grid":
			GridLoadStrategy grid = new GridLoadStrategy();
			for( Element step : children( e, "step" ) )
				grid.addStep( number( step, "time" ), number( step, "threadCount" ) );
			return grid;
		case "Burst":
			BurstLoadStrategy burst = new BurstLoadStrategy();
			burst.setBurstDelay( number( e, "burstDelay" ) );
			burst.setBurstDuration( number( e, "burstDuration" ) );
			return burst;
		case "Script":
			ScriptLoadStrategy script = new ScriptLoadStrategy();
			script.setScript( e.getTextContent() );
			return script;
		case "Fixed-Rate":
			FixedRateLoadStrategy fixedRate = new FixedRateLoadStrategy();
			fixedRate.setRate( Float.parseFloat( attribute( e, "rate", "0" ) ) );
			return fixedRate;
		default:
			return new LoadStrategy( e.getAttribute( "type" ) );
		}
	}

	private LoadTestAssertion readAssertion( Element e )
	{
		String name = e.getAttribute( "name" );
		String targetStep = attribute( e, "targetStep", "- Any -" );
		int value = number( e, "value" );
		switch( e.getAttribute( "type" ) )
		{
		case "Step Average":
			TestStepAverageAssertion average = new TestStepAverageAssertion( this, name, targetStep );
			average.setMaxAverage( value );
			return average;
		case "Step Maximum":
			TestStepMaxAssertion max = new TestStepMaxAssertion( this, name, targetStep );
			max.setMaxValue( value );
			return max;
		case "Step TPS":
			TestStepTpsAssertion tps = new TestStepTpsAssertion( this, name, targetStep );
			tps.setMinValue( value );
			return tps;
		case "Step Status":
			TestStepStatusAssertion status = new TestStepStatusAssertion( this, name, targetStep );
			status.setMaxErrors( value );
			return status;
		case "Max Errors":
			MaxErrorsAssertion errors = new MaxErrorsAssertion( this, name, targetStep );
			errors.setMaxAbsoluteErrors( value );
			return errors;
		default:
			return new LoadTestAssertion( this, name, targetStep );
		}
	}

	private void writeSetting( String id, String value )
	{
		Element setting = null;
		for( Element e : children( config, "setting" ) )
			if( id.equals( e.getAttribute( "name" ) ) )
				setting = e;
		if( setting == null && value != null )
		{
			setting = config.getOwnerDocument().createElementNS( null, "setting" );
			setting.setAttribute( "name", id );
			config.appendChild( setting );
		}
		if( value != null )
			setting.setAttribute( "value", value );
		else if( setting != null )
			config.removeChild( setting );
	}

	private static List<Element> children( Element parent, String name )
	{
		List<Element> list = new ArrayList<Element>();
		for( Node n = parent.getFirstChild(); n != null; n = n.getNextSibling() )
			if( n instanceof Element e && ( name == null || name.equals( e.getNodeName() ) ) )
				list.add( e );
		return list;
	}

	private static String attribute( Element e, String name, String defaultValue )
	{
		return e.hasAttribute( name ) ? e.getAttribute( name ) : defaultValue;
	}

	private static int number( Element e, String name )
	{
		return Integer.parseInt( attribute( e, name, "0" ) );
	}

	@Override
	public XmlBeansSettingsImpl getSettings()
	{
		return settings;
	}

	public WsdlTestCase getTestCase()
	{
		return ( WsdlTestCase )getParent();
	}

	public WsdlProject getProject()
	{
		return getTestCase().getProject();
	}

	public List<LoadTestAssertion> getAssertionList()
	{
		return assertions;
	}

	public LimitType getLimitType()
	{
		return limitType;
	}

	/** Seconds for a TIME limit, runs for a COUNT limit. */
	public long getTestLimit()
	{
		return testLimit;
	}

	public LoadStrategy getLoadStrategy()
	{
		return loadStrategy;
	}

	public long getStrategyInterval()
	{
		return strategyInterval;
	}

	public int getThreadCount()
	{
		return threadCount;
	}

	public String getSetupScript()
	{
		return setupScript;
	}

	public String getTearDownScript()
	{
		return tearDownScript;
	}
}
