/*
 * Wraps the engine project item and the WsdlProject, keeping copy-on-write lists of scenario and
 * agent wrappers made by the model item factory and keyed to scenes and agent items, so
 * registering one twice returns the existing wrapper. Starting a run enqueues the project item on
 * the TestRunner bean and keeps the returned TestExecution, which isRunning and stopTest then
 * read. Monitor settings are rebuilt on each call from the monitors' properties, and stored runs
 * come from ExecutionsHelper. Cloud agents, statistics and panel settings are made on first
 * request.
 */
package com.welvitro.load.facade.impl;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

import com.eviware.loadui.api.events.notify.test.ExecutionSelectionChangedNotification;
import com.eviware.loadui.api.execution.TestExecution;
import com.eviware.loadui.api.execution.TestRunner;
import com.eviware.loadui.api.execution.TestState;
import com.eviware.loadui.api.model.AgentItem;
import com.eviware.loadui.api.model.ProjectItem;
import com.eviware.loadui.api.model.SceneItem;
import com.eviware.loadui.api.statistics.Statistic;
import com.eviware.loadui.api.statistics.model.StatisticsPage;
import com.eviware.loadui.api.statistics.store.Execution;
import com.eviware.loadui.impl.assertion.AssertionFailureEvent;
import com.eviware.loadui.impl.factory.LoadUIModelItemFactory;
import com.eviware.loadui.pro.api.monitoring.Monitor;
import com.eviware.loadui.pro.api.monitoring.ServerAddon;
import com.eviware.loadui.pro.api.monitoring.ServerItem;
import com.eviware.loadui.util.BeanInjector;
import com.eviware.loadui.util.FormattingUtils;
import com.eviware.loadui.util.statistics.StatisticUtils;
import com.eviware.soapui.impl.wsdl.WsdlProject;
import com.eviware.soapui.impl.wsdl.WsdlTestSuite;
import com.eviware.soapui.impl.wsdl.testcase.WsdlTestCase;
import com.eviware.soapui.model.load.LoadTestModelItem;
import com.welvitro.load.facade.AbstractMonitorCredentials;
import com.welvitro.load.facade.ApacheCredentials;
import com.welvitro.load.facade.AppDynamicsCredentials;
import com.welvitro.load.facade.AppServerCredentials;
import com.welvitro.load.facade.AssertionFailure;
import com.welvitro.load.facade.AssertionOwner;
import com.welvitro.load.facade.CheckStartTestResult;
import com.welvitro.load.facade.LoadAssertion;
import com.welvitro.load.facade.LoadGeneratorType;
import com.welvitro.load.facade.LoadScenario;
import com.welvitro.load.facade.LoadTarget;
import com.welvitro.load.facade.LoadTestFacade;
import com.welvitro.load.facade.MongoDBCredentials;
import com.welvitro.load.facade.MonitoringMonitor;
import com.welvitro.load.facade.MonitoringServer;
import com.welvitro.load.facade.MsSqlCredentials;
import com.welvitro.load.facade.MySqlCredentials;
import com.welvitro.load.facade.OracleCredentials;
import com.welvitro.load.facade.UnixCredentials;
import com.welvitro.load.facade.agent.LoadCloudAgents;
import com.welvitro.load.facade.agent.LoadLocalAgent;
import com.welvitro.load.facade.impl.logging.LoadTransactionTableImpl;
import com.welvitro.load.facade.impl.targets.TestCaseLoadTarget;
import com.welvitro.load.facade.panels.LoadUIPanelData;
import com.welvitro.load.facade.panels.LoadUIPanelsData;
import com.welvitro.load.impl.facade.panels.LoadUIPanelDataImpl;
import com.eviware.soapui.config.LoadUIPanelDataConfig;
import com.welvitro.load.facade.transactionLog.LoadTransactionTable;
import com.welvitro.load.facade.LoadUIStatistics;
import com.welvitro.load.impl.facade.LoadUIUIStatisticsImpl;
import com.welvitro.load.impl.facade.agent.LoadCloudAgentsImpl;
import com.welvitro.load.support.ExecutionsHelper;
import com.welvitro.load.facade.impl.assertions.LoadAssertionImpl;
import com.welvitro.ready.core.EventBus;
import com.welvitro.ready.db.DashboardRepositoryRegistry;

