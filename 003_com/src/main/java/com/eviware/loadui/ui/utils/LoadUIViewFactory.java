/*
 * Declares the factory contract through which load-test UI code obtains its Swing views, panels,
 * inspectors, pickers and dialogs instead of constructing them directly, so each implementation
 * decides which concrete objects are built. Most methods are keyed by a LoadTestFacade, and some
 * also take a scenario, target, test step or soapUI project. Several methods take an object that
 * another method here returns, such as a target list, rate selection panel, scheduler page view,
 * time editor or inspector, so callers usually build those first. Two methods also receive a
 * LoadUIViewFactory, which lets the created view request further child views from a factory.
 */
package com.eviware.loadui.ui.utils;

import com.eviware.loadui.api.export.DataExporter;
import com.eviware.loadui.ui.view.agent.LoadUIAgentList;
import com.eviware.loadui.ui.view.chart.LoadUIChartPane;
import com.eviware.loadui.ui.view.monitors.CloneMonitorDialog;
import com.eviware.loadui.ui.view.monitors.LoadUIMonitorsChart;
import com.eviware.loadui.ui.view.monitors.LoadUIMonitorsList;
import com.eviware.loadui.ui.view.scenario.ExpandableScenarioBoxView;
import com.eviware.loadui.ui.view.scenario.InteractiveLoadDesignPanel;
import com.eviware.loadui.ui.view.scenario.ScenarioTestStepsList;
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
import com.welvitro.load.facade.LoadProfile;
import com.welvitro.load.facade.LoadScenario;
import com.welvitro.load.facade.LoadTarget;
import com.welvitro.load.facade.LoadTestFacade;
import com.welvitro.load.facade.MonitoringServer;
import com.welvitro.load.facade.impl.flow.LoadLoopFlowControlItem;
import com.welvitro.load.facade.impl.profiles.CustomProfile;
import com.welvitro.load.facade.impl.targets.TestCaseLoadTarget;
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

import groovy.lang.Closure;

import javax.annotation.Nonnull;
import javax.swing.JPanel;

/**
 * Each method returns a declared concrete view type rather than a shared supertype, so callers can
 * use view-specific members without casting.
 */
public interface LoadUIViewFactory
{
	LoadUITestPanel createSwingBuilderSimpleTestPanel( LoadTestFacade theLoadTest );

	/**
	 * The setActive flag and description are passed straight to the view together with the test
	 * and scenario it shows.
	 */
	ExpandableScenarioBoxView createLoadScenarioView( LoadTestFacade loadTest, LoadScenario loadScenario,
			boolean setActive, String description );

	/**
	 * The inspector helper is the only LoadUIInspectorHelper parameter in this contract, and it
	 * goes to the list of scenario views.
	 */
	ScenarioViewList createScenarioViewList( LoadTestFacade loadTest, LoadUIInspectorHelper inspectorHelper );

	ScenarioTargetList createScenarioTargetList( LoadTestFacade loadTest, LoadScenario loadScenario );

	/**
	 * fromTestCaseList is a ScenarioTargetList such as one returned by createScenarioTargetList,
	 * so the steps list is built after its target list and receives the scenario and test-case
	 * target together with the addTarget flag.
	 */
	ScenarioTestStepsList createScenarioTestStepsList( ScenarioTargetList fromTestCaseList, boolean addTarget,
			LoadScenario targetScenario, TestCaseLoadTarget targetTestCase );

	LoadUIStatisticsPageView createLoadUIStatisticsView( LoadTestFacade loadTest );

	LoadUIMonitorPageView createLoadUIMonitorsView( LoadTestFacade loadTest );

	LoadUIDistributionPageView createLoadUIDistributionView( LoadTestFacade loadTest );

	LoadUIBasicChartView createLoadUIBasicChartView( LoadTestFacade loadTest );

	LoadUIChartPane createLoadUIChartPane( LoadTestFacade loadTest );

	LoadUILoadTypeSelectionPanel createLoadTypeSelectionPanel( LoadTestFacade loadTest );

	LoadUILoadDistributionSelectionPanel createLoadDistributionSelectionPanel( LoadTestFacade loadTest );

	/**
	 * The factory is passed in explicitly so the profile selection view can create its own child
	 * views, for example the profile pickers and adapters below, through the same factory.
	 */
	LoadProfileSelectView createLoadProfileSelectView( LoadTestFacade loadTest, LoadScenario activeScenario,
			LoadUIViewFactory viewFactory );

	/**
	 * A panel returned here is the one that createRateSelectionPanelContainer and
	 * createRateSelectionPanelContainerInspector take as their rateSelectionPanel argument.
	 */
	LoadUIRateSelectionPanel createRateSelectionPanel( LoadTestFacade loadTest );

	LoadUIStatisticsPanel createLoadUIStatisticsList( LoadTestFacade loadTest, DataExporter dataExporter );

	LoadUIMonitorsList createLoadUIMonitorsList( LoadTestFacade loadTest );

	LoadUIAgentList createLoadUIAgentsList( LoadTestFacade loadTest );

	/**
	 * Besides the load test, the chart receives a run id string, which is the only run-specific
	 * argument among these monitor views.
	 */
	LoadUIMonitorsChart createLoadUIMonitorsChart( LoadTestFacade loadTest, String runId );

	LoadUISelectRunsForCompareDialog createLoadUISelectRunsForCompareDialog( LoadTestFacade loadTest );

	VUCounter createVUCounter( LoadTestFacade loadTest );

