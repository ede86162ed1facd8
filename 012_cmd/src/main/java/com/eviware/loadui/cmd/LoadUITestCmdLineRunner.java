/*
 * Runs one named load test of a project from the command line and reports on it. start() is the
 * entry point. It first probes any requested agents for a running test, using a throwaway load
 * test. It then resolves the named test into the loadTestFacade field, applies the command-line
 * parameters to its project and, if the facade allows a start, hands over to runProject().
 * runProject() enqueues the execution and prints live counters once a second until the execution
 * completes or the user types abort; it then exports raw data and builds reports, including an
 * optional JUnit-style XML file. The facade and chart overview provider are state set during
 * start() and runProject(), and the other private methods read them.
 */
package com.eviware.loadui.cmd;

import com.eviware.loadui.LoadUIReportingModule;
import com.eviware.loadui.api.base.AbsoluteTime;
import com.eviware.loadui.api.counter.Counter;
import com.eviware.loadui.api.events.command.project.ProjectPropertyUpdateCommand;
import com.eviware.loadui.api.events.command.test.TestExecutionCommand;
import com.eviware.loadui.api.events.notify.test.ExecutionStatistic;
import com.eviware.loadui.api.execution.TestExecution;
import com.eviware.loadui.api.execution.TestRunner;
import com.eviware.loadui.api.execution.TestState;
import com.eviware.loadui.api.export.DataExporter;
import com.eviware.loadui.api.model.AgentItem;
import com.eviware.loadui.api.model.ProjectItem;
import com.eviware.loadui.api.model.SceneItem;
import com.eviware.loadui.api.reporting.LoadUIReportingManager;
import com.eviware.loadui.api.statistics.Statistic;
import com.eviware.loadui.api.statistics.StatisticsProvider;
import com.eviware.loadui.api.statistics.model.ChartGroup;
import com.eviware.loadui.api.statistics.model.StatisticsPage;
import com.eviware.loadui.api.statistics.store.Execution;
import com.eviware.loadui.api.statistics.store.ExecutionManager;
import com.eviware.loadui.impl.factory.LoadUIModelItemFactory;
import com.eviware.loadui.impl.soapui.event.handler.EventHandlerLoadUISupport;
import com.eviware.loadui.util.BeanInjector;
import com.eviware.loadui.util.FormattingUtils;
import com.eviware.loadui.util.assertion.RangeConstraint;
import com.eviware.loadui.util.statistics.ChartOverviewProvider;
import com.eviware.loadui.util.statistics.ChartStatisticsProviderImpl;
import com.eviware.loadui.util.statistics.StatisticsReportUtils;
import com.eviware.loadui.util.statistics.TableStatisticsProviderImpl;
import com.eviware.loadui.util.statistics.testSteps.TestStepsMetricsProvider;
import com.eviware.soapui.impl.wsdl.WsdlProject;
import com.eviware.soapui.impl.wsdl.WsdlProjectPro;
import com.eviware.soapui.junit.FailureDocument;
import com.eviware.soapui.junit.Testcase;
import com.eviware.soapui.loadui.LoadUITestPro;
import com.eviware.soapui.model.load.LoadTestModelItem;
import com.eviware.soapui.model.propertyexpansion.PropertyExpansionUtils;
import com.eviware.soapui.model.testsuite.TestProperty;
import com.eviware.soapui.model.testsuite.TestStep;
import com.eviware.soapui.report.JUnitReport;
import com.eviware.soapui.support.MessageSupport;
import com.eviware.soapui.support.StringUtils;
import com.eviware.soapui.support.xml.XmlUtils;
import com.google.inject.Inject;
import com.google.inject.name.Named;
import com.welvitro.load.LoadUITest;
import com.welvitro.load.facade.AssertionFailure;
import com.welvitro.load.facade.AssertionOwner;
import com.welvitro.load.facade.CheckStartTestResult;
import com.welvitro.load.facade.LoadAssertion;
import com.welvitro.load.facade.LoadScenario;
import com.welvitro.load.facade.LoadTarget;
import com.welvitro.load.facade.LoadTestFacade;
import com.welvitro.load.facade.agent.LoadLocalAgent;
import com.welvitro.load.facade.impl.targets.TestCaseLoadTarget;
import com.welvitro.load.impl.LoadUITestImpl;
import com.welvitro.load.support.ExecutionsHelper;
import com.welvitro.ready.core.EventBus;
import com.welvitro.ready.license.api.LicenseManagerService;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.annotation.Nullable;

import net.engio.mbassy.listener.Handler;

import org.apache.xmlbeans.XmlException;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Built by Guice injection. The facade field is overwritten by each start() call and read by the
 * event handler, so every run on one instance works through that single field.
 */
public class LoadUITestCmdLineRunner
{
	private final static MessageSupport messages = MessageSupport.getMessages( LoadUITestCmdLineRunner.class );
	private static final Logger log = LoggerFactory.getLogger( LoadUITestCmdLineRunner.class );
	/**
	 * Milliseconds allowed for agents to connect. It is passed to isStartTestAllowed and also
	 * bounds the per-agent availability wait in applyTestParams.
	 */
	private final static int AGENT_CONNECT_TIMEOUT = 60000;

	private static final String INFINITY_SIGN = "∞";
	/**
	 * Typed on standard input while a test runs, this word in any case stops the execution. Its
	 * length is also the minimum number of pending bytes before input is read at all.
	 */
	private static final String STOP_EXECUTION = "abort";

	/**
	 * Base names placed between the project label and the execution label by getReportFileName.
	 */
	private static final String TEST_REPORT_BASE_NAME = "test";
	private static final String TEST_STATISTICS_REPORT_BASE_NAME = "test-statistics";

	private final TestRunner testRunner;

	private final ExecutionsHelper executionsHelper;

	private final LoadUIModelItemFactory modelItemFactory;

	private final LicenseManagerService licenseManagerService;

	/**
	 * Assigned by start() for the chosen test; nearly every other method dereferences it and so
	 * assumes start() has already set it.
	 */
	private LoadTestFacade loadTestFacade;

