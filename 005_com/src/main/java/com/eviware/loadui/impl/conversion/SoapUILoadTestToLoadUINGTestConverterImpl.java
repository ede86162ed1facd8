/*
 * Converts each not-yet-converted soapUI load test in a project into a new load UI test.
 * convertLoadTests first gathers candidates through getConvertibleLoadTests and shouldBeConverted.
 * It then hands each one to convertLoadTest, which creates the new model item, flags both items,
 * copies the setup and teardown scripts, and carries over a TIME limit. Last it converts the load
 * target, the load profile and the assertions, in that order, all on a single scenario. Names of
 * tests with other limit types go into a list shared across the run and are reported in one info
 * message at the end, and a failure on one test is logged without stopping the others.
 */
package com.eviware.loadui.impl.conversion;

import com.eviware.loadui.api.assertion.Constraint;
import com.eviware.loadui.api.assertion.Tolerance;
import com.eviware.loadui.api.events.command.profile.ProfileUpdateCommand;
import com.eviware.loadui.api.events.command.scenario.LoadScenarioUpdateCommand;
import com.eviware.loadui.impl.factory.LoadUIModelItemFactory;
import com.eviware.loadui.util.assertion.RangeConstraint;
import com.eviware.soapui.impl.wsdl.loadtest.LoadTestAssertion;
import com.eviware.soapui.impl.wsdl.loadtest.WsdlLoadTest;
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
import com.eviware.soapui.model.load.LoadTestModelItem;
import com.eviware.soapui.model.project.Project;
import com.eviware.soapui.model.testsuite.LoadTest;
import com.eviware.soapui.model.testsuite.TestCase;
import com.eviware.soapui.model.testsuite.TestStep;
import com.eviware.soapui.model.testsuite.TestSuite;
import com.eviware.soapui.support.UISupport;
import com.google.common.collect.Lists;
import com.google.inject.Inject;
import com.welvitro.load.LoadUITest;
import com.welvitro.load.converter.LoadTestConverter;
import com.welvitro.load.facade.AssertionOwner;
import com.welvitro.load.facade.LoadProfileType;
import com.welvitro.load.facade.LoadScenario;
import com.welvitro.load.facade.LoadTarget;
import com.welvitro.load.facade.impl.profiles.AbstractLoadProfile;
import com.welvitro.load.facade.impl.profiles.BurstVUProfile;
import com.welvitro.load.facade.impl.profiles.BurstVUProfileType;
import com.welvitro.load.facade.impl.profiles.CustomVUProfile;
import com.welvitro.load.facade.impl.profiles.CustomVUProfileType;
import com.welvitro.load.facade.impl.profiles.FixedRateProfile;
import com.welvitro.load.facade.impl.profiles.FixedRateProfileType;
import com.welvitro.load.facade.impl.profiles.FixedVUProfile;
import com.welvitro.load.facade.impl.profiles.FixedVUProfileType;
import com.welvitro.load.facade.impl.profiles.GridItem;
import com.welvitro.load.facade.impl.profiles.RampSequenceVUProfile;
import com.welvitro.load.facade.impl.profiles.RampSequenceVUProfileType;
import com.welvitro.load.facade.impl.profiles.ScriptVUProfile;
import com.welvitro.load.facade.impl.profiles.ScriptVUProfileType;
import com.welvitro.load.facade.impl.profiles.VarianceType;
import com.welvitro.load.facade.impl.profiles.VarianceVUProfile;
import com.welvitro.load.facade.impl.profiles.VarianceVUProfileType;
import com.welvitro.load.facade.impl.targets.TestCaseLoadTarget;
import com.welvitro.load.impl.LoadUITestUtils;
import com.welvitro.ready.core.EventBus;
import com.welvitro.ready.core.exception.ReadyApiException;