/**
 * The load test as the editors and runners see it: its scenarios (one per scene of the engine project; a
 * new load test gets a first scenario aimed at the test case it was made from), agents, duration (the project's "Time" limit, in seconds), runs and their stored executions. A run is an
 * execution of the engine project on the bound TestRunner.
 */
public class LoadTestFacadeImpl implements LoadTestFacade
{
	/**
	 * Names of the project item's limits and counter, read by getDuration, getMaxScenarioRun and
	 * getLastSessionMaxVU.
	 */
	private static final String TIME_LIMIT = "Time";
	private static final String SAMPLES_LIMIT = "Samples";
	private static final String MAX_RUNNING_VU_COUNTER = "Maximum Running VU";
	/**
	 * Prefix of generated scenario names; the trailing space gives names like "Scenario 2".
	 */
	private static final String SCENARIO_NAME = "Scenario ";

	private final LoadUIModelItemFactory modelItemFactory;
	private final ExecutionsHelper executionsHelper;
	private final LoadTestModelItem loadTestModelItem;
	private final WsdlProject wsdlProject;
	private final ProjectItem projectItem;
	/**
	 * Copy-on-write, so loops over these lists run on a snapshot and may remove from them, as
	 * unregisterAgent does, without a ConcurrentModificationException. The getters hand out these
	 * live lists.
	 */
	private final List<LoadScenario> scenarios = new CopyOnWriteArrayList<LoadScenario>();
	private final List<LoadLocalAgent> agents = new CopyOnWriteArrayList<LoadLocalAgent>();
	private final List<LoadAssertion> assertions = new CopyOnWriteArrayList<LoadAssertion>();
	private final Map<String, Object> properties = new ConcurrentHashMap<String, Object>();
	/**
	 * Set back to 0 by each startTest; handed out as the AtomicLong itself so callers count into
	 * it.
	 */
	private final AtomicLong countedErrorCount = new AtomicLong();
	private final LoadTransactionTable transactionTable = new LoadTransactionTableImpl();
	/**
	 * The run last started by startTest, null before the first; volatile so isRunning and stopTest
	 * on other threads see the newest one.
	 */
	private volatile TestExecution execution;
	/**
	 * Enabled local agents, counted when startTest last ran.
	 */
	private volatile int agentsCountInLastRun;
	private final Map<String, LoadUIPanelData> panels = new ConcurrentHashMap<String, LoadUIPanelData>();
	private final LoadUIPanelsData panelsData = new LoadUIPanelsData()
	{
		@Override
		public void initialize()
		{
		}

		@Override
		public LoadUIPanelData getPanelData( String panelName )
		{
			// computeIfAbsent on the concurrent map makes at most one settings object per panel
			// name, with an empty config, and returns that same one on later calls.
			return panels.computeIfAbsent( panelName, name -> new LoadUIPanelDataImpl( LoadTestFacadeImpl.this, name,
					new LoadUIPanelDataConfig() ) );
		}
	};
	/**
	 * Made on first request by the synchronized getters. The cloud agent checks below read the
	 * field without the lock and treat null as no cloud agents.
	 */
	private LoadUIStatistics loadStatistics;
	private LoadCloudAgents cloudAgents;
	private volatile Execution selectedExecution;