	/**
	 * Created fresh by runProject() for each run. getTps() and createReports() read it, so it is
	 * null until a run has begun.
	 */
	private ChartOverviewProvider chartOverviewProvider = null;

	/**
	 * Errors go to standard output rather than the logger, wrapped in the localized error
	 * template.
	 */
	private void logError( String message )
	{
		System.out.println( String.format( messages.get( "LoadUITestRunner.Error" ), message ) );
	}

	@Inject
	public LoadUITestCmdLineRunner( TestRunner testRunner, ExecutionsHelper executionsHelper,
			LoadUIModelItemFactory modelItemFactory, @Named( "loadUI" ) LicenseManagerService licenseManagerService )
	{
		this.testRunner = testRunner;
		this.executionsHelper = executionsHelper;
		this.modelItemFactory = modelItemFactory;
		this.licenseManagerService = licenseManagerService;

	}

	/**
	 * Returns true only when the test ran and ended with a zero Failures counter; each setup
	 * problem is printed and yields false. Any Throwable from the setup or the run is caught,
	 * printed and turned into false, so the caller always gets a plain status.
	 */
	public boolean start( LoadUITestParams testParams, WsdlProject soapUiProject )
	{
		boolean result = true;
		System.out.println( messages.get( "LoadUITestRunner.InitializingCommandLineRunner" ) + "\n" );
		try
		{
			String loadTestName = testParams.getLoadTestName();
			if( loadTestName == null )
			{
				logError( messages.get( "specify.LoadTest" ) );
				return false;
			}

			// The busy check runs before the test is looked up and works on a separate temporary
			// load test, so the named test's agent setup is not touched by it.
			if( !checkAgentsBusy( soapUiProject, testParams ) )
				return false;

			LoadUITest test = getTest( soapUiProject, loadTestName );
			if( test == null )
			{
				logError( String.format( messages.get( "loadTest.not.exists" ), loadTestName ) );
				return false;
			}

			// All later helpers read the facade from this field.
			loadTestFacade = test.getLoadTestFacade();

			result = applyTestParams( testParams );
			if( !result )
				return false;

			loadTestFacade.getRAProject().setResourceRoot( "${projectDir}" );
			EventHandlerLoadUISupport loadUISupport = BeanInjector.getBean( EventHandlerLoadUISupport.class );
			loadUISupport.setLoadUIModelItem( loadTestFacade.getLoadTestModelItem() );
			// The runner listens on the event bus only during the start check and the run, so
			// STOP_RUNNING commands reach onLoadUIActionCommand. The finally block unregisters it
			// even when the run throws.
			EventBus.getEventBus().register( this );
			try
			{
				// The start check may wait up to AGENT_CONNECT_TIMEOUT for agents. When it
				// refuses, its message, if any, is printed and the run is skipped.
				CheckStartTestResult startAllowed = loadTestFacade.isStartTestAllowed( AGENT_CONNECT_TIMEOUT );
				if( startAllowed.getAllowStart() )
					result = runProject( testParams );
				else
				{
					if( startAllowed.getMessage() != null )
						logError( startAllowed.getMessage() );
					result = false;
				}
			}
			finally
			{
				EventBus.getEventBus().unregister( this );
			}
		}
		catch( Throwable e )
		{
			e.printStackTrace();
			logError( String.format( messages.get( "loadTest.running.problem" ), e ) );
			result = false;
		}
		return result;
	}

	/**
	 * Returns false when any requested remote agent is already executing a test; with no agents,
	 * or in local mode, nothing is checked. A load test named by a random UUID is added to the
	 * project only to host the probe agents, and the finally block removes both the agents and
	 * that test whatever the outcome.
	 */
	private boolean checkAgentsBusy( WsdlProject soapUiProject, LoadUITestParams testParams ) throws IOException,
			XmlException
	{
		if( testParams.getAgents().size() == 0 || testParams.getLocal() )
			return true;

		String tempTest = UUID.randomUUID().toString();

		LoadTestModelItem loadTest = soapUiProject.addNewLoadUITest( tempTest, null );

		LoadTestFacade lt = getTest( soapUiProject, tempTest ).getLoadTestFacade();
		ProjectItem project = lt.getProjectItem();
		List<LoadLocalAgent> agents = new ArrayList<LoadLocalAgent>();
		try
		{
			// Adding Agents
			if( testParams.getAgents().size() > 0 && !testParams.getLocal() )
			{
				for( String nextAgent : testParams.getAgents().keySet() )
				{
					AgentItem agentItem = project.addNewLoadUIAgent( nextAgent, nextAgent );
					LoadLocalAgent agent = lt.registerAgent( agentItem );
					agents.add( agent );
				}
			}

			// Polls once a second for about 5000 ms. Unavailable agents keep the loop going, and
			// an available agent with an execution in progress ends the check at once with false.
			// Agents that never become available before the deadline do not fail it: with one idle
			// agent and one that never connects, the loop runs about five rounds and returns true.
			boolean isWaitingAll = true;
			long timeout = AbsoluteTime.currentTimeMillis() + 5000;
			while( isWaitingAll && AbsoluteTime.currentTimeMillis() < timeout )
			{
				try
				{
					Thread.sleep( 1000 );
				}
				catch( InterruptedException e )
				{
					// An interrupt stops the polling; after cleanup the method then returns true.
					break;
				}
				isWaitingAll = false;
				for( LoadLocalAgent nextAgent : agents )
				{
					if( !nextAgent.getAvailable() )
					{
						isWaitingAll = true;
						continue;
					}
					if( nextAgent.isExecutionInProgress() )
					{
						logError( String.format( messages.get( "agent.running.test" ), nextAgent.getName() ) );
						return false;
					}
				}
			}
		}
		finally
		{
			// Each probe agent is removed from the project model and unregistered from the facade
			// before the temporary test itself is removed.
			for( LoadLocalAgent agent : agents )
			{
				project.removeLoadUIAgent( agent.getAgent() );
				lt.unregisterAgent( agent.getId() );
			}
			if( loadTest != null )
			{
				soapUiProject.removeLoadUITest( loadTest );
			}
		}
		return true;
	}

