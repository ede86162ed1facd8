/*
 * Runs one named load test of a project from the command line and reduces the outcome to a
 * boolean. start first checks that any requested remote agents are free, using a throwaway load
 * test. It then builds the chosen test, applies the command-line parameters to it and, if the
 * facade allows a start, hands over to runProject. runProject enqueues the execution, prints
 * progress about once a second, waits for the stored summary and then exports raw data and writes
 * reports. The loadTestFacade field is set in start and read by every later helper and by both
 * event-bus handlers, so none of them can work before start has assigned it. checkAgents is a
 * separate entry point that only probes agents and prints their states.
 */
package com.eviware.loadui.cmd;

import com.eviware.loadui.LoadUIReportingModule;
import com.eviware.loadui.api.base.AbsoluteTime;
import com.eviware.loadui.api.counter.Counter;
import com.eviware.loadui.api.events.command.agents.AgentCreateCommand;
import com.eviware.loadui.api.events.command.agents.AgentRegisterScenarioCommand;
import com.eviware.loadui.api.events.command.project.ProjectPropertyUpdateCommand;
import com.eviware.loadui.api.events.command.test.TestExecutionCommand;
import com.eviware.loadui.api.events.notify.test.SummaryStoredNotification;
import com.eviware.loadui.api.execution.TestExecution;
import com.eviware.loadui.api.execution.TestRunner;
import com.eviware.loadui.api.execution.TestState;
import com.eviware.loadui.api.export.DataExporter;
import com.eviware.loadui.api.model.AgentItem;
import com.eviware.loadui.api.model.ProjectItem;
import com.eviware.loadui.api.model.SceneItem;
import com.eviware.loadui.api.reporting.LoadUIReportingManager;
import com.eviware.loadui.api.statistics.Statistic;
import com.eviware.loadui.api.statistics.model.ChartGroup;
import com.eviware.loadui.api.statistics.store.Execution;
import com.eviware.loadui.api.statistics.store.ExecutionManager;
import com.eviware.loadui.impl.factory.LoadUIModelItemFactory;
import com.eviware.loadui.impl.soapui.event.handler.EventHandlerLoadUISupport;
import com.eviware.loadui.pro.api.monitoring.ServerAddon;
import com.eviware.loadui.util.BeanInjector;
import com.eviware.loadui.util.FormattingUtils;
import com.eviware.loadui.util.assertion.RangeConstraint;
import com.eviware.loadui.util.statistics.ChartOverviewProvider;
import com.eviware.loadui.util.statistics.StatisticsReportUtils;
import com.eviware.soapui.analytics.Analytics;
import com.eviware.soapui.analytics.ReadyApiActions;
import com.eviware.soapui.impl.wsdl.WsdlProject;
import com.eviware.soapui.impl.wsdl.WsdlProjectPro;
import com.eviware.soapui.impl.wsdl.testcase.WsdlTestCase;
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
import com.welvitro.ready.core.Logging;
import com.welvitro.ready.core.event.bus.ReadyApiEventBus;
import com.welvitro.ready.license.LicenseBootstrap;
import com.welvitro.ready.license.api.LicenseManagerService;
import com.welvitro.ready.license.protection.LicensedModule;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.annotation.Nullable;
import javax.validation.constraints.NotNull;

import net.engio.mbassy.listener.Handler;

