/*
 * configureTarget has to run first, because it stores the load test facade in the shared context
 * and every other step reads it from there. Before that, the assertion, statistics and monitor
 * steps return false, and configureRate only stores the rate in the template. Targets, profiles
 * and the monitor server are sent as commands on the event bus, while the duration, assertions and
 * charts are set directly on the facade's objects. Each step returns false when its input or the
 * context is not ready.
 */
package com.eviware.loadui.ui.view.test.add.templates.helpers;

import java.util.List;

import com.eviware.loadui.api.assertion.Tolerance;
import com.eviware.loadui.api.events.command.monitors.MonitoringServerCreateCommand;
import com.eviware.loadui.api.events.command.profile.ProfileUpdateCommand;
import com.eviware.loadui.api.events.command.targets.AddTargetToScenarioCommand;
import com.eviware.loadui.api.model.ProjectItem;
import com.eviware.loadui.api.statistics.model.ChartGroup;
import com.eviware.loadui.api.statistics.model.chart.line.ConfigurableLineChartView;
import com.eviware.loadui.api.statistics.model.chart.line.LineChartView;
import com.eviware.loadui.util.BeanInjector;
import com.eviware.loadui.util.assertion.RangeConstraint;
import com.eviware.loadui.util.statistics.StatisticUtils;
import com.eviware.soapui.events.loadui.LoadUITestCreatedNotification;
import com.eviware.soapui.impl.wsdl.WsdlProject;
import com.eviware.soapui.impl.wsdl.testcase.WsdlTestCase;
import com.eviware.soapui.model.load.LoadTestModelItem;
import com.welvitro.load.LoadUITest;
import com.welvitro.load.facade.AbstractMonitorCredentials;
import com.welvitro.load.facade.AssertionOwner;
import com.welvitro.load.facade.LoadProfile;
import com.welvitro.load.facade.LoadScenario;
import com.welvitro.load.facade.LoadTestFacade;
import com.welvitro.load.facade.impl.profiles.BurstVUProfile;
import com.welvitro.load.facade.impl.profiles.FixedRateProfile;
import com.welvitro.load.facade.impl.profiles.FixedVUProfile;
import com.welvitro.load.facade.impl.profiles.RampSequenceRateProfile;
import com.welvitro.load.facade.impl.profiles.RampSequenceVUProfile;
import com.welvitro.load.facade.impl.profiles.RampUpRateProfile;
import com.welvitro.load.facade.impl.targets.TestCaseLoadTarget;
import com.welvitro.load.impl.LoadUITestUtils;
import com.welvitro.ready.core.EventBus;

/**
 * Builds a load test from a template, step by step as the wizard goes: the target (creates the
 * load test on the first test case, the others become targets of its scenario, and sets the
 * template's profile and duration), the load (VUs or rate), the SLAs (assertions), the statistics
 * graph and a server monitor. Each step records what it did in the context.
 */
public class LoadUITestFromTemplateCreator
{
	public static final String STATISTICS_GROUP_TYPE = "Graph";

	private final LoadUICreatorTemplate template;
	private final TestCreatorContext context;

	public LoadUITestFromTemplateCreator( LoadUICreatorTemplate template, TestCreatorContext context )
	{
		this.template = template;
		this.context = context;
	}

	public TestCreatorContext getContext()
	{
		return context;
	}