	/**
	 * Copies command-line parameters onto the project and facade in a fixed order. It returns
	 * false at the first invalid user count, invalid limit or unknown scenario name, and the
	 * settings applied before that point stay applied.
	 */
	private boolean applyTestParams( LoadUITestParams testParams )
	{
		ProjectItem project = loadTestFacade.getProjectItem();

		String environment = testParams.getEnvironment();
		// Both spellings of the default environment leave the active environment alone. For any
		// other name, only a project that supports environments is switched, and each project
		// property is overwritten with that environment's value; a property that throws is printed
		// and skipped.
		if( environment != null && !environment.equals( "Default environment" ) && !environment.equals( "Default" ) )
		{

			WsdlProject raProject = loadTestFacade.getRAProject();

			if( raProject instanceof WsdlProjectPro )
			{
				WsdlProjectPro wsdlProjectPro = ( WsdlProjectPro )loadTestFacade.getRAProject();

				wsdlProjectPro.setActiveEnvironment( environment );

				for( TestProperty tp : raProject.getPropertyList() )
				{
					try
					{
						raProject.setPropertyValue( tp.getName(),
								wsdlProjectPro.getProperty( tp.getName(), environment ).getValue() );
					}
					catch( Exception ex )
					{
						ex.printStackTrace();
					}

				}

			}
		}

		if( testParams.getUsers() != null )
		{
			try
			{
				// Parsed as an int, then widened. A non-numeric value, or one outside int range,
				// lands in the catch and aborts the parameter step. The value reaches the
				// project's "rate" property through an update command posted on the event bus.
				long users = Integer.parseInt( testParams.getUsers() );
				EventBus.getEventBus().post(
						new ProjectPropertyUpdateCommand( loadTestFacade.getProjectItem(), "rate", users ) );
			}
			catch( Throwable e )
			{
				logError( String.format( messages.get( "invalid.users.count" ), testParams.getUsers() ) );
				return false;
			}
		}

		String[] limits = testParams.getLimits();
		if( limits != null )
		{
			// Limits are positional: first Time, then Samples, then Failures. For example {"60",
			// "1000"} sets Time to 60 and Samples to 1000 and leaves Failures unchanged. A fourth
			// value or a non-integer throws inside the try and is reported as invalid limits.
			int index = 0;
			String[] limitName = { "Time", "Samples", "Failures" };
			for( String limit : limits )
			{
				try
				{
					project.setLimit( limitName[index++], Integer.parseInt( limit ) );
				}
				catch( Throwable e )
				{
					logError( String.format( messages.get( "invalid.limits" ), e ) );
					return false;
				}
			}
		}

		// Whenever agents or local mode are requested, every agent already on the facade is
		// removed first. The loop walks a copy, so unregistering from the facade does not change
		// the list being iterated.
		if( testParams.getAgents().size() > 0 || testParams.getLocal() )
		{
			List<LoadLocalAgent> agents = new ArrayList<LoadLocalAgent>();
			agents.addAll( loadTestFacade.getAgents() );
			for( LoadLocalAgent agent : agents )
			{
				System.out.println( String.format( messages.get( "LoadUITestRunner.RemovingAgent" ), agent.getName() ) );
				project.removeLoadUIAgent( agent.getAgent() );
				loadTestFacade.unregisterAgent( agent.getId() );
			}
		}

		if( testParams.getLocal() )
			project.setRemoteMode( SceneItem.RemoteMode.LOCAL );

		// Only the first letter counts, in any case. "true" or "T" sets abort on finish, any value
		// starting with f clears it, and anything else keeps the project's setting.
		if( testParams.getAbort() != null && testParams.getAbort().toLowerCase().startsWith( "t" ) )
			project.setAbortOnFinish( true );
		else if( testParams.getAbort() != null && testParams.getAbort().toLowerCase().startsWith( "f" ) )
			project.setAbortOnFinish( false );

		// Local mode takes precedence, so agents are added only when local is not set. Each agent
		// is registered and then polled every 100 ms for up to AGENT_CONNECT_TIMEOUT; an agent
		// still unavailable after that is used anyway.
		if( testParams.getAgents().size() > 0 && !testParams.getLocal() )
		{
			project.setRemoteMode( SceneItem.RemoteMode.REMOTE );
			for( String nextAgent : testParams.getAgents().keySet() )
			{
				String[] agentScenarios = testParams.getAgents().get( nextAgent );

				AgentItem agentItem = project.addNewLoadUIAgent( nextAgent, nextAgent );
				LoadLocalAgent agent = loadTestFacade.registerAgent( agentItem );

				try
				{
					long timeout = AbsoluteTime.currentTimeMillis() + AGENT_CONNECT_TIMEOUT;
					while( !agent.getAvailable() && AbsoluteTime.currentTimeMillis() < timeout )
					{
						Thread.sleep( 100 );
					}
				}
				catch( InterruptedException e )
				{
					// An interrupt only ends the wait; the agent is still added and assigned.
					e.printStackTrace();
				}

				System.out.println( String.format( messages.get( "LoadUITestRunner.AddingAgent" ), agent.getName() ) );

				// With no scenario list for an agent, every scenario of the test is assigned to
				// it. With a list, names are matched case-insensitively, and the first unknown
				// name fails the whole step.
				if( agentScenarios == null )
				{
					for( LoadScenario loadScenario : loadTestFacade.getScenarios() )
					{
						project.assignScene( loadScenario.getSceneItem(), agentItem, true );
						agent.getScenarios().add( loadScenario );
					}

					continue;
				}

				for( String scenarioName : agentScenarios )
				{
					LoadScenario scenario = null;
					for( LoadScenario loadScenario : loadTestFacade.getScenarios() )
					{
						if( loadScenario.getName().equalsIgnoreCase( scenarioName ) )
						{
							scenario = loadScenario;
							break;
						}
					}
					if( scenario == null )
					{
						logError( String.format( messages.get( "scenario.not.exists" ), scenarioName ) );
						return false;
					}
					project.assignScene( scenario.getSceneItem(), agentItem, true );
					agent.getScenarios().add( scenario );
				}
			}
		}

		if( testParams.getReportsDirectory() != null )
		{
			File folder = new File( testParams.getReportsDirectory() );
			// A path naming an existing file is treated as its parent folder. Otherwise the folder
			// is created when missing and used as given. Giving a directory also turns report
			// saving on.
			if( folder.isFile() )
				project.setReportFolder( folder.getParentFile().getAbsolutePath() );
			else
			{
				if( !folder.isDirectory() )
					folder.mkdirs();

				project.setReportFolder( folder.getAbsolutePath() );
			}
			project.setSaveReport( true );
		}

		// The report format is written even when no reports directory was given.
		project.setReportFormat( testParams.getReportsFormat().name() );

		if( testParams.getSystemProperties() != null )
		{
			for( String property : testParams.getSystemProperties() )
			{
				// Split at the first '=', so "a=b=c" sets a to "b=c"; a bare name is set to
				// "true".
				int j = property.indexOf( '=' );
				if( j != -1 )
					System.setProperty( property.substring( 0, j ), property.substring( j + 1 ) );
				else
					System.setProperty( property, "true" );
			}
		}

		if( testParams.getGlobalProperties() != null )
		{
			for( String property : testParams.getGlobalProperties() )
			{
				int j = property.indexOf( '=' );
				// Global and project entries without '=' are ignored, unlike system properties.
				if( j != -1 )
				{
					String propertyName = property.substring( 0, j );
					String propertyValue = property.substring( j + 1 );
					PropertyExpansionUtils.getGlobalProperties().setPropertyValue( propertyName, propertyValue );
				}
			}
		}

		if( testParams.getProjectProperties() != null )
		{
			for( String property : testParams.getProjectProperties() )
			{
				int j = property.indexOf( '=' );
				if( j != -1 )
				{
					String propertyName = property.substring( 0, j );
					String propertyValue = property.substring( j + 1 );
					loadTestFacade.getRAProject().setPropertyValue( propertyName, propertyValue );
				}
			}
		}

		return true;

	}

