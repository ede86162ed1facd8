/*
 * Builds the Swing views, panels, inspectors and dialogs of the load-test UI from one
 * Guice-injected object. Each create method calls a constructor with the caller's arguments plus
 * collaborators held in injected fields, such as the test utilities, the named scheduled executor,
 * the execution manager and the profile registry. Many methods also pass this factory itself, so
 * the created view holds the same factory that built it. Many also fetch the event bus through the
 * static EventBus.getEventBus() at call time. The fields are set by field injection after
 * construction, so they are only populated when the instance comes from the injector.
 */
package com.eviware.loadui.ui.utils;

import com.eviware.loadui.api.execution.TestRunner;
import com.eviware.loadui.api.export.DataExporter;
import com.eviware.loadui.api.limitation.LimitatorProvider;
import com.eviware.loadui.api.statistics.store.ExecutionManager;
import com.eviware.loadui.ui.view.agent.LoadUIAgentList;
import com.eviware.loadui.ui.view.chart.LoadUIChartPane;
import com.eviware.loadui.ui.view.monitors.CloneMonitorDialog;
import com.eviware.loadui.ui.view.monitors.LoadUIMonitorsChart;
import com.eviware.loadui.ui.view.monitors.LoadUIMonitorsList;
import com.eviware.loadui.ui.view.scenario.InteractiveLoadDesignPanel;
import com.eviware.loadui.ui.view.scenario.ScenarioTestStepsList;
import com.eviware.loadui.ui.view.scenario.ScenarioView;
import com.eviware.loadui.ui.view.scenario.ScenarioViewList;
import com.eviware.loadui.ui.view.scenarioTarget.ScenarioTargetList;
import com.eviware.loadui.ui.view.scheduler.LoadUISchedulerPageView;
import com.eviware.loadui.ui.view.scheduler.SchedulerLongPropertyPicker;
import com.eviware.loadui.ui.view.scheduler.SchedulerTimeEditor;
import com.eviware.loadui.ui.view.setupAndTearDown.LoadUISetupAndTeardownPageView;
import com.eviware.loadui.ui.view.statistics.LoadUISelectRunsForCompareDialog;
import com.eviware.loadui.ui.view.statistics.LoadUIStatisticsPanel;
import com.eviware.loadui.ui.view.test.TestFinishDialog;
import com.eviware.loadui.ui.view.test.add.templates.creators.MonitorSettingsView;
import com.eviware.loadui.ui.view.test.add.templates.helpers.LoadUICreatorTemplate;
import com.eviware.loadui.ui.view.test.add.templates.helpers.LoadUITestFromTemplateCreator;
import com.eviware.loadui.ui.view.transactions.LoadUITransactionLogView;
import com.eviware.soapui.impl.wsdl.WsdlProject;
import com.eviware.soapui.impl.wsdl.teststeps.WsdlTestStep;
import com.google.inject.Inject;
import com.google.inject.Provider;
import com.google.inject.name.Named;
import com.welvitro.load.facade.LoadProfile;
import com.welvitro.load.facade.LoadScenario;
import com.welvitro.load.facade.LoadTarget;
import com.welvitro.load.facade.LoadTestFacade;
import com.welvitro.load.facade.MonitoringServer;
import com.welvitro.load.facade.impl.LoadUIProfileRegistry;
import com.welvitro.load.facade.impl.flow.LoadLoopFlowControlItem;
import com.welvitro.load.facade.impl.profiles.CustomProfile;
import com.welvitro.load.facade.impl.targets.TestCaseLoadTarget;
import com.welvitro.load.impl.LoadUITestUtils;
import com.welvitro.loadui.view.LoadUILoadDistributionSelectionPanel;
import com.welvitro.loadui.view.LoadUIRateSelectionPanel;
import com.welvitro.loadui.view.LoadUIRateSelectionPanelContainer;
import com.welvitro.loadui.view.LoadUIRateSelectionPanelContainerInspector;
import com.welvitro.loadui.view.inspectors.LoadTestInspector;
import com.welvitro.loadui.view.inspectors.LoopInspector;
import com.welvitro.loadui.view.inspectors.ScenarioInspector;
import com.welvitro.loadui.view.inspectors.SchedulerInspector;
import com.welvitro.loadui.view.inspectors.TestCaseTargetInspector;
import com.welvitro.loadui.view.inspectors.TestStepInspector;
import com.welvitro.loadui.view.inspectors.TestStepResponseInspector;
import com.welvitro.loadui.view.profile.AbstractProfileView;
import com.welvitro.loadui.view.profile.LoadProfileSelectView;
import com.welvitro.loadui.view.profile.LoadProfileViewFactory;
import com.welvitro.loadui.view.profile.adapter.ProfilePropertyWithUnitPickerAdapter;
import com.welvitro.loadui.view.profile.adapter.PropertyWithTimeUnitPickerAdapter;
import com.welvitro.loadui.view.test.LoadUITestPanel;
import com.welvitro.loadui.view.test.add.NewLoadUITestDialogLayout;
import com.welvitro.loadui.view.test.add.creators.LoadUITemplateSelectorCreator;
import com.welvitro.loadui.view.test.add.templates.TemplateConfigureView;
import com.welvitro.loadui.view.test.tabs.LoadUIBasicChartView;
import com.welvitro.loadui.view.test.tabs.LoadUIDistributionPageView;
import com.welvitro.loadui.view.test.tabs.LoadUIMonitorPageView;
import com.welvitro.loadui.view.test.tabs.LoadUIStatisticsPageView;
import com.welvitro.loadui.view.test.tabs.LoadUITransactionLogPageView;
import com.welvitro.loadui.view.test.tabs.parts.LoadUILoadTypeSelectionPanel;
import com.welvitro.loadui.view.test.tabs.parts.ProfileLongPropertyPicker;
import com.welvitro.loadui.view.test.tabs.parts.VUCounter;
import com.welvitro.ready.core.EventBus;
import com.welvitro.ready.license.LicenseBootstrap;
import com.welvitro.ready.license.LicenseService;
import com.welvitro.ready.license.api.LicenseManagerService;
import com.welvitro.ready.license.protection.LicensedModule;
import com.welvitro.ready.ui.style.GlobalStyles;

