/*
 * Keeps the engine-side project model of one load test in step with its facade by reacting to
 * command events on the shared ReadyAPI event bus and answering with notification events. The
 * constructor registers the controller on the bus and rebuilds every scenario, and release undoes
 * both registrations. Each handler first checks that the command concerns this project or one of
 * its scenarios. It then changes the facade or the project's servers, monitors, agents, scenes,
 * targets, loops, logging items or scheduler, and usually calls updateScenario to regenerate the
 * scene's component chain before posting the matching notification. The inner dialog settles loops
 * that a target move has turned the wrong way round.
 */
package com.welvitro.load.impl.controller;

import com.eviware.loadui.api.events.command.agents.AgentCreateCommand;
import com.eviware.loadui.api.events.command.agents.AgentDeleteCommand;
import com.eviware.loadui.api.events.command.agents.AgentPropertyChangeCommand;
import com.eviware.loadui.api.events.command.agents.AgentRegisterScenarioCommand;
import com.eviware.loadui.api.events.command.agents.AgentUnregisterScenarioCommand;
import com.eviware.loadui.api.events.command.monitors.MonitoringMonitorCloneCommand;
import com.eviware.loadui.api.events.command.monitors.MonitoringMonitorCreateCommand;
import com.eviware.loadui.api.events.command.monitors.MonitoringMonitorDeleteCommand;
import com.eviware.loadui.api.events.command.monitors.MonitoringMonitorUpdateCommand;
import com.eviware.loadui.api.events.command.monitors.MonitoringServerCloneCommand;
import com.eviware.loadui.api.events.command.monitors.MonitoringServerCreateCommand;
import com.eviware.loadui.api.events.command.monitors.MonitoringServerDeleteCommand;
import com.eviware.loadui.api.events.command.monitors.MonitoringServerUpdateCommand;
import com.eviware.loadui.api.events.command.profile.ProfilePropertyUpdateCommand;
import com.eviware.loadui.api.events.command.profile.ProfileUpdateCommand;
import com.eviware.loadui.api.events.command.project.ProjectPropertyUpdateCommand;
import com.eviware.loadui.api.events.command.scenario.LoadScenarioCreateCommand;
import com.eviware.loadui.api.events.command.scenario.LoadScenarioDeleteCommand;
import com.eviware.loadui.api.events.command.scenario.LoadScenarioUpdateCommand;
import com.eviware.loadui.api.events.command.scheduler.SchedulerPropertyUpdateCommand;
import com.eviware.loadui.api.events.command.scheduler.SchedulerUpdateCommand;
import com.eviware.loadui.api.events.command.targets.AddLoopCommand;
import com.eviware.loadui.api.events.command.targets.AddTargetToScenarioCommand;
import com.eviware.loadui.api.events.command.targets.MoveTargetToPositionCommand;
import com.eviware.loadui.api.events.command.targets.RemoveLoopFromScenarioCommand;
import com.eviware.loadui.api.events.command.targets.RemoveTargetFromScenarioCommand;
import com.eviware.loadui.api.events.command.targets.UpdateLoopCommand;
import com.eviware.loadui.api.events.command.transactionLog.TurnTransactionLogCommand;
import com.eviware.loadui.api.events.command.transactionLog.UpdateLoggingItemConfigurationsCommand;
import com.eviware.loadui.api.events.notify.agents.AgentChangedNotification;
import com.eviware.loadui.api.events.notify.agents.AgentCreatedNotification;
import com.eviware.loadui.api.events.notify.agents.AgentDeletedNotification;
import com.eviware.loadui.api.events.notify.monitor.DeleteMonitoringMonitorNotification;
import com.eviware.loadui.api.events.notify.monitor.MonitoringMonitorCreatedNotification;
import com.eviware.loadui.api.events.notify.monitor.MonitoringMonitorDeletedNotification;
import com.eviware.loadui.api.events.notify.monitor.MonitoringMonitorPropertyUpdateNotification;
import com.eviware.loadui.api.events.notify.monitor.MonitoringServerCreatedNotification;
import com.eviware.loadui.api.events.notify.monitor.MonitoringServerDeletedNotification;
import com.eviware.loadui.api.events.notify.monitor.MonitoringServerPropertyUpdateNotification;
import com.eviware.loadui.api.events.notify.profile.ProfilePropertyChangeNotification;
import com.eviware.loadui.api.events.notify.profile.ProfileUpdateNotification;
import com.eviware.loadui.api.events.notify.project.ProjectPropertyChangeNotification;
import com.eviware.loadui.api.events.notify.scenario.LoadScenarioCreatedNotification;
import com.eviware.loadui.api.events.notify.scenario.LoadScenarioDeletedNotification;
import com.eviware.loadui.api.events.notify.scheduler.SchedulerPropertyChangeNotification;
import com.eviware.loadui.api.events.notify.scheduler.SchedulerUpdateNotification;
import com.eviware.loadui.api.events.notify.targets.AddLoopNotification;
import com.eviware.loadui.api.events.notify.targets.AddTargetToScenarioNotification;
import com.eviware.loadui.api.events.notify.targets.LoopRemovedNotification;
import com.eviware.loadui.api.events.notify.targets.MoveTargetToPositionNotification;
import com.eviware.loadui.api.events.notify.targets.TargetRemovedNotification;
import com.eviware.loadui.api.events.notify.targets.TestCaseRemovedNotification;
import com.eviware.loadui.api.events.notify.targets.TestCasesRemovedNotification;
import com.eviware.loadui.api.events.notify.targets.UpdateLoopNotification;
import com.eviware.loadui.api.model.AgentItem;
import com.eviware.loadui.api.model.ComponentBlueprint;
import com.eviware.loadui.api.model.ComponentItem;
import com.eviware.loadui.api.model.ProjectBuilder;
import com.eviware.loadui.api.model.ProjectItem;
import com.eviware.loadui.api.model.SceneItem;
import com.eviware.loadui.api.property.Property;
import com.eviware.loadui.config.ChartConfig;
import com.eviware.loadui.config.ChartGroupConfig;
import com.eviware.loadui.config.StatisticsConfig;
import com.eviware.loadui.config.StatisticsPageConfig;
import com.eviware.loadui.impl.model.canvas.CanvasRunTasks;
import com.eviware.loadui.impl.model.canvas.project.ProjectItemImpl;
import com.eviware.loadui.impl.projects.ComponentBuilder;
import com.eviware.loadui.impl.statistics.StatisticsHelper;
import com.eviware.loadui.pro.api.monitoring.Monitor;
import com.eviware.loadui.pro.api.monitoring.MonitorDescriptor;
import com.eviware.loadui.pro.api.monitoring.MonitorDescriptorRegistry;
import com.eviware.loadui.pro.api.monitoring.ServerAddon;
import com.eviware.loadui.pro.api.monitoring.ServerItem;
import com.eviware.loadui.util.BeanInjector;
import com.eviware.loadui.util.StringUtils;
import com.eviware.soapui.impl.wsdl.actions.project.FlatDialog;
import com.eviware.soapui.impl.wsdl.testcase.WsdlTestCase;
import com.eviware.soapui.model.Releasable;
import com.eviware.soapui.model.load.LoadTestModelItem;
import com.eviware.soapui.support.MessageSupport;
import com.eviware.soapui.support.UISupport;
import com.welvitro.load.LoadUITest;
import com.welvitro.load.facade.AbstractMonitorCredentials;
import com.welvitro.load.facade.ApacheCredentials;
import com.welvitro.load.facade.AppDynamicsCredentials;
import com.welvitro.load.facade.AppServerCredentials;
import com.welvitro.load.facade.JBossCredentials;
import com.welvitro.load.facade.JVMCredentials;
import com.welvitro.load.facade.LoadFlowContolItem;
import com.welvitro.load.facade.LoadGeneratorType;
import com.welvitro.load.facade.LoadLoggingConditionalOutputItem;
import com.welvitro.load.facade.LoadLoggingItem;
import com.welvitro.load.facade.LoadScenario;
import com.welvitro.load.facade.LoadTarget;
import com.welvitro.load.facade.LoadTestFacade;
import com.welvitro.load.facade.MongoDBCredentials;
import com.welvitro.load.facade.MonitorType;
import com.welvitro.load.facade.MonitoringServer;
import com.welvitro.load.facade.MsSqlCredentials;
import com.welvitro.load.facade.MySqlCredentials;
import com.welvitro.load.facade.OracleCredentials;
import com.welvitro.load.facade.ScenarioScheduler;
import com.welvitro.load.facade.TomcatCredentials;
import com.welvitro.load.facade.UnixCredentials;
import com.welvitro.load.facade.WindowsCredentials;
import com.welvitro.load.facade.agent.AbstractLoadAgent;
import com.welvitro.load.facade.impl.flow.LoadLoopFlowControlItem;
import com.welvitro.load.facade.impl.logging.LoadLoggingItemImpl;
import com.welvitro.load.facade.impl.profiles.FixedRateProfileType;
import com.welvitro.load.facade.impl.profiles.FixedVUProfileType;
import com.welvitro.load.facade.impl.targets.TestCaseLoadTarget;
import com.welvitro.load.impl.LoadUITestUtils;
import com.welvitro.load.impl.conversion.LoadUISceneExporter;
import com.welvitro.ready.core.EventBus;
import com.welvitro.ready.core.Logging;
import com.welvitro.ready.core.event.bus.ReadyApiEventBus;
import com.welvitro.ready.license.LicenseManagerServiceFactory;

import java.awt.Component;
import java.awt.Dimension;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JPanel;

import net.engio.mbassy.listener.Handler;
import net.miginfocom.swing.MigLayout;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Implements Releasable so its owner can call release, which detaches it from the bus and from the
 * canvas run tasks it joined in the constructor.
 */