	/**
	 * Probes whether a path can be written. A name with no parent component, such as "out.csv", is
	 * rejected, while "./out.csv" is tried. The file is created and deleted only when it did not
	 * already exist, so an existing file passes untouched. An IOException from creation marks the
	 * name invalid.
	 */
	public boolean isValidFileName( String fileName )
	{

		File f = new File( fileName );

		if( f.getParentFile() == null )
			return false;
		boolean result = true;
		try
		{
			if( f.createNewFile() )
				f.delete();
		}
		catch( IOException e )
		{
			result = false;
		}
		return result;
	}

	/**
	 * Runs only when raw export entries were given and the license is valid. Each entry has the
	 * form file=group. Entries without '=', with an unusable file path or naming no known group
	 * are reported and skipped, and the remaining entries still run.
	 */
	private void exportRawData( LoadUITestParams testParams )
	{
		if( testParams.getRawDataExport() == null )
			return;

		if( !licenseManagerService.isLicenseValid() )
		{
			logError( messages.get( "unable.export.without.pro.license" ) );
			return;
		}

		DataExporter dataExporter = BeanInjector.getBean( DataExporter.class );
		List<ChartGroup> chartGroups = new ArrayList<ChartGroup>();
		for( ChartGroup chartGroup : loadTestFacade.getStatisticsPage().getChildren() )
		{

			// Candidate groups need at least one child and a non-empty label. The label check also
			// keeps the equalsIgnoreCase lookup below from meeting a null label.
			if( chartGroup.getChildCount() > 0 )
			{
				if( StringUtils.isNullOrEmpty( chartGroup.getLabel() ) )
					continue;
				chartGroups.add( chartGroup );
			}
		}
		for( String dataExports : testParams.getRawDataExport() )
		{
			String fileName = "";
			String groupName = "";
			int j = dataExports.indexOf( '=' );
			if( j != -1 )
			{
				fileName = dataExports.substring( 0, j );
				groupName = dataExports.substring( j + 1 );
			}
			else
			{
				logError( messages.get( "unable.export.not.group" ) );
				continue;
			}
			if( !isValidFileName( fileName ) )
			{
				logError( String.format( messages.get( "unable.export.invalid.filename" ), fileName ) );
				continue;
			}
			ChartGroup foundGroup = null;
			for( ChartGroup chartGroup : chartGroups )
			{
				if( chartGroup.getLabel().equalsIgnoreCase( groupName ) )
				{
					foundGroup = chartGroup;
					break;
				}
			}
			if( foundGroup == null )
			{
				logError( String.format( messages.get( "unable.export.invalid.group" ), groupName ) );
				continue;
			}
			// Each export reads its table data from the execution manager's current execution.
			ExecutionManager executionManager = BeanInjector.getBean( ExecutionManager.class );
			Execution execution = executionManager.getCurrentExecution();

			dataExporter.export( StatisticsReportUtils.getTableModel( loadTestFacade, foundGroup, execution ), fileName );

		}

	}