	public LoadTestFacadeImpl( LoadUIModelItemFactory modelItemFactory, ExecutionsHelper executionsHelper,
			DashboardRepositoryRegistry dashboardRepositoryRegistry, LoadTestModelItem loadTestModelItem,
			WsdlProject wsdlProject, ProjectItem projectItem )
	{
		this.modelItemFactory = modelItemFactory;
		this.executionsHelper = executionsHelper;
		this.loadTestModelItem = loadTestModelItem;
		this.wsdlProject = wsdlProject;
		this.projectItem = projectItem;
		// registerScenario makes the wrapper for each existing scene, then loadFromScene fills it
		// from that scene.
		for( SceneItem scene : projectItem.getChildren() )
			registerScenario( scene ).loadFromScene( scene );
		for( AgentItem agent : projectItem.getLoadUIAgentList() )
			registerAgent( agent );
		WsdlTestCase sourceTestCase = findTestCase( loadTestModelItem.getConfig().getSourceTestCaseId() );
		// Only a project without scenes gets a first scenario, so reopening a saved test adds
		// none. Without a source test case, none is made either.
		if( scenarios.isEmpty() && sourceTestCase != null )
		{
			// A null scene makes registerScenario create one; with no scenarios yet its name is
			// "Scenario 1".
			LoadScenario first = registerScenario( null );
			first.setSingleLoadTarget( new TestCaseLoadTarget( sourceTestCase, first.getId(), "" ) );
		}
	}

	/**
	 * The test case of the project with the given id (a new load test starts from it), or null.
	 */
	private WsdlTestCase findTestCase( String testCaseId )
	{
		if( testCaseId == null || wsdlProject == null )
			return null;
		// Exact, case-sensitive id match; the first test case found over all suites wins.
		for( WsdlTestSuite suite : wsdlProject.getTestSuiteList() )
			for( WsdlTestCase testCase : suite.getTestCaseList() )
				if( testCaseId.equals( testCase.getId() ) )
					return testCase;
		return null;
	}

	@Override
	public LoadTestModelItem getLoadTestModelItem()
	{
		return loadTestModelItem;
	}

	@Override
	public WsdlProject getRAProject()
	{
		return wsdlProject;
	}

	@Override
	public ProjectItem getProjectItem()
	{
		return projectItem;
	}

	@Override
	public String getProjectId()
	{
		return projectItem.getId();
	}

	@Override
	public String getTitle()
	{
		return loadTestModelItem.getName();
	}

	@Override
	public String getTestDescription()
	{
		return projectItem.getDescription();
	}

	@Override
	public boolean isMyProject( String projectId )
	{
		// Case-insensitive; a null id gives false.
		return projectItem.getId().equalsIgnoreCase( projectId );
	}

	@Override
	public boolean isMySceneItem( String sceneItemId )
	{
		// Scenario ids are looked up with the scene item's id, case-insensitively, as
		// registerScenario does.
		return getScenarioById( sceneItemId ) != null;
	}

	@Override
	public Map<String, Object> getProperties()
	{
		return properties;
	}

	// scenarios

	@Override
	public List<LoadScenario> getScenarios()
	{
		return scenarios;
	}

	@Override
	public List<LoadScenario> getTypedScenarios()
	{
		// A read-only copy: later registrations don't show in it, unlike getScenarios.
		return Collections.unmodifiableList( new ArrayList<LoadScenario>( scenarios ) );
	}

	@Override
	public LoadScenario getScenarioById( String id )
	{
		// Ids match case-insensitively here, while getScenarioByName compares names exactly; a
		// null id finds nothing.
		for( LoadScenario scenario : scenarios )
			if( scenario.getId().equalsIgnoreCase( id ) )
				return scenario;
		return null;
	}

	@Override
	public LoadScenario getScenarioByName( String name )
	{
		for( LoadScenario scenario : scenarios )
			if( scenario.getName().equals( name ) )
				return scenario;
		return null;
	}

	/**
	 * The scenario of the scene, made on first use; without a scene, a new scene with the next free
	 * scenario name.
	 */
	@Override
	public LoadScenario registerScenario( SceneItem sceneItem )
	{
		if( sceneItem == null )
			sceneItem = projectItem.createScene( generateScenarioName() );
		// An already registered scene returns its existing wrapper, so calling this twice with one
		// scene adds one scenario.
		LoadScenario scenario = getScenarioById( sceneItem.getId() );
		if( scenario == null )
		{
			scenario = modelItemFactory.createLoadScenario( sceneItem, this );
			scenarios.add( scenario );
		}
		return scenario;
	}

