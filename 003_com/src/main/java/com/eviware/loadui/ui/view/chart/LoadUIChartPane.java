/*
 * A Swing panel that plots load test statistics on a LoadUIChart, either for the whole project or
 * for one scenario picked in a drop-down. It registers itself on the event bus, and its @Handler
 * methods react to test starts, statistic updates, scenario and profile changes, assertion changes
 * and license changes. Statistic updates flow into updateChart, which takes statistics from the
 * project holder or from the selected scenario's scene item and appends only points newer than
 * each model's latest second, through fillModel or fillModelBySummary. Assertion changes recompute
 * each model's SLA line from range constraints, and scenario list and SLA work is posted to the
 * Swing event thread. release clears the chart and unregisters the panel from the event bus.
 */
package com.eviware.loadui.ui.view.chart;

import com.eviware.loadui.api.events.notify.assertion.AbstractAssertionNotification;
import com.eviware.loadui.api.events.notify.assertion.AssertionChangeNotification;
import com.eviware.loadui.api.events.notify.assertion.AssertionListChangeNotification;
import com.eviware.loadui.api.events.notify.profile.ProfileUpdateNotification;
import com.eviware.loadui.api.events.notify.scenario.LoadScenarioCreatedNotification;
import com.eviware.loadui.api.events.notify.scenario.LoadScenarioDeletedNotification;
import com.eviware.loadui.api.events.notify.scenario.LoadScenarioUpdateNotification;
import com.eviware.loadui.api.events.notify.test.TestStartedNotification;
import com.eviware.loadui.api.events.notify.test.TestStepStatisticUpdate;
import com.eviware.loadui.api.model.SceneItem;
import com.eviware.loadui.api.statistics.DataPoint;
import com.eviware.loadui.api.statistics.Statistic;
import com.eviware.loadui.api.statistics.StatisticHolder;
import com.eviware.loadui.api.statistics.store.Execution;
import com.eviware.loadui.api.statistics.store.ExecutionManager;
import com.eviware.loadui.ui.view.parts.LoadUIDropDownSelector;
import com.eviware.loadui.util.ColorUtil;
import com.eviware.loadui.util.assertion.RangeConstraint;
import com.eviware.loadui.util.statistics.StatisticUtils;
import com.eviware.loadui.util.statistics.StatisticUtils.StatisticType;
import com.eviware.soapui.support.MessageSupport;
import com.welvitro.load.facade.LoadAssertion;
import com.welvitro.load.facade.LoadGeneratorType;
import com.welvitro.load.facade.LoadScenario;
import com.welvitro.load.facade.LoadTestFacade;
import com.welvitro.loadui.view.test.LoadUIItemViewStyles;
import com.welvitro.ready.core.EventBus;
import com.welvitro.ready.license.LicenseManagerServiceFactory;
import com.welvitro.ready.license.events.LicenseMessage;
import com.welvitro.ready.license.protection.LicensedModule;
import com.welvitro.ready.license.util.LicenseUtil;

import java.awt.BorderLayout;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Timer;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import net.engio.mbassy.listener.Handler;
import net.miginfocom.swing.MigLayout;