	/**
	 * Builds report providers for the requested chart groups. With no names, every group with
	 * children, a label and type Graph or Table is used. Named groups are matched by exact,
	 * case-sensitive label, taking the first match, and a missing name is only reported. isTable
	 * forces table providers; otherwise the group type decides, and any other type adds nothing.
	 */
	private List<StatisticsProvider> getStatisticsProviders( String[] groups, boolean isTable )
	{
		List<StatisticsProvider> statisticsProviders = new ArrayList<StatisticsProvider>();

		StatisticsPage statisticsPage = loadTestFacade.getStatisticsPage();
		List<ChartGroup> foundGroups = new ArrayList<ChartGroup>();
		if( groups.length == 0 )
		{
			for( ChartGroup chartGroup : statisticsPage.getChildren() )
			{

				if( chartGroup.getChildCount() > 0 && !StringUtils.isNullOrEmpty( chartGroup.getLabel() )
						&& ( chartGroup.getGroupType().equals( "Graph" ) || chartGroup.getGroupType().equals( "Table" ) ) )
					foundGroups.add( chartGroup );
			}
		}
		else
		{
			for( String group : groups )
			{
				boolean found = false;
				for( ChartGroup chartGroup : statisticsPage.getChildren() )
				{
					if( chartGroup.getLabel().equals( group ) )
					{
						foundGroups.add( chartGroup );
						found = true;
						break;
					}
				}
				if( !found )
					logError( String.format( messages.get( "group.not.found" ), group ) );
			}
		}

		for( ChartGroup chartGroup : foundGroups )
		{

			if( isTable )
			{
				statisticsProviders.add( new TableStatisticsProviderImpl( chartGroup, loadTestFacade ) );
				continue;
			}

			switch( chartGroup.getGroupType() )
			{
			case "Graph":
				statisticsProviders.add( new ChartStatisticsProviderImpl( chartGroup, loadTestFacade ) );
				break;
			case "Table":
				statisticsProviders.add( new TableStatisticsProviderImpl( chartGroup, loadTestFacade ) );
				break;
			}
		}
		return statisticsProviders;
	}

	/**
	 * Example: project label "Shop", base "test", execution label "Run 1" and format "PDF" give
	 * "Shop-test-Run 1.pdf" before FormattingUtils.formatFileName is applied. The execution
	 * manager must have a current execution.
	 */
	private String getReportFileName( ProjectItem project, String baseName )
	{
		ExecutionManager executionManager = BeanInjector.getBean( ExecutionManager.class );
		Execution execution = executionManager.getCurrentExecution();
		String reportFileName = String.format( "%s-%s-%s.%s", project.getLabel(), baseName, execution.getLabel(),
				project.getReportFormat().toLowerCase() );
		return FormattingUtils.formatFileName( reportFileName );
	}

	/**
	 * Places the generated file name inside the project's report folder and returns the absolute
	 * path.
	 */
	private String getReportFilePath( ProjectItem project, String baseName )
	{
		String reportFolder = project.getReportFolder();
		String reportFileName = getReportFileName( project, baseName );
		File file = new File( reportFolder, reportFileName );
		return file.getAbsolutePath();
	}

	/**
	 * Skipped entirely when no reports directory was given. The early returns for a missing report
	 * folder and for an invalid license also skip the JUnit report at the end.
	 */
	private void createReports( LoadUITestParams testParams, Execution execution )
	{

		if( StringUtils.isNullOrEmpty( testParams.getReportsDirectory() ) )
			return;

		// Registered on the facade before any report is built; chartOverviewProvider is the one
		// runProject created for this run.
		loadTestFacade.getProperties().put( "OverviewChart", chartOverviewProvider );
		loadTestFacade.getProperties().put( "TestStepStatistics", new TestStepsMetricsProvider( loadTestFacade ) );
		ProjectItem projectItem = loadTestFacade.getProjectItem();

		if( projectItem.getReportFolder() == null )
			return;

		LoadUIReportingManager reportingManager = LoadUIReportingModule.getReportingManager();

		String format = testParams.getReportsFormat().getName();

		if( !licenseManagerService.isLicenseValid() )
		{
			logError( messages.get( "unable.create.report.without.pro.license" ) );
			return;
		}

		// CSV and XML produce a single export into the reports directory, using table providers
		// for every group. Other formats produce two files in the project report folder. Each
		// report has its own try, so a failure in one is printed and the next still runs.
		boolean isCsvOrXml = testParams.getReportsFormat().equals( LoadUITestParams.ReportFormat.CSV )
				|| testParams.getReportsFormat().equals( LoadUITestParams.ReportFormat.XML );

		if( isCsvOrXml )
		{
			try
			{
				reportingManager.exportTestReport( loadTestFacade, getStatisticsProviders(
						testParams.getStatisticsPages(), true ), licenseManagerService, format,
						testParams.getReportsDirectory() );
			}
			catch( Exception e )
			{
				// A null message alone tells nothing, so the stack trace is printed first.
				if( e.getMessage() == null )
					e.printStackTrace();
				logError( e.getMessage() );
			}
		}
		else
		{
			// Test Report
			try
			{
				reportingManager.createTestReport( loadTestFacade, getStatisticsProviders(
						testParams.getStatisticsPages(), false ), licenseManagerService, format,
						getReportFilePath( projectItem, TEST_REPORT_BASE_NAME ) );
			}
			catch( Exception e )
			{
				if( e.getMessage() == null )
					e.printStackTrace();
				logError( e.getMessage() );
			}

			// Test Statistics Report
			try
			{
				// The providers are rebuilt here rather than reused from the test report. When
				// none match, no statistics report is written.
				List<StatisticsProvider> statisticsProviders = getStatisticsProviders( testParams.getStatisticsPages(),
						false );

				if( statisticsProviders.size() > 0 )
				{
					reportingManager.createTestStatisticsReport( loadTestFacade,
							( LoadUITestPro )loadTestFacade.getLoadTestModelItem(), execution.getDisplayName(),
							statisticsProviders, licenseManagerService, format,
							getReportFilePath( projectItem, TEST_STATISTICS_REPORT_BASE_NAME ) );
				}
			}
			catch( Exception e )
			{
				if( e.getMessage() == null )
					e.printStackTrace();
				logError( e.getMessage() );
			}
		}

		if( testParams.getGenerateJUnitReport() )
		{
			createJUnitReport( testParams );
		}
	}

	/**
	 * Linear search by id. It returns null when no assertion has that id, and callers treat that
	 * as an unknown owner.
	 */
	private LoadAssertion getAssertion( String assertionId )
	{
		for( LoadAssertion nextAssertion : loadTestFacade.getAssertions() )
			if( nextAssertion.getAssertionId().equals( assertionId ) )
				return nextAssertion;

		return null;
	}