	@Override
	public void unregisterScenario( String scenarioId )
	{
		// Only the wrapper leaves the list; nothing here removes its scene from the project item.
		LoadScenario scenario = getScenarioById( scenarioId );
		if( scenario != null )
			scenarios.remove( scenario );
	}

	@Override
	public boolean checkIfScenarioNameUsed( String name )
	{
		return getScenarioByName( name ) != null;
	}

	@Override
	public String generateScenarioName()
	{
		// Starts at the scenario count plus one and steps past taken names: with "Scenario 1" and
		// "Scenario 3" it tries 3, finds it used, and returns "Scenario 4".
		int n = scenarios.size() + 1;
		while( checkIfScenarioNameUsed( SCENARIO_NAME + n ) )
			n++ ;
		return SCENARIO_NAME + n;
	}

	/**
	 * The most test case runs a scenario may make (the project's "Samples" limit; 0 = no limit).
	 */
	@Override
	public int getMaxScenarioRun()
	{
		// A negative limit, such as -1, becomes 0; the cast keeps only the low 32 bits of a limit
		// above Integer.MAX_VALUE.
		return ( int )Math.max( 0, projectItem.getLimit( SAMPLES_LIMIT ) );
	}

	/**
	 * Rate or virtual users, as the first scenario's profile generates load.
	 */
	@Override
	public LoadGeneratorType getLoadGeneratorType()
	{
		// Scenarios without a profile are skipped; when none has one, the answer is VUS.
		for( LoadScenario scenario : scenarios )
			if( scenario.getLoadProfile() != null )
				return scenario.getLoadProfile().getType().getLoadGeneratorType();
		return LoadGeneratorType.VUS;
	}

	// agents

	@Override
	public List<LoadLocalAgent> getAgents()
	{
		return agents;
	}

	@Override
	public LoadLocalAgent registerAgent( AgentItem agentItem )
	{
		// Matched by identity, not equals, so only the same AgentItem object reuses its wrapper.
		for( LoadLocalAgent agent : agents )
			if( agent.getAgent() == agentItem )
				return agent;
		LoadLocalAgent agent = modelItemFactory.createLoadAgent( agentItem, this );
		agents.add( agent );
		return agent;
	}

	@Override
	public void unregisterAgent( String agentId )
	{
		// Removes every agent with that id; the snapshot iteration lets the loop remove as it
		// goes. A null id matches none.
		for( LoadLocalAgent agent : agents )
			if( agent.getAgent().getId().equals( agentId ) )
				agents.remove( agent );
	}

	@Override
	public synchronized LoadCloudAgents getCloudAgents()
	{
		if( cloudAgents == null )
		{
			LoadCloudAgentsImpl created = new LoadCloudAgentsImpl( this, loadTestModelItem );
			// Assigned before initialize(), so a call back into this reentrant synchronized getter
			// during initialize() on this thread returns this instance rather than making another.
			cloudAgents = created;
			created.initialize();
		}
		return cloudAgents;
	}

	@Override
	public boolean hasRunningCloudAgents()
	{
		if( cloudAgents == null )
			return false;
		// True as soon as one cloud agent that is not terminated has running instances.
		for( com.welvitro.load.facade.agent.LoadCloudAgent agent : cloudAgents.getAgentList() )
			if( !agent.isTerminated() && !agent.getRunningAgents().isEmpty() )
				return true;
		return false;
	}

	@Override
	public void stopRunningCloudAgents()
	{
		if( cloudAgents == null )
			return;
		// Terminated cloud agents are left alone.
		for( com.welvitro.load.facade.agent.LoadCloudAgent agent : cloudAgents.getAgentList() )
			if( !agent.isTerminated() )
				agent.disconnectInstances();
	}

	@Override
	public int getAgentsCountInLastRun()
	{
		return agentsCountInLastRun;
	}