import groovy.lang.Closure;

import java.util.concurrent.ScheduledExecutorService;

import javax.annotation.Nonnull;
import javax.swing.JPanel;

public class LoadUIViewFactoryImpl implements LoadUIViewFactory {
  /**
   * Held as a Guice Provider rather than a TestRunner, so the runner is fetched each time a test
   * panel is created, not once when the factory is built.
   */
  @Inject
  Provider<TestRunner> testRunnerProvider;
  @Inject
  LoadUITestUtils loadUITestUtils;
  /**
   * Only the binding registered under exactly this name is injected. The one executor is shared by
   * the test panel, distribution view, statistics list, agent list, monitors chart and transaction
   * log view.
   */
  @Inject
  @Named("loadui-scheduled-executor-service")
  ScheduledExecutorService scheduledExecutor;
  @Inject
  LoadUIActionFactory actionFactory;
  /**
   * Read only by createLoadUIStatisticsView, which takes an exporter from it per call;
   * createLoadUIStatisticsList receives its exporter from the caller instead.
   */
  @Inject
  Provider<DataExporter> dataExporterProvider;

  @Inject
  LoadUIProfileRegistry loadUIProfileRegistry;

  @Inject
  LoadProfileViewFactory profileViewFactory;

  /**
   * Shared by the chart pane, statistics list, monitors chart and run-comparison dialog, the four
   * views here that receive it.
   */
  @Inject
  ExecutionManager executionManager;

  /**
   * Used only by createVUCounter.
   */
  @Inject
  LimitatorProvider limitatorProvider;