	/**
	 * Keys are localized labels. The constraint is read as a RangeConstraint. A null assertion
	 * yields an empty map.
	 */
	private HashMap<String, String> getAssertionPropertiesAsHashMap( LoadAssertion assertion )
	{
		HashMap<String, String> propertiesHash = new HashMap<String, String>();
		if( assertion != null )
		{
			Statistic<?> statistic = assertion.getStatistic();
			propertiesHash.put( messages.get( "assertionInfo.statistic" ),
					String.format( "%s - %s", statistic.getStatisticVariable().getLabel(), statistic.getLabel() ) );
			propertiesHash.put( messages.get( "assertionInfo.constraint.min" ),
					String.valueOf( ( ( RangeConstraint )assertion.getConstraint() ).getMin() ) );
			propertiesHash.put( messages.get( "assertionInfo.constraint.max" ),
					String.valueOf( ( ( RangeConstraint )assertion.getConstraint() ).getMax() ) );
			propertiesHash.put( messages.get( "assertionInfo.tolerance.errors" ),
					String.valueOf( assertion.getTolerance().getAllowedOccurrences() ) );
			propertiesHash.put( messages.get( "assertionInfo.tolerance.period" ),
					String.valueOf( assertion.getTolerance().getPeriod() ) );
		}
		return propertiesHash;
	}

	/**
	 * Pairs an assertion owner with the titles used in the JUnit report: the package label, and a
	 * full title of "package - short", or just the short title when there is no package.
	 */
	private class OwnerInfo
	{
		private final AssertionOwner owner;
		private final String ownerShortTitle;
		private final String ownerFullTitle;
		private final String ownerPackage;

		public OwnerInfo( final AssertionOwner owner, final String ownerPackage, final String ownerShortTitle )
		{
			this.owner = owner;
			this.ownerPackage = ownerPackage;
			this.ownerShortTitle = ownerShortTitle;

			if( ownerPackage != null )
				this.ownerFullTitle = String.format( "%s - %s", ownerPackage, ownerShortTitle );
			else
				this.ownerFullTitle = ownerShortTitle;
		}
	}

	/**
	 * Lists owners from broadest to narrowest: the load test itself with no scenario or target,
	 * then each scenario, each of its targets and, for test case targets, each test step after
	 * updateTestSteps refreshes them. Titles follow the parent chain; for example, step "Login"
	 * under target "Case A" of scenario "S1" gets package "S1 - Case A" and full title "S1 - Case
	 * A - Login".
	 */
	private List<OwnerInfo> createOwnersInfo()
	{
		List<OwnerInfo> ownersInfo = new ArrayList<OwnerInfo>();

		String loadTestTitle = loadTestFacade.getTitle();
		OwnerInfo oi = new OwnerInfo( new AssertionOwner( null, null ), null, loadTestTitle );
		ownersInfo.add( oi );

		for( LoadScenario scenario : loadTestFacade.getScenarios() )
		{
			String scenarioName = scenario.getName();
			AssertionOwner ao = new AssertionOwner( scenario.getId(), null );
			oi = new OwnerInfo( ao, loadTestTitle, scenarioName );
			ownersInfo.add( oi );

			for( LoadTarget target : scenario.getLoadTargets() )
			{
				ao = new AssertionOwner( scenario.getId(), target.getId() );
				String targetName = target.getLabel();
				oi = new OwnerInfo( ao, scenarioName, targetName );
				ownersInfo.add( oi );

				// adding Test Steps
				if( target instanceof TestCaseLoadTarget )
				{
					( ( TestCaseLoadTarget )target ).updateTestSteps();
					for( TestStep ts : ( ( TestCaseLoadTarget )target ).getTestSteps() )
					{
						String testStepName = ts.getLabel();
						ao = new AssertionOwner( scenario.getId(), target.getId(), ts.getId(), testStepName );
						oi = new OwnerInfo( ao, String.format( "%s - %s", scenarioName, targetName ), testStepName );
						ownersInfo.add( oi );
					}
				}

			}
		}

		return ownersInfo;
	}

	/**
	 * Returns the first owner in list order that the assertion belongs to, so the broadest
	 * matching level wins. A null assertion or no match gives the localized unknown-owner text.
	 */
	private String getAssertionOwnerName( List<OwnerInfo> ownersInfo, LoadAssertion assertion )
	{
		for( OwnerInfo oi : ownersInfo )
		{
			if( assertion != null && assertion.belongs( oi.owner ) )
				return oi.ownerFullTitle;
		}

		return messages.get( "unknown.owner" );
	}

	/**
	 * Example: an assertion labelled "Max time" owned by scenario "S1" of test "T" gives "T - S1 -
	 * Max time".
	 */
	private String getAssertionFullName( List<OwnerInfo> ownersInfo, LoadAssertion assertion )
	{
		String ownerName = getAssertionOwnerName( ownersInfo, assertion );
		if( assertion == null )
			return ownerName;
		return String.format( "%s - %s", ownerName, assertion.getLabel() );
	}

	/**
	 * Each failure becomes "timestamp message", entity-escaped for XML and ended with CRLF; a null
	 * failure adds nothing.
	 */
	private void appendFailure( StringBuilder failuresBuilder, AssertionFailure failure )
	{
		if( failure == null )
			return;

		String timeStamp = failure.getTimeStamp();
		String errorMsg = failure.getErrorMsg();

		String entitizedFailure = XmlUtils.entitize( String.format( "%s %s", timeStamp, errorMsg ) );

		failuresBuilder.append( entitizedFailure ).append( "\r\n" );

	}