	/**
	 * Returns false before anything is created when there are no test cases, the name is blank, or
	 * the project already has a load test with that name.
	 */
	public boolean configureTarget( List<WsdlTestCase> testCases, String testName )
	{
		if( testCases == null || testCases.isEmpty() || testName == null || testName.trim().isEmpty() )
			return false;
		WsdlTestCase first = testCases.get( 0 );
		WsdlProject project = ( WsdlProject )first.getProject();
		if( project.getLoadUITestByName( testName ) != null )
			return false;
		LoadTestModelItem modelItem = project.addNewLoadUITest( testName, first.getId() );
		LoadUITest loadUITest = BeanInjector.getBean( LoadUITestUtils.class ).asLoadUITest( modelItem );
		// This happens after addNewLoadUITest, and the context stays unset, so the assertion,
		// statistics and monitor steps will also return false.
		if( loadUITest == null )
			return false;
		LoadTestFacade facade = loadUITest.getLoadTestFacade();
		context.setProject( project );
		context.setLoadTestModelItem( modelItem );
		context.setLoadTestFacade( facade );

		// Only the first scenario gets the extra targets and the template's profile; with no
		// scenario, only the duration below is set.
		LoadScenario scenario = facade.getScenarios().isEmpty() ? null : facade.getScenarios().get( 0 );
		if( scenario != null )
		{
			// The first test case already belongs to the load test, so targets start at the
			// second: three test cases give two AddTargetToScenario commands.
			for( WsdlTestCase testCase : testCases.subList( 1, testCases.size() ) )
				EventBus.getEventBus().post(
						new AddTargetToScenarioCommand( facade.getProjectId(), scenario, new TestCaseLoadTarget( testCase, scenario
								.getSceneItem().getId(), "" ) ) );
			// Uses the template's current VUs, which configureRate later overwrites for every
			// scenario.
			applyProfile( scenario, template.getVus() );
		}
		// The template holds milliseconds, so 90500 becomes a 90 second limit.
		facade.setDuration( seconds( template.getDuration() ) );
		EventBus.getEventBus().post( new LoadUITestCreatedNotification( modelItem ) );
		return true;
	}

	public boolean configureRate( long rate )
	{
		// A zero or negative rate is refused without touching the template.
		if( rate <= 0 )
			return false;
		// Stored in the template's VU field even for rate profiles, so a later configureTarget
		// would use it too.
		template.setVus( rate );
		LoadTestFacade facade = context.getLoadTestFacade();
		if( facade == null )
			return true;
		// Unlike configureTarget, this applies the profile to every scenario.
		for( LoadScenario scenario : facade.getScenarios() )
			applyProfile( scenario, rate );
		return true;
	}

	/** The template's times are in milliseconds; the limit and the profiles' durations count seconds. */
	private static long seconds( long millis )
	{
		// Integer division truncates: 1999 ms gives 1 s, and anything under 1000 gives 0.
		return millis / 1000;
	}

	/** Makes the template's profile the scenario's profile, with the template's VUs (or rate) and durations. */
	private void applyProfile( LoadScenario scenario, long vus )
	{
		// The branches below fill only the fields of the selected type; a type matching no branch
		// is posted unchanged.
		@SuppressWarnings( "unchecked" )
		LoadProfile profile = scenario.selectProfile( template.getLoadProfileType() );
		if( profile instanceof FixedVUProfile )
		{
			( ( FixedVUProfile )profile ).setThreads( vus );
			( ( FixedVUProfile )profile ).setTestDelay( template.getThinkTime() );
		}
		else if( profile instanceof RampSequenceVUProfile )
		{
			RampSequenceVUProfile ramp = ( RampSequenceVUProfile )profile;
			// The ramp climbs from one VU to vus, and the up and down ramps both take the
			// template's ramp time.
			ramp.setBaseVU( 1 );
			ramp.setPeakVU( vus );
			ramp.setRampUpDuration( seconds( template.getRampTime() ) );
			ramp.setPeakDuration( seconds( template.getRampPeakDuration() ) );
			ramp.setRampDownDuration( seconds( template.getRampTime() ) );
			// Wait time and think time are passed as they are, not converted with seconds like the
			// durations.
			ramp.setWaitTime( template.getWaitTime() );
		}
		else if( profile instanceof BurstVUProfile )
		{
			BurstVUProfile burst = ( BurstVUProfile )profile;
			// The base load is a tenth of the burst, at least one: 45 VUs give base 4, 5 VUs give
			// base 1.
			burst.setBaseVU( Math.max( 1, vus / 10 ) );
			burst.setBurstVU( vus );
			burst.setBaseDuration( seconds( template.getBurstBaseDuration() ) );
			burst.setBurstDuration( seconds( template.getBurstBurstDuration() ) );
			burst.setWaitTime( template.getWaitTime() );
		}
		else if( profile instanceof RampUpRateProfile )
		{
			( ( RampUpRateProfile )profile ).setPeakVU( vus );
			( ( RampUpRateProfile )profile ).setRampDuration( seconds( template.getRampTime() ) );
		}
		else if( profile instanceof RampSequenceRateProfile )
		{
			( ( RampSequenceRateProfile )profile ).setPeakVU( vus );
			( ( RampSequenceRateProfile )profile ).setRampDuration( seconds( template.getRampTime() ) );
			( ( RampSequenceRateProfile )profile ).setPeakDuration( seconds( template.getRampPeakDuration() ) );
		}
		else if( profile instanceof FixedRateProfile )
		{
			( ( FixedRateProfile )profile ).setRate( vus );
		}
		EventBus.getEventBus().post(
				new ProfileUpdateCommand( scenario.getLoadTestFacade().getProjectId(), scenario.getId(), profile ) );
	}