  /**
   * The panel receives this factory, a TestRunner drawn from the provider at this call, the event
   * bus and the shared executor.
   */
  @Override
  public LoadUITestPanel createSwingBuilderSimpleTestPanel(LoadTestFacade loadTestFacade) {
    return new LoadUITestPanel(loadTestFacade, this, testRunnerProvider.get(), EventBus.getEventBus(), loadUITestUtils, scheduledExecutor);
  }

  /**
   * The view is built from the scenario, the two display arguments forwarded unchanged, and shared
   * collaborators; the facade argument is not passed to the constructor.
   */
  @Override
  public ScenarioView createLoadScenarioView(LoadTestFacade loadTestFacade, LoadScenario scenario, boolean standaloneView, String ownerPanel) {
    return new ScenarioView(scenario, standaloneView, ownerPanel, loadUITestUtils, this, EventBus.getEventBus());
  }

  /**
   * The inspector helper comes from the caller, so every list built here uses whatever helper
   * instance the caller owns.
   */
  @Override
  public ScenarioViewList createScenarioViewList(LoadTestFacade loadTestFacade, LoadUIInspectorHelper loadUIInspectorHelper) {
    return new ScenarioViewList(EventBus.getEventBus(), loadTestFacade, loadUITestUtils, this, loadUIInspectorHelper);
  }

  /**
   * Passes the action factory alongside this factory. The resulting target list is what
   * createScenarioTestStepsList below expects as its parent.
   */
  @Override
  public ScenarioTargetList createScenarioTargetList(LoadTestFacade loadTestFacade, LoadScenario loadScenario) {
    return new ScenarioTargetList(this, actionFactory, loadTestFacade, loadScenario);
  }

  /**
   * Takes the target list from createScenarioTargetList or elsewhere, plus the specific test case
   * target whose steps are listed.
   */
  @Override
  public ScenarioTestStepsList createScenarioTestStepsList(ScenarioTargetList scenarioTargetList, boolean standaloneView, LoadScenario loadScenario,
      TestCaseLoadTarget target) {
    return new ScenarioTestStepsList(this, actionFactory, EventBus.getEventBus(), scenarioTargetList, standaloneView, loadScenario, target);
  }

  /**
   * Looks up the license manager for the LoadUI module from the global license service on every
   * call. It then takes a DataExporter from the provider, not from the caller.
   */
  @Override
  public LoadUIStatisticsPageView createLoadUIStatisticsView(LoadTestFacade loadTestFacade) {
    LicenseService licenseService = LicenseBootstrap.getLicenseService();
    LicenseManagerService licenseManager = licenseService.getLicenseManager(LicensedModule.LoadUI);
    return new LoadUIStatisticsPageView(loadTestFacade, licenseManager, this, dataExporterProvider.get());
  }

  @Override
  public LoadUIMonitorPageView createLoadUIMonitorsView(LoadTestFacade loadTestFacade) {
    return new LoadUIMonitorPageView(loadTestFacade, this, EventBus.getEventBus());
  }

  /**
   * Unlike the monitors view, this page also gets the test utilities and the shared executor.
   */
  @Override
  public LoadUIDistributionPageView createLoadUIDistributionView(LoadTestFacade loadTestFacade) {
    return new LoadUIDistributionPageView(loadTestFacade, this, EventBus.getEventBus(), loadUITestUtils, scheduledExecutor);
  }

  @Override
  public LoadUIBasicChartView createLoadUIBasicChartView(LoadTestFacade loadTestFacade) {
    return new LoadUIBasicChartView(loadTestFacade, this);
  }

  /**
   * No factory reference is passed; the pane is built from the facade and the shared execution
   * manager only.
   */
  @Override
  public LoadUIChartPane createLoadUIChartPane(LoadTestFacade loadTestFacade) {
    return new LoadUIChartPane(loadTestFacade, executionManager);
  }

  /**
   * Passes the shared profile registry, as createLoadProfileSelectView does.
   */
  @Override
  public LoadUILoadTypeSelectionPanel createLoadTypeSelectionPanel(LoadTestFacade loadTestFacade) {
    return new LoadUILoadTypeSelectionPanel(EventBus.getEventBus(), loadTestFacade, this, loadUIProfileRegistry);
  }