@SuppressWarnings("serial")
public class LoadUIChartPane extends JPanel {
    /**
     * Bundle lookups run once at class load; each constant below is the display name or
     * description of one chart model.
     */
    private static MessageSupport messages = MessageSupport.getMessages(LoadUIChartPane.class);
    /**
     * The pair ending in 1 labels the users model when the generator is rate-based and the pair
     * ending in 2 labels it otherwise; profileChanged switches the same model between them.
     */
    private static final String SENT_NAME1 = messages.get("LoadUIChartPane.VUsPerSecName");
    private static final String SENT_DESCRIPTION1 = messages.get("LoadUIChartPane.VUsPerSecDescription");
    private static final String SENT_NAME2 = messages.get("LoadUIChartPane.VUsName");
    private static final String SENT_DESCRIPTION2 = messages.get("LoadUIChartPane.VUsDescription");
    private static final String TIMETAKEN_NAME = messages.get("LoadUIChartPane.TimeTakenName");
    private static final String TIMETAKEN_DESCRIPTION = messages.get("LoadUIChartPane.TimeTakenDescription");
    private static final String AVG_NAME = messages.get("LoadUIChartPane.AVGName");
    private static final String AVG_DESCRIPTION = messages.get("LoadUIChartPane.AVGDescription");
    private static final String MIN_NAME = messages.get("LoadUIChartPane.MINName");
    private static final String MIN_DESCRIPTION = messages.get("LoadUIChartPane.MINDescription");
    private static final String MAX_NAME = messages.get("LoadUIChartPane.MAXName");
    private static final String MAX_DESCRIPTION = messages.get("LoadUIChartPane.MAXDescription");
    private static final String FAILURES_NAME = messages.get("LoadUIChartPane.FailuresName");
    private static final String FAILURES_DESCRIPTION = messages.get("LoadUIChartPane.FailuresDescription");
    private static final String TPS_NAME = messages.get("LoadUIChartPane.TransPerSecName");
    private static final String TPS_DESCRIPTION = messages.get("LoadUIChartPane.TransPerSecDescription");
    private static final String BPS_NAME = messages.get("LoadUIChartPane.BytePerSecName");
    private static final String BPS_DESCRIPTION = messages.get("LoadUIChartPane.BytePerSecDescription");
    private static final String QUEUED_NAME = messages.get("LoadUIChartPane.QueuedName");
    private static final String QUEUED_DESCRIPTION = messages.get("LoadUIChartPane.QueuedDescription");
    private static final String FAILURES_SECOND_NAME = messages.get("LoadUIChartPane.FailPerSecName");
    private static final String FAILURES_SECOND_DESCRIPTION = messages.get("LoadUIChartPane.FailPerSecDescription");
    /**
     * Label of the selector entry whose id is null, which stands for project-wide statistics.
     */
    private static final String ALL_SCENARIOS = messages.get("LoadUIChartPane.AllScenarios");
    private final LoadUIChart chart;
    private final LoadTestFacade loadTestFacade;

    /**
     * Each model stays null until createModels runs, and the average, minimum, maximum, queued and
     * failures-per-second ones are only created when the license check there passes; fillModel,
     * fillModelBySummary and checkNeedShowSLA return early on a null model, so callers need no
     * checks.
     */
    private LoadUIChartModel virtualUsersPerSecondModel = null;
    private LoadUIChartModel timeTakenModel = null;
    private LoadUIChartModel avgTimeTakenModel = null;
    private LoadUIChartModel minTimeTakenModel = null;
    private LoadUIChartModel maxTimeTakenModel = null;
    private LoadUIChartModel failuresModel = null;
    private LoadUIChartModel tpsModel = null;
    private LoadUIChartModel bpsModel = null;
    private LoadUIChartModel queuedModel = null;
    private LoadUIChartModel failuresUsersPerSecondModel = null;

    /**
     * Once refreshScenariosList has run, entry 0 is the all-scenarios entry with a null id, and
     * scenario entries follow in the facade's order.
     */
    private LoadUIDropDownSelector<ScenarioCookies> scenarioSelector;
    /**
     * null means project-wide statistics are plotted rather than one scenario's.
     */
    private LoadScenario selectedScenario = null;

    private int prevValuesCount = 0;

    private Timer updateTimer = null;
    private ExecutionManager executionManager;
    private String prevExecutionID = null;

    public LoadUIChartPane(LoadTestFacade loadTestFacade, ExecutionManager executionManager) {
        super(new BorderLayout());

        this.loadTestFacade = loadTestFacade;
        this.executionManager = executionManager;

        prevValuesCount = 0;

        JPanel titlePanel = new JPanel(new MigLayout("", "0[grow, fill]32[]0", "0[al center]16"));

        JLabel titleLabel = new JLabel(messages.get("LoadUIChartPane.GlobalMetrics"));
        titleLabel.setFont(LoadUIItemViewStyles.titleFont());
        titlePanel.add(titleLabel);

        // Registration is what lets the @Handler methods receive notifications; release undoes it.
        EventBus.getEventBus().register(this);

        this.scenarioSelector = new LoadUIDropDownSelector<ScenarioCookies>();
        // Every change of the selected item rebuilds the chart, including the first selection made
        // inside refreshScenariosList.
        this.scenarioSelector.addPropertyChangeListener("selectedItem", new PropertyChangeListener() {
            @Override
            public void propertyChange(PropertyChangeEvent evt) {
                LoadUIChartPane.this.showChartForSelectedScenario();
            }
        });

        add(titlePanel, BorderLayout.NORTH);
        titlePanel.add(scenarioSelector);

        chart = new LoadUIChart(titleLabel.getText(), 25);

        add(chart, BorderLayout.CENTER);

        // Models must exist before the calls below, since SLA setup and profileChanged act on
        // them, and profileChanged uses the users model without a null check.
        createModels();

        // Initial SLA setup for the models:
        assertionsDataChanged();

        // Gives the users model the name and SLA that fit the current generator type.
        profileChanged();

        // The selector is filled later on the event thread; selecting entry 0 there fires the
        // listener above and triggers the first chart fill.
        refreshScenariosList();
        chart.setName("LoadTestGlobalMetricsChart");
    }