	@Override
	public int getCloudAgentsCountInLastRun()
	{
		if( cloudAgents == null )
			return 0;
		int count = 0;
		// Counts the instances running at the time of the call across all cloud agents, terminated
		// or not; unlike agentsCountInLastRun, nothing is stored when a run starts.
		for( com.welvitro.load.facade.agent.LoadCloudAgent agent : cloudAgents.getAgentList() )
			count += agent.getRunningAgents().size();
		return count;
	}

	// monitors

	/**
	 * The monitored servers of the project's server add-on (none without the add-on), each with its
	 * monitors and their settings.
	 */
	@Override
	public List<MonitoringServer> getMonitoringServers()
	{
		// A new list of new wrapper objects on each call; without the server add-on it is empty.
		List<MonitoringServer> servers = new ArrayList<MonitoringServer>();
		ServerAddon serverAddon = projectItem.getAddon( ServerAddon.class );
		if( serverAddon != null )
			for( ServerItem serverItem : serverAddon.getServers() )
			{
				MonitoringServer server = new MonitoringServer( serverItem );
				List<MonitoringMonitor> monitors = new ArrayList<MonitoringMonitor>();
				for( Monitor monitor : serverItem.getMonitors() )
					monitors.add( new MonitoringMonitor( monitor, credentialsOf( monitor ) ) );
				server.setMonitors( monitors );
				servers.add( server );
			}
		return servers;
	}

	/**
	 * The settings of a monitor, read back from the properties the test's controller writes them to.
	 */
	private static AbstractMonitorCredentials credentialsOf( Monitor monitor )
	{
		// The monitor type picks the credentials class. The instanceof chain fills the first
		// branch that matches, and each field keeps the default createCredentials gave it when the
		// monitor has no such property or no value. MS SQL reads only the instance name,
		// defaulting to empty.
		AbstractMonitorCredentials credentials = AbstractMonitorCredentials.createCredentials( monitor.getType() );
		credentials.name = monitor.getName();
		if( credentials instanceof AppServerCredentials )
		{
			AppServerCredentials appServer = ( AppServerCredentials )credentials;
			appServer.port = value( monitor, "jmxPort", appServer.port );
			appServer.user = value( monitor, "jmxUsr", appServer.user );
			appServer.password = value( monitor, "_jmxPwd", appServer.password );
		}
		else if( credentials instanceof UnixCredentials )
		{
			UnixCredentials unix = ( UnixCredentials )credentials;
			unix.port = value( monitor, "snmpPort", unix.port );
			// The stored version is an enum of another type, mapped by ordinal: a stored constant
			// with ordinal 1 gives SnmpVersion.values()[1], so both enums must list the versions
			// in the same order. Without a stored value, the default's own ordinal keeps it
			// unchanged.
			unix.version = UnixCredentials.SnmpVersion.values()[value( monitor, "snmpVersion", ( Enum<?> )unix.version )
					.ordinal()];
			unix.communityString = value( monitor, "snmpCommunity", unix.communityString );
			unix.login = value( monitor, "snmpLogin", unix.login );
			unix.authPassword = value( monitor, "snmpAuthPassword", unix.authPassword );
			unix.privPassword = value( monitor, "snmpPrivPassword", unix.privPassword );
			// The stored privacy type is a string compared with each PrivType's value; no match,
			// or no stored value (compared as ""), keeps the default.
			for( UnixCredentials.PrivType privType : UnixCredentials.PrivType.values() )
				if( privType.getValue().equals( value( monitor, "snmpPrivType", "" ) ) )
					unix.privType = privType;
		}
		else if( credentials instanceof ApacheCredentials )
		{
			ApacheCredentials apache = ( ApacheCredentials )credentials;
			apache.port = value( monitor, "apachePort", apache.port );
			apache.isHttps = value( monitor, "apacheIsSecure", apache.isHttps );
			apache.useClientSSLAuth = value( monitor, "useSSLClientAuthentication", apache.useClientSSLAuth );
			apache.keyStoreLocation = value( monitor, "keystoreLocation", apache.keyStoreLocation );
			apache.keyStorePassword = value( monitor, "keystorePassword", apache.keyStorePassword );
			apache.clientAuthPassword = value( monitor, "clientKeyPassword", apache.clientAuthPassword );
		}
		else if( credentials instanceof MySqlCredentials )
		{
			MySqlCredentials mySql = ( MySqlCredentials )credentials;
			mySql.port = value( monitor, "port", mySql.port );
			mySql.userName = value( monitor, "username", mySql.userName );
			mySql.password = value( monitor, "_password", mySql.password );
		}
		else if( credentials instanceof OracleCredentials )
		{
			OracleCredentials oracle = ( OracleCredentials )credentials;
			oracle.port = value( monitor, "port", oracle.port );
			oracle.userName = value( monitor, "username", oracle.userName );
			oracle.password = value( monitor, "_password", oracle.password );
			oracle.serviceName = value( monitor, "service_name", oracle.serviceName );
		}
		else if( credentials instanceof MongoDBCredentials )
		{
			MongoDBCredentials mongo = ( MongoDBCredentials )credentials;
			mongo.port = value( monitor, "port", mongo.port );
			mongo.userName = value( monitor, "username", mongo.userName );
			mongo.password = value( monitor, "_password", mongo.password );
			mongo.database = value( monitor, "database", mongo.database );
		}
		else if( credentials instanceof AppDynamicsCredentials )
		{
			AppDynamicsCredentials appDynamics = ( AppDynamicsCredentials )credentials;
			appDynamics.token = value( monitor, "token", appDynamics.token );
			appDynamics.application = value( monitor, "application", appDynamics.application );
			appDynamics.metrics = value( monitor, "metrics", appDynamics.metrics );
			appDynamics.updateRate = value( monitor, "update_rate", appDynamics.updateRate );
		}
		else if( credentials instanceof MsSqlCredentials )
			( ( MsSqlCredentials )credentials ).instanceName = value( monitor, "instanceName", "" );
		return credentials;
	}