	public boolean configureAssertions( List<AssertionInfo> assertions )
	{
		LoadTestFacade facade = context.getLoadTestFacade();
		// Only the first scenario receives the assertions.
		if( facade == null || facade.getScenarios().isEmpty() )
			return false;
		LoadScenario scenario = facade.getScenarios().get( 0 );
		AssertionOwner owner = new AssertionOwner( scenario.getId(), null );
		for( AssertionInfo info : assertions )
		{
			String variable = StatisticUtils.getVariableName( info.getType() );
			String statistic = StatisticUtils.getStatisticName( info.getType() );
			// Each SLA becomes a range check from its min to max, named from its variable and
			// statistic, and stops the test on failure only when the template says so; an empty
			// list adds nothing and still returns true.
			scenario.addAssertion( owner, variable, statistic, new Tolerance( 1, 0 ),
					new RangeConstraint( info.getMinValue(), info.getMaxValue() ), variable + " " + statistic,
					template.isStopOnFailure(), false, true );
		}
		return true;
	}

	/** Adds a graph of the template's statistics of the whole test to the statistics page. */
	public boolean configureStatistics()
	{
		LoadTestFacade facade = context.getLoadTestFacade();
		if( facade == null || facade.getStatisticsPage() == null )
			return false;
		ProjectItem projectItem = facade.getProjectItem();
		// A line chart group with the template's caption, holding one chart over the project item.
		ChartGroup group = facade.getStatisticsPage().createChartGroup( LineChartView.class.getName(), template.getCaption() );
		group.setGroupType( STATISTICS_GROUP_TYPE );
		com.eviware.loadui.api.statistics.model.Chart chart = group.createChart( projectItem );
		for( StatisticUtils.StatisticType type : template.getStatistics() )
		{
			// A segment is added only when the chart's view is configurable, but the statistic is
			// recorded in the context either way.
			if( group.getChartViewForChart( chart ) instanceof ConfigurableLineChartView )
				( ( ConfigurableLineChartView )group.getChartViewForChart( chart ) ).addSegment(
						StatisticUtils.getVariableName( type ), StatisticUtils.getStatisticName( type ), "main" );
			context.addStatistic( type.name() );
		}
		return true;
	}

	public boolean configureMonitor( String monitorName, String serverName, String hostName,
			AbstractMonitorCredentials credentials )
	{
		LoadTestFacade facade = context.getLoadTestFacade();
		if( facade == null || credentials == null )
			return false;
		// Renames the credentials object the caller passed in.
		credentials.name = monitorName;
		EventBus.getEventBus().post(
				new MonitoringServerCreateCommand( facade.getProjectId(), serverName, hostName, credentials, true ) );
		// Recorded in the context whatever the posted command's outcome.
		for( StatisticUtils.MonitorStatisticType type : template.getMonitorsStatistics() )
			context.addMonitorStatistic( type.name() );
		return true;
	}
}
