/*
 * Line-chart panel for one chart group: it collects the statistics of the group's line segments,
 * builds one chart model per statistic and execution, and plots each statistic's data points for
 * every execution. Rebuilding takes two steps: beforeUpdateData recreates the models and
 * updateData fills them. Because updateData looks models up by position, both must walk statistics
 * and executions in the same order. A group id attribute, created once and stored on the chart
 * group, selects the LoadUIStatistic that holds the single-axis setting. The title bar gains an
 * on/off switch for a shared y-axis scale, and the chart's popup menu gains edit, remove and
 * export entries.
 */
package com.eviware.loadui.ui.view.statistics;

import com.eviware.loadui.api.statistics.DataPoint;
import com.eviware.loadui.api.statistics.Statistic;
import com.eviware.loadui.api.statistics.model.ChartGroup;
import com.eviware.loadui.api.statistics.model.chart.ChartView;
import com.eviware.loadui.api.statistics.model.chart.line.LineChartView;
import com.eviware.loadui.api.statistics.model.chart.line.LineSegment;
import com.eviware.loadui.api.statistics.model.chart.line.Segment;
import com.eviware.loadui.api.statistics.store.Execution;
import com.eviware.loadui.ui.utils.EventsHelper;
import com.eviware.loadui.ui.view.chart.LoadUIChart;
import com.eviware.loadui.ui.view.chart.LoadUIChartModel;
import com.eviware.loadui.ui.view.parts.LoadUIOnOffCheckBox;
import com.eviware.loadui.util.ColorUtil;
import com.eviware.loadui.util.StringUtils;
import com.eviware.soapui.analytics.Analytics;
import com.eviware.soapui.analytics.ReadyApiActions;
import com.eviware.soapui.support.MessageSupport;
import com.eviware.soapui.support.swing.PopupMenuListenerAdapter;
import com.welvitro.load.facade.LoadTestFacade;
import com.welvitro.load.facade.LoadUIStatistic;

import java.awt.Color;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ScheduledExecutorService;