	/**
	 * Writes a JUnit-style XML suite named "project.test". One mode makes a test case per failed
	 * assertion, with its settings as properties; the other makes one per owner level that has
	 * failures. With no failures, either mode adds a single case named after the suite. The
	 * failure count is the number of cases with failures, not the number of failure events.
	 */
	private void createJUnitReport( LoadUITestParams testParams )
	{
		JUnitReport jUnitReport = new JUnitReport();
		jUnitReport
				.setTestSuiteName( String.format( "%s.%s", loadTestFacade.getRAProject().getName(), loadTestFacade.getTitle() ) );

		jUnitReport.setPackage( loadTestFacade.getRAProject().getName() );
		List<OwnerInfo> ownersInfo = createOwnersInfo();

		if( testParams.getGroupJUnitReportByAssertions() )
		{
			jUnitReport.setIncludeTestProperties( true );
			List<LoadAssertion> failedAssertions = new ArrayList<LoadAssertion>();
			Map<LoadAssertion, StringBuilder> failures = new HashMap<LoadAssertion, StringBuilder>();

			// Failures are grouped by assertion in first-seen order. An unknown id maps to null,
			// which HashMap accepts as a key, so all such failures share one entry reported under
			// the unknown owner.
			for( AssertionFailure assertionFailure : loadTestFacade.getAssertionFailures() )
			{
				LoadAssertion assertion = getAssertion( assertionFailure.getAssertionId() );
				StringBuilder failuresBuilder = failures.get( assertion );

				if( failuresBuilder == null )
				{

					failuresBuilder = new StringBuilder();
					failedAssertions.add( assertion );
					failures.put( assertion, failuresBuilder );
				}

				appendFailure( failuresBuilder, assertionFailure );
			}

			if( failedAssertions.size() > 0 )
			{
				for( LoadAssertion assertion : failedAssertions )
				{
					Testcase testCase = jUnitReport.addTestCase( getAssertionFullName( ownersInfo, assertion ), 0d,
							getAssertionPropertiesAsHashMap( assertion ) );
					testCase.setPackage( getAssertionOwnerName( ownersInfo, assertion ) );
					StringBuilder failedAssertionBuilder = failures.get( assertion );
					FailureDocument.Failure failure = testCase.addNewFailure();
					failure.setMessage( messages.get( "assertion.failed" ) );
					failure.setType( messages.get( "assertion.failure.type" ) );
					failure.setStringValue( failedAssertionBuilder.toString() );
				}
			}
			else
			{
				// Properties are switched off again for the single passing case, since it has no
				// assertion to describe.
				jUnitReport.setIncludeTestProperties( false );
				jUnitReport
						.addTestCase( String.format( "%s.%s", loadTestFacade.getRAProject().getName(), loadTestFacade.getTitle() ),
								0, null ).setPackage( loadTestFacade.getRAProject().getName() );
			}

			jUnitReport.setNoofFailuresInTestSuite( failedAssertions.size() );
		}
		else
		{

			List<OwnerInfo> failedOwnersInfo = new ArrayList<OwnerInfo>();
			Map<OwnerInfo, StringBuilder> ownersFailures = new HashMap<OwnerInfo, StringBuilder>();

			for( OwnerInfo oi : ownersInfo )
			{
				// One failure can count toward several owners when belongs() matches more than one
				// level. A failure of an unknown assertion id counts toward none.
				for( AssertionFailure assertionFailure : loadTestFacade.getAssertionFailures() )
				{
					LoadAssertion assertion = getAssertion( assertionFailure.getAssertionId() );
					if( assertion != null && assertion.belongs( oi.owner ) )
					{
						StringBuilder failuresBuilder = ownersFailures.get( oi );

						if( failuresBuilder == null )
						{

							failuresBuilder = new StringBuilder();
							failedOwnersInfo.add( oi );
							ownersFailures.put( oi, failuresBuilder );
						}
						appendFailure( failuresBuilder, assertionFailure );
					}
				}
			}
			if( failedOwnersInfo.size() > 0 )
			{
				for( OwnerInfo oi : failedOwnersInfo )
				{
					Testcase testCase = jUnitReport.addTestCase( oi.ownerFullTitle, 0, null );
					testCase.setPackage( oi.ownerPackage );
					StringBuilder failedAssertionBuilder = ownersFailures.get( oi );
					FailureDocument.Failure failure = testCase.addNewFailure();
					failure.setMessage( messages.get( "assertion.failed" ) );
					failure.setType( messages.get( "assertion.failure.type" ) );
					failure.setStringValue( failedAssertionBuilder.toString() );
				}
			}
			else
			{
				jUnitReport
						.addTestCase( String.format( "%s.%s", loadTestFacade.getRAProject().getName(), loadTestFacade.getTitle() ),
								0, null ).setPackage( loadTestFacade.getRAProject().getName() );
			}

			jUnitReport.setNoofFailuresInTestSuite( failedOwnersInfo.size() );
		}
		// Saved into the reports directory as TEST-<title>.xml, with the title turned into a file
		// name using '_'. A save error is printed and does not change the run result.
		StringBuilder junitReportPath = new StringBuilder( testParams.getReportsDirectory() ).append( File.separatorChar )
				.append( "TEST-" ).append( StringUtils.createFileName( loadTestFacade.getTitle(), '_' ) ).append( ".xml" );
		try
		{
			jUnitReport.save( new File( junitReportPath.toString() ) );
		}
		catch( IOException e )
		{
			logError( e.getMessage() );
		}
	}

	/**
	 * Returns null when the project has no load test by that name. Otherwise it builds the test
	 * object through the factory and creates its controller before returning it.
	 */
	@Nullable
	private LoadUITest getTest( WsdlProject project, String loadTestName ) throws IOException, XmlException
	{
		LoadTestModelItem loadTestModelItem = project.getLoadUITestByName( loadTestName );

		if( loadTestModelItem == null )
			return null;

		LoadUITestImpl loadUITest = modelItemFactory.createLoadUITest( project, loadTestModelItem );
		modelItemFactory.createTestController( loadUITest );
		return loadUITest;

	}

	/**
	 * Receives commands posted on the event bus while start() has this runner registered. Only
	 * STOP_RUNNING for this facade's project acts: it completes the runner's current execution,
	 * which runProject's loop then sees as COMPLETED.
	 */
	@Handler
	public void onLoadUIActionCommand( TestExecutionCommand command )
	{
		if( loadTestFacade.isMyProject( command.getProjectId() ) )
		{
			switch( command.getCommandType() )
			{
			case STOP_RUNNING:
				final TestExecution runningExecution = testRunner.getRunningExecution();

				if( runningExecution != null )
				{
					runningExecution.complete();
				}
				break;
			default:
				break;
			}
		}
	}