  @Override
  public LoadUILoadDistributionSelectionPanel createLoadDistributionSelectionPanel(LoadTestFacade loadTestFacade) {
    return new LoadUILoadDistributionSelectionPanel(EventBus.getEventBus(), this, loadTestFacade);
  }

  /**
   * Unlike most methods here, the view gets the viewFactory argument rather than this instance, so
   * whichever factory the caller passes is the one the view holds.
   */
  @Override
  public LoadProfileSelectView createLoadProfileSelectView(LoadTestFacade loadTestFacade, LoadScenario scenario, LoadUIViewFactory viewFactory) {
    return new LoadProfileSelectView(loadUIProfileRegistry, profileViewFactory, EventBus.getEventBus(), loadTestFacade, scenario, viewFactory);
  }

  @Override
  public LoadUIRateSelectionPanel createRateSelectionPanel(LoadTestFacade loadTestFacade) {
    return new LoadUIRateSelectionPanel(loadTestFacade);
  }

  /**
   * The exporter comes from the caller; the shared execution manager and executor are added to it.
   */
  @Override
  public LoadUIStatisticsPanel createLoadUIStatisticsList(LoadTestFacade loadTestFacade, DataExporter exporter) {
    return new LoadUIStatisticsPanel(this, executionManager, loadTestFacade, exporter, scheduledExecutor);
  }

  @Override
  public LoadUIMonitorsList createLoadUIMonitorsList(LoadTestFacade loadTestFacade) {
    return new LoadUIMonitorsList(this, loadTestFacade);
  }

  @Override
  public LoadUIAgentList createLoadUIAgentsList(LoadTestFacade facade) {
    return new LoadUIAgentList(loadUITestUtils, this, facade, scheduledExecutor);
  }

  /**
   * The chart title is forwarded unchanged; the executor and execution manager are the shared
   * injected ones.
   */
  @Override
  public LoadUIMonitorsChart createLoadUIMonitorsChart(LoadTestFacade loadTestFacade, String chartTitle) {
    return new LoadUIMonitorsChart(executionManager, loadTestFacade, chartTitle, scheduledExecutor);
  }

  @Override
  public LoadUISelectRunsForCompareDialog createLoadUISelectRunsForCompareDialog(LoadTestFacade loadTestFacade) {
    return new LoadUISelectRunsForCompareDialog(executionManager, loadTestFacade);
  }

  /**
   * The only view here that receives the limitator provider.
   */
  @Override
  public VUCounter createVUCounter(LoadTestFacade facade) {
    return new VUCounter(facade, limitatorProvider);
  }

  /**
   * Gets the event bus but not this factory, unlike the step inspectors below.
   */
  @Override
  public TestCaseTargetInspector createTargetInspector(LoadScenario loadScenario, LoadTarget loadTarget) {
    return new TestCaseTargetInspector(EventBus.getEventBus(), loadScenario, loadTarget);
  }

  @Override
  public LoopInspector createLoopInspector(LoadScenario loadScenario, LoadLoopFlowControlItem loopFlowControlItem) {
    return new LoopInspector(loadScenario, loopFlowControlItem);
  }

  /**
   * The step inspector and the response inspector below both receive this factory; the response
   * variant also takes the load target.
   */
  @Override
  public TestStepInspector createTestStepInspector(LoadScenario loadScenario, WsdlTestStep testStep) {
    return new TestStepInspector(this, loadScenario, testStep);
  }

  @Override
  public TestStepResponseInspector createTestStepResponseInspector(LoadScenario loadScenario, LoadTarget target, WsdlTestStep testStep) {
    return new TestStepResponseInspector(this, loadScenario, target, testStep);
  }

  @Override
  public LoadTestInspector createLoadTestInspector(LoadTestFacade loadTestFacade) {
    return new LoadTestInspector(this, EventBus.getEventBus(), loadTestFacade);
  }