	/**
	 * The value of the monitor's property, or the given one when it has no such property or no value.
	 */
	@SuppressWarnings( "unchecked" )
	private static <T> T value( Monitor monitor, String property, T otherwise )
	{
		// The cast below is unchecked: a stored value of another type is not caught here but
		// throws ClassCastException where the caller assigns it.
		Object value = monitor.getProperty( property ) == null ? null : monitor.getProperty( property ).getValue();
		return value == null ? otherwise : ( T )value;
	}

	@Override
	public boolean isMonitoringServerIPOk( MonitoringServer server, String ipAddress, boolean showError )
	{
		return ipAddress != null && !ipAddress.trim().isEmpty();
	}

	@Override
	public boolean verifyIsUniqueMonitorName( String newName, String oldName, String monitorBaseName,
			MonitoringServer server )
	{
		// Keeping the old name skips the scan; a new name fails if any monitor of the server
		// already has it. E.g. new CPU, old Mem, with a monitor named CPU: false.
		if( newName != null && !newName.equals( oldName ) )
			for( Monitor monitor : server.getServerItem().getMonitors() )
				if( newName.equals( monitor.getName() ) )
					return false;
		// Otherwise the name passes when it equals the old one or is not blank; null never passes.
		return newName != null && ( newName.equals( oldName ) || !newName.trim().isEmpty() );
	}

	// assertions

	@Override
	public List<LoadAssertion> getAssertions()
	{
		return assertions;
	}

	@Override
	public List<LoadAssertion> getAssertions( AssertionOwner owner )
	{
		List<LoadAssertion> owned = new ArrayList<LoadAssertion>();
		for( LoadAssertion assertion : assertions )
			if( assertion.belongs( owner ) )
				owned.add( assertion );
		return owned;
	}