import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.PopupMenuEvent;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class LoadUIChartStatisticPanel extends LoadUIAbstractStatisticPanel {
	public final static Logger log = LoggerFactory.getLogger(LoadUIChartStatisticPanel.class);
	private static final MessageSupport messages = MessageSupport.getMessages(LoadUIChartStatisticPanel.class);
	private final LoadUIChart loadChart;
	/**
	 * Models created by the last beforeUpdateData, kept so each model's axes group can carry over
	 * to the next rebuild.
	 */
	private final HashSet<LoadUIChartModel> loadChartModel = new HashSet<>();
	/**
	 * Statistics of the group's line segments in segment order; this order fixes the model order.
	 */
	private final ArrayList<Statistic<Number>> statistics = new ArrayList<>();
	private final ChartView chartView;
	private final JMenuItem exportItem;
	private String chartGroupId;
	/**
	 * Assigned in createAdditionalControls, which the superclass constructor calls; it has no
	 * initializer, because one would run after that call and overwrite it.
	 */
	private LoadUIOnOffCheckBox commonScale;
	private final LoadUIStatistic loadUIStatistic;
	private final LoadTestFacade loadTestFacade;

	public LoadUIChartStatisticPanel(LoadTestFacade loadTestFacade, ChartGroup chartGroup, LoadUIStatisticsPanel list,
			ScheduledExecutorService scheduledExecutorService) {
		super(loadTestFacade, chartGroup, scheduledExecutorService);
		this.loadTestFacade = loadTestFacade;
		this.chartView = chartGroup.getChartView();
		// Reuses the group's stored id, or creates a random one and stores it on the group, so the
		// group keeps the same id for later lookups.
		chartGroupId = chartGroup.getAttribute("GroupId", null);
		if (StringUtils.isNullOrEmpty(chartGroupId)) {
			chartGroupId = UUID.randomUUID().toString();
			chartGroup.setAttribute("GroupId", chartGroupId);
		}
		loadUIStatistic = loadTestFacade.getLoadStatistics().getLoadUIStatistic(chartGroupId);
		loadChart = new LoadUIChart(getTitle(), 70);
		add(loadChart, "Center");
		// Edit, Remove and a separator go at the top of the chart's existing popup menu; a
		// separator and the export item go at the bottom.
		loadChart.popupMenu.insert(new EditAction(), 0);
		loadChart.popupMenu.insert(new RemoveAction(list), 1);
		loadChart.popupMenu.insert(new JPopupMenu.Separator(), 2);
		exportItem = new JMenuItem(new ExportDataAction(list));
		loadChart.popupMenu.addSeparator();
		loadChart.popupMenu.add(exportItem);
		// Sets the switch to the saved single-axis setting for this group.
		commonScale.setSelected(loadUIStatistic.getSingleAxis());
		loadChart.popupMenu.addPopupMenuListener(new PopupMenuListenerAdapter() {
			@Override
			public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
				// Checked each time the menu opens: export is enabled only when executions are
				// loaded and isRunning is false.
				exportItem.setEnabled(executions.size() > 0 && !isRunning);
			}
		});

		updateStatisticsList();

		loadChart.chart.addMouseListener(new MouseAdapter() {
			@Override
			public void mousePressed(MouseEvent e) {
				// A double-click opens the statistics editor; every press is also passed on to the
				// parent component.
				if (e.getClickCount() == 2 && !e.isConsumed())
					editStatistics();
				EventsHelper.dispatchMoseEventToParent(loadChart.chart, e);
			}
		});
	}

	@Override
	protected void createAdditionalControls() {
		titlePanel.add(new JLabel(messages.get("LoadUIView.ChangeScaleButton.Description")));
		commonScale = new LoadUIOnOffCheckBox();
		// Switched on and then off, leaving the switch off until the constructor applies the saved
		// setting.
		commonScale.setSelected(true);
		commonScale.setSelected(false);
		commonScale.addChangeListener(new ChangeListener() {

			@Override
			public void stateChanged(ChangeEvent e) {
				LoadUIOnOffCheckBox source = (LoadUIOnOffCheckBox) e.getSource();
				// Either state sets the chart's axis mode and saves it through turnSingleAxisMode,
				// then records the choice for analytics.
				if (source.isChecked()) {
					turnSingleAxisMode(true);
					Analytics.trackAction(ReadyApiActions.SCALE_Y_AXIS_EQUALLY, "Value", "On");
				} else {
					turnSingleAxisMode(false);
					Analytics.trackAction(ReadyApiActions.SCALE_Y_AXIS_EQUALLY, "Value", "Off");
				}
			}
		});
		titlePanel.add(commonScale);
	}

	private void updateStatisticsList() {
		statistics.clear();
		// Only line charts contribute; other views, non-line segments and segments without a
		// statistic add nothing to the list.
		if (chartView instanceof LineChartView) {
			LineChartView lineChartView = (LineChartView) chartView;
			for (Segment segment : lineChartView.getSegments()) {
				if (segment instanceof LineSegment) {
					LineSegment lineSegment = (LineSegment) segment;
					Statistic statistic = lineSegment.getStatistic();
					if (statistic != null) {
						statistics.add(statistic);
					}
				}
			}
		}
	}

	public LoadUIChart getLoadChart() {
		return loadChart;
	}

	public ChartView getChartView() {
		return chartView;
	}

	@Override
	public void beforeUpdateData(List<Execution> executions) {
		updateStatisticsList();
		// Legend visibility is saved before the models are cleared and restored in the finally
		// block, even if rebuilding fails.
		loadChart.storeVisibility();
		try {
			// remember the axes group of each model so it survives recreating the models
			HashMap<String, Long> groupIndexes = new HashMap<>();
			for (LoadUIChartModel loadUIChartModel : loadChartModel) {
				long axesGroupId = loadUIChartModel.getAxesGroupId();
				// Models whose axes group is -1 or Long.MAX_VALUE are not remembered and come back
				// with -1.
				if (axesGroupId != -1 && axesGroupId != Long.MAX_VALUE) {
					groupIndexes.put(loadUIChartModel.getName(), axesGroupId);
				}
			}
			loadChart.clear(true);
			loadChartModel.clear();
			int statIndex = 0;

			for (Statistic statistic : statistics) {
				// Gives at least one model per statistic, even with no executions.
				int count = Math.max(executions.size(), 1);
				Color executionColor = ColorUtil.getDefaultColor(statIndex);
				Color brighterExecutionColor = executionColor.brighter();
				for (int executionIndex = 0; executionIndex < count; executionIndex++) {
					String name = getStatisticName(loadTestFacade, statistic);
					// With several executions each model is named per run, e.g. two runs of
					// statistic X give "X (Run 1)" and "X (Run 2)"; the first run uses the
					// statistic's default color and later runs a brighter one. With one execution
					// or none, the plain name is used.
					if (executions.size() > 1) {
						name = String.format("%s (Run %d)", name, executionIndex + 1);
					}
					Color color = executionIndex == 0 ? executionColor : brighterExecutionColor;
					// Names match those of the previous rebuild, so a model keeps its axes group
					// while its statistic and run number stay the same.
					if (groupIndexes.containsKey(name)) {
						loadChartModel
								.add(loadChart.createModel(name, "", color, groupIndexes.get(name), false));
					} else {
						loadChartModel.add(loadChart.createModel(name, "", color, -1, false));
					}
				}
				statIndex++;
			}
		} finally {
			loadChart.restoreVisibility();
		}

		loadChart.refreshLegend();

		// In single-axis mode the visible axes are recalculated for the new models.
		if (loadChart.isSingleAxisMode()) {
			loadChart.updateVisibleAxes();
		}

	}

	@Override
	public void updateData(List<Execution> executions, boolean isCurrentExecution) {
		super.updateData(executions, isCurrentExecution);
		// For a finished execution the chart is cleared and redrawn in full; for the current run
		// existing points stay and only newer ones are appended.
		if (!isCurrentExecution) {
			loadChart.clear(false);
		}
		int modelIndex = 0;
		for (Statistic<Number> statistic : statistics) {
			List<List<DataPoint<Number>>> pointsList = new ArrayList<>();
			for (Execution execution : executions) {
				long executionDuration = execution.getLength();
				// Executions with no length, or whose period list throws, get a null entry so
				// positions still line up with the models.
				if (executionDuration > 0) {
					try {
						List<DataPoint<Number>> points = statistic.getPeriodList(0, executionDuration, 0, execution);
						pointsList.add(points);
					} catch (Exception e) {
						log.debug("Invalid counter in the list", e);
						pointsList.add(null);
					}
				} else {
					pointsList.add(null);
				}
			}

			// Maximum over all runs of this statistic, so the runs share one scale; values are
			// compared after longValue truncation, so 12.9 counts as 12, and the maximum stays 0
			// when no value is positive.
			double maxValue = 0;
			for (List<DataPoint<Number>> points : pointsList) {
				if (points != null) {
					for (DataPoint<Number> point : points) {
						if (point == null) {
							continue;
						}
						Number value = point.getValue();
						if (value != null && value.longValue() > maxValue) {
							maxValue = point.getValue().longValue();
						}
					}
				}
			}
			maxValue = LoadUIChartModel.correctMaximum(maxValue, 7);
			for (List<DataPoint<Number>> points : pointsList) {
				// Models were created in statistic-then-run order, so this running index picks the
				// model for this statistic and run.
				LoadUIChartModel model = loadChart.models.get(modelIndex);
				if (!isCurrentExecution) {
					model.axis.setMaxValue(maxValue);
				}
				if (points != null && points.size() > 0) {
					int startFromIndex = 0;
					if (isCurrentExecution) {
						// For the current run, points already on the model are skipped: a model
						// holding 40 points with a list of 45 adds points 40 to 43 here and point
						// 44 below.
						startFromIndex = model.getPointsCount();
					}
					int size = points.size();
					int lastIndex = size - 1;
					if (lastIndex > -1) {
						for (int pointIndex = startFromIndex; pointIndex < lastIndex; pointIndex++) {
							DataPoint<Number> point = points.get(pointIndex);
							if (point != null) {
								Number value = point.getValue();
								if (value != null) {
									// Timestamps are divided by 1000 with long division before
									// plotting.
									model.addPoint(point.getTimestamp() / 1000l, value.doubleValue());
								}
							}
						}
						// The last point goes through addPointToModel with the rounded maximum and
						// the current-run flag instead of addPoint.
						DataPoint<Number> point = points.get(lastIndex);
						if (point != null && point.getValue() != null) {
							loadChart.addPointToModel(model, point.getTimestamp() / 1000l, point.getValue().doubleValue(),
									Math.round(maxValue), isCurrentExecution);
						}
					}
					if (!isCurrentExecution) {
						loadChart.resetScrollPosition();
					}
				}
				modelIndex++;
			}
		}

		// After a full redraw in single-axis mode, axes and points are updated together.
		if (!isCurrentExecution && loadChart.isSingleAxisMode()) {
			loadChart.updateAxesAndPoints(false);
		}
	}

	@Override
	public int getStatisticCount() {
		return statistics.size();
	}

	@Override
	public void turnSingleAxisMode(boolean makeSameScale) {
		super.turnSingleAxisMode(makeSameScale);
		loadChart.setSingleAxisMode(makeSameScale);
		// Saved on the group's LoadUIStatistic, which the constructor reads to set the switch.
		loadUIStatistic.setSingleAxis(makeSameScale);
	}
}