  @Override
  public ScenarioInspector createScenarioInspector(LoadScenario scenario) {
    return new ScenarioInspector(scenario, this);
  }

  /**
   * The time editor comes from the caller, for example one built by createSchedulerTimeEditor.
   */
  @Override
  public SchedulerInspector createSchedulerInspector(LoadTestFacade loadTestFacade, LoadScenario scenario, SchedulerTimeEditor timeEditor) {
    return new SchedulerInspector(EventBus.getEventBus(), this, loadTestFacade, scenario, timeEditor);
  }

  /**
   * Forwards the caller-supplied factory instead of this one, like createLoadProfileSelectView;
   * allowPopup is passed unchanged.
   */
  @Override
  public InteractiveLoadDesignPanel createInteractiveLoadDesignPanel(LoadUIViewFactory loadUIViewFactory,
      LoadTestFacade loadTestFacade, CustomProfile profile, boolean allowPopup) {
    return new InteractiveLoadDesignPanel(loadUIViewFactory, loadTestFacade, profile, allowPopup);
  }

  /**
   * Neither this container nor the inspector variant below receives this factory or the event bus;
   * both take the same owner panel and rate panel.
   */
  @Override
  public LoadUIRateSelectionPanelContainer createRateSelectionPanelContainer(LoadTestFacade loadTestFacade, JPanel owner,
      LoadUIRateSelectionPanel rateSelectionPanel) {
    return new LoadUIRateSelectionPanelContainer(loadTestFacade, owner, rateSelectionPanel);
  }

  @Override
  public LoadUIRateSelectionPanelContainerInspector createRateSelectionPanelContainerInspector(LoadTestFacade loadTestFacade,
      JPanel owner, LoadUIRateSelectionPanel rateSelectionPanel) {
    return new LoadUIRateSelectionPanelContainerInspector(loadTestFacade, owner, rateSelectionPanel);
  }

  @Override
  public LoadUISchedulerPageView createScenarioSchedulerEditor(LoadTestFacade loadTestFacade) {
    return new LoadUISchedulerPageView(EventBus.getEventBus(), this, loadTestFacade);
  }

  /**
   * Built from the facade alone.
   */
  @Override
  public LoadUISetupAndTeardownPageView createSetupAndTeardownView(LoadTestFacade loadTestFacade) {
    return new LoadUISetupAndTeardownPageView(loadTestFacade);
  }

  /**
   * Builds the picker, then sets its background to the load-test mid background colour before
   * returning. The colour is therefore already applied when the caller receives the picker. The
   * closure is forwarded unchanged.
   */
  @Override
  public ProfileLongPropertyPicker createProfileLongPropertyPicker(LoadTestFacade loadTestFacade, AbstractProfileView profileView,
      long initialValue, String propertyName, String shortDescription, String toolTip, Closure customValidatable) {
    ProfileLongPropertyPicker profile = new ProfileLongPropertyPicker(EventBus.getEventBus(), loadTestFacade, profileView,
        initialValue,
        propertyName, shortDescription, toolTip, customValidatable);
    profile.setBackground(GlobalStyles.LoadTest.MID_BACKGROUND_COLOR);
    return profile;
  }

  /**
   * This adapter and the time-unit adapter below take identical arguments: the profile plus the
   * names of its value and unit properties.
   */
  @Override
  public ProfilePropertyWithUnitPickerAdapter createProfilePropertyWithUnitPickerAdapter(LoadTestFacade loadTestFacade, LoadProfile profile,
      String valuePropertyName, String unitPropertyName) {
    return new ProfilePropertyWithUnitPickerAdapter(EventBus.getEventBus(), loadTestFacade, profile, valuePropertyName, unitPropertyName);
  }

  @Override
  public PropertyWithTimeUnitPickerAdapter createPropertyWithTimeUnitPickerAdapter(LoadTestFacade loadTestFacade, LoadProfile profile,
      String valuePropertyName, String unitPropertyName) {
    return new PropertyWithTimeUnitPickerAdapter(EventBus.getEventBus(), loadTestFacade, profile, valuePropertyName, unitPropertyName);
  }