	@Override
	public List<AssertionFailure> getAssertionFailures()
	{
		List<AssertionFailure> failures = new ArrayList<AssertionFailure>();
		// Only LoadAssertionImpl instances expose failures, so other assertions add nothing here
		// even when hasAssertionFailures counts them. Times are formatted in the JVM's default
		// time zone.
		for( LoadAssertion assertion : assertions )
			if( assertion instanceof LoadAssertionImpl )
				for( AssertionFailureEvent failure : ( ( LoadAssertionImpl )assertion ).getFailures() )
					failures.add( new AssertionFailure( assertion.getAssertionId(), new SimpleDateFormat(
							"yyyy-MM-dd HH:mm:ss" ).format( new Date( failure.getTimestamp() ) ), failure.toString() ) );
		return failures;
	}

	@Override
	public boolean hasAssertionFailures()
	{
		// Asks getFailed of every assertion, whatever its class.
		for( LoadAssertion assertion : assertions )
			if( assertion.getFailed() )
				return true;
		return false;
	}

	// run

	private TestRunner getTestRunner()
	{
		// Looked up from the bean injector on each call rather than held.
		return BeanInjector.getBean( TestRunner.class );
	}

	/**
	 * Starts a run of the engine project; it ends by its limits or stopTest().
	 */
	@Override
	public void startTest()
	{
		// Counts enabled agents only, before the run starts. isStartTestAllowed is not checked
		// here, so callers check it first.
		int count = 0;
		for( LoadLocalAgent agent : agents )
			if( agent.getAgent().isEnabled() )
				count++ ;
		agentsCountInLastRun = count;
		countedErrorCount.set( 0 );
		// Refreshes the test case targets' steps before the run is enqueued.
		updateStats();
		// loads the project's monitored servers: their monitors start and stop with the run
		projectItem.getAddon( ServerAddon.class );
		// Replaces the previous execution, so from now on isRunning and stopTest follow only this
		// run.
		execution = getTestRunner().enqueueExecution( projectItem );
	}

	@Override
	public void stopTest()
	{
		TestExecution current = execution;
		// A no-op before the first run and on a completed run.
		if( current != null && current.getState() != TestState.COMPLETED )
			current.complete();
	}

	@Override
	public boolean isRunning()
	{
		TestExecution current = execution;
		// Any state but COMPLETED counts as running.
		return current != null && current.getState() != TestState.COMPLETED;
	}

	@Override
	public boolean getRunning()
	{
		return isRunning();
	}

	/**
	 * A test may start when it is not running, has a scenario, and every scenario has a target and a
	 * profile.
	 */
	@Override
	public CheckStartTestResult isStartTestAllowed( int agentsCount )
	{
		// Checks run in this order and the first failure gives the message; only the first
		// scenario lacking a target or a profile is named.
		if( isRunning() )
			return new CheckStartTestResult( false, "The load test is running already." );
		if( scenarios.isEmpty() )
			return new CheckStartTestResult( false, "The load test has no scenario." );
		for( LoadScenario scenario : scenarios )
			if( scenario.getLoadTargets().isEmpty() || scenario.getLoadProfile() == null )
				return new CheckStartTestResult( false, "Scenario " + scenario.getName()
						+ " has no target or no load profile." );
		return new CheckStartTestResult( true, null );
	}

	@Override
	public long getDuration()
	{
		// Returned as stored, so a negative value reaches callers unchanged.
		return projectItem.getLimit( TIME_LIMIT );
	}

	@Override
	public void setDuration( long duration )
	{
		projectItem.setLimit( TIME_LIMIT, duration );
	}

	@Override
	public String getFormattedDuration()
	{
		// no time limit (-1) shows as zero
		return FormattingUtils.formatTime( Math.max( 0, getDuration() ) );
	}

	/**
	 * The test case runs going on now in the whole run: the project's running virtual users, which
	 * gather its scenes' runners, on this machine and on the agents.
	 */
	@Override
	public long getExecutingVirtualUserCount()
	{
		Statistic<?> running = StatisticUtils.getStatistic( projectItem, StatisticUtils.StatisticType.VUs );
		// No statistic, or no value yet, reads as 0.
		Number value = running == null ? null : ( Number )running.getValue();
		return value == null ? 0 : value.longValue();
	}

