/*
 * Shows a live line chart of monitor statistics, drawn from the chart view of a monitors chart
 * group that the constructor finds or creates on the statistics page. Three seconds after
 * construction, updateStatisticsList runs on the event thread and builds the statistics list
 * together with one chart model per usable line segment. testStarted starts a thread that calls
 * updateData once a second to append new points to each model, and testStopped ends that loop.
 * anyTestStopped records the current execution so its data is skipped from then on.
 * addDefaultStatistics adds a monitor's default statistics to the group and polls in the
 * background until they can be resolved.
 */
package com.eviware.loadui.ui.view.monitors;

import com.eviware.loadui.api.base.AbsoluteTime;
import com.eviware.loadui.api.statistics.DataPoint;
import com.eviware.loadui.api.statistics.Statistic;
import com.eviware.loadui.api.statistics.StatisticHolder;
import com.eviware.loadui.api.statistics.StatisticVariable;
import com.eviware.loadui.api.statistics.model.ChartGroup;
import com.eviware.loadui.api.statistics.model.chart.ChartView;
import com.eviware.loadui.api.statistics.model.chart.line.LineChartView;
import com.eviware.loadui.api.statistics.model.chart.line.LineSegment;
import com.eviware.loadui.api.statistics.model.chart.line.Segment;
import com.eviware.loadui.api.statistics.store.Execution;
import com.eviware.loadui.api.statistics.store.ExecutionManager;
import com.eviware.loadui.impl.statistics.StatisticsHelper;
import com.eviware.loadui.pro.api.monitoring.Monitor;
import com.eviware.loadui.ui.utils.EventsHelper;
import com.eviware.loadui.ui.utils.StatisticSelector;
import com.eviware.loadui.ui.view.chart.LoadUIChart;
import com.eviware.loadui.ui.view.chart.LoadUIChartModel;
import com.eviware.loadui.ui.view.statistics.LoadUIAbstractStatisticPanel;
import com.eviware.loadui.util.BeanInjector;
import com.eviware.loadui.util.ColorUtil;
import com.eviware.loadui.util.statistics.StatisticItem;
import com.eviware.soapui.support.MessageSupport;
import com.eviware.soapui.support.svg.SVGCollectionManager;
import com.eviware.soapui.support.svg.SVGIconState;
import com.google.inject.Inject;
import com.google.inject.name.Names;
import com.welvitro.load.facade.LoadTestFacade;
import com.welvitro.load.facade.MonitoringMonitor;
import com.welvitro.load.facade.MonitoringServer;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import javax.swing.AbstractAction;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class LoadUIMonitorsChart extends JPanel {
	private static final MessageSupport messages = MessageSupport.getMessages(LoadUIMonitorsChart.class);
	private static final Logger log = LoggerFactory.getLogger(LoadUIMonitorsChart.class);

	private final LoadTestFacade loadTestFacade;
	private final ChartView chartView;
	private final LoadUIChart loadChart;
	/**
	 * Kept in step with loadChart.models: updateData pairs entry i here with model i, so both
	 * lists must be rebuilt together and in the same order.
	 */
	private final ArrayList<Statistic<Number>> statistics = new ArrayList<>();
	private final ExecutionManager executionManager;
	/**
	 * Set by testStarted and cleared by testStopped; the polling loop checks it before each pass
	 * and exits once it is false.
	 */
	private boolean isRunning = false;
	/**
	 * Non-null once a polling thread has been started; testStarted starts a new thread only while
	 * this is null.
	 */
	private Thread updatingThread = null;
	private ScheduledExecutorService scheduledExecutorService;
	/**
	 * Id of the execution that was current at the last anyTestStopped call; updateData draws
	 * nothing for that execution.
	 */
	private String prevExecutionID = "";

	public LoadUIMonitorsChart(final ExecutionManager executionManager, final LoadTestFacade loadTestFacade,
			String chartTitle, ScheduledExecutorService scheduledExecutorService) {
		super(new BorderLayout());
		this.loadTestFacade = loadTestFacade;
		this.executionManager = executionManager;
		this.scheduledExecutorService = scheduledExecutorService;

		// find the monitors group or add one if missing
		ChartGroup monitorsGroup = null;
		for (ChartGroup group : loadTestFacade.getStatisticsPage().getChildren()) {
			// A group with an empty type whose label marks it as a monitors group gets its type
			// set first, so the type check below then selects it.
			if (group.getGroupType().equals("") && StatisticsHelper.isMonitorsGroupType(group.getLabel())) {
				group.setGroupType("Monitors");
			}
			if (StatisticsHelper.isMonitorsGroupType(group.getGroupType())) {
				monitorsGroup = group;
				break;
			}
		}
		// No monitors group was found, so a line-chart group of type Monitors is created and given
		// a random GroupId.
		if (monitorsGroup == null) {
			monitorsGroup = loadTestFacade.getStatisticsPage().createChartGroup(LineChartView.class.getName(), "");
			monitorsGroup.setGroupType("Monitors");
			monitorsGroup.setAttribute("GroupId", UUID.randomUUID().toString());
		}

		chartView = monitorsGroup.getChartView();

		loadChart = new LoadUIChart(chartTitle, 70, true, SVGCollectionManager.getOrCreateImage(
				"/monitoring_server.svg", SVGIconState.DEFAULT));
		add(loadChart, BorderLayout.CENTER);

		// Puts Configure at the top of the chart's popup menu, with a separator below it.
		loadChart.popupMenu.insert(new ConfigureAction(), 0);
		loadChart.popupMenu.insert(new JPopupMenu.Separator(), 1);

		// handle double click to open configuration dialog
		loadChart.chart.addMouseListener(new MouseAdapter() {
			@Override
			public void mousePressed(MouseEvent e) {
				// avoid handling double click on table event
				if (e.getClickCount() == 2 && !e.isConsumed()) {
					configure();
				}
				// Every press is passed on to the parent, including a double click that was just
				// handled here.
				EventsHelper.dispatchMoseEventToParent(loadChart.chart, e);
			}
		});

		updateStatisticsAsync();
	}

	// schedule items in a separate thread
	private void updateStatisticsAsync() {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					Thread.sleep(3000);
					SwingUtilities.invokeLater(new Runnable() {

						@Override
						public void run() {
							updateStatisticsList();
						}
					});
				} catch (Exception e) {
					log.debug(e.getMessage(), e);
				}
			}
		}).start();
	}

	public void configure() {
		ChartGroup chartGroup = chartView.getChartGroup();

		// The list is rebuilt only when the selection dialog reports a change, and the rebuild is
		// queued on the event thread.
		if (StatisticSelector.configureMonitors(loadTestFacade, chartGroup, scheduledExecutorService)) {
			SwingUtilities.invokeLater(new Runnable() {
				@Override
				public void run() {
					updateStatisticsList();
				}
			});
		}
	}

	/**
	 * Updates the displayed statistics, basically whenever new statistics have been added.
	 */
	public void updateStatisticsList() {
		// Both the statistics and the chart models are cleared, so their indices start at 0
		// together.
		statistics.clear();
		loadChart.clear(true);

		int statisticIndex = 0;
		if (chartView instanceof LineChartView) {
			LineChartView lineChartView = (LineChartView) chartView;
			for (Segment segment : lineChartView.getSegments()) {
				if (segment instanceof LineSegment) {
					LineSegment lineSegment = (LineSegment) segment;
					Statistic<Number> statistic = lineSegment.getStatistic();

					// Segments that are not LineSegments, or that have no statistic, are skipped
					// without using up a colour index. For segments [A, null, B], A gets colour 0
					// and B gets colour 1.
					if (statistic == null) {
						continue;
					}

					// The category is the owning server's name, or null when no server's monitor
					// holds this statistic.
					String category = getServerNameByStatistic(statistic);
					statistics.add(statistic);

					Color defColor = ColorUtil.getDefaultColor(statisticIndex);

					String caption = LoadUIAbstractStatisticPanel.getStatisticName(loadTestFacade, statistic);

					loadChart.createModel(caption, "", category, defColor, -1l, false);

					statisticIndex++;
				}
			}
		}

		loadChart.refreshLegend();

	}

	private String getServerNameByStatistic(Statistic<Number> statistic) {
		// The statistic's variable must be a StatisticVariable. Every monitor of every server is
		// scanned, and the first one equal to the variable's holder decides the server.
		StatisticHolder statisticSource = ((StatisticVariable) statistic.getStatisticVariable()).getStatisticHolder();
		for (MonitoringServer server : loadTestFacade.getMonitoringServers()) {
			for (MonitoringMonitor monitor : server.getMonitors()) {
				if (statisticSource.equals(monitor.getMonitor())) {
					return server.getName();
				}
			}
		}
		return null;
	}

	public void testStarted() {
		loadChart.clear(false);
		isRunning = true;
		if (updatingThread == null) {
			// Polls once a second. updateData runs through invokeAndWait, so each update finishes
			// on the event thread before the sleep starts, and passes are skipped while the panel
			// is not showing.
			updatingThread = new Thread(new Runnable() {
				@Override
				public void run() {
					while (!Thread.currentThread().isInterrupted() && isRunning) {
						try {
							if (isShowing()) {
								SwingUtilities.invokeAndWait(new Runnable() {
									@Override
									public void run() {
										try {
											updateData();
										} catch (Exception e) {
											e.printStackTrace();
										}
									}
								});
							}
							Thread.sleep(1000);
						} catch (InterruptedException e) {
							// An interrupt ends the loop. Any other exception is printed and
							// polling continues.
							break;
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
			});
			updatingThread.start();
		}
	}

	public void testStopped() {
		// Clearing the flag makes the polling thread exit after its current pass. Nulling the
		// reference lets the next testStarted start a fresh thread, and the final updateData on
		// the caller's thread adds the last points.
		isRunning = false;
		updatingThread = null;
		updateData();
	}

	public void anyTestStopped() {
		// If no execution is current, the id is reset, so no execution is skipped later.
		Execution execution = executionManager.getCurrentExecution();
		if (execution != null) {
			prevExecutionID = execution.getId();
		} else {
			prevExecutionID = "";
		}
	}

	private void updateData() {
		Execution execution = executionManager.getCurrentExecution();
		// The execution recorded by anyTestStopped is treated as absent, so no data is plotted for
		// it.
		if (execution != null && execution.getId().equals(prevExecutionID)) {
			execution = null;
		}

		if (execution != null) {
			long executionDuration = executionManager.getCurrentExecution().getLength();
			for (int i = 0; i < statistics.size(); i++) {
				Statistic<Number> statistic = statistics.get(i);
				LoadUIChartModel model = loadChart.models.get(i);
				// Only points newer than a model's latest are fetched: its max time in seconds is
				// turned into milliseconds as the period start, and each point's timestamp is
				// turned back into seconds. For example, with a max time of 12 and an execution
				// length of 15000, the period is 12000 to 15000, and a point at 13500 is added at
				// 13.
				for (DataPoint<Number> p : statistic.getPeriod(model.getMaxTime() * 1000, executionDuration, 0, execution)) {
					if (p != null && p.getValue() != null) {
						long timestamp = p.getTimestamp() / 1000;
						loadChart.addPointToModel(model, timestamp, p.getValue().doubleValue(), false);
					}
				}
			}
		}
	}

	// validate list of statistics from configuration (if some of them were
	// removed)
	public void validateSelectedStatistics() {
		// The current count is passed to the helper, and the list is rebuilt only when the helper
		// reports that it removed something.
		if (StatisticsHelper.removeInvalidStatistics(loadTestFacade, chartView.getChartGroup(), statistics.size())) {
			updateStatisticsList();
		}
	}

	public void addDefaultStatistics(final String serverId, final String monitorId) {
		// Work is scheduled five seconds ahead on the named shared executor, not on the one given
		// to the constructor. A null monitorId means every monitor of the server whose id matches.
		final ScheduledExecutorService scheduledExecutor = BeanInjector.getBean(
				ScheduledExecutorService.class, Names.named("loadui-scheduled-executor-service"));

		scheduledExecutor.schedule(new Runnable() {

			@Override
			public void run() {
				if (monitorId == null) {
					for (MonitoringServer server : loadTestFacade.getMonitoringServers()) {
						if (server.getId().equals(serverId)) {
							for (MonitoringMonitor monitor : server.getMonitors()) {
								addDefaultStatisticsForMonitor(serverId, monitor.getId());
							}
						}
					}
				} else {
					addDefaultStatisticsForMonitor(serverId, monitorId);
				}
			}
		}, 5, TimeUnit.SECONDS);
	}

	private boolean equalServerNames(String serverName, StatisticItem st) {
		// Only a String param equal to serverName matches; a param of any other type never does.
		if (!(st.getParam() instanceof String)) {
			return false;
		}

		if (st.getParam().toString().equals(serverName)) {
			return true;
		}
		return false;
	}

	// add default statistics for the given monitor in given server, waiting
	// for them in background
	private void addDefaultStatisticsForMonitor(String serverId, String monitorId) {
		Monitor newMonitor = null;
		String serverName = "";
		// Finds the monitor with this id under the server with this id. If no such pair exists,
		// the method does nothing.
		for (MonitoringServer server : loadTestFacade.getMonitoringServers()) {
			if (server.getId().equals(serverId)) {
				serverName = server.getName();
				for (MonitoringMonitor monitor : server.getMonitors()) {
					if (monitor.getId().equals(monitorId)) {
						newMonitor = monitor.getMonitor();
						break;
					}
				}
				if (newMonitor != null) {
					break;
				}
			}
		}

		if (newMonitor != null) {
			final List<StatisticItem> existingStatistics = new ArrayList<>();
			StatisticsHelper.chartGroupToStatisticItems(chartView.getChartGroup(), existingStatistics);

			boolean listChanged = false;
			// add default statistics if does not exist already
			for (Statistic.Descriptor sd : newMonitor.getDefaultStatistics()) {
				boolean exist = false;
				for (StatisticItem st : existingStatistics) {
					// A default statistic counts as present only when the server name, variable
					// label, statistic label and source all match an existing item.
					if (equalServerNames(serverName, st) && st.getVariableName().equals(sd.getStatisticVariableLabel())
							&& st.getStatisticName().equals(sd.getStatisticLabel())
							&& st.getSourceName().equals(sd.getSource())) {
						exist = true;
						break;
					}
				}

				// not found, add new
				if (!exist) {
					StatisticItem newItem = new StatisticItem(sd.getStatisticVariableLabel(),
							sd.getStatisticLabel(), sd.getSource(), newMonitor, serverName);

					existingStatistics.add(newItem);
					listChanged = true;
				}
			}

			// If nothing was added, the items are written back to the group and the list is
			// rebuilt at once. Otherwise the new statistics may not exist yet, so a background
			// thread polls for them.
			if (!listChanged) {
				// update GUI / model
				StatisticsHelper.statisticItemsToChartGroup(existingStatistics, chartView.getChartGroup());
				updateStatisticsList();
			} else {
				new Thread(new Runnable() {

					@Override
					public void run() {
						// Polls every 250 ms for up to 30 s, stopping early once every item has
						// been resolved or dropped; items still unresolved at the deadline are
						// never written to the group.
						long stopTime = AbsoluteTime.currentTimeMillis() + 30000;
						List<StatisticItem> validStatistics = new ArrayList<>();

						// wait until the statistics become available or the time runs out
						while (AbsoluteTime.currentTimeMillis() < stopTime && existingStatistics.size() > 0) {
							try {
								Thread.sleep(250);
								boolean newValidStatistics = false;
								// Walks backwards so that remove(i) does not shift items that have
								// not been visited yet.
								for (int i = existingStatistics.size() - 1; i >= 0; i--) {
									StatisticItem statItem = existingStatistics.get(i);
									StatisticVariable statVariable = null;
									Statistic stat = null;

									// check existance
									try {
										// If the variable lookup throws, statVariable stays null
										// and the item is retried on the next pass. If only the
										// statistic lookup throws, the item falls into the drop
										// branch below.
										statVariable = statItem.getStatisticHolder().getStatisticVariable(
												statItem.getVariableName());
										stat = statVariable.getStatistic(statItem.getStatisticName(),
												statItem.getSourceName());
									} catch (IllegalArgumentException iae) {
										log.error(iae.getMessage());
									} catch (Exception ex) {

									}

									// if variable created
									if (statVariable != null) {
										// if statistic created
										if (stat != null) {
											validStatistics.add(statItem);
											existingStatistics.remove(i);
											newValidStatistics = true;
										} else {
											// The variable exists but the statistic does not, so
											// the item is logged and dropped for good.
											log.warn(String.format(
													messages.get("LoadUIMonitorsChart.ProblemWithStatisticItem"),
													statItem.getStatisticName(), statItem.getVariableName(),
													statItem.getSourceName()));
											existingStatistics.remove(i);
										}
									}
								}

								if (newValidStatistics) {
									// validStatistics grows across passes, so each write sets
									// every item resolved so far on the group before the list is
									// rebuilt on the event thread.
									StatisticsHelper.statisticItemsToChartGroup(validStatistics,
											chartView.getChartGroup());

									SwingUtilities.invokeLater(new Runnable() {
										@Override
										public void run() {
											updateStatisticsList();
										}
									});
								}

							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					}
				}).start();
			}
		}
	}

	/**
	 * Popup menu entry that opens the same configuration as a double click on the chart.
	 */
	private class ConfigureAction extends AbstractAction {
		@Inject
		private ConfigureAction() {
			super(messages.get("LoadUIMonitorsChart.ConfigurePopupMenu"), null);
		}

		@Override
		public void actionPerformed(ActionEvent arg0) {
			configure();
		}
	}
}