    @Handler
    public void onLicenseUpdate(LicenseMessage message) {
        // Rebuilding the models recreates the license-gated series according to the new license
        // state; existing points are dropped because createModels clears the chart first.
        if (LicenseUtil.nameMatchesModule(message.getLicensedModuleName(), LicensedModule.LoadUI)) {
            createModels();
        }
    }

    @Handler
    public void onTestStarted(TestStartedNotification notification) {
        // Only tests started in this pane's project reset the chart and its scroll position;
        // starts in other projects are ignored.
        if (notification.getCanvasItem().getProject().getId().equals(loadTestFacade.getProjectId())) {
            chart.clear(false);
            chart.resetScrollPosition();
        }
    }

    /**
     * Clears the chart with the flag the other clear calls leave false, then creates the models in
     * a fixed order with fixed colors; only users, time taken and failures start visible, and
     * every other series begins hidden for the user to enable.
     */
    private void createModels() {
        chart.clear(true);
        virtualUsersPerSecondModel = chart.createModel(SENT_NAME1, SENT_DESCRIPTION1, ColorUtil.BLUE_COLOR, -1, false);

        timeTakenModel = chart.createModel(TIMETAKEN_NAME, TIMETAKEN_DESCRIPTION, ColorUtil.YELLOW_COLOR, -1, false);

        if (LicenseManagerServiceFactory.isValidLoadUIProLicensePresent()) {
            avgTimeTakenModel = chart.createModel(AVG_NAME, AVG_DESCRIPTION, ColorUtil.LIGHT_TURQUOISE_COLOR, -1, false);
            chart.setModelVisible(avgTimeTakenModel, false);
            minTimeTakenModel = chart.createModel(MIN_NAME, MIN_DESCRIPTION, ColorUtil.REVENDER_COLOR, -1, false);
            chart.setModelVisible(minTimeTakenModel, false);
            maxTimeTakenModel = chart.createModel(MAX_NAME, MAX_DESCRIPTION, ColorUtil.GRAY_COLOR, -1, false);
            chart.setModelVisible(maxTimeTakenModel, false);
        }

        failuresModel = chart.createModel(FAILURES_NAME, FAILURES_DESCRIPTION, ColorUtil.RED_COLOR, -1, false);

        tpsModel = chart.createModel(TPS_NAME, TPS_DESCRIPTION, ColorUtil.GREEN_COLOR, -1, false);
        chart.setModelVisible(tpsModel, false);

        bpsModel = chart.createModel(BPS_NAME, BPS_DESCRIPTION, ColorUtil.ORANGE_COLOR, -1, false);
        chart.setModelVisible(bpsModel, false);

        if (LicenseManagerServiceFactory.isValidLoadUIProLicensePresent()) {
            queuedModel = chart.createModel(QUEUED_NAME, QUEUED_DESCRIPTION, ColorUtil.DARK_VIOLET_COLOR, -1, false);
            chart.setModelVisible(queuedModel, false);
            failuresUsersPerSecondModel = chart.createModel(FAILURES_SECOND_NAME, FAILURES_SECOND_DESCRIPTION,
                    ColorUtil.DARK_RED_COLOR, -1, false);
            chart.setModelVisible(failuresUsersPerSecondModel, false);
        }
        // The legend is refreshed once, after all models for this license state exist.
        chart.refreshLegend();
    }

    public void clear() {
        chart.clear(false);
    }

    public void release() {
        clear();
        // After this no notifications reach the panel, so it stops updating.
        EventBus.getEventBus().unregister(this);
    }