	@Override
	public long getLastSessionMaxVU()
	{
		return projectItem.getCounter( MAX_RUNNING_VU_COUNTER ).get();
	}

	@Override
	public AtomicLong getCountedErrorCount()
	{
		return countedErrorCount;
	}

	/**
	 * Brings the step lists of the test case targets up to date with their test cases.
	 */
	@Override
	public void updateStats()
	{
		for( LoadScenario scenario : scenarios )
			for( LoadTarget target : scenario.getLoadTargets() )
				if( target instanceof TestCaseLoadTarget )
					( ( TestCaseLoadTarget )target ).updateTestSteps();
	}

	// executions and statistics

	@Override
	public Execution getLastExecution()
	{
		return executionsHelper.getLastExecution();
	}

	@Override
	public Execution getSelectedExecution()
	{
		return selectedExecution;
	}

	/**
	 * Picks a run (on the Statistics page) and tells the bus, so the report action follows it.
	 */
	@Override
	public void setSelectedExecution( Execution execution )
	{
		selectedExecution = execution;
		// Posted after the field is set, so handlers reading getSelectedExecution see the new run.
		EventBus.getEventBus().post( new ExecutionSelectionChangedNotification( this ) );
	}

	@Override
	public List<Execution> getExecutions()
	{
		return executionsHelper.getSortedExecutions( projectItem );
	}

	@Override
	public Execution getExecutionByName( String name )
	{
		// First match in sorted order on label or display name; name must not be null, since
		// name.equals would throw.
		for( Execution candidate : getExecutions() )
			if( name.equals( candidate.getLabel() ) || name.equals( candidate.getDisplayName() ) )
				return candidate;
		return null;
	}

	@Override
	public StatisticsPage getStatisticsPage()
	{
		Object pages = projectItem.getStatisticPages();
		// Any other object, null included, gives null.
		return pages instanceof StatisticsPage ? ( StatisticsPage )pages : null;
	}

	/**
	 * "variable statistic" (e.g. "Time Taken AVERAGE"), with the source when it is not the total.
	 */
	@Override
	public String getStatisticName( Statistic<?> statistic )
	{
		String name = statistic.getStatisticVariable().getLabel() + " " + statistic.getLabel();
		String source = statistic.getSource();
		// A null or main source is left out; source agent1 gives Time Taken AVERAGE (agent1).
		return source == null || "main".equals( source ) ? name : name + " (" + source + ")";
	}

	@Override
	public synchronized LoadUIStatistics getLoadStatistics()
	{
		if( loadStatistics == null )
			loadStatistics = new LoadUIUIStatisticsImpl( this, loadTestModelItem );
		return loadStatistics;
	}

	@Override
	public LoadTransactionTable getLoadTransactionTable()
	{
		return transactionTable;
	}

	/**
	 * The settings of the load test's panels, one set per panel name (kept while the test is open).
	 */
	@Override
	public LoadUIPanelsData getLoadUIPanelsData()
	{
		return panelsData;
	}

	// scripts

	@Override
	public String getSetupScript()
	{
		// The scripts are read and written straight through the load test item's config; nothing
		// is cached here.
		return loadTestModelItem.getConfig().getSetupScript();
	}

	@Override
	public void setSetupScript( String script )
	{
		loadTestModelItem.getConfig().setSetupScript( script );
	}

	@Override
	public String getTeardownScript()
	{
		return loadTestModelItem.getConfig().getTeardownScript();
	}

	@Override
	public void setTeardownScript( String script )
	{
		loadTestModelItem.getConfig().setTeardownScript( script );
	}

	@Override
	public String getDefaultStartupScript()
	{
		return "";
	}

	@Override
	public void release()
	{
		// Stops the current run and empties the scenario and agent lists, so lookups by id or name
		// find nothing afterwards; cloud agents are not stopped here.
		stopTest();
		transactionTable.release();
		scenarios.clear();
		agents.clear();
	}
}