import org.apache.xmlbeans.XmlException;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class LoadUITestCmdLineRunner {

	private final static MessageSupport messages = MessageSupport.getMessages(LoadUITestCmdLineRunner.class);
	private final static Logger log = LoggerFactory.getLogger(LoadUITestCmdLineRunner.class);

	// Default timeout in milliseconds
	private final static int AGENT_CONNECT_TIMEOUT = 1 * 60 * 1000;
	// Summary generation timeout in milliseconds
	private final long SUMMARY_GENERATION_TIMEOUT = 5 * 60 * 1000;
	/**
	 * checkAgents prints these states straight after an agent's host and port, so each starts with
	 * a space, for example "host:8080 idle".
	 */
	public static final String AGENT_STATE_NOT_AVAILABLE = " not available";
	public static final String AGENT_STATE_NOT_RESPONDING = " not responding";
	public static final String AGENT_STATE_IDLE = " idle";
	public static final String AGENT_STATE_RUNNING = " is running the test";
	public static final String SEPARATOR = "-----------------------------------------";

	private final static String INFINITY_SIGN = "\u221E";
	/**
	 * Keyword the user types on standard input to stop a running test. runProject also uses its
	 * length, five characters, as the least number of buffered bytes before it reads input at all.
	 */
	private final static String STOP_EXECUTION = "abort";

	/**
	 * getReportFileName places these base names between the project label and the execution label.
	 */
	private final static String TEST_REPORT_BASE_NAME = "test";
	private final static String TEST_STATISTICS_REPORT_BASE_NAME = "test-statistics";

	private final TestRunner testRunner;
	private final ExecutionsHelper executionsHelper;
	private final LoadUIModelItemFactory modelItemFactory;
	private LoadTestFacade loadTestFacade;
	private final LicenseManagerService licenseManager;

	/**
	 * Set by onSummaryStored when the matching notification arrives and polled by waitForSummary
	 * before reports are made.
	 */
	private boolean summaryStored = false;
	private final ChartOverviewProvider chartOverviewProvider = null;

	@Inject
	public LoadUITestCmdLineRunner(TestRunner testRunner, ExecutionsHelper executionsHelper,
			LoadUIModelItemFactory modelItemFactory) {
		this.testRunner = testRunner;
		this.executionsHelper = executionsHelper;
		this.modelItemFactory = modelItemFactory;
		// Both raw data export and report creation ask this manager for a valid license, and they
		// log an error and skip their work when it refuses.
		licenseManager = LicenseBootstrap.getLicenseService().getLicenseManager(LicensedModule.LoadUI);
		// Registering the instance lets the @Handler methods below receive summary and stop events
		// from the bus.
		EventBus.getEventBus().register(this);
	}

	private void logError(String error) {
		System.out.println(String.format(messages.get("LoadUITestRunner.Error"), error));
	}

	/**
	 * Returns true only when runProject finished with a zero Failures counter. Every rejection
	 * path logs a message and returns false, and any Throwable raised during setup or the run is
	 * printed and also yields false.
	 */
	public boolean start(LoadUITestParams testParams, WsdlProject project) {
		Analytics.trackAction(ReadyApiActions.COMMAND_LINE_RUNNER);

		System.out.println(messages.get("LoadUITestRunner.InitializingCommandLineRunner") + "\n");
		try {
			String loadTestName = testParams.getLoadTestName();
			if (loadTestName == null) {
				logError(messages.get("specify.LoadTest"));
				return false;
			}

			// Runs before the chosen test is built. It works on its own temporary load test, so
			// the chosen test's agents are not touched by this check.
			if (!checkAgentsBusy(project, testParams))
				return false;

			LoadUITest loadUITest = getTest(project, loadTestName);
			if (loadUITest == null) {
				logError(String.format(messages.get("loadTest.not.exists"), loadTestName));
				return false;
			}

			loadTestFacade = loadUITest.getLoadTestFacade();
			// applyTestParams changes the facade's project item, so the facade must be assigned
			// first. A false result means a message was already logged.
			if (!applyTestParams(testParams)) {
				return false;
			}

			// Points the project's resource root at the ${projectDir} expansion before the run
			// starts.
			loadTestFacade.getRAProject().setResourceRoot("${projectDir}");
			EventHandlerLoadUISupport eventHandler = BeanInjector.getBean(EventHandlerLoadUISupport.class);
			eventHandler.setLoadUIModelItem(loadTestFacade.getLoadTestModelItem());

			// listen to Event Bus
			EventBus.getEventBus().register(this);
			// The finally below unregisters the handlers once the run has returned or thrown, so
			// later bus events no longer reach this instance.
			try {
				// Gives the facade up to AGENT_CONNECT_TIMEOUT, 60000 ms, to decide whether a
				// start is allowed. A refusal without a message logs nothing and falls through to
				// the final return false.
				CheckStartTestResult testRs = loadTestFacade.isStartTestAllowed(AGENT_CONNECT_TIMEOUT);
				if (testRs.getAllowStart()) {
					return runProject(testParams);
				} else if (testRs.getMessage() != null) {
					logError(testRs.getMessage());
					return false;
				}
			} finally {
				// unregister from Event Bus
				EventBus.getEventBus().unregister(this);
			}
		} catch (final Throwable t) {
			t.printStackTrace();
			logError(String.format(messages.get("loadTest.running.problem"), t));
		}
		return false;
	}

	/**
	 * Returns false only when an agent that became available reports an execution already in
	 * progress. Agents that stay unavailable for the whole five-second window do not block the
	 * run. The check is skipped in local mode or when no agents were named.
	 */
	private boolean checkAgentsBusy(WsdlProject project, LoadUITestParams testParams) throws IOException, XmlException {
		if (testParams.getAgents().size() != 0 && !testParams.getLocal()) {
			LoadUITest runnerTest = null;
			LoadTestModelItem runnerModelItem = null;
			// The random UUID name keeps the temporary test from clashing with any test the user
			// named.
			String runnerTestName = UUID.randomUUID().toString();
			runnerModelItem = project.addNewLoadUITest(runnerTestName, null);
			runnerTest = getTest(project, runnerTestName);
			LoadTestFacade facade = runnerTest.getLoadTestFacade();
			ProjectItem projectItem = facade.getProjectItem();
			List<LoadLocalAgent> localAgents = new ArrayList<LoadLocalAgent>();

			try {
				if (testParams.getAgents().size() > 0 && !testParams.getLocal()) {
					for (String agentName : testParams.getAgents().keySet()) {
						AgentItem agentItem = projectItem.addNewLoadUIAgent(agentName, agentName);
						LoadLocalAgent localAgent = facade.registerAgent(agentItem);
						localAgents.add(localAgent);
					}
				}

				// Polls once a second for at most five seconds. A pass that finds every agent
				// available, and none of them busy, leaves stillChecking false and ends the loop
				// early.
				long timeout = AbsoluteTime.currentTimeMillis() + 5 * 1000;
				boolean stillChecking = true;
				while (stillChecking && AbsoluteTime.currentTimeMillis() < timeout) {
					try {
						Thread.sleep(1000);
					} catch (InterruptedException e) {
						// An interrupt stops polling, and after cleanup the method returns true.
						break;
					}
					stillChecking = false;
					for (LoadLocalAgent localAgent : localAgents) {
						if (!localAgent.getAvailable()) {
							stillChecking = true;
							continue;
						} else {
							if (localAgent.isExecutionInProgress()) {
								logError(String.format(messages.get("agent.running.test"), localAgent.getName()));
								return false;
							}
						}
					}
				}
			} finally {
				// Runs on every exit, including the early false. Each agent added here is removed
				// from the temporary project item and unregistered, and the temporary test is
				// removed, so nothing added by this check stays in the project.
				for (LoadLocalAgent localAgent : localAgents) {
					projectItem.removeLoadUIAgent(localAgent.getAgent());
					facade.unregisterAgent(localAgent.getId());
				}
				if (runnerModelItem != null) {
					project.removeLoadUITest(runnerModelItem);
				}
			}
		}

		return true;
	}

	/**
	 * Applies the options in a fixed order. It returns false at the first invalid users count,
	 * invalid limit or unknown scenario name, and options applied before that point stay applied.
	 */
	private boolean applyTestParams(LoadUITestParams testParams) {
		ProjectItem projectItem = loadTestFacade.getProjectItem();

		// Either default name leaves the active environment as it is. Other names take effect only
		// when the project is a WsdlProjectPro.
		if (testParams.getEnvironment() != null && !testParams.getEnvironment().equals("Default environment")
				&& !testParams.getEnvironment().equals("Default")) {
			WsdlProject project = loadTestFacade.getRAProject();

			if (project instanceof WsdlProjectPro) {
				WsdlProjectPro proProject = (WsdlProjectPro) loadTestFacade.getRAProject();
				proProject.setActiveEnvironment(testParams.getEnvironment());

				// Each project property is overwritten with its value in the chosen environment. A
				// failure on one property is printed and the loop goes on with the next.
				List<TestProperty> projectPropertyList = project.getPropertyList();
				for (TestProperty testProperty : projectPropertyList) {
					try {
						TestProperty envExpansion = proProject.getProperty(testProperty.getName(),
								testParams.getEnvironment());
						project.setPropertyValue(testProperty.getName(), envExpansion.getValue());
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		}

		if (testParams.getUsers() != null) {
			long users;
			try {
				// Parsed as an int, so "50" posts a rate of 50, while "50.5" or "" logs the
				// invalid users count message and stops the setup.
				users = Integer.parseInt(testParams.getUsers());
				EventBus.getEventBus().post(
						new ProjectPropertyUpdateCommand(loadTestFacade.getProjectItem(), "rate", users));
			} catch (Throwable e) {
				logError(String.format(messages.get("invalid.users.count"), testParams.getUsers()));
				return false;
			}
		}

		// Limits map to Time, Samples and Failures by position. For example {"60","0","5"} sets
		// Time 60, Samples 0 and Failures 5 on the project and on every scene. A fourth value
		// indexes past limitNames and is reported as invalid limits, just like a non-numeric
		// value.
		String[] limits = testParams.getLimits();
		if (limits != null) {
			int i = 0;
			String[] limitNames = { "Time", "Samples", "Failures" };
			for (String limit : limits) {
				try {
					projectItem.setLimit(limitNames[i], Integer.parseInt(limit));
					for (SceneItem sceneItem : projectItem.getChildren()) {
						sceneItem.setLimit(limitNames[i], Integer.parseInt(limit));
					}
				} catch (Throwable e) {
					logError(String.format(messages.get("invalid.limits"), e));
					return false;
				}
				i++;
			}
		}

		if (testParams.getLocal()) {
			projectItem.setRemoteMode(SceneItem.RemoteMode.LOCAL);
		}

		// Only the first letter counts, without regard to case. "True" or "t" sets
		// abort-on-finish, "false" or "F" clears it, and any other value or null leaves the
		// project's setting alone.
		if (testParams.getAbort() != null && testParams.getAbort().toLowerCase().startsWith("t")) {
			projectItem.setAbortOnFinish(true);
		} else if (testParams.getAbort() != null && testParams.getAbort().toLowerCase().startsWith("f")) {
			projectItem.setAbortOnFinish(false);
		}

		// A path to an existing file makes its parent folder the report folder, and any other path
		// is used as the folder and created if it is missing. In both cases saving reports is
		// switched on.
		if (testParams.getReportsDirectory() != null) {
			File reportsDirectory = new File(testParams.getReportsDirectory());
			if (reportsDirectory.isFile()) {
				projectItem.setReportFolder(reportsDirectory.getParentFile().getAbsolutePath());
			} else {
				if (!reportsDirectory.isDirectory()) {
					reportsDirectory.mkdirs();
				}
				projectItem.setReportFolder(reportsDirectory.getAbsolutePath());
			}
			projectItem.setSaveReport(true);
		}

		// The report format is copied even when no reports directory was given, so
		// getReportsFormat must not return null here.
		projectItem.setReportFormat(testParams.getReportsFormat().name());

		if (testParams.getSystemProperties() != null) {
			for (Map.Entry<Object, Object> propertyEntry : testParams.getSystemProperties().entrySet()) {
				String systemPropertyKey = String.valueOf(propertyEntry.getKey());
				String systemPropertyValue = String.valueOf(propertyEntry.getValue());
				// Quotes around keys and values from the command line are stripped before use. The
				// global and project property loops below do the same.
				systemPropertyKey = StringUtils.unquoteStartAndEnd(systemPropertyKey);
				systemPropertyValue = StringUtils.unquoteStartAndEnd(systemPropertyValue);
				System.setProperty(systemPropertyKey, systemPropertyValue);
			}
		}

		if (testParams.getGlobalProperties() != null) {
			for (Map.Entry<Object, Object> propertyEntry : testParams.getGlobalProperties().entrySet()) {
				String propertyKey = String.valueOf(propertyEntry.getKey());
				String propertyValue = String.valueOf(propertyEntry.getValue());
				propertyKey = StringUtils.unquoteStartAndEnd(propertyKey);
				propertyValue = StringUtils.unquoteStartAndEnd(propertyValue);
				PropertyExpansionUtils.getGlobalProperties().setPropertyValue(propertyKey, propertyValue);
			}
		}

		if (testParams.getProjectProperties() != null) {
			for (Map.Entry<Object, Object> propertyEntry : testParams.getProjectProperties().entrySet()) {
				String propertyKey = String.valueOf(propertyEntry.getKey());
				String propertyValue = String.valueOf(propertyEntry.getValue());
				propertyKey = StringUtils.unquoteStartAndEnd(propertyKey);
				propertyValue = StringUtils.unquoteStartAndEnd(propertyValue);
				loadTestFacade.getRAProject().setPropertyValue(propertyKey, propertyValue);
			}
		}

		if (testParams.getTimeout() != null) {
			// The timeout is given in seconds and stored in milliseconds, so 30 becomes 30000.
			projectItem.setAgentsReconnectionTimeout(testParams.getTimeout() * 1000l);
		}

		// Naming any agents, or choosing local mode, first clears every agent already registered
		// with the test. The loop walks a copy, so the facade's own collection is not iterated
		// while agents are unregistered.
		if (testParams.getAgents().size() > 0 || testParams.getLocal()) {
			List<LoadLocalAgent> localAgents = new ArrayList<LoadLocalAgent>();
			localAgents.addAll(loadTestFacade.getAgents());
			for (LoadLocalAgent localAgent : localAgents) {
				System.out.println(String.format(messages.get("LoadUITestRunner.RemovingAgent"), localAgent.getName()));

				projectItem.removeLoadUIAgent(localAgent.getAgent());
				loadTestFacade.unregisterAgent(localAgent.getId());
			}
		}

		// In remote mode each named agent is added, registered and then waited for up to one
		// minute in 100 ms steps. An agent still unavailable after that wait is still announced
		// and given scenarios.
		if (testParams.getAgents().size() > 0 && !testParams.getLocal()) {
			projectItem.setRemoteMode(SceneItem.RemoteMode.REMOTE);
			for (String agentName : testParams.getAgents().keySet()) {
				String[] agentScenarios = testParams.getAgents().get(agentName);
				AgentItem agentItem = projectItem.addNewLoadUIAgent(agentName, agentName);
				LoadLocalAgent localAgent = loadTestFacade.registerAgent(agentItem);
				try {
					long outAt = AbsoluteTime.currentTimeMillis() + 1 * 60 * 1000;
					while (!localAgent.getAvailable() && AbsoluteTime.currentTimeMillis() < outAt) {
						Thread.sleep(100);
					}
				} catch (InterruptedException e) {
					e.printStackTrace();
				}

				System.out.println(String.format(messages.get("LoadUITestRunner.AddingAgent"), localAgent.getName()));
				// An agent with no scenario list gets every scenario. Otherwise each name is
				// matched without regard to case, and the first unknown name returns false while
				// agents added so far stay registered.
				if (agentScenarios == null) {
					for (LoadScenario scenario : loadTestFacade.getScenarios()) {
						projectItem.assignScene(scenario.getSceneItem(), agentItem, true);
						localAgent.getScenarios().add(scenario);
					}
				} else {
					for (String scenarioName : agentScenarios) {
						LoadScenario scenario = null;
						for (LoadScenario s : loadTestFacade.getScenarios()) {
							if (s.getName().equalsIgnoreCase(scenarioName)) {
								scenario = s;
								break;
							}
						}

						if (scenario == null) {
							logError(String.format(messages.get("scenario.not.exists"), scenarioName));
							return false;
						} else {
							projectItem.assignScene(scenario.getSceneItem(), agentItem, true);
							localAgent.getScenarios().add(scenario);
						}
					}
				}
			}

		}
		return true;
	}

	/**
	 * A failed delete is logged with the file's absolute path and reported as false.
	 */
	private boolean deleteFile(@NotNull File file) {
		if (file.delete()) {
			return true;
		} else {
			Logging.getErrorLog().error(messages.get("unable.to.delete.file", file.getAbsolutePath()));
			return false;
		}
	}

	/**
	 * Checks that a file can be written at the path and leaves nothing there. An existing file is
	 * deleted, and a missing one is created and deleted again, creating parent folders first when
	 * needed. A directory path, a bare name with no parent folder, or any failure to create or
	 * delete gives false.
	 */
	private boolean isValidFileForExport(@NotNull String filePath) {
		File file = new File(filePath);
		if (file.isDirectory()) {
			Logging.getErrorLog().error(messages.get("unable.export.directory.specified", filePath));
			return false;
		} else if (file.exists()) {
			return deleteFile(file);
		} else {
			File fileParent = file.getParentFile();
			if (fileParent != null && (fileParent.exists() || fileParent.mkdirs())) {
				try {
					if (file.createNewFile()) {
						return deleteFile(file);
					} else {
						Logging.getErrorLog().error(messages.get("unable.to.create.file", file.getAbsolutePath()));
						return false;
					}
				} catch (IOException e) {
					Logging.logError(e);
					return false;
				}
			} else {
				Logging.getErrorLog().error(
						messages.get("unable.to.create.directory", fileParent != null ? fileParent.getAbsolutePath()
								: ""));
				return false;
			}
		}
	}

	/**
	 * Does nothing when no raw data export entries were given. Each entry maps an output path
	 * (key) to a chart group label (value). Only groups with children and a non-empty label can
	 * match, matching ignores case, and a bad path or unknown group logs an error and skips just
	 * that entry.
	 */
	private void exportRawData(LoadUITestParams testParams) {
		if (testParams.getRawDataExport() != null) {
			if (!licenseManager.isLicenseValid()) {
				logError(messages.get("unable.export.without.pro.license"));
				return;
			}

			DataExporter dataExporter = BeanInjector.getBean(DataExporter.class);
			List<ChartGroup> chartGroups = new ArrayList<ChartGroup>();
			for (ChartGroup chartGroup : loadTestFacade.getStatisticsPage().getChildren()) {
				if (chartGroup.getChildCount() > 0 && !StringUtils.isNullOrEmpty(chartGroup.getLabel())) {
					chartGroups.add(chartGroup);
				}
			}

			for (Map.Entry<Object, Object> export : testParams.getRawDataExport().entrySet()) {
				String exportPath = String.valueOf(export.getKey());
				String chartGroupName = String.valueOf(export.getValue());

				exportPath = StringUtils.unquoteStartAndEnd(exportPath);
				chartGroupName = StringUtils.unquoteStartAndEnd(chartGroupName);

				if (!isValidFileForExport(exportPath)) {
					logError(messages.get("unable.export.invalid.file", exportPath));
					continue;
				}

				ChartGroup chartGroup = null;
				for (ChartGroup cg : chartGroups) {
					if (cg.getLabel().equalsIgnoreCase(chartGroupName)) {
						chartGroup = cg;
						break;
					}
				}

				if (chartGroup != null) {
					Analytics.trackAction(ReadyApiActions.CREATE_REPORT_LOAD, "Type", "DataExport",
							"LoadReportType", "DataExport", "IsCommandLine", "true");
					ExecutionManager executionManager = BeanInjector.getBean(ExecutionManager.class);
					// The exported table comes from whichever execution the execution manager
					// reports as current at this point.
					Execution execution = executionManager.getCurrentExecution();
					dataExporter.export(StatisticsReportUtils.getTableModel(loadTestFacade, chartGroup, execution),
							exportPath);
				} else {
					logError(String.format(messages.get("unable.export.invalid.group"), chartGroupName));
				}
			}
		}
	}

	/**
	 * For example, project "Shop", base "test", execution "Run 1" and format "PDF" give
	 * "Shop-test-Run 1.pdf" before formatFileName is applied. This needs a current execution to
	 * exist.
	 */
	private String getReportFileName(ProjectItem projectItem, String reportFileBaseName) {
		final ExecutionManager executionManager = BeanInjector.getBean(ExecutionManager.class);
		final Execution lastExecution = executionManager.getCurrentExecution();
		return FormattingUtils.formatFileName(String.format("%s-%s-%s.%s", projectItem.getLabel(), reportFileBaseName,
				lastExecution.getLabel(), projectItem.getReportFormat().toLowerCase()));
	}

	private String getReportFilePath(ProjectItem projectItem, String reportFileBaseName) {
		return new File(projectItem.getReportFolder(), getReportFileName(projectItem, reportFileBaseName))
				.getAbsolutePath();
	}

	/**
	 * Writes nothing, not even the JUnit file, without a reports directory or a project report
	 * folder. The license is checked after those two. CSV and XML go only through exportTestReport
	 * into the reports directory. Other formats produce a test report and, when statistics
	 * providers exist, a statistics report, both placed in the project's report folder.
	 */
	private void createReports(LoadUITestParams testParams, Execution lastExecution) {
		if (StringUtils.isNullOrEmpty(testParams.getReportsDirectory())) {
			return;
		}

		final ProjectItem projectItem = loadTestFacade.getProjectItem();
		if (projectItem.getReportFolder() == null) {
			return;
		}

		final LoadUIReportingManager reportingManager = LoadUIReportingModule.getReportingManager();
		final String reportFormat = testParams.getReportsFormat().getName();

		if (!licenseManager.isLicenseValid()) {
			logError(messages.get("unable.create.report.without.pro.license"));
			return;
		}

		final boolean exportOnly = testParams.getReportsFormat().equals(LoadUITestParams.ReportFormat.CSV)
				|| testParams.getReportsFormat().equals(LoadUITestParams.ReportFormat.XML);

		if (exportOnly) {
			Analytics.trackAction(ReadyApiActions.CREATE_REPORT_LOAD, "Type", reportFormat, "LoadReportType",
					reportFormat, "IsCommandLine", "true", "Export", "true");
			try {
				List statisticsProviders = StatisticsReportUtils.getStatisticsProviders(
						loadTestFacade, Collections.singletonList(lastExecution), testParams.getStatisticsPages(),
						true);

				reportingManager.exportTestReport(licenseManager, loadTestFacade, lastExecution, statisticsProviders,
						reportFormat, testParams.getReportsDirectory());
			} catch (final Exception e) {
				// An exception without a message has its stack trace printed, because the logged
				// text alone would carry no detail.
				if (e.getMessage() == null)
					e.printStackTrace();
				logError(e.getMessage());
			}
		} else {
			Analytics.trackAction(ReadyApiActions.CREATE_REPORT_LOAD, "Type", reportFormat, "LoadReportType",
					reportFormat, "IsCommandLine", "true", "Export", "false");
			// test report
			try {
				List statisticsProviders = StatisticsReportUtils.getStatisticsProviders(
						loadTestFacade, Collections.singletonList(lastExecution), testParams.getStatisticsPages(),
						false);

				// Each report has its own try block, so a failing test report does not prevent the
				// statistics report.
				reportingManager.createTestReport(licenseManager, loadTestFacade, lastExecution, statisticsProviders,
						reportFormat, getReportFilePath(projectItem, TEST_REPORT_BASE_NAME));
			} catch (final Exception e) {
				if (e.getMessage() == null)
					e.printStackTrace();
				logError(e.getMessage());
			}

			// statistics report
			try {
				List statisticsProviders = StatisticsReportUtils.getStatisticsProviders(
						loadTestFacade, Collections.singletonList(lastExecution), testParams.getStatisticsPages(),
						false);

				if (statisticsProviders.size() > 0) {
					Analytics.trackAction(ReadyApiActions.CREATE_REPORT_LOAD, "Type", reportFormat,
							"LoadReportType", reportFormat, "IsCommandLine", "true", "Statistics", "true");
					reportingManager.createTestStatisticsReport(licenseManager, loadTestFacade,
							(LoadUITestPro) loadTestFacade.getLoadTestModelItem(), lastExecution,
							lastExecution.getDisplayName(), statisticsProviders, reportFormat,
							getReportFilePath(projectItem, TEST_STATISTICS_REPORT_BASE_NAME));
				}
			} catch (final Exception e) {
				if (e.getMessage() == null)
					e.printStackTrace();
				logError(e.getMessage());
			}
		}

		// The early returns above also guard this step, so createJUnitReport only runs with a
		// non-empty reports directory, which it uses to build its file path.
		if (testParams.getGenerateJUnitReport()) {
			Analytics.trackAction(ReadyApiActions.CREATE_REPORT_LOAD, "Type", reportFormat, "LoadReportType",
					reportFormat, "IsCommandLine", "true", "JUnit", "true");
			createJUnitReport(testParams);
		}
	}

	/**
	 * Linear search by id. Returns null when no assertion of the facade has that id.
	 */
	private LoadAssertion getAssertion(String assertionId) {
		for (LoadAssertion assertion : loadTestFacade.getAssertions()) {
			if (assertion.getAssertionId().equals(assertionId))
				return assertion;
		}
		return null;
	}

	/**
	 * Returns an empty map for a null assertion. Otherwise the casts require the assertion's
	 * statistic to be a Statistic and its constraint a RangeConstraint. The keys are message
	 * texts, and the map becomes the test case properties of the assertion-based JUnit report.
	 */
	private HashMap<String, String> getAssertionPropertiesAsHashMap(LoadAssertion assertion) {
		HashMap<String, String> rs = new HashMap<>();
		if (assertion != null) {
			Statistic<?> statistic = (Statistic<?>) assertion.getStatistic();
			rs.put(messages.get("assertionInfo.statistic"),
					String.format("%s - %s", statistic.getStatisticVariable().getLabel(), statistic.getLabel()));
			rs.put(messages.get("assertionInfo.constraint.min"),
					String.valueOf(((RangeConstraint) assertion.getConstraint()).getMin()));
			rs.put(messages.get("assertionInfo.constraint.max"),
					String.valueOf(((RangeConstraint) assertion.getConstraint()).getMax()));

			rs.put(messages.get("assertionInfo.tolerance.errors"),
					String.valueOf(assertion.getTolerance().getAllowedOccurrences()));
			rs.put(messages.get("assertionInfo.tolerance.period"),
					String.valueOf(assertion.getTolerance().getPeriod()));
		}
		return rs;
	}

	/**
	 * This class is used to make reports independent from folders structure in
	 * test suite.
	 */
	private class OwnerInfo {
		private final AssertionOwner owner;
		private final String ownerShortTitle;
		private final String ownerFullTitle;
		public final long duration;
		private final String ownerPackage;

		/**
		 * Constructor that receives parameters to construct a full test-case
		 * name
		 * 
		 * @param owner
		 *            Will keep this reference in class field
		 * @param ownerPackage
		 *            'Parent' folder name
		 * @param ownerShortTitle
		 *            Owner name itself
		 * @param duration
		 *            Owner run duration
		 */
		public OwnerInfo(AssertionOwner owner, String ownerPackage, String ownerShortTitle, long duration) {
			this.owner = owner;
			this.ownerPackage = ownerPackage;
			this.ownerShortTitle = ownerShortTitle;
			// Scaled by 1000, the same factor createJUnitReport applies to the test duration for
			// its passing case. Only the root owner is given a non-zero duration.
			this.duration = duration * 1000;
			// For example package "Checkout" and short title "Login" give "Checkout - Login". The
			// root owner has a null package and keeps only its title.
			if (ownerPackage != null)
				ownerFullTitle = String.format("%s - %s", ownerPackage, ownerShortTitle);
			else
				ownerFullTitle = ownerShortTitle;
		}
	}

	/**
	 * Creates list of the assertion owners related to scenes, targets and test
	 * cases.
	 */
	private List<OwnerInfo> createOwnersInfo() {
		// List order matters: the root test comes first, then each scenario followed by its
		// targets and their test steps. getAssertionOwnerName returns the first owner in this
		// order that an assertion belongs to.
		List<OwnerInfo> ownerList = new ArrayList<OwnerInfo>();
		final String testName = loadTestFacade.getTitle();
		// root test
		ownerList.add(new OwnerInfo(new AssertionOwner(null, null), null, testName, loadTestFacade.getDuration()));
		// scenes
		for (final LoadScenario loadScenary : loadTestFacade.getScenarios()) {
			final String scenaryName = loadScenary.getName();
			// A scenario is packaged under the test name, a target under its scenario name, and a
			// test step under "scenario - target".
			ownerList.add(new OwnerInfo(new AssertionOwner(loadScenary.getId(), null), testName, scenaryName, 0));

			// targets
			for (final LoadTarget loadTarget : loadScenary.getLoadTargets()) {
				final String targetName = loadTarget.getLabel();
				ownerList.add(new OwnerInfo(new AssertionOwner(loadScenary.getId(), loadTarget.getId()), scenaryName,
						targetName, 0));
				// test steps of test case targets
				if ((loadTarget instanceof TestCaseLoadTarget)) {
					((TestCaseLoadTarget) loadTarget).updateTestSteps();
					// The steps are refreshed by updateTestSteps just before they are read here.
					for (final TestStep testStep : ((TestCaseLoadTarget) loadTarget).getTestSteps()) {
						final String testStepTitle = testStep.getLabel();
						ownerList.add(new OwnerInfo(new AssertionOwner(loadScenary.getId(), loadTarget.getId(),
								testStep.getId(), testStepTitle), String.format("%s - %s", scenaryName, targetName),
								testStepTitle, 0));
					}
				}
			}
		}
		return ownerList;
	}

	/**
	 * The first owner in list order wins. A null assertion, or one that belongs to no owner, gets
	 * the "unknown owner" message text.
	 */
	private String getAssertionOwnerName(List<OwnerInfo> ownerList, LoadAssertion assertion) {
		for (final OwnerInfo ownerInfo : ownerList) {
			if (assertion != null && assertion.belongs(ownerInfo.owner))
				return ownerInfo.ownerFullTitle;
		}
		return messages.get("unknown.owner");
	}

	/**
	 * For example owner "Shop - Scenario 1" and label "Avg time" give "Shop - Scenario 1 - Avg
	 * time". A null assertion yields only the unknown owner text.
	 */
	private String getAssertionFullName(List<OwnerInfo> ownerList, LoadAssertion assertion) {
		if (assertion == null)
			return getAssertionOwnerName(ownerList, null);
		return String.format("%s - %s", getAssertionOwnerName(ownerList, assertion), assertion.getLabel());
	}

	/**
	 * Writes one line per failure, the timestamp then the message, entitized for XML and ended
	 * with CRLF. Null failures add nothing.
	 */
	private void appendFailure(StringBuilder sb, AssertionFailure failure) {
		if (failure != null) {
			sb.append(XmlUtils.entitize(String.format("%s %s", failure.getTimeStamp(), failure.getErrorMsg())));
			sb.append("\r\n");
		}
	}

	/**
	 * The group-by-assertions flag picks one of two layouts. In both, the suite's failure count
	 * equals the number of test cases that carry a failure. With no failures a single passing case
	 * named project.test is added, with the test duration times 1000. The file is saved as
	 * TEST-<title>.xml in the raw reports directory, and a save error is only logged.
	 */
	private void createJUnitReport(LoadUITestParams testParams) {
		final JUnitReport report = new JUnitReport();
		// suite name is project.test, as in the JUnit report of a SoapUI TestSuite run
		report.setTestSuiteName(String.format("%s.%s", loadTestFacade.getRAProject().getName(),
				loadTestFacade.getTitle()));
		report.setPackage(loadTestFacade.getRAProject().getName());

		final List<OwnerInfo> ownersInfo = createOwnersInfo();

		final boolean toAssertionsBasedReport = testParams.getGroupJUnitReportByAssertions();

		if (toAssertionsBasedReport) {
			report.setIncludeTestProperties(true);
			// assertion based report
			final List<LoadAssertion> failedAssertions = new ArrayList<>();
			final Map<LoadAssertion, StringBuilder> assertionFailures = new HashMap<>();

			// Failures are grouped per assertion, with the list keeping first-seen order and the
			// map holding the text. A failure whose id matches no assertion is grouped under the
			// null key and reported as an unknown owner with empty properties.
			for (final AssertionFailure failure : loadTestFacade.getAssertionFailures()) {
				LoadAssertion assertion = getAssertion(failure.getAssertionId());
				StringBuilder sb = assertionFailures.get(assertion);
				if (sb == null) {
					sb = new StringBuilder();
					failedAssertions.add(assertion);
					assertionFailures.put(assertion, sb);
				}
				appendFailure(sb, failure);
			}

			if (failedAssertions.size() > 0) {
				for (final LoadAssertion assertion : failedAssertions) {
					final Testcase tc = report.addTestCase(getAssertionFullName(ownersInfo, assertion), 0,
							getAssertionPropertiesAsHashMap(assertion));
					tc.setPackage(getAssertionOwnerName(ownersInfo, assertion));
					final StringBuilder sb = assertionFailures.get(assertion);
					final FailureDocument.Failure f = tc.addNewFailure();
					f.setMessage(messages.get("assertion.failed"));
					f.setType(messages.get("assertion.failure.type"));
					f.setStringValue(sb.toString());
				}
			} else {
				report.setIncludeTestProperties(false);
				// There are no failed assertions - need to add an OK test case
				final Testcase tc = report.addTestCase(String.format("%s.%s", loadTestFacade.getRAProject().getName(),
						loadTestFacade.getTitle()), loadTestFacade.getDuration() * 1000, null);
				tc.setPackage(loadTestFacade.getRAProject().getName());
			}

			report.setNoofFailuresInTestSuite(failedAssertions.size());
		} else {
			// time/node based report
			final List<OwnerInfo> failedOwners = new ArrayList<>();
			final Map<OwnerInfo, StringBuilder> assertionFailures = new HashMap<>();
			// for each owner: put down failed assertions
			for (final OwnerInfo ownerInfo : ownersInfo) {
				for (final AssertionFailure failure : loadTestFacade.getAssertionFailures()) {
					if (failure != null) {
						final LoadAssertion assertion = getAssertion(failure.getAssertionId());
						if (assertion != null && assertion.belongs(ownerInfo.owner)) {
							// This failure is related to the given entity.
							StringBuilder sb = assertionFailures.get(ownerInfo);
							if (sb == null) {
								sb = new StringBuilder();
								failedOwners.add(ownerInfo);
								assertionFailures.put(ownerInfo, sb);
							}
							appendFailure(sb, failure);
						}
					}
				}
			}
			if (failedOwners.size() > 0) {
				for (final OwnerInfo ownerInfo : failedOwners) {
					final Testcase tc = report.addTestCase(ownerInfo.ownerFullTitle, ownerInfo.duration, null);
					tc.setPackage(ownerInfo.ownerPackage);
					final StringBuilder sb = assertionFailures.get(ownerInfo);
					final FailureDocument.Failure f = tc.addNewFailure();
					f.setMessage(messages.get("assertion.failed"));
					f.setType(messages.get("assertion.failure.type"));
					f.setStringValue(sb.toString());
				}
			} else {
				// There are no failed assertions at all, add an empty case presenting the whole test
				final Testcase tc = report.addTestCase(String.format("%s.%s", loadTestFacade.getRAProject().getName(),
						loadTestFacade.getTitle()), loadTestFacade.getDuration() * 1000, null);
				tc.setPackage(loadTestFacade.getRAProject().getName());
			}

			report.setNoofFailuresInTestSuite(failedOwners.size());
		}
		// define unique filename
		String filename = new StringBuilder().append(testParams.getReportsDirectory()).append(File.separatorChar)
				.append("TEST-").append(StringUtils.createFileName(loadTestFacade.getTitle(), '_')).append(".xml")
				.toString();
		try {
			report.save(new File(filename));
		} catch (IOException e) {
			logError(e.getMessage());
		}
	}

	@Nullable
	private LoadUITest getTest(WsdlProject project, String loadTestName) throws IOException, XmlException {
		LoadTestModelItem loadTestItem = project.getLoadUITestByName(loadTestName);
		if (loadTestItem == null) {
			return null;
		} else {
			LoadUITestImpl loadTest = modelItemFactory.createLoadUITest(project, loadTestItem);
			modelItemFactory.createTestController(loadTest);
			return loadTest;
		}
	}

	// Handle an incoming {@link SummaryStoredNotification}.
	@Handler
	public void onSummaryStored(SummaryStoredNotification notification) {
		// Summaries for other projects are ignored. Setting the flag releases waitForSummary.
		if (loadTestFacade.isMyProject(notification.getProjectId())) {
			summaryStored = true;
		}
	}

	@Handler
	public void onLoadUIActionCommand(TestExecutionCommand command) {
		// Only STOP_LOAD_TEST is handled, and other command types are ignored. Completing the
		// running execution lets runProject's loop end, because that loop waits for COMPLETED.
		if (loadTestFacade.isMyProject(command.getProjectId())) {
			switch (command.getCommandType()) {
			case STOP_LOAD_TEST:
				TestExecution currentExecution = testRunner.getRunningExecution();
				if (currentExecution != null) {
					currentExecution.complete();
				}
				break;
			}
		}
	}

	/**
	 * Returns true only when the Failures counter is zero after the run. An interrupted progress
	 * sleep returns false at once and skips the reports, though the finally block still runs.
	 */
	private boolean runProject(LoadUITestParams testParams) {
		ProjectItem projectItem = loadTestFacade.getProjectItem();

		Counter timeCounter = projectItem.getCounter("Time");
		Counter testStepCounter = projectItem.getCounter("Executed Test Steps");
		Counter samplesCounter = projectItem.getCounter("Samples");
		Counter failuresCounter = projectItem.getCounter("Failures");

		Long timeLimit = projectItem.getLimit("Time");
		// A Time limit of zero or less is shown with the infinity sign. Samples and Failures show
		// the not-available text only when negative, so a limit of 0 is printed as 0.
		String timeLimitString = timeLimit <= 0 ? INFINITY_SIGN : FormattingUtils.formatTime(timeLimit);
		Long samplesLimit = projectItem.getLimit("Samples");
		String samplesLimitString = samplesLimit < 0 ? messages.get("LoadUITestRunner.NotAvailable") : samplesLimit
				.toString();
		Long failuresLimit = projectItem.getLimit("Failures");
		String failuresLimitString = failuresLimit < 0 ? messages.get("LoadUITestRunner.NotAvailable") : failuresLimit
				.toString();

		System.out.println(SEPARATOR);
		System.out.println(String.format(messages.get("LoadUITestRunner.RunningTest"), projectItem.getLabel()));
		System.out.println(String.format(messages.get("LoadUITestRunner.Limits"), timeLimitString, samplesLimitString,
				failuresLimitString));
		System.out.println(SEPARATOR);

		// Loads the project's monitored servers: their monitors start and stop with the run.
		projectItem.getAddon(ServerAddon.class);
		// Enqueued rather than run directly. The loop below polls the execution's state until it
		// reaches COMPLETED.
		TestExecution execution = testRunner.enqueueExecution(projectItem);
		try {
			// this ensures that we have valid/up-to-date complete step counts
			loadTestFacade.updateStats();

			// Sets the bound on printed progress. A duration of 600 with a limit of 300 gives 300,
			// and a duration of 0 with a limit of 120 gives 120. With no positive limit the
			// duration is kept, and a duration of zero or less means there is no bound.
			long totalDuration = loadTestFacade.getDuration();
			long limit = projectItem.getLimit("Time");
			if (limit > 0) {
				if (totalDuration > 0) {
					totalDuration = Math.min(totalDuration, limit);
				} else {
					totalDuration = limit;
				}
			}
			long lastTime = -1;
			long lastExecutedTestSteps = 0;
			while (execution.getState() != TestState.COMPLETED) {
				long time = (Long) timeCounter.getValue();
				// Prints only when the time counter has moved since the last line and is within
				// the bound, so each time value is printed at most once. The step column is the
				// difference from the previous printed line.
				if ((time <= totalDuration || totalDuration <= 0) && time > lastTime) {
					long testSteps = (Long) testStepCounter.getValue();
					System.out.println(String.format(messages.get("LoadUITestRunner.TestStatistics"),
							FormattingUtils.formatTime(time), loadTestFacade.getExecutingVirtualUserCount(),
							(testSteps - lastExecutedTestSteps), ((Long) samplesCounter.getValue()).toString(),
							((Long) failuresCounter.getValue()).toString()));
					lastTime = time;
					lastExecutedTestSteps = testSteps;
				}

				try {
					// Reads only when at least five bytes are buffered. Then it takes everything
					// available, so "ABORT" plus Enter matches without regard to case, and input
					// without the keyword is consumed and dropped.
					if (System.in.available() >= STOP_EXECUTION.length()) {
						byte[] buffer = new byte[System.in.available()];
						System.in.read(buffer);
						String console_input = new String(buffer, StandardCharsets.UTF_8);
						if (!StringUtils.isNullOrEmpty(console_input) && console_input.toLowerCase().contains(STOP_EXECUTION)) {
							System.out.println(messages.get("LoadUITestRunner.Abort.Execution"));
							execution.complete();
						}
					}
				} catch (IOException e1) {
					e1.printStackTrace();
				}

				try {
					Thread.sleep(1000);
				} catch (InterruptedException e) {
					e.printStackTrace();
					return false;
				}
			}

			System.out.println(SEPARATOR);
			System.out.println(messages.get("LoadUITestRunner.TestExecutionCompleted"));
			System.out.println(String.format(messages.get("LoadUITestRunner.FinalResults"),
					FormattingUtils.formatTime(((Long) timeCounter.getValue()).longValue()),
					samplesCounter.getValue(), failuresCounter.getValue()));
			System.out.println(SEPARATOR);

			// create reports
			waitForSummary();
			// Runs only after the summary was stored or the wait timed out. Raw export then uses
			// the execution manager's current execution, and the reports use executionsHelper's
			// last execution.
			exportRawData(testParams);

			createReports(testParams, executionsHelper.getLastExecution());
		} finally {
			// Running cloud agents are stopped even when the loop exits through an exception or
			// the interrupt return.
			if (loadTestFacade.hasRunningCloudAgents()) {
				loadTestFacade.stopRunningCloudAgents();
			}
		}

		Counter counter = projectItem.getCounter("Failures");
		if (counter.get() == 0)
			return true;
		return false;
	}

	/**
	 * Waits up to SUMMARY_GENERATION_TIMEOUT, 300000 ms, in one-second steps and returns at once
	 * on interrupt. A timeout is not reported, so reports are made anyway.
	 */
	private void waitForSummary() {
		long startTime = AbsoluteTime.currentTimeMillis();
		while (!summaryStored && AbsoluteTime.currentTimeMillis() - startTime < SUMMARY_GENERATION_TIMEOUT) {
			try {
				Thread.sleep(1000);
			} catch (InterruptedException ignore) {
				return;
			}
		}
	}

	// Runs the command with the agent detection facility.
	public boolean checkAgents(Map<String, Integer> agents) {
		// Returns false for an empty map or an interrupted wait, and true otherwise. That includes
		// an early true when the first scenario of the throwaway test has no targets or no load
		// profile, in which case nothing is probed or printed.
		if (agents.isEmpty())
			return false;

		// Builds a project in memory with one suite, one test case holding an empty groovy step,
		// and two load tests that reference that case. Only the second load test is used.
		WsdlProjectPro project = new WsdlProjectPro();
		WsdlTestCase testCase = project.addNewTestSuite("TestSuite 1").addNewTestCase("TestCase 1");
		testCase.addTestStep("groovy", "");

		project.addNewLoadUITest("Load Test", testCase.getId());
		LoadTestModelItem loadTestModelItem = project.addNewLoadUITest("new test", testCase.getId());
		LoadUIModelItemFactory factory = BeanInjector.getBean(LoadUIModelItemFactory.class);
		LoadUITestImpl test = factory.createLoadUITest(project, loadTestModelItem);

		ProjectItem projectItem = test.getProjectItem();
		LoadTestFacade facade = test.getLoadTestFacade();

		LoadScenario scenario = facade.getScenarios().get(0);
		if (scenario == null || scenario.getLoadTargets().size() <= 0 || scenario.getLoadProfile() == null) {
			return true;
		}

		ReadyApiEventBus eventBus = EventBus.getEventBus();
		for (String name : agents.keySet()) {
			// Each map value is the agent's port, passed on as a string, and each key serves as
			// both the agent's name and its address.
			eventBus.post(new AgentCreateCommand(projectItem.getId(), name, name, agents.get(name).toString()));
		}

		for (LoadLocalAgent localAgent : facade.getAgents()) {
			eventBus.post(new AgentRegisterScenarioCommand(projectItem.getId(), localAgent, scenario));
		}

		for (final LoadLocalAgent localAgent : facade.getAgents()) {
			localAgent.setAgentEnabled(true);
		}

		// to enable detection to finish
		try {
			// The wait comes from the loui property as named, in milliseconds, and defaults to
			// 10000 so agents have time to report before their states are printed.
			int agentDetectionTime = Integer.valueOf(System.getProperty("loadui.agernt.detection.time", "10000"));
			Thread.sleep(agentDetectionTime);
		} catch (final InterruptedException e1) {
			return false;
		}

		for (final LoadLocalAgent localAgent : facade.getAgents()) {
			System.out.print(localAgent.getHost());
			System.out.print(":");
			System.out.print(localAgent.getPort());
			// An unavailable agent prints "not available". An available agent without a reported
			// state prints "not responding". Otherwise it prints running or idle, depending on
			// whether an execution is in progress.
			if (localAgent.getAvailable()) {
				if (localAgent.isReportedState()) {
					if (localAgent.isExecutionInProgress()) {
						System.out.println(AGENT_STATE_RUNNING);
					} else {
						System.out.println(AGENT_STATE_IDLE);
					}
				} else {
					System.out.println(AGENT_STATE_NOT_RESPONDING);
				}
			} else {
				System.out.println(AGENT_STATE_NOT_AVAILABLE);
			}
		}
		return true;
	}
}