	/**
	 * Reads the first TPS value of the newest overview statistic. With no statistics or no TPS
	 * values it logs at debug level and returns 0.
	 */
	private long getTps()
	{
		List<ExecutionStatistic> list = chartOverviewProvider.getStatistics();
		if( list.size() > 0 )
		{
			ExecutionStatistic executionStatistic = list.get( list.size() - 1 );
			long[] tpss = executionStatistic.getTps();
			if( tpss != null && tpss.length > 0 )
				return tpss[0];
		}

		log.debug( messages.get( "LoadUITestCmdLineRunner.Debug.UnableToGetTps" ) );
		return 0;
	}

	/**
	 * Returns true only when the Failures counter is zero after the run. An interrupt during the
	 * one-second sleep returns false at once, without exports or reports.
	 */
	private boolean runProject( LoadUITestParams testParams )
	{
		ProjectItem project = loadTestFacade.getProjectItem();
		Counter timeCounter = project.getCounter( "Time" );
		Counter samplesCounter = project.getCounter( "Samples" );
		Counter failuresCounter = project.getCounter( "Failures" );

		// Get limits
		Long timeLimit = project.getLimit( "Time" );
		// A Time limit of 0 or below shows as the infinity sign, while only negative Samples or
		// Failures limits show as not available, so a Samples limit of 0 prints "0".
		String timeLimitString = timeLimit <= 0 ? INFINITY_SIGN : FormattingUtils.formatTime( timeLimit );
		Long samplesLimit = project.getLimit( "Samples" );
		String samplesLimitString = samplesLimit < 0 ? messages.get( "LoadUITestRunner.NotAvailable" )
				: samplesLimit.toString();
		Long failuresLimit = project.getLimit( "Failures" );
		String failuresLimitString = failuresLimit < 0 ? messages.get( "LoadUITestRunner.NotAvailable" ) : failuresLimit
				.toString();
		System.out.println( "-----------------------------------------" );
		System.out.println( String.format( messages.get( "LoadUITestRunner.RunningTest" ), project.getLabel() ) );
		System.out.println( String.format( messages.get( "LoadUITestRunner.Limits" ), timeLimitString, samplesLimitString,
				failuresLimitString ) );
		System.out.println( "-----------------------------------------" );
		TestExecution currentExecution = testRunner.enqueueExecution( project );

		boolean isRunning = true;
		long prevTime = -1;
		long currentTime;
		String statistics;
		try
		{
			chartOverviewProvider = new ChartOverviewProvider( loadTestFacade, licenseManagerService );

			// The display cut-off is the smaller of the facade duration and a positive Time limit.
			// For example, duration 300000 with limit 120000 gives 120000, and duration 0 with
			// limit 120000 also gives 120000. With no positive limit the facade duration stays as
			// it is, and 0 or below means no cut-off.
			long duration = loadTestFacade.getDuration();

			long timeLimitValue = project.getLimit( "Time" );

			if( timeLimitValue > 0 )
			{
				if( duration > 0 )
					duration = Math.min( duration, timeLimitValue );
				else
					duration = timeLimitValue;
			}

			chartOverviewProvider.testStarted();

			while( isRunning )
			{
				// The state is checked before printing, so no line is printed once the execution
				// has completed.
				if( currentExecution.getState() == TestState.COMPLETED )
					break;

				currentTime = ( Long )timeCounter.getValue();
				// A line is printed only when the Time counter has advanced since the last print
				// and is within the cut-off, so a stalled counter prints nothing new.
				if( ( currentTime <= duration || duration <= 0 ) && currentTime > prevTime )
				{
					statistics = String.format(
							messages.get( "LoadUITestRunner.TestStatistics" ),
							FormattingUtils.formatTime( currentTime ),
							loadTestFacade.getExecutingVirtualUserCount(),
							getTps(),
							( ( Long )samplesCounter.getValue() ).toString(),
							( ( Long )failuresCounter.getValue() ).toString() );
					System.out.println( statistics );
					prevTime = currentTime;

				}
				try
				{
					// Non-blocking stop check. Standard input is read only when at least five
					// bytes are waiting; all waiting bytes are then decoded as UTF-8 and searched
					// for "abort" in any case. Fewer bytes stay buffered until more arrive.
					if( System.in.available() >= STOP_EXECUTION.length() )
					{
						byte[] bytes = new byte[ System.in.available() ];
						System.in.read( bytes );
						String s = new String( bytes, "UTF-8" );

						if( !StringUtils.isNullOrEmpty( s ) && s.toLowerCase().contains( STOP_EXECUTION ) )
						{
							System.out.println( messages.get( "LoadUITestRunner.Abort.Execution" ) );
							currentExecution.complete();
						}
					}
				}
				catch( IOException e )
				{
					e.printStackTrace();
				}

				try
				{
					Thread.sleep( 1000 );
				}
				catch( InterruptedException e )
				{
					e.printStackTrace();
					return false;
				}

			}

			chartOverviewProvider.testFinished();

			System.out.println( "-----------------------------------------" );
			System.out.println( messages.get( "LoadUITestRunner.TestExecutionCompleted" ) );
			System.out.println( String.format( messages.get( "LoadUITestRunner.FinalResults" ),
					FormattingUtils.formatTime( ( Long )timeCounter.getValue() ), samplesCounter.getValue(),
					failuresCounter.getValue() ) );
			System.out.println( "-----------------------------------------" );

			// Raw export takes the execution manager's current execution, while the reports use
			// the helper's last execution.
			exportRawData( testParams );

			Execution execution = executionsHelper.getLastExecution();

			createReports( testParams, execution );
		}
		finally
		{
			// Runs on every exit from the try, including the interrupt return and any exception.
			if( loadTestFacade.hasRunningCloudAgents() )
			{
				loadTestFacade.stopRunningCloudAgents();
			}
		}
		// The counter is read again after the reports, so every failure counted up to this point
		// decides the result.
		boolean result = project.getCounter( "Failures" ).get() == 0;
		return result;

	}

}