public class LoadUITestController implements Releasable {
    /**
     * Has the same text as the "duration" case in updateSchedulerProperty, the property name a
     * scheduler command must carry to change a scenario's run length.
     */
    public static final String DURATION = "duration";
    private static final MessageSupport messages = MessageSupport.getMessages(LoadUITestController.class);
    private static final Logger log = LoggerFactory.getLogger(LoadUITestController.class);
    /**
     * Shown in an error dialog by handleCreateScenarioCommand when no Performance license is
     * present. That check runs before the running check, so an unlicensed user sees this text even
     * while a test runs.
     */
    public static final String PRO_TO_CREATE_MORE_SCENARIOS = "Unable to create additional scenarios. You need to have the ReadyAPI Performance license to create more scenarios.";
    /**
     * Shown by handleCreateScenarioCommand only when a license is present and the facade reports a
     * running test.
     */
    public static final String CANNOT_ADD_A_NEW_SCENARIO_WHILE_A_LOAD_TEST_IS_RUNNING = "Unable to add a new scenario while a load test is running.";

    private final ReadyApiEventBus eventBus = EventBus.getEventBus();
    /**
     * Used to turn a cloned model item into a LoadUITest and to remove scenarios or the whole load
     * test when test cases disappear.
     */
    private final LoadUITestUtils loadUITestUtils;
    /**
     * Source of the facade. Almost every handler reads the project item and scenarios through it
     * rather than caching them.
     */
    private final LoadUITest loadUITest;
    /**
     * Applies generated blueprints to scene items and applies profile, project and scenario
     * property changes.
     */
    private final ProjectBuilder projectBuilder;
    /**
     * Builds a ComponentBuilder for one facade scenario; updateScenario turns it into the
     * blueprint that projectBuilder applies.
     */
    private final LoadUISceneExporter facadeConverter;
    /**
     * Resolves a MonitorType into the descriptor that a server needs to create a monitor of that
     * kind.
     */
    private final MonitorDescriptorRegistry monitorDescriptorRegistry;

    /**
     * Looks up the monitor registry, subscribes to the bus, stores the collaborators, rebuilds
     * every scenario and adds the facade to the canvas run tasks. release reverses the
     * subscription and the run-task entry.
     */
    public LoadUITestController(ProjectBuilder projectBuilder, LoadUISceneExporter facadeConverter, LoadUITestUtils loadUITestUtils, LoadUITest loadUITest) {
        monitorDescriptorRegistry = BeanInjector.getBean(MonitorDescriptorRegistry.class);
        eventBus.register(this);
        this.loadUITestUtils = loadUITestUtils;
        this.loadUITest = loadUITest;
        this.facadeConverter = facadeConverter;
        this.projectBuilder = projectBuilder;
        // Runs after every field is assigned because the rebuild reads loadUITest, facadeConverter
        // and projectBuilder. The initial rebuild passes false as the version flag, while command
        // handlers pass true.
        ensureEngineReflectsFacadeState(false);
        // The runs of this test's project get its setup and teardown scripts.
        CanvasRunTasks.addLoadTest(loadUITest.getLoadTestFacade());
    }

    /**
     * Synchronized on the controller like updateScenario, so a full resync and a single-scenario
     * rebuild from a handler never interleave. Each scenario is rebuilt in facade order, then all
     * scenarios are checked.
     */
    public synchronized void ensureEngineReflectsFacadeState(boolean incrementVersion) {
        for (Object someScenario : loadUITest.getLoadTestFacade().getScenarios()) {
            updateScenario((LoadScenario) someScenario, incrementVersion);
        }
        // Validation only logs. Scenarios with no targets or no profile have already been rebuilt
        // above and stay registered in the facade.
        verifyLoadScenarioIsValid();
    }

    /**
     * Reports each scenario whose target list is empty or whose load profile is null. It changes
     * nothing, so one bad scenario does not block the others.
     */
    private void verifyLoadScenarioIsValid() {
        for (Object someScenario : loadUITest.getLoadTestFacade().getScenarios()) {
            LoadScenario scenario = (LoadScenario) someScenario;
            if (scenario.getLoadTargets().isEmpty() || scenario.getLoadProfile() == null) {
                // The message is formatted with the profile itself, which is null whenever the
                // missing profile triggered the log.
                log.error(String.format(messages.get("loaduitestcontroller.invalid.scenario.empty.load.targets.load.profile.s"),
                        scenario.getLoadProfile()));
            }
        }
    }

    @Handler
    void handleDeleteMonitor(MonitoringServerDeleteCommand monitoringServerDeleteCommand) {
        // The bus delivers every command to every registered controller, so each project-scoped
        // handler begins by dropping commands for other projects.
        if (!isMyProject(monitoringServerDeleteCommand.getProjectId())) {
            return;
        }
        ProjectItem project = loadUITest.getLoadTestFacade().getProjectItem();
        ServerAddon serverAddon = (ServerAddon) project.getAddon(ServerAddon.class);
        for (ServerItem serverItem : serverAddon.getServers()) {
            // Server ids are matched case-sensitively here through compareTo, while the monitor
            // handlers below match them with equalsIgnoreCase.
            if (serverItem.getId().compareTo(monitoringServerDeleteCommand.getServerId()) == 0) {
                serverItem.delete();

                eventBus.postAsync(new MonitoringServerDeletedNotification(monitoringServerDeleteCommand.getServerId(),
                        monitoringServerDeleteCommand.getProjectId()));

                // Returning right after delete stops the loop over the server collection once it
                // has been changed, and stops at the first match.
                return;
            }
        }
    }

    /**
     * Creates a server through the project's ServerAddon and announces it. When credentials are
     * given, it also adds the first monitor on that server by calling the create-monitor handler
     * directly with the new server id.
     */
    private void createMonitor(ProjectItem project, String ipAddress, String serverName, AbstractMonitorCredentials credentials, boolean needDefaultStatistics) {
        ServerAddon serverAddon = (ServerAddon) project.getAddon(ServerAddon.class);
        ServerItem serverItem = serverAddon.createServer(ipAddress, serverName);
        // The server notification is posted with post, not postAsync, before the monitor is
        // created, so listeners learn of the server before any monitor notification about it.
        eventBus.post(new MonitoringServerCreatedNotification(serverItem, project.getId()));

        // A null credentials value yields a bare server with no monitors.
        if (credentials != null) {
            // Calling the handler directly, rather than posting the command, creates the monitor
            // at once; the project id passes the handler's isMyProject check because it comes from
            // this project.
            handleCreateMonitorService(new MonitoringMonitorCreateCommand(
                    project.getId(),
                    serverItem.getId(),
                    credentials,
                    needDefaultStatistics
            ));
        }
    }

    /**
     * For each credentials entry, asks handleCloneMonitorService to create a matching monitor on
     * the cloned server. A null or empty list clones the server alone.
     */
    private void cloneServerMonitors(ProjectItem project, ProjectItem recipientItem, LoadTestFacade recipientFacade, ServerItem serverItem, ArrayList<AbstractMonitorCredentials> credentialsArray) {
        if (credentialsArray != null && credentialsArray.size() > 0) {
            for (AbstractMonitorCredentials credentials : credentialsArray) {
                // The donor project's id is passed so the clone handler's isMyProject check
                // accepts the command; the recipient item goes along so the create command can be
                // aimed at the recipient project.
                handleCloneMonitorService(new MonitoringMonitorCloneCommand(
                        project.getId(),
                        recipientItem,
                        serverItem.getId(),
                        credentials
                ));
            }
        }
    }

    @Handler
    void handleCreateMonitor(MonitoringServerCreateCommand monitoringServerCreateCommand) {
        if (!isMyProject(monitoringServerCreateCommand.getProjectId())) {
            return;
        }
        UISupport.setHourglassCursor();
        try {
            ProjectItem project = loadUITest.getLoadTestFacade().getProjectItem();
            String ipAddress = monitoringServerCreateCommand.getIpAddress();
            String serverName = monitoringServerCreateCommand.getServerName();
            AbstractMonitorCredentials credentials = monitoringServerCreateCommand.getCredentials();

            createMonitor(project, ipAddress, serverName, credentials, monitoringServerCreateCommand.getNeedDefaultStatistics());
        } finally {
            // The finally block restores the cursor even when server or monitor creation throws.
            UISupport.resetCursor();
        }
    }

    /**
     * Finds a name for a cloned server that no server in the recipient facade already uses. It
     * starts from base_donor_Cloned and then tries base_donor_Cloned_1, _2 and so on. Example:
     * with base db and donor ProjA, if db_ProjA_Cloned exists the first pass switches to
     * db_ProjA_Cloned_1 with count 2, and a second pass returns it if it is free.
     */
    private String getAvailableServerName(String baseName, String donorName, LoadTestFacade facade) {
        // String.valueOf turns a null base name into the text null, so a nameless server still
        // gets a candidate such as null_ProjA_Cloned.
        String cloneBaseName = new StringBuilder(String.valueOf(baseName)).append("_").append(donorName).append("_Cloned").toString();
        int count = 0x1;
        int maxCount = 10000;
        boolean nameIsOk = false;
        while (!nameIsOk) {
            boolean nameIsUnique = true;
            // A pass can rename several times: after a clash the remaining servers are compared
            // with the new candidate, and any clash marks the pass as not unique so a fresh pass
            // starts.
            for (MonitoringServer server : facade.getMonitoringServers()) {
                if (server.getName().equals(cloneBaseName)) {
                    nameIsUnique = false;
                    cloneBaseName = new StringBuilder(String.valueOf(baseName)).append("_").append(donorName).append("_Cloned_").append(count).toString();
                    count++;
                }
            }
            // Stops once a whole pass finds no clash, or after the counter passes 10000; in the
            // latter case the last candidate is returned whether or not it is taken.
            if (nameIsUnique || count > maxCount) {
                nameIsOk = true;
            }
        }
        return cloneBaseName;
    }