    @Handler
    public void onLoadScenarioCreated(LoadScenarioCreatedNotification notification) {
        // Only scenarios created in this project change the list.
        if (loadTestFacade.isMyProject(notification.getProjectId()))
            refreshScenariosList();
    }

    @Handler
    public void onScenarioDelete(LoadScenarioDeletedNotification notification) {
        if (loadTestFacade.isMyProject(notification.getProjectId()))
            refreshScenariosList();
    }

    @Handler
    public void onScenarioPropertyChange(LoadScenarioUpdateNotification notification) {
        // Not filtered by project: any scenario label change triggers a reconcile, which only
        // renames, adds or removes entries against this facade's scenarios.
        if (notification.getPropertyName().equals("label"))
            refreshScenariosList();
    }

    /**
     * Reconciles the selector with the facade's scenarios on the event thread, keeping existing
     * entries and so the current selection, instead of rebuilding the list.
     */
    public void refreshScenariosList() {
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                // Check if we need to insert the *All Scenarios* option:
                if (scenarioSelector.getItemCount() == 0)
                    scenarioSelector.insertItem(new ScenarioCookies(null, ALL_SCENARIOS), scenarioSelector.getItemCount());
                // Check if we need to remove a scenario from the list:
                for (int cookiesIndex = scenarioSelector.getItemCount() - 1; cookiesIndex > 0; cookiesIndex--) {
                    // The enclosing loop walks backward and stops before index 0, so a removal
                    // does not shift entries still to be visited and the all-scenarios entry is
                    // never removed.
                    ScenarioCookies cookies = scenarioSelector.getItemAt(cookiesIndex);
                    boolean exists = false;
                    // Linear search by id; e.g. with entries [All, A, B] and only B left, index 2
                    // is kept and index 1 is removed.
                    for (int scenarioIndex = 0; scenarioIndex < loadTestFacade.getScenarios().size(); scenarioIndex++) {
                        LoadScenario scenario = loadTestFacade.getScenarios().get(scenarioIndex);
                        if ((cookies.id != null) && cookies.id.equals(scenario.getId())) {
                            exists = true;
                            break;
                        }
                    }
                    if (!exists)
                        scenarioSelector.removeItemAt(cookiesIndex);
                }
                // Now check if we need to insert some scenario into the list:
                for (int scenarioIndex = 0; scenarioIndex < loadTestFacade.getScenarios().size(); scenarioIndex++) {
                    // Second pass adds scenarios that have no entry yet and refreshes names of
                    // those that do.
                    LoadScenario scenario = loadTestFacade.getScenarios().get(scenarioIndex);
                    boolean exists = false;
                    for (int cookiesIndex = 0; cookiesIndex < scenarioSelector.getItemCount(); cookiesIndex++) {
                        ScenarioCookies cookies = scenarioSelector.getItemAt(cookiesIndex);
                        if ((cookies.id != null) && cookies.id.equals(scenario.getId())) {
                            // Updating the name in place is how a label change reaches the list.
                            cookies.name = scenario.getName();
                            exists = true;
                            break;
                        }
                    }
                    // Position scenarioIndex + 1 mirrors the facade order behind the all-scenarios
                    // entry; e.g. a new scenario at facade index 2 goes to position 3.
                    if (!exists)
                        scenarioSelector.insertItem(new ScenarioCookies(scenario.getId(), scenario.getName()), scenarioIndex + 1);
                }
                // With nothing selected, as on the first fill, entry 0 is selected, which fires
                // the selection listener.
                if (scenarioSelector.getSelectedItem() == null)
                    scenarioSelector.setSelectedItem(scenarioSelector.getItemAt(0));
                // The drop-down and its text are refreshed after in-place renames, which leave the
                // item list itself unchanged.
                scenarioSelector.updateDropDown();
                scenarioSelector.updateText();
            }
        });
    }

    /**
     * Maps the selected entry to a scenario, a null id meaning all scenarios; if the id matches no
     * current scenario, the previous selection is kept and nothing changes.
     */
    public void showChartForSelectedScenario() {
        LoadScenario newScenario = selectedScenario;
        ScenarioCookies cookies = scenarioSelector.getSelectedItem();
        if (cookies.id != null) {
            for (Object scenarioObj : loadTestFacade.getScenarios()) {
                LoadScenario scenario = (LoadScenario) scenarioObj;
                if (cookies.id.equals(scenario.getId())) {
                    newScenario = scenario;
                    break;
                }
            }
        } else {
            newScenario = null;
        }
        // Passes when switching to a different scenario and every time all scenarios is chosen,
        // since null always passes; the chart is cleared before updateChart fetches points for the
        // new source.
        if ((newScenario == null) || !newScenario.equals(selectedScenario)) {
            selectedScenario = newScenario;
            chart.clear(false);
            prevValuesCount = 0;
            updateChart();
        }
    }

    @Handler
    public void onTestStepStatisticsUpdate(TestStepStatisticUpdate notification) {
        // Each update notification, from any project, refreshes the chart; the fill methods only
        // append points after each model's latest second.
        updateChart();
    }

    /**
     * synchronized because calls come both from event bus handlers and from the selection listener
     * on the event thread; without a current execution nothing is drawn.
     */
    private synchronized void updateChart() {
        Execution execution = executionManager.getCurrentExecution();
        if (execution == null)
            return;
        if (selectedScenario == null) {
            StatisticHolder statisticHolder = loadTestFacade.getProjectItem();
            if (statisticHolder == null)
                return;
            // A rate generator plots users per second, any other generator plots the users count.
            StatisticType statisticType = StatisticType.VUs;
            if (loadTestFacade.getLoadGeneratorType() == LoadGeneratorType.RATE) {
                statisticType = StatisticType.VUsPs;
            }
            fillModel(virtualUsersPerSecondModel, StatisticUtils.getStatistic(statisticHolder, statisticType), execution,
                    true);
            fillModel(timeTakenModel, StatisticUtils.getStatistic(statisticHolder, StatisticType.TimeTaken), execution,
                    false);
            fillModel(avgTimeTakenModel, StatisticUtils.getStatistic(statisticHolder, StatisticType.AvgTimeTaken),
                    execution, false);
            fillModel(minTimeTakenModel, StatisticUtils.getStatistic(statisticHolder, StatisticType.MinTimeTaken),
                    execution, false);
            fillModel(maxTimeTakenModel, StatisticUtils.getStatistic(statisticHolder, StatisticType.MaxTimeTaken),
                    execution, false);
            // In project-wide mode TPS, BPS and queued are summed per second across scenarios,
            // while the other series come straight from the project holder.
            fillModelBySummary(tpsModel, StatisticType.TPS, execution, false);
            fillModelBySummary(bpsModel, StatisticType.BPS, execution, false);
            fillModelBySummary(queuedModel, StatisticType.Queued, execution, false);
            fillModel(failuresModel, StatisticUtils.getStatistic(statisticHolder, StatisticType.Failures), execution,
                    false);
            fillModel(failuresUsersPerSecondModel,
                    StatisticUtils.getStatistic(statisticHolder, StatisticType.FailuresPs), execution, false);
        } else {
            SceneItem sceneItem = selectedScenario.getSceneItem();
            Statistic<?> vu = null;
            // For one scenario, the generator type comes from that scenario's own load profile
            // instead of the facade.
            if (selectedScenario.getLoadProfile().getType().getLoadGeneratorType().equals(LoadGeneratorType.RATE)) {
                vu = StatisticUtils.getStatistic(sceneItem, StatisticType.VUsPs);
            } else {
                vu = StatisticUtils.getStatistic(sceneItem, StatisticType.VUs);
            }
            fillModel(virtualUsersPerSecondModel, vu, execution, true);
            fillModel(timeTakenModel, StatisticUtils.getStatistic(sceneItem, StatisticType.TimeTaken), execution, false);
            fillModel(avgTimeTakenModel, StatisticUtils.getStatistic(sceneItem, StatisticType.AvgTimeTaken), execution,
                    false);
            fillModel(minTimeTakenModel, StatisticUtils.getStatistic(sceneItem, StatisticType.MinTimeTaken), execution,
                    false);
            fillModel(maxTimeTakenModel, StatisticUtils.getStatistic(sceneItem, StatisticType.MaxTimeTaken), execution,
                    false);
            fillModel(tpsModel, StatisticUtils.getStatistic(sceneItem, StatisticType.TPS), execution, false);
            fillModel(bpsModel, StatisticUtils.getStatistic(sceneItem, StatisticType.BPS), execution, false);
            fillModel(queuedModel, StatisticUtils.getStatistic(sceneItem, StatisticType.Queued), execution, false);
            fillModel(failuresModel, StatisticUtils.getStatistic(sceneItem, StatisticType.Failures), execution, false);
            fillModel(failuresUsersPerSecondModel,
                    StatisticUtils.getStatistic(sceneItem, StatisticType.FailuresPs), execution, false);
        }
    }

    @SuppressWarnings("unchecked")
    private void fillModelBySummary(LoadUIChartModel chartModel, StatisticType statisticType, Execution execution,
            boolean autoScroll) {
        // Builds one array per scenario indexed by second, sums each second across arrays and
        // appends the sums to the model.
        if (chartModel == null || execution == null)
            return;

        // The model's time axis is in seconds, because points are added with timestamps divided by
        // 1000; a negative latest time is treated as 0.
        long initialTime = chartModel.getMaxTime();
        if (initialTime < 0)
            initialTime = 0;
        long executionDuration = execution.getLength();
        if (executionDuration <= initialTime)
            return;

        Object[] data = new Object[loadTestFacade.getScenarios().size()];
        // Number of whole seconds to fetch; e.g. a 12500 ms execution with the model at second 7
        // gives 12 - 7 = 5 slots for seconds 7 to 11.
        int requestedDuration = (int) ((executionDuration / 1000) - initialTime);
        if (requestedDuration > 0) {
            int scenarioIndex = 0;
            for (Object scenarioObj : loadTestFacade.getScenarios()) {
                LoadScenario loadScenario = (LoadScenario) scenarioObj;
                Statistic<Number> statistic = (Statistic<Number>) StatisticUtils.getStatistic(
                        loadScenario.getSceneItem(), statisticType);
                // If any scenario lacks this statistic, the whole update is abandoned, so a sum
                // over only some scenarios is never plotted.
                if (statistic == null) {
                    return;
                }

                Number[] currentScenarioData = new Number[requestedDuration];
                for (DataPoint<Number> point : statistic.getPeriod(initialTime * 1000, executionDuration, 0, execution)) {
                    // Slot index is the point's second minus the start; e.g. a point at 9400 ms
                    // with start 7 goes to slot 2, and points in the last partial second fall past
                    // the end and are dropped, while seconds without points stay null.
                    long pointIndex = (point.getTimestamp() / 1000) - initialTime;
                    if (pointIndex < requestedDuration) {
                        currentScenarioData[(int) pointIndex] = point.getValue();
                    }
                }
                data[scenarioIndex] = currentScenarioData;
                scenarioIndex++;
            }
        }

        // Now that we have the data for all the scenarios, we need to calculate the summary and to add every point to the model:
        Boolean hasAtLeastOneFilledValue = null;
        // When the model already has points, slot 0 is the second it already ends on.
        for (int i = (initialTime == 0 ? 0 : 1); i < requestedDuration; i++) { // Skip the point already in the model
            long summary = getSummaryValue(data, i);
            if (summary < 0) { // Missing value: plot 0 only if some later instant has data, otherwise stop
                // The lookahead runs only at the first gap and its answer is reused for every
                // later gap in this pass; e.g. sums [5, gap, 3, gap] plot 5, 0, 3, 0, because the
                // answer computed at slot 1 found slot 2 filled.
                if (hasAtLeastOneFilledValue == null)
                    hasAtLeastOneFilledValue = hasAnyFilledValues(data, i + 1, requestedDuration - 1);
                if (!hasAtLeastOneFilledValue)
                    return;
                chart.addPointToModel(chartModel, i + initialTime, 0, autoScroll);
            } else
                chart.addPointToModel(chartModel, i + initialTime, summary, autoScroll);
        }
    }

    // This method will check if in the given interval there is, at least, one filled value
    private Boolean hasAnyFilledValues(Object[] data, int startIndex, int maxPointToCheck) {
        // Both bounds are inclusive; with no scenarios the answer is FALSE.
        if (data.length <= 0)
            return Boolean.FALSE;
        for (int i = startIndex; i <= maxPointToCheck; i++) {
            if (getSummaryValue(data, i) >= 0)
                return Boolean.TRUE;
        }
        return Boolean.FALSE;
    }

    private long getSummaryValue(Object[] data, int timeIndex) {
        // Adds each scenario's value for one second, truncating each with longValue first, so 2.7
        // and 3.6 give 5; the first scenario out of range returns -2 and the first without a value
        // returns -1, and callers treat any negative as missing. With no scenarios the sum is 0.
        long summary = 0;
        for (Object dataItem : data) {
            Number[] scenarioData = (Number[]) dataItem;
            if ((timeIndex < 0) || (timeIndex >= scenarioData.length)) {
                // Index out of range
                return -2;
            }
            if (scenarioData[timeIndex] == null) {
                // Instant of time without data
                return -1;
            }
            summary += scenarioData[timeIndex].longValue();
        }
        return summary;
    }

    /**
     * The DataPoint's value is a Number, so we must use only methods on Number (longValue(), doubleValue(), ...)
     */
    @SuppressWarnings("unchecked")
    private void fillModel(LoadUIChartModel chartModel, Statistic<?> statistic, Execution execution, boolean autoScroll) {
        // Unlike fillModelBySummary, points are appended as they arrive without gap handling.
        if (chartModel == null)
            return;

        long executionDuration = execution.getLength();
        // Points are requested from the model's latest second, in milliseconds, up to the
        // execution's length, so repeated calls fetch only the tail.
        long initialTime = chartModel.getMaxTime();

        boolean firstPoint = true;
        for (DataPoint<Number> point : ((Statistic<Number>) statistic).getPeriod(initialTime * 1000, executionDuration,
                0, execution)) {
            // For an empty model whose first point comes after half a second, a (0, 0) point is
            // added first without auto-scroll so the line starts at the origin; e.g. a first point
            // at 1200 ms with value 4 yields (0, 0) then (1, 4).
            if (firstPoint && (initialTime <= 0) && (point.getTimestamp() > 500)) {
                chart.addPointToModel(chartModel, 0, 0, false);
            }
            firstPoint = false;
            // Timestamps are floored to whole seconds and values truncated to long.
            chart.addPointToModel(chartModel, point.getTimestamp() / 1000, point.getValue().longValue(), autoScroll);
        }

    }

    /**
     * Two statistics match when their variables belong to the very same holder object, compared by
     * reference, and the statistic label, variable label and source are equal; null on either side
     * never matches.
     */
    private boolean sameStatistics(Statistic<?> statistic1, Statistic<?> statistic2) {
        if ((statistic1 == null) || (statistic2 == null))
            return false;
        if ((statistic1.getStatisticVariable().getStatisticHolder() == statistic2.getStatisticVariable()
                .getStatisticHolder())
                && statistic1.getLabel().equals(statistic2.getLabel())
                && statistic1.getStatisticVariable().getLabel().equals(statistic2.getStatisticVariable().getLabel())
                && statistic1.getSource().equals(statistic2.getSource()))
            return true;
        else
            return false;
    }

    /**
     * Sets the model's SLA to the lowest range maximum among assertions whose statistic matches
     * this type in any scenario, with that assertion's label as caption, or to 0 when none match.
     */
    private void checkNeedShowSLA(LoadUIChartModel model, StatisticType type) {
        if (model == null)
            return;

        // We suppose we do not have any limit --> If there is any assertion, we will select the most restrictive one:
        boolean assertionFound = false;
        Double newSLA = 0d;
        String assertionCaption = "";
        for (Object scenarioObj : loadTestFacade.getScenarios()) {
            LoadScenario scenario = (LoadScenario) scenarioObj;
            for (Object assertionObj : loadTestFacade.getAssertions()) {
                LoadAssertion assertion = (LoadAssertion) assertionObj;
                // This lookup depends only on the scenario but is repeated for each assertion.
                Statistic<?> chartStatistic = StatisticUtils.getStatistic(scenario.getSceneItem(), type);
                Statistic<?> assertionStatistic = (Statistic<?>) assertion.getStatistic();
                /* The selected constraint shall also be range */
                if (sameStatistics(chartStatistic, assertionStatistic)
                        && (assertion.getConstraint() instanceof RangeConstraint)) {
                    // Only range constraints supply an SLA, taken from their maximum; other
                    // constraint kinds are skipped.
                    RangeConstraint constraint = (RangeConstraint) assertion.getConstraint();
                    double value = constraint.getMax();
                    if (!assertionFound) {
                        newSLA = value;
                        assertionCaption = assertion.getLabel();
                    } else if (value < newSLA) {
                        newSLA = value;
                        assertionCaption = assertion.getLabel();
                    }
                    // assertionFound and newSLA are not reset per scenario, so the minimum carries
                    // across scenarios and the last setSLA call holds the lowest over all of them.
                    assertionFound = true;
                }
            }
            // If we found an assertion --> Use this SLA value! If not, reset the SLA to 0
            if (!assertionFound) {
                // e.g. scenario A with a max of 500 then B with 300 sets 500 and then 300, and
                // 250.9 is stored as 250 by longValue; with no scenarios setSLA is never called
                // and the model keeps its previous SLA.
                model.setSLA(0);
            } else
                model.setSLA(newSLA.longValue(), assertionCaption);
        }
    }

    @Handler
    public void onAssertionListChanged(AssertionListChangeNotification notification) {
        // Only list changes in this project trigger a recompute.
        if (notification.getProjectId().equals(loadTestFacade.getProjectId()))
            assertionsDataChanged();
    }

    @Handler
    public void onAssertionChanges(AssertionChangeNotification notification) {
        if (isMyAssertion(notification))
            assertionsDataChanged();
    }

    /**
     * Matches the notification's assertion id against this project's assertions, so changes to
     * other projects' assertions are ignored.
     */
    private boolean isMyAssertion(AbstractAssertionNotification notification) {
        LoadAssertion assertion;
        for (Object assertionObj : loadTestFacade.getAssertions()) {
            assertion = (LoadAssertion) assertionObj;
            if (assertion.getAssertionId().equals(notification.getAssertionId()))
                return true;
        }
        return false;
    }

    private void assertionsDataChanged() {
        // Runs on the event thread; the users model gets an SLA only under a rate profile, because
        // otherwise profileChanged has set its SLA to 0.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                if (isRateProfile())
                    checkNeedShowSLA(virtualUsersPerSecondModel, StatisticType.VUsPs);
                checkNeedShowSLA(timeTakenModel, StatisticType.TimeTaken);
                checkNeedShowSLA(avgTimeTakenModel, StatisticType.AvgTimeTaken);
                checkNeedShowSLA(minTimeTakenModel, StatisticType.MinTimeTaken);
                checkNeedShowSLA(maxTimeTakenModel, StatisticType.MaxTimeTaken);
                checkNeedShowSLA(failuresModel, StatisticType.Failures);
                checkNeedShowSLA(tpsModel, StatisticType.TPS);
                checkNeedShowSLA(bpsModel, StatisticType.BPS);
                checkNeedShowSLA(queuedModel, StatisticType.Queued);
                checkNeedShowSLA(failuresUsersPerSecondModel, StatisticType.FailuresPs);
            }
        });
    }

    public LoadUIChart getLoadUIChart() {
        return chart;
    }

    private boolean isRateProfile() {
        // Only the first scenario's generator type decides for the whole project.
        if (loadTestFacade.getScenarios().size() <= 0)
            return true; // No scenarios counts as rate
        LoadScenario scenario = loadTestFacade.getScenarios().get(0);
        return (scenario.getLoadProfile().getType().getLoadGeneratorType().equals(LoadGeneratorType.RATE));
    }

    @Handler
    void onProfileChanged(ProfileUpdateNotification profileChangeMessage) {
        // Reacts only when the changed profile belongs to a scene item of this facade.
        if (loadTestFacade.isMySceneItem(profileChangeMessage.getNewProfile().getSceneItemId())) {
            profileChanged();
        }
    }

    public void profileChanged() {
        // Under a rate profile the users model is renamed and all SLAs are recomputed, which
        // includes the users model.
        if (isRateProfile()) {
            chart.setModelName(virtualUsersPerSecondModel, SENT_NAME1, SENT_DESCRIPTION1);
            assertionsDataChanged();
        } else {
            chart.setModelName(virtualUsersPerSecondModel, SENT_NAME2, SENT_DESCRIPTION2);
            // A users-count view shows no SLA line.
            virtualUsersPerSecondModel.setSLA(0);
        }
    }

    /**
     * One selector entry: id is null for the all-scenarios entry, and name is mutable so a rename
     * updates the entry in place; toString returns that name.
     */
    private class ScenarioCookies {
        private final String id;
        private String name;

        public ScenarioCookies(String id, String name) {
            this.id = id;
            this.name = name;
        }

        @Override
        public String toString() {
            return name;
        }
    }

}
