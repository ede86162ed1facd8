package com.welvitro.load.facade;

import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

import com.eviware.loadui.api.model.AgentItem;
import com.eviware.loadui.api.model.ProjectItem;
import com.eviware.loadui.api.model.SceneItem;
import com.eviware.loadui.api.statistics.Statistic;
import com.eviware.loadui.api.statistics.model.StatisticsPage;
import com.eviware.loadui.api.statistics.store.Execution;
import com.eviware.soapui.impl.wsdl.WsdlProject;
import com.eviware.soapui.model.load.LoadTestModelItem;
import com.welvitro.load.facade.agent.LoadCloudAgents;
import com.welvitro.load.facade.agent.LoadLocalAgent;
import com.welvitro.load.facade.panels.LoadUIPanelsData;
import com.welvitro.load.facade.transactionLog.LoadTransactionTable;

/**
 * The editing model of one load test: its scenarios, agents, monitors, assertions, scripts and
 * statistics, over the engine project that runs it and the host model item that stores it.
 */
public interface LoadTestFacade {

	LoadTestModelItem getLoadTestModelItem();

	/**
	 * The host project that holds this load test.
	 */
	WsdlProject getRAProject();

	/**
	 * The engine project; getRAProject gives the host project.
	 */
	ProjectItem getProjectItem();

	String getProjectId();

	String getTitle();

	String getTestDescription();

	/**
	 * True when the id is the id of this test's engine project.
	 */
	boolean isMyProject( String projectId );

	/**
	 * True when the id is the id of one of this test's scenes.
	 */
	boolean isMySceneItem( String sceneItemId );

	Map<String, Object> getProperties();

	// scenarios

	List<LoadScenario> getScenarios();

	List<LoadScenario> getTypedScenarios();

	LoadScenario getScenarioById( String id );

	LoadScenario getScenarioByName( String name );

	/**
	 * The new scenario's id is the scene's id; unregisterScenario takes that same id.
	 */
	LoadScenario registerScenario( SceneItem sceneItem );

	void unregisterScenario( String scenarioId );

	/**
	 * generateScenarioName gives only names for which this returns false.
	 */
	boolean checkIfScenarioNameUsed( String name );

	/**
	 * A scenario name not yet used in this test.
	 */
	String generateScenarioName();

	int getMaxScenarioRun();

	LoadGeneratorType getLoadGeneratorType();

	// agents

	List<LoadLocalAgent> getAgents();

	LoadLocalAgent registerAgent( AgentItem agentItem );

	void unregisterAgent( String agentId );

	LoadCloudAgents getCloudAgents();

	boolean hasRunningCloudAgents();

	void stopRunningCloudAgents();

	int getAgentsCountInLastRun();

	int getCloudAgentsCountInLastRun();

	// monitors

	List<MonitoringServer> getMonitoringServers();

	/**
	 * False when another monitoring server than the given one already uses the address (or the
	 * address is empty); showError says whether to tell the user.
	 */
	boolean isMonitoringServerIPOk( MonitoringServer server, String ipAddress, boolean showError );

	/**
	 * False when another monitor of the server already has the new name.
	 */
	boolean verifyIsUniqueMonitorName( String newName, String oldName, String monitorBaseName, MonitoringServer server );

	// assertions

	List<LoadAssertion> getAssertions();

	/**
	 * The list from getAssertions() must accept adds, because LoadScenarioImpl adds each new
	 * assertion to it.
	 */
	List<LoadAssertion> getAssertions( AssertionOwner owner );

	List<AssertionFailure> getAssertionFailures();

	boolean hasAssertionFailures();

	// run

	void startTest();

	void stopTest();

	boolean isRunning();

	boolean getRunning();

	/**
	 * agentsCount is the number of agents the run would use.
	 */
	CheckStartTestResult isStartTestAllowed( int agentsCount );

	/**
	 * The test duration in seconds; 0 or less runs until stopped.
	 */
	long getDuration();

	/**
	 * In seconds. A scenario whose scene has no time limit runs for this duration.
	 */
	void setDuration( long duration );

	String getFormattedDuration();

	long getExecutingVirtualUserCount();

	long getLastSessionMaxVU();

	/**
	 * A shared counter, handed out as the object itself; updates through it change the count this
	 * test holds.
	 */
	AtomicLong getCountedErrorCount();

	void updateStats();

	// executions and statistics

	Execution getLastExecution();

	/**
	 * The run picked on the Statistics page, null when none is.
	 */
	Execution getSelectedExecution();

	void setSelectedExecution( Execution execution );

	List<Execution> getExecutions();

	Execution getExecutionByName( String name );

	StatisticsPage getStatisticsPage();

	String getStatisticName( Statistic<?> statistic );

	LoadUIStatistics getLoadStatistics();

	LoadTransactionTable getLoadTransactionTable();

	LoadUIPanelsData getLoadUIPanelsData();

	// scripts

	String getSetupScript();

	void setSetupScript( String script );

	String getTeardownScript();

	void setTeardownScript( String script );

	String getDefaultStartupScript();

	void release();
}