    @Handler
    void handleCloneMonitor(MonitoringServerCloneCommand monitoringServerCloneCommand) {
        if (!isMyProject(monitoringServerCloneCommand.getProjectId())) {
            return;
        }
        try {
            ProjectItem project = loadUITest.getLoadTestFacade().getProjectItem();
            // The clone item's model item is cast to LoadTestModelItem, so the command must point
            // at a load test; any other item ends in the catch block below.
            LoadUITest clonedLoadUITest = loadUITestUtils.asLoadUITest((LoadTestModelItem) monitoringServerCloneCommand.getCloneItem().getModelItem());
            LoadTestFacade recipientFacade = clonedLoadUITest.getLoadTestFacade();
            ProjectItem recipientItem = clonedLoadUITest.getLoadTestFacade().getProjectItem();
            String ipAddress = monitoringServerCloneCommand.getIpAddress();
            // The donor project's label becomes the middle part of the new server's name, and
            // uniqueness is checked against the recipient's servers, not this project's.
            String serverName = getAvailableServerName(monitoringServerCloneCommand.getServerName(), project.getLabel(), clonedLoadUITest.getLoadTestFacade());
            ServerAddon serverAddon = (ServerAddon) recipientItem.getAddon(ServerAddon.class);
            ServerItem serverItem = serverAddon.createServer(ipAddress, serverName);

            // The notification carries the recipient's project id, so listeners for the recipient
            // project see the new server.
            eventBus.post(new MonitoringServerCreatedNotification(serverItem, recipientItem.getProject().getId()));

            ArrayList<AbstractMonitorCredentials> credentialsArray = monitoringServerCloneCommand.getCredentialsArray();
            cloneServerMonitors(project, recipientItem, recipientFacade, serverItem, credentialsArray);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Handler
    void handleDeleteMonitorService(MonitoringMonitorDeleteCommand monitoringMonitorDeleteCommand) {
        if (!isMyProject(monitoringMonitorDeleteCommand.getProjectId())) {
            return;
        }
        UISupport.setHourglassCursor();
        try {
            ProjectItem project = loadUITest.getLoadTestFacade().getProjectItem();
            ServerAddon serverAddon = (ServerAddon) project.getAddon(ServerAddon.class);

            for (ServerItem serverItem : serverAddon.getServers()) {
                if (serverItem.getId().equalsIgnoreCase(monitoringMonitorDeleteCommand.getServerId())) {
                    for (Monitor monitor : serverItem.getMonitors()) {
                        if (monitor.getId().equalsIgnoreCase(monitoringMonitorDeleteCommand.getMonitorId())) {
                            monitor.delete();

                            eventBus.post(new MonitoringMonitorDeletedNotification(
                                    monitoringMonitorDeleteCommand.getProjectId(),
                                    monitoringMonitorDeleteCommand.getServerId(),
                                    monitoringMonitorDeleteCommand.getMonitorId()));

                            // Returning inside both loops stops the scan at the first matching
                            // monitor, once that server's monitor collection has changed.
                            return;
                        }
                    }
                }
            }
        } finally {
            UISupport.resetCursor();
        }
    }

    @Handler
    void handleMonitorDeleted(DeleteMonitoringMonitorNotification notification) {
        // The notification's scene item id is compared with this project's id, so this reaction
        // runs only for notifications that name this project.
        if (!isMyProject(notification.getSceneItemId())) {
            return;
        }

        String monitorId = notification.getMonitorId();
        ProjectItemImpl projectItem = (ProjectItemImpl) loadUITest.getLoadTestFacade().getProjectItem();
        StatisticsConfig statisticsConfig = projectItem.getConfig().getStatistics();
        for (StatisticsPageConfig statisticsPageConfig : statisticsConfig.getPageArray()) {
            if (StatisticsHelper.isDefaultLoadUIStatisticsPage(statisticsPageConfig.getTitle())) {
                for (ChartGroupConfig chartGroupConfig : statisticsPageConfig.getChartGroupArray()) {
                    if (StatisticsHelper.isMonitorsGroupType(chartGroupConfig.getGroupType())) {
                        // The list is a view over the array returned by getChartArray; it is only
                        // read, while removal goes through the group by index.
                        List<ChartConfig> chartConfigList = Arrays.asList(chartGroupConfig.getChartArray());
                        // Scans from the last chart backwards and removes at most one chart per
                        // group, the last one whose statistic holder equals the monitor id; the
                        // break keeps the index from pointing past a shifted array.
                        for (int i = chartConfigList.size() - 1; i >= 0; i--) {
                            ChartConfig chartConfig = chartConfigList.get(i);
                            if (chartConfig.getStatisticHolder().equalsIgnoreCase(monitorId)) {
                                chartGroupConfig.removeChart(i);
                                break;
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Wraps the registry lookup so that any exception becomes a debug log entry and a null result,
     * which is then passed to createMonitor unchanged.
     */
    private MonitorDescriptor getMonitorDescriptor(MonitorType monitorType) {
        try {
            return monitorDescriptorRegistry.getDescriptor(monitorType);
        } catch (Exception exception) {
            log.debug(exception.getMessage(), exception);
            return null;
        }
    }

    /**
     * Creates one monitor of the credentials' service type on each server whose id matches
     * case-insensitively, applies the type's settings, names it and announces it. The loop keeps
     * scanning after a match.
     */
    private void createMonitorService(ProjectItem project, String serverId, AbstractMonitorCredentials credentials, boolean needDefaultStatistics) {
        ServerAddon serverAddon = (ServerAddon) project.getAddon(ServerAddon.class);
        for (ServerItem serverItem : serverAddon.getServers()) {
            if (serverItem.getId().equalsIgnoreCase(serverId)) {
                Monitor monitor;
                // Each case casts the credentials to the class that goes with the service type. A
                // type whose credentials object has another class throws ClassCastException, which
                // handleCreateMonitorService catches and prints.
                switch (credentials.getServiceType()) {
                    // Windows, IIS and MSSQL2017 monitors get no extra properties; for these types
                    // only the name is set after the switch.
                    case Windows:
                        WindowsCredentials windowsCredentials = (WindowsCredentials) credentials;
                        monitor = serverItem.createMonitor(getMonitorDescriptor(MonitorType.Windows), needDefaultStatistics);
                        break;
                    case Unix:
                        UnixCredentials unixCredentials = (UnixCredentials) credentials;
                        monitor = serverItem.createMonitor(getMonitorDescriptor(MonitorType.Unix), needDefaultStatistics);
                        applyUnixCredentialsToMonitor(monitor, unixCredentials);
                        break;
                    case Apache:
                        ApacheCredentials apacheCredentials = (ApacheCredentials) credentials;
                        monitor = serverItem.createMonitor(getMonitorDescriptor(MonitorType.Apache), needDefaultStatistics);
                        applyApacheCredentialsToMonitor(monitor, apacheCredentials);
                        break;
                    case IIS:
                        monitor = serverItem.createMonitor(getMonitorDescriptor(MonitorType.IIS), needDefaultStatistics);
                        break;
                    case MSSQL:
                        monitor = serverItem.createMonitor(getMonitorDescriptor(MonitorType.MSSQL), needDefaultStatistics);
                        MsSqlCredentials msSqlCredentials = (MsSqlCredentials) credentials;
                        applyMsSqlCredentials(monitor, msSqlCredentials);
                        break;
                    case MSSQL2017:
                        monitor = serverItem.createMonitor(getMonitorDescriptor(MonitorType.MSSQL2017), needDefaultStatistics);
                        break;
                    case MySQL:
                        MySqlCredentials mySqlCredentials = (MySqlCredentials) credentials;
                        monitor = serverItem.createMonitor(getMonitorDescriptor(MonitorType.MySQL), needDefaultStatistics);
                        applyMySQLCredentials(monitor, mySqlCredentials);
                        break;
                    case Oracle:
                        OracleCredentials oracleCredentials = (OracleCredentials) credentials;
                        monitor = serverItem.createMonitor(getMonitorDescriptor(MonitorType.Oracle), needDefaultStatistics);
                        applyOracleCredentials(monitor, oracleCredentials);
                        break;
                    case JBoss:
                        JBossCredentials jBossCredentials = (JBossCredentials) credentials;
                        monitor = serverItem.createMonitor(getMonitorDescriptor(MonitorType.JBoss), needDefaultStatistics);
                        applyAppServerCredentials(monitor, jBossCredentials);
                        break;
                    case Tomcat:
                        TomcatCredentials tomcatCredentials = (TomcatCredentials) credentials;
                        monitor = serverItem.createMonitor(getMonitorDescriptor(MonitorType.Tomcat), needDefaultStatistics);
                        applyAppServerCredentials(monitor, tomcatCredentials);
                        break;
                    case JVM:
                        JVMCredentials jvmCredentials = (JVMCredentials) credentials;
                        monitor = serverItem.createMonitor(getMonitorDescriptor(MonitorType.JVM), needDefaultStatistics);
                        applyAppServerCredentials(monitor, jvmCredentials);
                        break;
                    case MongoDB:
                        MongoDBCredentials mongoDBCredentials = (MongoDBCredentials) credentials;
                        monitor = serverItem.createMonitor(getMonitorDescriptor(MonitorType.MongoDB), needDefaultStatistics);
                        applyMongoDBCredentials(monitor, mongoDBCredentials);
                        break;
                    case AppDynamics:
                        AppDynamicsCredentials appDynamicsCredentials = (AppDynamicsCredentials) credentials;
                        monitor = serverItem.createMonitor(getMonitorDescriptor(MonitorType.AppDynamics), needDefaultStatistics);
                        applyAppDynamicsCredential(monitor, appDynamicsCredentials);
                        break;
                    // Any other service type leaves the whole method at once, so no monitor is
                    // named or announced, and servers later in the list are skipped as well.
                    default:
                        return;
                }
                // The name comes from the public name field of the credentials, not a getter, and
                // is set after the type-specific properties.
                monitor.setName(credentials.name);
                eventBus.postAsync(new MonitoringMonitorCreatedNotification(project.getId(), serverId, monitor));
            }
        }
    }

    /**
     * The MSSQL monitor's only setting is the instance name, set through setProperty so a missing
     * property is logged, not thrown.
     */
    private void applyMsSqlCredentials(Monitor monitor, MsSqlCredentials msSqlCredentials) {
        setProperty(monitor, "instanceName", msSqlCredentials.getInstanceName());
    }

    @Handler
    void handleCreateMonitorService(MonitoringMonitorCreateCommand createMonitoringMonitorCommand) {
        if (!isMyProject(createMonitoringMonitorCommand.getProjectId())) {
            return;
        }
        try {
            ProjectItem project = loadUITest.getLoadTestFacade().getProjectItem();

            createMonitorService(project, createMonitoringMonitorCommand.getServerId(),
                    createMonitoringMonitorCommand.getCredentials(),
                    createMonitoringMonitorCommand.getNeedDefaultStatistics()
            );
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Handler
    void handleCloneMonitorService(MonitoringMonitorCloneCommand createMonitoringMonitorCommand) {
        if (!isMyProject(createMonitoringMonitorCommand.getProjectId())) {
            return;
        }
        try {
            // The create command carries the recipient item's id, so handleCreateMonitorService
            // acts only in the controller whose project has that id; in this controller it returns
            // early unless the recipient is this project.
            eventBus.postAsync(new MonitoringMonitorCreateCommand(
                    createMonitoringMonitorCommand.getRecipientItem().getId(),
                    createMonitoringMonitorCommand.getServerId(),
                    createMonitoringMonitorCommand.getCredentials(),
                    true
            ));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Handler
    private void handleCreateAgent(AgentCreateCommand agentCreateCommand) {
        if (!isMyProject(agentCreateCommand.getProjectId())) {
            return;
        }
        UISupport.setHourglassCursor();
        try {
            ProjectItem project = loadUITest.getLoadTestFacade().getProjectItem();
            AgentItem agentItem = project.addNewLoadUIAgent(agentCreateCommand.getName(), String.format("http://%s:%s/", agentCreateCommand.getHostName(), agentCreateCommand.getPort()));
            // The agent must be registered with the facade as well as the project, because the
            // delete and scenario-assignment handlers look it up on both sides.
            loadUITest.getLoadTestFacade().registerAgent(agentItem);
            eventBus.postAsync(new AgentCreatedNotification(
                    agentCreateCommand.getProjectId(),
                    agentItem.getId(), false)
            );
        } finally {
            UISupport.resetCursor();
        }
    }

    @Handler
    private void handleDeleteAgent(AgentDeleteCommand agentDeleteCommand) {
        if (!isMyProject(agentDeleteCommand.getProjectId())) {
            return;
        }
        ProjectItem project = loadUITest.getLoadTestFacade().getProjectItem();
        for (AgentItem item : project.getLoadUIAgentList()) {
            if (item.getId().equalsIgnoreCase(agentDeleteCommand.getAgentId())) {
                project.removeLoadUIAgent(item);

                for (AbstractLoadAgent loadLocalAgent : loadUITest.getLoadTestFacade().getAgents()) {
                    if (loadLocalAgent.getId().equalsIgnoreCase(item.getId())) {
                        loadUITest.getLoadTestFacade().getAgents().remove(loadLocalAgent);
                        // The break stops iterating the facade's agent list right after removing
                        // from it, and removes only the first agent with that id.
                        break;
                    }
                }

                eventBus.postAsync(new AgentDeletedNotification(agentDeleteCommand.getProjectId(), item.getId(), false));

                return;
            }
        }
    }

    @Handler
    private void handleAgentRegisterScenario(AgentRegisterScenarioCommand agentRegisterScenarioCommand) {
        if (!isMyProject(agentRegisterScenarioCommand.getProjectId())) {
            return;
        }
        ProjectItem project = loadUITest.getLoadTestFacade().getProjectItem();
        for (AgentItem item : project.getLoadUIAgentList()) {
            if (item.getId().equalsIgnoreCase(agentRegisterScenarioCommand.getLoadAgent().getId())) {
                SceneItem sceneItem = agentRegisterScenarioCommand.getLoadScenario().getSceneItem();
                Collection<? extends AgentItem> assignedAgents = project.getAgentsAssignedTo(sceneItem);

                // the scene is already assigned to this agent
                for (AgentItem assignedAgent : assignedAgents) {
                    if (assignedAgent.getId().equalsIgnoreCase(item.getId())) {
                        return;
                    }
                }
                project.assignScene(sceneItem, item, true);
                // The facade agent's own scenario list is updated by hand, because assignScene
                // only changes the project side.
                agentRegisterScenarioCommand.getLoadAgent().getScenarios().add(agentRegisterScenarioCommand.getLoadScenario());
                try {
                    // A failure while posting is printed, and the assignment made above is kept.
                    eventBus.postAsync(new AgentChangedNotification(agentRegisterScenarioCommand.getProjectId(), item.getId(), sceneItem.getId(), false));
                } catch (Exception e) {
                    e.printStackTrace();
                }

                return;
            }
        }
    }

    @Handler
    private void handleUnassignedScenarioFromAgent(AgentUnregisterScenarioCommand agentUnregisterScenarioCommand) {
        if (!isMyProject(agentUnregisterScenarioCommand.getProjectId())) {
            return;
        }
        ProjectItem project = loadUITest.getLoadTestFacade().getProjectItem();
        for (AgentItem item : project.getLoadUIAgentList()) {
            if (item.getId().equalsIgnoreCase(agentUnregisterScenarioCommand.getLoadAgent().getId())) {
                SceneItem sceneItem = agentUnregisterScenarioCommand.getLoadScenario().getSceneItem();
                Collection<? extends AgentItem> assignedAgents = project.getAgentsAssignedTo(sceneItem);
                project.unassignScene(sceneItem, item);

                agentUnregisterScenarioCommand.getLoadAgent().getScenarios().remove(agentUnregisterScenarioCommand.getLoadScenario());

                try {
                    eventBus.postAsync(new AgentChangedNotification(agentUnregisterScenarioCommand.getProjectId(), item.getId(), null, false));
                } catch (Exception e) {
                    // Posting failures here go through the shared error logger, unlike the
                    // register handler, which prints them.
                    Logging.logError(e);
                }

                return;
            }
        }
    }

    @Handler
    public void handleAgentPropertyChangeCommand(AgentPropertyChangeCommand command) {
        if (!isMyProject(command.getProjectId())) {
            return;
        }
        ProjectItem project = loadUITest.getLoadTestFacade().getProjectItem();
        for (AgentItem item : project.getLoadUIAgentList()) {
            if (item.getId().equalsIgnoreCase(command.getLoadLocalAgent().getId())) {

                if (command.getPropertyName().equals("label")) {
                    // The property value is cast to String, so a label command must carry text.
                    item.setLabel((String) command.getPropertyValue());

                    // Label changes are announced with an empty scene id, as are host and port
                    // changes below.
                    eventBus.postAsync(new AgentChangedNotification(command.getProjectId(), item.getId(), "", false));

                } else if (command.getPropertyName().equals("host")) {

                    URL url = null;
                    try {
                        url = new URL(item.getUrl());
                        // The port comes from the URL parsed from the stored value; a URL with no
                        // explicit port stays without one.
                        item.setUrl(url.getPort() < 0 ? String.format("http://%s/", command.getPropertyValue()) : String.format("http://%s:%d/", command.getPropertyValue(), url.getPort()));

                        eventBus.postAsync(new AgentChangedNotification(command.getProjectId(), item.getId(), "", false));

                    } catch (MalformedURLException e) {
                        e.printStackTrace();
                    }

                } else if (command.getPropertyName().equals("port")) {

                    URL url = null;
                    try {
                        url = new URL(item.getUrl());

                        item.setUrl(String.format("http://%s:%s/", url.getHost(), command.getPropertyValue()));

                        eventBus.postAsync(new AgentChangedNotification(command.getProjectId(), item.getId(), "", false));

                    } catch (MalformedURLException e) {
                        e.printStackTrace();
                    }

                }
                // The break stops after the first agent with a matching id, whether or not the
                // property name was recognised.
                break;
            }
        }
    }

    /**
     * JBoss, Tomcat and JVM monitors share these three JMX settings: port, user and password.
     */
    private void applyAppServerCredentials(Monitor monitor, AppServerCredentials credentials) {
        setProperty(monitor, "jmxPort", credentials.getPort());
        setProperty(monitor, "jmxUsr", credentials.getUser());
        // The password property name starts with an underscore, as do the other password
        // properties below except the Apache keystore ones.
        setProperty(monitor, "_jmxPwd", credentials.getPassword());
    }

    /**
     * Oracle monitors take port, user, password, service name and the RAC flag, each through
     * setProperty.
     */
    private void applyOracleCredentials(Monitor monitor, OracleCredentials oracleCredentials) {
        setProperty(monitor, "port", oracleCredentials.getPort());
        setProperty(monitor, "username", oracleCredentials.getUserName());
        setProperty(monitor, "_password", oracleCredentials.getPassword());
        setProperty(monitor, "service_name", oracleCredentials.getServiceName());
        setProperty(monitor, "RAC", oracleCredentials.getRacSupport());
    }

    /**
     * MongoDB monitors take port, user, password and database name.
     */
    private void applyMongoDBCredentials(Monitor monitor, MongoDBCredentials mongoDBCredentials) {
        setProperty(monitor, "port", mongoDBCredentials.getPort());
        setProperty(monitor, "username", mongoDBCredentials.getUserName());
        setProperty(monitor, "_password", mongoDBCredentials.getPassword());
        setProperty(monitor, "database", mongoDBCredentials.getDatabase());
    }

    /**
     * AppDynamics monitors take a token, an application, a metrics value and an update rate
     * instead of host credentials.
     */
    private void applyAppDynamicsCredential(Monitor monitor, AppDynamicsCredentials appDynamicsCredentials) {
        setProperty(monitor, "token", appDynamicsCredentials.getToken());
        setProperty(monitor, "application", appDynamicsCredentials.getApplication());
        setProperty(monitor, "metrics", appDynamicsCredentials.getMetrics());
        setProperty(monitor, "update_rate", appDynamicsCredentials.getUpdateRate());
    }

    /**
     * MySQL monitors take port, user name and password only.
     */
    private void applyMySQLCredentials(Monitor monitor, MySqlCredentials mySqlCredentials) {
        setProperty(monitor, "port", mySqlCredentials.getPort());
        setProperty(monitor, "username", mySqlCredentials.getUserName());
        setProperty(monitor, "_password", mySqlCredentials.getPassword());
    }

    /**
     * Apache monitors take the port, the HTTPS flag and the client SSL settings: whether to use
     * client authentication, keystore location and password, and client key password.
     */
    private void applyApacheCredentialsToMonitor(Monitor monitor, ApacheCredentials apacheCredentials) {
        setProperty(monitor, "apachePort", apacheCredentials.getPort());
        setProperty(monitor, "apacheIsSecure", apacheCredentials.getIsHttps());
        setProperty(monitor, "useSSLClientAuthentication", apacheCredentials.getUseClientSSLAuth());
        setProperty(monitor, "keystoreLocation", apacheCredentials.getKeyStoreLocation());
        setProperty(monitor, "keystorePassword", apacheCredentials.getKeyStorePassword());
        setProperty(monitor, "clientKeyPassword", apacheCredentials.getClientAuthPassword());
    }

    /**
     * Unix monitors are configured for SNMP: port, community string, login, authentication and
     * privacy passwords, privacy type and protocol version.
     */
    private void applyUnixCredentialsToMonitor(Monitor monitor, UnixCredentials unixCredentials) {
        setProperty(monitor, "snmpPort", unixCredentials.getPort());
        setProperty(monitor, "snmpCommunity", unixCredentials.getCommunityString());
        setProperty(monitor, "snmpLogin", unixCredentials.getLogin());
        setProperty(monitor, "snmpAuthPassword", unixCredentials.getAuthPassword());
        setProperty(monitor, "snmpPrivPassword", unixCredentials.getPrivPassword());
        // The privacy type is stored as its value, not as the enum constant itself.
        setProperty(monitor, "snmpPrivType", unixCredentials.getPrivType().getValue());
        Property<?> snmpVersionProperty = monitor.getProperty("snmpVersion");
        // The version is converted by position: the credentials enum's ordinal indexes the
        // property type's enum constants, so the two enums must list versions in the same order;
        // ordinal 1 selects the second constant. This bypasses setProperty, so a missing
        // snmpVersion property is not caught here.
        snmpVersionProperty.setValue(snmpVersionProperty.getType().getEnumConstants()[unixCredentials.getVersion().ordinal()]);
    }

    /**
     * Sets one named monitor property and logs instead of throwing when the monitor is null or has
     * no property of that name. All credential appliers except the SNMP version go through it.
     */
    private void setProperty(Monitor monitor, String propertyName, Object value) {
        if (monitor == null) {
            log.error(messages.get("unable.to.configure.null.monitor"));
            return;
        }
        Property<?> property = monitor.getProperty(propertyName);
        if (property == null) {
            log.error(messages.get(String.format("unable.to.find.property"), propertyName, monitor.getName()));
            return;
        }
        property.setValue(value);
    }

    @Handler
    void handleMonitorServerPropertyUpdate(MonitoringServerUpdateCommand serverUpdateCommand) {
        if (!isMyProject(serverUpdateCommand.getProjectId())) {
            return;
        }
        try {
            ProjectItem project = loadUITest.getLoadTestFacade().getProjectItem();
            ServerAddon serverAddon = (ServerAddon) project.getAddon(ServerAddon.class);
            for (ServerItem serverItem : serverAddon.getServers()) {
                if (serverItem.getId().compareTo(serverUpdateCommand.getServerId()) == 0) {

                    if (serverUpdateCommand.getPropertyName().equalsIgnoreCase("Name")) {
                        serverItem.setLabel(serverUpdateCommand.getNewValue());
                    }

                    if (serverUpdateCommand.getPropertyName().equalsIgnoreCase("HostName")) {
                        serverItem.setHost(serverUpdateCommand.getNewValue());
                    }

                    // The notification is posted for the matched server even when the property
                    // name was neither Name nor HostName and nothing changed.
                    eventBus.postAsync(new MonitoringServerPropertyUpdateNotification(serverUpdateCommand.getProjectId(),
                            serverUpdateCommand.getServerId(), serverUpdateCommand.getPropertyName())
                    );
                    return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Handler
    void handleMonitorMonitorPropertyUpdate(MonitoringMonitorUpdateCommand monitorUpdateCommand) {
        if (!isMyProject(monitorUpdateCommand.getProjectId())) {
            return;
        }
        try {
            ProjectItem project = loadUITest.getLoadTestFacade().getProjectItem();
            ServerAddon serverAddon = (ServerAddon) project.getAddon(ServerAddon.class);
            for (ServerItem serverItem : serverAddon.getServers()) {
                if (serverItem.getId().compareTo(monitorUpdateCommand.getServerId()) == 0) {
                    for (Monitor monitor : serverItem.getMonitors()) {
                        if (monitor.getId().equalsIgnoreCase(monitorUpdateCommand.getMonitorId())) {
                            monitor.setName(monitorUpdateCommand.getMonitorCredentials().name);
                            switch (monitorUpdateCommand.getMonitorCredentials().getServiceType()) {
                                // Types with no extra settings fall through to the same break, so
                                // only the rename applies.
                                case Windows:
                                case IIS:
                                case MSSQL2017:
                                    break;
                                case Unix:
                                    applyUnixCredentialsToMonitor(monitor, (UnixCredentials) monitorUpdateCommand.getMonitorCredentials());
                                    break;
                                case Apache:
                                    applyApacheCredentialsToMonitor(monitor, (ApacheCredentials) monitorUpdateCommand.getMonitorCredentials());
                                    break;
                                case MSSQL:
                                    applyMsSqlCredentials(monitor, (MsSqlCredentials) monitorUpdateCommand.getMonitorCredentials());
                                    break;
                                case MySQL:
                                    applyMySQLCredentials(monitor, (MySqlCredentials) monitorUpdateCommand.getMonitorCredentials());
                                    break;
                                case Oracle:
                                    applyOracleCredentials(monitor, (OracleCredentials) monitorUpdateCommand.getMonitorCredentials());
                                    break;
                                case JBoss:
                                    applyAppServerCredentials(monitor, (JBossCredentials) monitorUpdateCommand.getMonitorCredentials());
                                    break;
                                case Tomcat:
                                    applyAppServerCredentials(monitor, (TomcatCredentials) monitorUpdateCommand.getMonitorCredentials());
                                    break;
                                case JVM:
                                    applyAppServerCredentials(monitor, (JVMCredentials) monitorUpdateCommand.getMonitorCredentials());
                                    break;
                                case MongoDB:
                                    applyMongoDBCredentials(monitor, (MongoDBCredentials) monitorUpdateCommand.getMonitorCredentials());
                                    break;
                                case AppDynamics:
                                    applyAppDynamicsCredential(monitor, (AppDynamicsCredentials) monitorUpdateCommand.getMonitorCredentials());
                                    break;
                                default:
                                    // An unknown type returns without a notification, but the
                                    // rename above has already happened.
                                    return;

                            }
                            eventBus.postAsync(new MonitoringMonitorPropertyUpdateNotification(monitorUpdateCommand.getProjectId(),
                                    monitorUpdateCommand.getServerId(), monitorUpdateCommand.getMonitorId(), monitorUpdateCommand.getMonitorCredentials().name)
                            );
                            return;
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Handler
    void handleProfileUpdate(ProfileUpdateCommand profileUpdateCommand) {
        if (!isMessageForMe(profileUpdateCommand.getSceneItemId())) {
            return;
        }
        updateScenario(findScenario(profileUpdateCommand.getSceneItemId()), true);
        // The notification is posted with post, not postAsync, after the rebuild.
        eventBus.post(new ProfileUpdateNotification(profileUpdateCommand.getNewProfile()));
    }

    /**
     * Returns the first facade scenario whose scene item id matches case-insensitively, or null.
     * It doubles as the ownership test in isMessageForMe.
     */
    LoadScenario findScenario(String scenarioId) {
        for (Object someScenario : loadUITest.getLoadTestFacade().getScenarios()) {
            LoadScenario scenario = (LoadScenario) someScenario;
            if (scenario.getSceneItem().getId().equalsIgnoreCase(scenarioId)) {
                return scenario;
            }
        }
        return null;
    }

    @Handler
    void handleProfilePropertyUpdate(ProfilePropertyUpdateCommand command) {
        LoadScenario loadScenario = findScenario(command.getSceneItemId());

        if (loadScenario == null) {
            return;
        }

        // A profile without a component id cannot be located in the scene, so the change is
        // dropped.
        if (command.getProfile() == null || StringUtils.isNullOrEmpty(command.getProfile().getComponentId())) {
            return;
        }

        ComponentItem profilesComponent = loadScenario.getSceneItem().getComponentById(command.getProfile().getComponentId());

        if (profilesComponent != null) {
            try {

                // The notification is posted only when the builder reports a real change; rejected
                // values raise IllegalArgumentException and only produce a warning.
                boolean updated = projectBuilder.updateLoadProfileProperty(command, profilesComponent);
                if (updated) {
                    eventBus.postAsync(new ProfilePropertyChangeNotification(command.getProfile(),
                            loadScenario.getSceneItem(), command.getPropertyName(), command.getNewValue()));
                }
            } catch (IllegalArgumentException e) {
                log.warn(messages.get("unable.to.update.a.profile.property.properly"));
            }
        }
    }

    @Handler
    void handleProjectPropertyUpdate(ProjectPropertyUpdateCommand command) {
        if (!isMyProject(command.getProjectItem().getId())) {
            return;
        }
        try {
            boolean updated = projectBuilder.updateProjectProperty(command);
            if (updated) {
                eventBus.post(new ProjectPropertyChangeNotification(command.getProjectItem(), command.getPropertyName(), command.getNewValue()));
            }
        } catch (IllegalArgumentException e) {
            log.warn(messages.get("unable.to.update.a.project.property.properly"));
        }
    }

    @Handler
    void handleScenarioPropertyUpdate(LoadScenarioUpdateCommand command) {
        if (!isMessageForMe(command.getScenario())) {
            return;
        }
        projectBuilder.updateScenarioProperty(command, command.getScenario().getSceneItem());
    }

    @Handler
    void handleAddTargetCommand(AddTargetToScenarioCommand command) {
        if (!isMyProject(command.getProjectId())) {
            return;
        }
        LoadTarget target = command.getLoadTarget();
        // test case targets are added as a fresh copy
        if (target.getType().equals(TestCaseLoadTarget.TESTCASE_TARGET_TYPE)) {
            TestCaseLoadTarget tcTarget = (TestCaseLoadTarget) command.getLoadTarget();
            // The copy keeps the test case and scene id but gets an empty third argument, so the
            // scenario holds a new object, not the command's instance.
            target = new TestCaseLoadTarget(tcTarget.getTestCase(), tcTarget.getSceneId(), "");
        }
        command.getLoadScenario().addTarget(target);
        updateScenario(command.getLoadScenario(), true);
        // The notification carries the copied target, not the one from the command, when the two
        // differ.
        eventBus.postAsync(new AddTargetToScenarioNotification(command.getProjectId(), command.getLoadScenario(), target));
    }

    @Handler
    void handleAddTransactionLogConfigurations(UpdateLoggingItemConfigurationsCommand updateCommand) {
        if (!isMyProject(updateCommand.getProjectId())) {
            return;
        }

        List<LoadLoggingItem> commandItems = updateCommand.getLoggingItems();

        findAndRemoveDeletedItems(commandItems);

        for (LoadLoggingItem commandItem : commandItems) {
            // A null component id marks an item the user has just created; it gets no id from this
            // code, and it is added as a fresh copy.
            if (commandItem.getComponentId() == null) {
                LoadLoggingItemImpl loggingItem = createCopyLoggingItem(commandItem);
                LoadScenario loggingItemScenario = findScenarioWithTarget(loggingItem.getTarget().getId());
                // A new item whose target is in no scenario is dropped without notice.
                if (loggingItemScenario != null) {
                    loggingItemScenario.addLoggingItem(loggingItem);
                }
            } else {
                LoadScenario loggingItemScenario = findScenarioWithLoggingItem(commandItem.getComponentId());
                LoadScenario loggingTargetScenario = findScenarioWithTarget(commandItem.getTarget().getId());

                // When the target now belongs to another scenario, the item moves there: it is
                // removed from its old scenario by id and a copy is added to the target's
                // scenario. Both lookups are dereferenced, so the item id and the target must each
                // be found in some scenario.
                if (!loggingItemScenario.getId().equalsIgnoreCase(loggingTargetScenario.getId())) {
                    loggingItemScenario.removeLoggingItem(commandItem.getComponentId());
                    loggingTargetScenario.addLoggingItem(createCopyLoggingItem(commandItem));
                    continue;
                }

                for (LoadLoggingItem scenarioLoggItem : loggingItemScenario.getLoggingItems()) {
                    if (scenarioLoggItem.getComponentId().equalsIgnoreCase(commandItem.getComponentId())) {

                        // A same-target item is updated in place, keeping its component id. A
                        // changed target within the same scenario replaces the item with a new
                        // copy instead.
                        if (commandItem.getTarget().getId().equalsIgnoreCase(scenarioLoggItem.getTarget().getId())) {
                            copyLoggingItemProperties(commandItem, scenarioLoggItem);
                        } else {
                            loggingItemScenario.removeLoggingItem(commandItem.getComponentId());
                            loggingItemScenario.addLoggingItem(createCopyLoggingItem(commandItem));
                        }

                        break;
                    }
                }
            }
        }


        // Runs for every scenario, including ones the command did not touch, so each of them is
        // rebuilt after every logging configuration change.
        for (Object someScenario : loadUITest.getLoadTestFacade().getScenarios()) {
            LoadScenario scenario = (LoadScenario) someScenario;

            for (LoadLoggingItem loggingItem : scenario.getLoggingItems()) {
                LoadLoggingConditionalOutputItem trueOutput = loggingItem.getTrueOutput();
                // Only the true output of each item takes the command's output settings; the same
                // true-output settings go to every item.
                applyTerminalSettings(updateCommand.getTrueOutputSettings(), trueOutput);
            }

            updateScenario(scenario, true);
        }
    }

    /**
     * Copies the command's output settings onto one item's true output. The append flag and file
     * path are written only when saving to file is on, so turning it off keeps the old path and
     * append mode. Headers are always switched on.
     */
    private void applyTerminalSettings(UpdateLoggingItemConfigurationsCommand.LogOutputSettings outputSettings, LoadLoggingConditionalOutputItem trueOutput) {
        trueOutput.setSaveFile(outputSettings.isSaveToFile());
        if (outputSettings.isSaveToFile()) {
            // Append mode is the opposite of write-over: write-over true gives append false.
            trueOutput.setAppendSaveFile(!outputSettings.isWriteOver());
            trueOutput.setLogFilePath(outputSettings.getFilePath());
        }
        trueOutput.setEnabledInDistMode(outputSettings.isEnabledInDistMode());
        trueOutput.setAddHeaders(true);
    }

    /**
     * Removes from every scenario each logging item whose component id is not in the command's
     * list. Ids are collected first and removed afterwards, so no scenario's item list changes
     * while it is being iterated.
     */
    private void findAndRemoveDeletedItems(List<LoadLoggingItem> commandItems) {
        for (Object someScenario : loadUITest.getLoadTestFacade().getScenarios()) {
            LoadScenario scenario = (LoadScenario) someScenario;

            ArrayList<String> removedIds = new ArrayList<>();
            boolean itemDeleted;
            for (LoadLoggingItem loggingItem : scenario.getLoggingItems()) {
                itemDeleted = true;
                for (LoadLoggingItem commandItem : commandItems) {
                    // An item with a null component id never matches, so it is always collected
                    // and removed. An empty command list removes every item in every scenario.
                    if (loggingItem.getComponentId() != null) {
                        if (loggingItem.getComponentId().equalsIgnoreCase(commandItem.getComponentId())) {
                            itemDeleted = false;
                            break;
                        }
                    }
                }
                if (itemDeleted) {
                    removedIds.add(loggingItem.getComponentId());
                }
            }
            for (String logItemId : removedIds) {
                scenario.removeLoggingItem(logItemId);
            }

        }
    }

    /**
     * Makes a new item with the source's settings and target. Its component id is not copied, so
     * the copy counts as a different item from the source.
     */
    private LoadLoggingItemImpl createCopyLoggingItem(LoadLoggingItem commandItem) {
        LoadLoggingItemImpl loggingItem = new LoadLoggingItemImpl();
        copyLoggingItemProperties(commandItem, loggingItem);
        loggingItem.setTarget(commandItem.getTarget());
        return loggingItem;
    }

    /**
     * Copies every setting except the target and the component id, so callers that reuse an
     * existing item keep its identity and target.
     */
    private void copyLoggingItemProperties(LoadLoggingItem srcItem, LoadLoggingItem destItem) {
        destItem.setEnabled(srcItem.getEnabled());
        destItem.setReverseCondition(srcItem.getReverseCondition());
        destItem.setMax(srcItem.getMax());
        destItem.setMin(srcItem.getMin());
        destItem.setValueName(srcItem.getValueName());
        destItem.setTrueOutput(srcItem.getTrueOutput());
        destItem.setCustomScript(srcItem.getCustomScript());
        destItem.setScriptMode(srcItem.getScriptMode());
    }

    /**
     * Returns the first scenario holding a logging item with this component id (compared
     * case-insensitively), or null. Every item's component id is dereferenced during the scan.
     */
    private LoadScenario findScenarioWithLoggingItem(String componentId) {
        LoadScenario loggingItemScenario = null;
        for (Object scenarioObject : loadUITest.getLoadTestFacade().getScenarios()) {
            LoadScenario scenario = (LoadScenario) scenarioObject;
            for (LoadLoggingItem loggingItem : scenario.getLoggingItems()) {
                if (loggingItem.getComponentId().equalsIgnoreCase(componentId)) {
                    loggingItemScenario = scenario;
                    break;
                }
            }

            if (loggingItemScenario != null) {
                break;
            }
        }

        return loggingItemScenario;
    }

    /**
     * Returns the first scenario containing a target with this id, compared case-insensitively, or
     * null when no scenario has it.
     */
    private LoadScenario findScenarioWithTarget(String targetId) {
        LoadScenario loggingItemScenario = null;
        for (Object scenarioObject : loadUITest.getLoadTestFacade().getScenarios()) {
            LoadScenario scenario = (LoadScenario) scenarioObject;
            for (LoadTarget target : scenario.getLoadTargets()) {
                if (target.getId().equalsIgnoreCase(targetId)) {
                    loggingItemScenario = scenario;
                    break;
                }
            }

            if (loggingItemScenario != null) {
                break;
            }
        }

        return loggingItemScenario;
    }

    /**
     * Removes every loop that starts or ends at the target, walking the loop list from the end so
     * that removals do not shift loops that have yet to be checked.
     */
    void removeAllLoopsForTarget(String projectId, LoadScenario scenario, LoadTarget target) {
        if (scenario.getFlowContols().isEmpty()) {
            return;
        }
        for (int i = scenario.getFlowContols().size() - 1; i >= 0; i--) {
            LoadFlowContolItem loopItem = scenario.getFlowContols().get(i);

            if (loopItem.getInitialTarget().getId().equalsIgnoreCase(target.getId()) ||
                    loopItem.getFinalTarget().getId().equalsIgnoreCase(target.getId())
            ) {
                // Each loop's removal is announced with post before the loop is taken out of the
                // list.
                eventBus.post(new LoopRemovedNotification(projectId, scenario, loopItem.getId()));
                scenario.getFlowContols().remove(loopItem);
            }
        }
    }

    @Handler
    void handleTargetRemovedCommand(RemoveTargetFromScenarioCommand command) {
        if (!isMyProject(command.getProjectId())) {
            return;
        }
        List<LoadTarget> targets = command.getScenario().getLoadTargets();
        for (int i = 0; i < targets.size(); i++) {
            LoadTarget target = targets.get(i);
            if (target.getId().equalsIgnoreCase(command.getTargetComponentId())) {
                removeAllLoopsForTarget(command.getProjectId(), command.getScenario(), target);
                removeAllLoggingItemsForTarget(command.getScenario(), target);
                command.getScenario().getLoadTargets().remove(target);
                updateScenario(command.getScenario(), true);
                eventBus.postAsync(new TargetRemovedNotification(
                        command.getProjectId(),
                        command.getScenario(),
                        command.getTargetComponentId()));
                // The break ends the index loop after the target list has changed, so only the
                // first matching target is removed.
                break;
            }
        }
    }

    /**
     * Collects the ids first and removes afterwards, so the scenario's logging item list is not
     * changed while it is being iterated.
     */
    private void removeAllLoggingItemsForTarget(LoadScenario scenario, LoadTarget target) {
        ArrayList<String> targetLoggingItemIds = new ArrayList<>();
        // Every logging item bound to the target is removed.
        for (LoadLoggingItem loggingItem : scenario.getLoggingItems()) {
            if (loggingItem.getTarget().getId().equalsIgnoreCase(target.getId())) {
                targetLoggingItemIds.add(loggingItem.getComponentId());
            }
        }

        for (String targetLoggingItemId : targetLoggingItemIds) {
            scenario.removeLoggingItem(targetLoggingItemId);
        }
    }

    @Handler
    void handleTargetMoveCommand(MoveTargetToPositionCommand command) {
        if (!isMyProject(command.getProjectId())) {
            return;
        }
        List<LoadTarget> scenarioTargets = command.getScenario().getLoadTargets();
        for (LoadTarget target : scenarioTargets) {
            if (target.getId().equalsIgnoreCase(command.getTargetId())) {
                // The target is taken out and reinserted at the new index: with targets A, B and
                // C, moving C to index 0 gives C, A and B. The break keeps the loop from going on
                // over the changed list.
                scenarioTargets.remove(target);
                scenarioTargets.add(command.getNewIndex(), target);
                break;
            }
        }
        boolean canRunAway = true;
        List<LoadFlowContolItem> flowControls = command.getScenario().getFlowContols();
        for (LoadFlowContolItem flowControl : flowControls) {
            int initTargetIndex = getCaseIndex(command.getScenario(), flowControl.getInitialTarget());
            final int finalTargetIndex = getCaseIndex(command.getScenario(), flowControl.getFinalTarget());
            // A loop is valid while its initial target sits after its final target. Example: a
            // loop from C back to A in A, B, C has indices 2 and 0; after C moves to 0 the order
            // is C, A, B with indices 0 and 1, so the dialog opens. A target no longer in the list
            // gets index -1, which counts as lower.
            if (initTargetIndex < finalTargetIndex) {
                FlatDialog dialog = new UpdateScenarioDialog(messages.get("UpdateScenarioDialog.Dialog.Title"),
                        messages.get("UpdateScenarioDialog.Dialog.Description"), "/loadui/configure/targets/loops.html",
                        command.getScenario(), flowControl, command);

                dialog.setOkButtonLabel(messages.get("UpdateScenarioDialog.Buttons.Rotate"));
                dialog.setCancelButtonLabel(messages.get("UpdateScenarioDialog.Buttons.Delete"));
                // The dialog is modal; its OK and Cancel handlers do the rebuild and the move
                // notification themselves. Only the first offending loop is offered; later ones
                // are not checked.
                dialog.setVisible(true);
                canRunAway = false;
                break;
            }
        }
        if (canRunAway) {
            updateScenario(command.getScenario(), true);
            eventBus.postAsync(new MoveTargetToPositionNotification(
                    command.getProjectId(),
                    command.getScenarioId(),
                    command.getTargetId(),
                    command.getNewIndex()));
        }
    }

    @Handler
    void handleLoopRemovedCommand(RemoveLoopFromScenarioCommand command) {
        if (!isMyProject(command.getProjectId())) {
            return;
        }
        List<LoadFlowContolItem> loops = command.getScenario().getFlowContols();
        for (LoadFlowContolItem loop : loops) {
            if (loop.getId().equalsIgnoreCase(command.getLoopComponentId())) {
                command.getScenario().getFlowContols().remove(loop);
                updateScenario(command.getScenario(), true);
                eventBus.postAsync(new LoopRemovedNotification(command.getProjectId(), command.getScenario(), command.getLoopComponentId()));
                break;
            }
        }
    }

    @Handler
    void handleCreateScenarioCommand(LoadScenarioCreateCommand command) {
        if (!isMyProject(command.getProjectId())) {
            return;
        }
        LoadTestFacade loadTestFacade = loadUITest.getLoadTestFacade();
        if (!LicenseManagerServiceFactory.isValidLoadUIProLicensePresent()) {
            UISupport.showErrorMessage(PRO_TO_CREATE_MORE_SCENARIOS);
        } else if (loadTestFacade != null && loadTestFacade.isRunning()) {
            UISupport.showErrorMessage(CANNOT_ADD_A_NEW_SCENARIO_WHILE_A_LOAD_TEST_IS_RUNNING);
        } else {
            // createScene may return null, in which case nothing more happens and no notification
            // is posted.
            SceneItem newScenario = loadUITest.getLoadTestFacade().getProjectItem().createScene(command.getScenarioName());
            if (newScenario != null) {
                // The new scene takes the facade's current duration as its Time limit and the
                // maximum scenario runs as its Samples limit.
                newScenario.setLimit("Time", loadUITest.getLoadTestFacade().getDuration());
                newScenario.setLimit("Samples", loadUITest.getLoadTestFacade().getMaxScenarioRun());
                LoadScenario loadScenario = loadUITest.getLoadTestFacade().registerScenario(newScenario);
                // the new scenario gets the same load generator type as the first scenario
                if (loadTestFacade.getScenarios().size() > 0) {
                    LoadGeneratorType loadGeneratorType = loadTestFacade.getScenarios().get(0).getLoadProfile().getType().getLoadGeneratorType();

                    if (loadGeneratorType != loadScenario.getLoadProfile().getType().getLoadGeneratorType()) {
                        // A RATE generator type on the first scenario gives the new scenario a
                        // fixed-rate profile; any other type gives it a fixed virtual-user
                        // profile. When the types already match, the profile from registration is
                        // kept.
                        if (loadGeneratorType == LoadGeneratorType.RATE) {
                            loadScenario.setLoadProfile(new FixedRateProfileType().createLoadProfile(loadScenario));
                        } else {
                            loadScenario.setLoadProfile(new FixedVUProfileType().createLoadProfile(loadScenario));
                        }
                    }
                }
                updateScenario(loadScenario, true);
                eventBus.postAsync(new LoadScenarioCreatedNotification(loadUITest.getLoadTestFacade().getProjectItem().getId(), newScenario.getId()));
            }
        }
    }

    @Handler
    void onLoadScenarioDeleteCommand(LoadScenarioDeleteCommand command) {
        if (!isMyProject(command.getProjectId())) {
            return;
        }
        for (SceneItem sceneItem : loadUITest.getLoadTestFacade().getProjectItem().getChildren()) {
            if (sceneItem.getId().equalsIgnoreCase(command.getScenarioId())) {
                // The scene item is deleted before the facade drops the scenario, and the
                // notification goes out only after both.
                sceneItem.delete();
                loadUITest.getLoadTestFacade().unregisterScenario(command.getScenarioId());
                eventBus.postAsync(new LoadScenarioDeletedNotification(command.getProjectId(), command.getScenarioId()));
                break;
            }
        }
    }

    @Handler
    void handleAddLoopCommand(AddLoopCommand command) {
        // The scenario's own id is passed to the string version of isMessageForMe, which compares
        // it against scene item ids.
        if (!isMessageForMe(command.getLoadScenario().getId())) {
            return;
        }
        // The loop is created with an empty id.
        LoadLoopFlowControlItem item = new LoadLoopFlowControlItem("");
        item.setInitialTarget(command.getFromLoadTarget());
        item.setFinalTarget(command.getToLoadTarget());
        item.setIterationCount(command.getLoopCount());
        // The displayed count is set to the same value as the iteration count, here and in the
        // update handler below.
        item.setDisplayedIterationCount(command.getLoopCount());
        command.getLoadScenario().getFlowContols().add(item);
        updateScenario(command.getLoadScenario(), true);
        eventBus.postAsync(new AddLoopNotification(command.getProjectId(), command.getLoadScenario(),
                command.getFromLoadTarget(), command.getToLoadTarget(), command.getLoopCount()));
    }

    @Handler
    void handleUpdateLoopCommand(UpdateLoopCommand command) {
        if (!isMessageForMe(command.getScenario())) {
            return;
        }
        for (LoadFlowContolItem item : command.getScenario().getFlowContols()) {
            if (item.getId().equalsIgnoreCase(command.getLoopId())) {

                // Only loop items are changed. Another kind of flow control with the same id is
                // skipped, and the search goes on to the next item.
                if (item instanceof LoadLoopFlowControlItem) {
                    LoadLoopFlowControlItem loopItem = (LoadLoopFlowControlItem) item;
                    loopItem.setInitialTarget(command.getFromLoadTarget());
                    loopItem.setFinalTarget(command.getToLoadTarget());
                    loopItem.setIterationCount(command.getLoopCount());
                    loopItem.setDisplayedIterationCount(command.getLoopCount());
                    loopItem.setDisabled(command.getDisabled());

                    updateScenario(command.getScenario(), true);
                    eventBus.postAsync(new UpdateLoopNotification(command.getScenario(), item));
                    break;
                }
            }
        }
    }

    @Handler
    void handleSchedulerUpdateCommand(SchedulerUpdateCommand command) {
        if (!isMessageForMe(command.getLoadScenario())) {
            return;
        }
        updateScenario(command.getLoadScenario(), true);
        eventBus.postAsync(new SchedulerUpdateNotification(command.getLoadScenario()));
    }

    @Handler
    void onTestCaseRemoved(TestCaseRemovedNotification notification) {
        LoadTestFacade loadTestFacade = loadUITest.getLoadTestFacade();
        LoadScenario scenario = loadTestFacade.getScenarioById(notification.getCanvasId());
        if (scenario != null) {
            String testCaseId = notification.getTestCase().getId();
            for (LoadTarget target : scenario.getLoadTargets()) {
                if (target.getType().equals(TestCaseLoadTarget.TESTCASE_TARGET_TYPE)) {
                    TestCaseLoadTarget loadTarget = (TestCaseLoadTarget) target;
                    WsdlTestCase testCase = loadTarget.getTestCase();
                    if (testCase != null && testCase.getId().equalsIgnoreCase(testCaseId)) {
                        loadTarget.setupTestCase(null);
                        loadUITestUtils.removeScenario(loadTestFacade, notification.getCanvasId());
                        break;
                    }
                }
            }
        }
    }

    @Handler
    public void onTestCasesRemoved(TestCasesRemovedNotification notification) {
        if (isMyProject(notification.getProjectItem().getId())) {
            LoadTestFacade loadTestFacade = loadUITest.getLoadTestFacade();
            if (loadTestFacade.getScenarios().size() == 0) {
                loadUITestUtils.removeLoadTest(loadTestFacade.getLoadTestModelItem());
            }
        }
    }

    /**
     * Writes one scheduler property by name. Each value is cast to the exact boxed type of its
     * setter, so duration and startAt need a Long, not an Integer. Unknown names are ignored.
     */
    private void updateSchedulerProperty(SchedulerPropertyUpdateCommand command) {
        ScenarioScheduler scheduler = command.getLoadScenario().getScenarioScheduler();
        switch (command.getPropertyName()) {
            case "duration":
                scheduler.setDuration((Long) command.getPropertyValue());
                break;
            case "timeUnit":
                scheduler.setTimeUnit((ScenarioScheduler.SchedulerTimeUnit) command.getPropertyValue());
                break;
            case "startAt":
                scheduler.setStartAt((Long) command.getPropertyValue());
                break;
            case "defaultMode":
                scheduler.setDefaultMode((Boolean) command.getPropertyValue());
                break;
            case "singleRun":
                scheduler.setSingleRun((Boolean) command.getPropertyValue());
                break;
        }
    }

    @Handler
    void handleTurnTransactionLog(TurnTransactionLogCommand command) {
        if (!isMyProject(command.getProjectId())) {
            return;
        }
        for (Object someScenario : loadUITest.getLoadTestFacade().getScenarios()) {
            LoadScenario scenario = (LoadScenario) someScenario;

            for (LoadLoggingItem loadLoggingItem : scenario.getLoggingItems()) {
                loadLoggingItem.setEnabled(command.isOn());
            }

            updateScenario(scenario, true);
        }
    }

    @Handler
    void handleSchedulerPropertyUpdate(SchedulerPropertyUpdateCommand command) {
        if (isMessageForMe(command.getLoadScenario())) {
            updateSchedulerProperty(command);
            updateScenario(command.getLoadScenario(), true);
            eventBus.postAsync(new SchedulerPropertyChangeNotification(command.getLoadScenario(),
                    command.getPropertyName(), command.getPropertyValue())
            );
        }
    }

    /**
     * Checks by the scenario's scene item id, so a scenario without a scene item throws here.
     */
    private boolean isMessageForMe(LoadScenario affectedScenario) {
        return isMessageForMe(affectedScenario.getSceneItem().getId());
    }

    /**
     * True when the id names a scenario in this facade, matched case-insensitively through
     * findScenario.
     */
    private boolean isMessageForMe(String affectedScenarioId) {
        if (findScenario(affectedScenarioId) != null) {
            return true;
        }
        return false;
    }

    /**
     * Compares the given id with this project's id, ignoring case. A null id never matches, so the
     * handler returns early.
     */
    private boolean isMyProject(String projectId) {
        return loadUITest.getLoadTestFacade().getProjectItem().getId().equalsIgnoreCase(projectId);
    }

    /**
     * Returns the target's position by equals, or -1 when it is not in the scenario.
     * handleTargetMoveCommand and the dialog's Cancel handler rely on -1 for a missing target.
     */
    private int getCaseIndex(LoadScenario scenario, LoadTarget loadTarget) {
        int index = -1;
        List<LoadTarget> scenarioTargets = scenario.getLoadTargets();
        int j = 0;
        for (LoadTarget target : scenarioTargets) {
            if (target.equals(loadTarget)) {
                index = j;
                break;
            }
            j++;
        }
        return index;
    }

    /**
     * Regenerates one scenario's scene from the facade. The converter builds a component builder,
     * the builder yields a blueprint, and the project builder creates or updates the scene's
     * component chain to match. Nearly every handler calls this after changing a scenario. A null
     * scenario or a scenario with no scene item is skipped.
     */
    public synchronized void updateScenario(LoadScenario scenario, boolean incrementVersion) {
        try {
            if (scenario == null || scenario.getSceneItem() == null) {
                return;
            }
            LoadTestFacade facade = loadUITest.getLoadTestFacade();
            ComponentBuilder sceneBuilder = facadeConverter.buildScene(scenario);
            ComponentBlueprint sceneComponents = sceneBuilder.build();
            projectBuilder.buildOrUpdateComponentChain(scenario.getSceneItem(), sceneComponents);
            // Each rebuild copies the scenario's duration onto the facade, so the facade holds the
            // duration of whichever scenario was rebuilt last.
            facade.setDuration(scenario.getDuration());
        } catch (Exception e) {
            // failures while rebuilding the scene are ignored
        }
    }

    @Override
    public void release() {
        // Reverses both registrations made in the constructor, so a released controller no longer
        // receives commands and its facade leaves the canvas run tasks.
        eventBus.unregister(this);
        CanvasRunTasks.removeLoadTest(loadUITest.getLoadTestFacade());
    }

    /**
     * A modal dialog shown when a target move leaves a loop running the wrong way. OK rotates the
     * loop by swapping its endpoints, and Cancel deletes it. Being an inner class, it uses the
     * controller's bus and updateScenario.
     */
    protected class UpdateScenarioDialog extends FlatDialog {
        /**
         * This field hides the controller's messages field inside the dialog.
         */
        private final MessageSupport messages = MessageSupport.getMessages(UpdateScenarioDialog.class);
        private final LoadScenario scenario;
        private final String description;
        private final LoadFlowContolItem flowControl;
        private final MoveTargetToPositionCommand command;

        public UpdateScenarioDialog(final String title, final String description, final String helpUrl, final
        LoadScenario scenario,
                                    final LoadFlowContolItem flowControl, final MoveTargetToPositionCommand command) {
            // The final true passed to the superclass is a flag of FlatDialog's constructor.
            super(title, description, helpUrl, true);
            this.scenario = scenario;
            this.flowControl = flowControl;
            this.description = description;
            this.command = command;
        }

        @Override
        protected synchronized void init() {
            super.init();
            setResizable(false);
        }


        @Override
        protected void modifyButtons() {
            // Gives every button the same 150 by 24 preferred size, so the Rotate and Delete
            // labels set by the move handler fit.
            if (buttons != null && buttons.getComponents() != null) {
                for (int i = 0; i < buttons.getComponents().length; i++) {
                    buttons.getComponent(i).setPreferredSize(new Dimension(150, 24));
                }
            }
        }

        @Override
        protected Component buildContent() {

            // The body is a single label showing the description that was passed to the
            // constructor.
            JPanel contentPanel = new JPanel(new MigLayout());
            JLabel label = new JLabel(description);
            contentPanel.add(label);
            return contentPanel;

        }

        @Override
        protected boolean handleOk() {
            // Both endpoints are read before the loop is removed, because they are needed to
            // re-add it the other way round.
            LoadTarget initialTarget = flowControl.getInitialTarget();
            LoadTarget finalTarget = flowControl.getFinalTarget();
            LoadLoopFlowControlItem flowLoop = null;
            if (flowControl instanceof LoadLoopFlowControlItem) {
                flowLoop = (LoadLoopFlowControlItem) flowControl;
            }

            if (flowLoop != null) {
                // The loop is rotated by posting a removal and then an add with the targets
                // swapped and the same count. Both commands go through the bus with post, so they
                // reach the remove and add handlers. A flow control that is not a loop is left as
                // it is.
                eventBus.post(new RemoveLoopFromScenarioCommand(command.getProjectId(), scenario, flowControl.getId()));
                eventBus.post(new AddLoopCommand(command.getProjectId(), scenario, finalTarget, initialTarget, flowLoop
                        .getIterationCount()));
            }

            // The rebuild and the move notification happen here because the move handler skipped
            // them when it opened the dialog.
            updateScenario(scenario, true);
            eventBus.post(new MoveTargetToPositionNotification(command.getProjectId(),
                    command.getScenarioId(),
                    command.getTargetId(),
                    command.getNewIndex()));

            return true;

        }

        @Override
        protected boolean handleCancel() {
            // The index of the loop's initial target is read before anything changes; it becomes
            // the target position reported in the move notification below.
            int moveToIndex = getCaseIndex(scenario, flowControl.getInitialTarget());
            // The loop is removed only when the facade has a project. In either case the scenario
            // is rebuilt and both notifications are posted.
            if (scenario.getLoadTestFacade().getRAProject() != null) {
                List<LoadFlowContolItem> loops = scenario.getFlowContols();
                for (LoadFlowContolItem loop : loops) {
                    if (loop.getId().equalsIgnoreCase(flowControl.getId())) {
                        scenario.getFlowContols().remove(loop);
                        break;
                    }
                }

            }

            updateScenario(scenario, true);

            // Reports the loop's initial target at its current index, not the target the user
            // moved, followed by a removal notification for the loop.
            eventBus.post(new MoveTargetToPositionNotification(scenario.getLoadTestFacade().getProjectId(),
                    scenario.getId(), flowControl.getInitialTarget().getId(), moveToIndex));

            eventBus.post(new LoopRemovedNotification(scenario.getLoadTestFacade().getProjectId(), scenario,
                    flowControl.getId()));
            return true;
        }
    }
}