	/**
	 * The inspector creators from here on pair the scenario with the element they inspect: a
	 * target, loop flow item, test step, or a target and step together.
	 */
	TestCaseTargetInspector createTargetInspector( LoadScenario loadScenario, LoadTarget loadTarget );

	LoopInspector createLoopInspector( LoadScenario loadScenario, LoadLoopFlowControlItem flowControlItem );

	TestStepInspector createTestStepInspector( LoadScenario loadScenario, WsdlTestStep wsdlTestStep );

	TestStepResponseInspector createTestStepResponseInspector( LoadScenario loadScenario, LoadTarget loadTarget,
			WsdlTestStep wsdlTestStep );

	LoadTestInspector createLoadTestInspector( LoadTestFacade loadTest );

	ScenarioInspector createScenarioInspector( LoadScenario loadScenario );

	/**
	 * Needs a SchedulerTimeEditor, which createSchedulerTimeEditor returns, so the time editor is
	 * created before this inspector.
	 */
	SchedulerInspector createSchedulerInspector( LoadTestFacade theLoadTest, LoadScenario loadScenario,
			SchedulerTimeEditor fromSchedulerList );

	/**
	 * Receives a factory, as createLoadProfileSelectView does, along with the custom profile to
	 * edit; the trailing boolean is passed through unnamed as b.
	 */
	InteractiveLoadDesignPanel createInteractiveLoadDesignPanel( LoadUIViewFactory viewFactory, LoadTestFacade loadTest,
			CustomProfile customProfile, boolean b );

	/**
	 * Both this container and the inspector below wrap a given JPanel together with a previously
	 * created rate selection panel.
	 */
	LoadUIRateSelectionPanelContainer createRateSelectionPanelContainer( LoadTestFacade loadTest,
			JPanel reusablePanel, LoadUIRateSelectionPanel rateSelectionPanel );

	LoadUIRateSelectionPanelContainerInspector createRateSelectionPanelContainerInspector( LoadTestFacade loadTest,
			JPanel panel, LoadUIRateSelectionPanel rateSelectionPanel );

	/**
	 * The scheduler page view returned here is the view argument that createSchedulerTimeEditor
	 * expects.
	 */
	LoadUISchedulerPageView createScenarioSchedulerEditor( LoadTestFacade loadTest );

	LoadUISetupAndTeardownPageView createSetupAndTeardownView( LoadTestFacade loadTest );

	/**
	 * The picker is bound to the named profile property and gets a lower bound minValue, a label,
	 * a unit string and a Groovy Closure for custom behaviour, alongside the profile view that
	 * owns it.
	 */
	ProfileLongPropertyPicker createProfileLongPropertyPicker( LoadTestFacade loadTest,
			AbstractProfileView profileView, long minValue, String property, String labelText, String unit,
			Closure customClosure );

	/**
	 * This adapter and the time-unit adapter below have the same parameters and differ only in
	 * their return type, binding a property name and unit to the active profile.
	 */
	ProfilePropertyWithUnitPickerAdapter createProfilePropertyWithUnitPickerAdapter( LoadTestFacade loadTest,
			LoadProfile activeProfile, String property, String unit );

	PropertyWithTimeUnitPickerAdapter createPropertyWithTimeUnitPickerAdapter( LoadTestFacade loadTest,
			LoadProfile activeProfile, String property, String unit );

	/**
	 * One of the few creators keyed by a soapUI WsdlProject rather than a load test, since no load
	 * test exists yet when a new one is being set up.
	 */
	NewLoadUITestDialogLayout createNewLoadUITestView( WsdlProject project );

	SchedulerTimeEditor createSchedulerTimeEditor( LoadTestFacade loadTest, LoadScenario loadScenario,
			LoadUISchedulerPageView view );

	/**
	 * Takes the SchedulerInspector, created from a SchedulerTimeEditor, as fromFriend, so this
	 * picker sits at the end of the scheduler creation chain: page view, time editor, inspector,
	 * picker.
	 */
	SchedulerLongPropertyPicker createSchedulerLongPropertyPicker( LoadTestFacade loadTest, LoadScenario loadScenario,
			SchedulerInspector fromFriend, long minValue, String title, String description, String unit,
			Closure customClosure );

	LoadUITransactionLogPageView createTransactionView( LoadTestFacade loadTest );

	/**
	 * Returns the transactions table as a separate view from the transaction log page returned by
	 * createTransactionView.
	 */
	LoadUITransactionLogView createLoadUITransactionsTable( LoadTestFacade loadTest );

	/**
	 * The Runnable is given to the view as callbackTest together with the chosen template and
	 * project.
	 */
	TemplateConfigureView createTemplateConfigureView( WsdlProject project, LoadUICreatorTemplate template,
			Runnable callbackTest );

	MonitorSettingsView createMonitorSettingsView( @Nonnull LoadUITestFromTemplateCreator creator,
			LoadUICreatorTemplate template, Runnable callbackTest );

	/**
	 * The only argument is the compatibility flag, so the selector needs no load test or project.
	 */
	LoadUITemplateSelectorCreator createLoadUITemplateSelectorCreator( boolean isLoadUiCompatible );

	/**
	 * The dialog receives the monitoring server it clones alongside the load test.
	 */
	CloneMonitorDialog createCloneMonitorDialog( LoadTestFacade loadTest, MonitoringServer monitor );

	TestFinishDialog createTestFinishDialog( LoadTestFacade loadTest );

}