  /**
   * Starts from a WsdlProject rather than a facade, as does createTemplateConfigureView.
   */
  @Override
  public NewLoadUITestDialogLayout createNewLoadUITestView(WsdlProject project) {
    return new NewLoadUITestDialogLayout(this, loadUITestUtils, EventBus.getEventBus(), project);
  }

  /**
   * Expects a LoadUISchedulerPageView as its parent editor, such as one returned by
   * createScenarioSchedulerEditor.
   */
  @Override
  public SchedulerTimeEditor createSchedulerTimeEditor(LoadTestFacade loadTestFacade,
      LoadScenario scenario, LoadUISchedulerPageView schedulerEditor) {
    return new SchedulerTimeEditor(EventBus.getEventBus(), this, loadTestFacade, scenario, schedulerEditor);
  }

  /**
   * Works like createProfileLongPropertyPicker, but it is tied to a scenario and scheduler
   * inspector instead of a profile view, and no background colour is set here.
   */
  @Override
  public SchedulerLongPropertyPicker createSchedulerLongPropertyPicker(LoadTestFacade loadTestFacade, LoadScenario scenario,
      SchedulerInspector schedulerInspector, long initialValue, String propertyName, String shortDescription, String toolTip,
      Closure customValidatable) {
    return new SchedulerLongPropertyPicker(EventBus.getEventBus(), loadTestFacade, scenario, schedulerInspector, initialValue, propertyName,
        shortDescription, toolTip, customValidatable);
  }

  /**
   * The page view receives this factory; the transactions table below gets only the shared
   * executor and the facade.
   */
  @Override
  public LoadUITransactionLogPageView createTransactionView(LoadTestFacade loadTestFacade) {
    return new LoadUITransactionLogPageView(EventBus.getEventBus(), this, loadTestFacade);
  }

  @Override
  public LoadUITransactionLogView createLoadUITransactionsTable(LoadTestFacade loadTestFacade) {
    return new LoadUITransactionLogView(scheduledExecutor, loadTestFacade);
  }

  @Override
  public TemplateConfigureView createTemplateConfigureView(WsdlProject project,
      LoadUICreatorTemplate loadUICreatorTemplate, Runnable onClose) {
    return new TemplateConfigureView(project, loadUICreatorTemplate, onClose, this, loadUITestUtils);
  }

  @Override
  public MonitorSettingsView createMonitorSettingsView(@Nonnull LoadUITestFromTemplateCreator testFromTemplateCreator,
      LoadUICreatorTemplate template, Runnable onClose) {
    return new MonitorSettingsView(testFromTemplateCreator, template, onClose, loadUITestUtils);
  }

  /**
   * Needs only this factory and the label flag.
   */
  @Override
  public LoadUITemplateSelectorCreator createLoadUITemplateSelectorCreator(boolean showLabel) {
    return new LoadUITemplateSelectorCreator(this, showLabel);
  }

  /**
   * The monitoring server to clone from is forwarded together with the event bus and the test
   * utilities.
   */
  @Override
  public CloneMonitorDialog createCloneMonitorDialog(LoadTestFacade loadTestFacade, MonitoringServer monitorsServer) {
    return new CloneMonitorDialog(loadUITestUtils, loadTestFacade, monitorsServer, EventBus.getEventBus());
  }

  /**
   * Repeats the license lookup of createLoadUIStatisticsView, so this dialog also obtains the
   * LoadUI license manager at creation time.
   */
  @Override
  public TestFinishDialog createTestFinishDialog(LoadTestFacade loadTestFacade) {
    LicenseService licenseService = LicenseBootstrap.getLicenseService();
    LicenseManagerService licenseManager = licenseService.getLicenseManager(LicensedModule.LoadUI);
    return new TestFinishDialog(loadTestFacade, loadUITestUtils, licenseManager);
  }

}