import groovy.util.ObservableList;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SoapUILoadTestToLoadUINGTestConverterImpl implements LoadTestConverter
{
	/**
	 * Boolean setting written on the source load test; shouldBeConverted skips tests where it
	 * reads true, so repeated runs do not convert the same test again.
	 */
	public static final String HAS_BEEN_CONVERTED_TO_LOAD_UI_TEST_SETTING = "hasBeenConvertedToLoadUITest";
	/**
	 * Setting written on the new item, holding the id of the load test it was built from.
	 */
	public static final String CONVERTED_FROM_LOAD_TEST_MODEL_ITEM_ID = "convertedFromLoadTestModelItemId";
	/**
	 * Shared profile type that createDefaultStrategy selects when the strategy type matches no
	 * known case.
	 */
	public static final LoadProfileType<FixedVUProfile> DEFAULT_PROFILE_TYPE = new FixedVUProfileType();

	private static final Logger logger = LoggerFactory.getLogger( SoapUILoadTestToLoadUINGTestConverterImpl.class );

	private final LoadUITestUtils loadUITestUtils;
	private final LoadUIModelItemFactory loadUIModelItemFactory;

	@Inject
	public SoapUILoadTestToLoadUINGTestConverterImpl( LoadUITestUtils loadUITestUtils, LoadUIModelItemFactory loadUIModelItemFactory )
	{
		this.loadUITestUtils = loadUITestUtils;
		this.loadUIModelItemFactory = loadUIModelItemFactory;
	}

	@Override
	public void convertLoadTests( Project project )
	{
		ArrayList<String> notConvertedByLimitTypeTests = new ArrayList<>();
		// Candidates are all collected before any conversion starts, so the new items that
		// addNewLoadUITest adds to the project are not walked by this loop.
		for( WsdlLoadTest loadTest : getConvertibleLoadTests( project ) )
		{
			// A ReadyApiException from one test is only logged, so the remaining tests are still
			// converted; a failure after initConversionFlags leaves the source flagged, so later
			// runs do not pick it up.
			try
			{
				convertLoadTest( loadTest, notConvertedByLimitTypeTests );
			}
			catch( ReadyApiException e )
			{
				logger.error( "Failed to convert LoadTest", e );
			}
		}
		// Called once after every test has been tried, so a single dialog lists all affected
		// names; nothing is shown when the list is empty.
		showMessageAboutNotConvertedLimits(notConvertedByLimitTypeTests);
	}

	private void showMessageAboutNotConvertedLimits(ArrayList<String> notConvertedByLimitTypeTests)
	{
		int notConvertedCount = notConvertedByLimitTypeTests.size();
		if (notConvertedByLimitTypeTests.size() > 0)
		{
			StringBuilder messageBuilder = new StringBuilder();
			// Joins names with ", " and no trailing separator, e.g. ["A", "B"] becomes "A, B".
			for (int i = 0; i < notConvertedCount; i++)
			{
				messageBuilder.append(notConvertedByLimitTypeTests.get(i));
				if (i < notConvertedCount - 1)
				{
					messageBuilder.append(", ");
				}
			}
			UISupport.showPlainInfoMessage( "The following tests were not converted properly due to unsupported limit types:\r\n"+messageBuilder.toString() );
		}
	}

	/**
	 * Appends the source name to notConvertedByLimitTypeTests when its limit cannot be carried
	 * over, and returns the new test. Any error is rethrown as ReadyApiException.
	 */
	public LoadUITest convertLoadTest( WsdlLoadTest oldLoadTest, List<String> notConvertedByLimitTypeTests ) throws ReadyApiException
	{
		// The id is null when the load test has no test case; it is still passed to
		// addNewLoadUITest.
		final String sourceModelItemId = oldLoadTest.getTestCase() != null ? oldLoadTest.getTestCase().getId() : null;
		final LoadTestModelItem loadUITestModelItem = oldLoadTest.getProject().addNewLoadUITest( oldLoadTest.getName(),
				sourceModelItemId );
		try
		{
			// Flags are written before any facade work, so they are set even if a later step
			// throws.
			initConversionFlags( oldLoadTest, loadUITestModelItem );

			LoadUITest loadUITest = loadUITestUtils.asLoadUITest( loadUITestModelItem );
			loadUITest.getLoadTestFacade().setSetupScript( oldLoadTest.getSetupScript() );
			loadUITest.getLoadTestFacade().setTeardownScript( oldLoadTest.getTearDownScript() );

			final LoadScenario scenario;
			// Reuses the first existing scenario, or registers one when the facade has none, so
			// all later steps work on exactly one scenario.
			if( loadUITest.getLoadTestFacade().getScenarios().size() == 0 )
			{
				scenario = loadUITest.getLoadTestFacade().registerScenario( null );
			}
			else
			{
				scenario = loadUITest.getLoadTestFacade().getScenarios().get( 0 );
			}

			// Only a TIME limit is carried over. Its value goes into the scenario duration and the
			// scene item's "Time" limit, and an update command is posted; any other limit type
			// leaves the duration as is and records the test name instead.
			if (oldLoadTest.getLimitType().toString().equals("TIME"))
			{
				// Set the scenario's duration to the LoadTest's time limit
				final long limitValue = oldLoadTest.getTestLimit();
				scenario.setDuration( limitValue );
				scenario.getSceneItem().setLimit( "Time", limitValue );
				EventBus.getEventBus().post(new LoadScenarioUpdateCommand(scenario, "duration", limitValue));
			}
			else
			{
				notConvertedByLimitTypeTests.add(oldLoadTest.getName());
			}

			// Order matters: the load target must be set before convertAssertions, because
			// convertAssertion takes the owner's target id from the scenario's first load target.
			convertLoadTarget(oldLoadTest, scenario);
			convertLoadProfile(oldLoadTest, scenario);
			convertAssertions(oldLoadTest, scenario);

			return loadUITest;
		}
		catch( Throwable t )
		{
			// Every Throwable, runtime errors included, is printed and rewrapped as a
			// ReadyApiException that carries only the test name, not the cause.
			t.printStackTrace();
			throw new ReadyApiException( "Failed to convert loadTest [" + oldLoadTest.getName() + "]" );
		}
	}

	private void convertAssertions(WsdlLoadTest oldLoadTest, LoadScenario scenario)
	{
		// Dispatches on the concrete assertion type; assertions of any other type are skipped
		// without notice.
		for (LoadTestAssertion assertion : oldLoadTest.getAssertionList())
		{
			if (assertion instanceof MaxErrorsAssertion)
			{
				convertMaxErrorsAssertion((MaxErrorsAssertion) assertion, scenario);
			}
			else if (assertion instanceof TestStepAverageAssertion)
			{
				convertTestStepAverageAssertion((TestStepAverageAssertion) assertion, scenario);
			}
			else if (assertion instanceof TestStepMaxAssertion)
			{
				convertTestStepMaxAssertion((TestStepMaxAssertion) assertion, scenario);
			}
			else if (assertion instanceof TestStepStatusAssertion)
			{
				convertTestStepStatusAssertion((TestStepStatusAssertion) assertion, scenario);
			}
			else if (assertion instanceof TestStepTpsAssertion)
			{
				convertTestStepTpsAssertion((TestStepTpsAssertion) assertion, scenario);
			}
		}
	}

	private void convertTestStepTpsAssertion(TestStepTpsAssertion assertion, LoadScenario scenario)
	{
		// Throughput is a lower bound: the range runs from the minimum to Integer.MAX_VALUE, e.g.
		// a minimum of 10 gives 10..2147483647.
		convertTestStepAssertion(assertion, scenario, "Throughput", "PER_SECOND", new Tolerance(0, 0), new RangeConstraint(assertion.getMinValue(), Integer.MAX_VALUE), "Transactions");
	}

	private void convertTestStepStatusAssertion(TestStepStatusAssertion assertion, LoadScenario scenario)
	{
		// A value of -1 or lower skips the assertion entirely, so convertMaxValue here always
		// receives a value of 0 or more and returns it unchanged.
		if (assertion.getMaxErrors() > -1)
		{
			// Step-level assertions also use the statistic name "TOTAL" rather than the test-case
			// one.
			convertAssertion(assertion, scenario, "Failures", "TOTAL", new Tolerance(0, 0), new RangeConstraint(0, convertMaxValue(assertion.getMaxErrors())), "Failed", "TOTAL");
		}
	}

	private void convertTestStepMaxAssertion(TestStepMaxAssertion assertion, LoadScenario scenario)
	{
		// Maximum time taken becomes the range 0..max; a max of -1 is widened to Integer.MAX_VALUE
		// by convertMaxValue.
		convertTestStepAssertion(assertion, scenario, "Time Taken", "MAX", new Tolerance(0, 0), new RangeConstraint(0, convertMaxValue(assertion.getMaxValue())), "TimeTaken");
	}

	private void convertTestStepAverageAssertion(TestStepAverageAssertion assertion, LoadScenario scenario)
	{
		convertTestStepAssertion(assertion, scenario, "Time Taken", "AVERAGE", new Tolerance(0, 0), new RangeConstraint(0, convertMaxValue(assertion.getMaxAverage())), "TimeTaken");
	}

	private void convertMaxErrorsAssertion(MaxErrorsAssertion assertion, LoadScenario scenario)
	{
		if (assertion.getMaxAbsoluteErrors() > -1)
		{
			convertAssertion(assertion, scenario, "Failures", "TOTAL", new Tolerance(0, 0), new RangeConstraint(0, convertMaxValue(assertion.getMaxAbsoluteErrors())), "Failed", "TOTAL");
		}
	}

	/**
	 * Reuses the test-case statistic name as the step statistic name, e.g. "MAX" for both.
	 */
	private void convertTestStepAssertion(LoadTestAssertion assertion, LoadScenario scenario, String testCaseStatisticVariableName, String testCaseStatisticName, Tolerance tolerance, RangeConstraint constraint, String testStepStatisticVariableName)
	{
		convertAssertion(assertion, scenario, testCaseStatisticVariableName, testCaseStatisticName, tolerance, constraint, testStepStatisticVariableName, testCaseStatisticName);
	}

	private void convertAssertion(LoadTestAssertion assertion, LoadScenario scenario, String testCaseStatisticVariableName, String testCaseStatisticName, Tolerance tolerance, RangeConstraint constraint, String testStepStatisticVariableName, String testStepStatisticName)
	{
		// The owner's target id is the first load target's id, or null when the scenario has no
		// targets.
		LoadTarget firstLoadTarget = null;
		if(scenario.getLoadTargets().size() > 0)
			firstLoadTarget = scenario.getLoadTargets().get( 0 );

		AssertionOwner targetAssertionOwner = new AssertionOwner( scenario.getId(),
				firstLoadTarget != null ? firstLoadTarget.getId() : null);

		// "- Total -" targets the test case as a whole, so the target id is cleared and the plain
		// statistic variable name is used.
		if (isTestCaseAssertion(assertion))
		{
			targetAssertionOwner.setTargetId(null);
			scenario.addAssertion(targetAssertionOwner, testCaseStatisticVariableName, testCaseStatisticName, tolerance, constraint, assertion.getName(), true, false, true);
		}
		else if (isAssertionForAllTestSteps(assertion))
		{
			// "- Any -" adds one assertion per step of the load test's test case, named "<label>:
			// <variable>", e.g. "Login: TimeTaken".
			for (TestStep testStep : assertion.getLoadTest().getTestCase().getTestStepList())
			{
				scenario.addAssertion(targetAssertionOwner, testStep.getLabel() + ": " + testStepStatisticVariableName, testStepStatisticName, tolerance, constraint, assertion.getName(), true, false, true);
			}
		}
		else
		{
			// Otherwise the named target step is looked up, and an unknown name adds no assertion.
			TestStep testStep = assertion.getLoadTest().getTestCase().getTestStepByName(assertion.getTargetStep());
			if(testStep != null)
			{
				scenario.addAssertion(targetAssertionOwner, testStep.getLabel() + ": " + testStepStatisticVariableName, testStepStatisticName, tolerance, constraint, assertion.getName(), true, false, true);
			}
		}
	}

	private boolean isAssertionForAllTestSteps(LoadTestAssertion assertion)
	{
		// Exact, case-sensitive match on the marker string.
		return assertion.getTargetStep().equals("- Any -");
	}

	private boolean isTestCaseAssertion(LoadTestAssertion assertion)
	{
		return assertion.getTargetStep().equals("- Total -");
	}

	private int convertMaxValue(int maxValue)
	{
		// -1 means no limit and maps to Integer.MAX_VALUE; e.g. -1 gives 2147483647, while 500
		// stays 500.
		return maxValue == -1 ? Integer.MAX_VALUE : maxValue;
	}

	private void convertLoadProfile( WsdlLoadTest loadTest, LoadScenario scenario )
	{
		final LoadStrategy strategy = loadTest.getLoadStrategy();
		final AbstractLoadProfile profile;
		// Switches on the strategy's type string and casts to the matching class; any unlisted
		// type falls through to a fixed VU profile.
		switch( strategy.getType() )
		{
		case "Simple":
			profile = convertSimpleStrategy( scenario, loadTest, ( SimpleLoadStrategy )strategy );
			break;
		case "Variance":
			profile = convertVarianceStrategy( scenario, loadTest, ( VarianceLoadStrategy )strategy );
			break;
		case "Thread":
			profile = convertThreadStrategy( scenario, loadTest, ( ThreadCountChangeLoadStrategy )strategy );
			break;
		case "Grid":
			profile = convertGridStrategy( scenario, loadTest, ( GridLoadStrategy )strategy );
			break;
		case "Burst":
			profile = convertBurstStrategy( scenario, loadTest, ( BurstLoadStrategy )strategy );
			break;
		case "Script":
			profile = convertScriptLoadStrategy( scenario, loadTest, ( ScriptLoadStrategy )strategy );
			break;
		case "Fixed-Rate":
			profile = convertFixedRateStrategy( scenario, loadTest, ( FixedRateLoadStrategy )strategy );
			break;
		default:
			profile = createDefaultStrategy( scenario, loadTest );
			break;
		}

		// When a converter returns null, the scenario's current profile is posted instead, so
		// exactly one ProfileUpdateCommand is posted per conversion.
		if( profile != null )
		{
			EventBus.getEventBus().post(
					new ProfileUpdateCommand( scenario.getLoadTestFacade().getProjectId(), scenario.getId(), profile ) );
		}
		else
		{
			EventBus.getEventBus().post(
					new ProfileUpdateCommand( scenario.getLoadTestFacade().getProjectId(), scenario.getId(), scenario
							.getLoadProfile() ) );
		}
	}

	private AbstractLoadProfile convertScriptLoadStrategy(LoadScenario scenario, WsdlLoadTest loadTest, ScriptLoadStrategy strategy)
	{
		final ScriptVUProfile profile = scenario.selectProfile( new ScriptVUProfileType() );
		profile.setScript(strategy.getScript());
		// The strategy interval is read as milliseconds.
		profile.setUpdateInterval( loadTest.getStrategyInterval() );
		profile.setUpdateIntervalTimeUnit( TimeUnit.MILLISECONDS );
		return profile;
	}

	private AbstractLoadProfile convertGridStrategy( LoadScenario scenario, WsdlLoadTest loadTest, GridLoadStrategy strategy )
	{
		final CustomVUProfile profile = scenario.selectProfile( new CustomVUProfileType() );
		final ObservableList grid = profile.getGrid();

		profile.setThreads( loadTest.getThreadCount() );

		// For each step after the first, a point with the previous thread count at this step's
		// time is added before this step's own point. This makes the count jump at that time
		// instead of ramping. E.g. steps (0s, 5) and (10s, 20) yield (0s, 5), (10s, 5), (10s, 20).
		for( int c = 0; c < strategy.getNumberOfSteps(); c++ )
		{
			if( c > 0 )
			{
				grid.add( new GridItem( strategy.getThreadCountForIndex( c - 1 ), strategy.getTimeForIndex( c ) ) );
			}

			grid.add( new GridItem( strategy.getThreadCountForIndex( c ), strategy.getTimeForIndex( c ) ) );
		}

		return profile;
	}

	private AbstractLoadProfile convertThreadStrategy( LoadScenario scenario, WsdlLoadTest loadTest, ThreadCountChangeLoadStrategy strategy )
	{
		final RampSequenceVUProfile profile = scenario.selectProfile( new RampSequenceVUProfileType() );
		// Only the start and end thread counts are copied; the other ramp settings keep the
		// profile's values.
		profile.setBaseVU( strategy.getStartThreadCount() );
		profile.setPeakVU( strategy.getEndThreadCount() );
		return profile;
	}

	private AbstractLoadProfile convertVarianceStrategy( LoadScenario scenario, WsdlLoadTest loadTest, VarianceLoadStrategy strategy )
	{
		final VarianceVUProfile profile = scenario.selectProfile( new VarianceVUProfileType() );
		profile.setVarianceType( VarianceType.SineWave );
		// The variance fraction becomes a rounded percentage, e.g. 0.5 gives 50 and 0.333 gives
		// 33.
		profile.setAmplitude( Math.round( strategy.getVariance() * 100 ) );
		profile.setCycleTime( strategy.getInterval() );

		profile.setBaseVU( loadTest.getThreadCount() );
		return profile;
	}

	private AbstractLoadProfile convertBurstStrategy( LoadScenario scenario, WsdlLoadTest loadTest, BurstLoadStrategy strategy )
	{
		final BurstVUProfile profile = scenario.selectProfile( new BurstVUProfileType() );
		// The base load is 0 VU and the burst uses the test's thread count. Delay and duration are
		// divided by 1000 with integer division, which truncates, e.g. 2500 gives 2.
		profile.setBaseVU( 0L );
		profile.setBurstVU( loadTest.getThreadCount() );
		profile.setBaseDuration( strategy.getBurstDelay() / 1000L );
		profile.setBurstDuration( strategy.getBurstDuration() / 1000L );
		return profile;
	}

	private AbstractLoadProfile convertFixedRateStrategy(LoadScenario scenario, WsdlLoadTest loadTest, FixedRateLoadStrategy strategy)
	{
		final FixedRateProfile profile = scenario.selectProfile( new FixedRateProfileType() );
		// The cast drops any fraction, e.g. a rate of 2.9 becomes 2.
		profile.setRate( ( long )strategy.getRate() );
		return profile;
	}

	private void convertLoadTarget( WsdlLoadTest loadTest, LoadScenario scenario )
	{
		// Replaces the scenario's targets with a single test-case target bound to the scene item's
		// id.
		scenario.setSingleLoadTarget(
				new TestCaseLoadTarget( loadTest.getTestCase(), scenario.getSceneItem().getId(), "" ) );
	}

	private void initConversionFlags( WsdlLoadTest loadTest, LoadTestModelItem loadUITest )
	{
		// Marks both sides: the source so it is skipped later, the new item with the source's id.
		loadTest.getSettings().setBoolean( HAS_BEEN_CONVERTED_TO_LOAD_UI_TEST_SETTING, true );
		loadUITest.getSettings().setString( CONVERTED_FROM_LOAD_TEST_MODEL_ITEM_ID, loadTest.getId() );
	}

	private AbstractLoadProfile createDefaultStrategy( LoadScenario scenario, WsdlLoadTest loadTest )
	{
		// Only the thread count is copied; unlike convertSimpleStrategy, no test delay is set.
		final FixedVUProfile profile = scenario.selectProfile( DEFAULT_PROFILE_TYPE );
		profile.setThreads( loadTest.getThreadCount() );
		return profile;
	}

	private AbstractLoadProfile convertSimpleStrategy( LoadScenario scenario, WsdlLoadTest loadTest, SimpleLoadStrategy strategy )
	{
		final FixedVUProfile profile = scenario.selectProfile( new FixedVUProfileType() );
		profile.setThreads( loadTest.getThreadCount() );
		profile.setTestDelay( strategy.getTestDelay() );
		return profile;
	}

	/**
	 * Walks suites, then test cases, then load tests in list order, so results keep the project's
	 * order.
	 */
	private List<WsdlLoadTest> getConvertibleLoadTests( Project project )
	{
		List<WsdlLoadTest> result = Lists.newArrayList();
		for( TestSuite testSuite : project.getTestSuiteList() )
		{
			for( TestCase testCase : testSuite.getTestCaseList() )
			{
				for( LoadTest loadTest : testCase.getLoadTestList() )
				{
					if( shouldBeConverted( loadTest ) )
					{
						result.add( ( WsdlLoadTest )loadTest );
					}
				}
			}
		}
		return result;
	}

	private boolean shouldBeConverted( LoadTest loadTest )
	{
		// Only WsdlLoadTest instances are ever converted, and only while the converted flag does
		// not read true.
		if( loadTest instanceof WsdlLoadTest )
		{
			if( loadTest.getSettings().getBoolean( HAS_BEEN_CONVERTED_TO_LOAD_UI_TEST_SETTING ) )
			{
				return false;
			}
			else
			{
				return true;
			}
		}
		return false;
	}
}
