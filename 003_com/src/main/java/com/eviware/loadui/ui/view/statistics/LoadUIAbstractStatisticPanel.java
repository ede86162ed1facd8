/*
 * Base Swing panel for one chart group on the statistics page: a title bar whose label shows the
 * group name and renames the group when clicked, plus the executions last shown. The constructor
 * calls createAdditionalControls before adding the title bar, so subclasses can add controls to
 * it, but that call runs before any subclass constructor body or field initializer. Subclasses
 * rebuild their display in beforeUpdateData and fill it in updateData. refresh runs both on the
 * Swing event thread over a copy of the stored executions after statistics are edited or pruned.
 * Inner actions let popup menus edit the statistics, or remove or export through the owning
 * statistics panel.
 */
package com.eviware.loadui.ui.view.statistics;

import com.eviware.loadui.api.statistics.Statistic;
import com.eviware.loadui.api.statistics.model.ChartGroup;
import com.eviware.loadui.api.statistics.store.Execution;
import com.eviware.loadui.impl.statistics.StatisticsHelper;
import com.eviware.loadui.ui.utils.StatisticSelector;
import com.eviware.soapui.impl.wsdl.actions.iface.AbstractSwingAction;
import com.eviware.soapui.support.MessageSupport;
import com.eviware.soapui.support.UISupport;
import com.welvitro.load.facade.LoadTestFacade;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ScheduledExecutorService;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import net.miginfocom.swing.MigLayout;

public abstract class LoadUIAbstractStatisticPanel extends JPanel {

	private static final MessageSupport messages = MessageSupport.getMessages(LoadUIAbstractStatisticPanel.class);

	protected final JPanel titlePanel;
	protected final ChartGroup chartGroup;
	/**
	 * Executions last passed to updateData; refilled in place rather than reassigned, so the list
	 * object stays the same.
	 */
	protected List<Execution> executions = new ArrayList<>();
	protected boolean isRunning;
	private boolean isCurrentExecution;
	private final LoadTestFacade loadTestFacade;
	private final JLabel titleLabel;
	private ScheduledExecutorService scheduledExecutorService;

	public LoadUIAbstractStatisticPanel(LoadTestFacade loadTestFacade, ChartGroup group,
			ScheduledExecutorService scheduledExecutorService) {
		super(new BorderLayout());
		this.loadTestFacade = loadTestFacade;
		this.chartGroup = group;
		this.scheduledExecutorService = scheduledExecutorService;

		titlePanel = new JPanel(new MigLayout("wrap 3", "0[]push[]8[]0", "4[]8"));
		titleLabel = new JLabel(chartGroup.getLabel());
		titleLabel.setFont(new Font("Dialog", Font.PLAIN, 18));
		titlePanel.add(titleLabel);

		createAdditionalControls();

		add(titlePanel, BorderLayout.NORTH);

		titleLabel.addMouseListener(new MouseAdapter() {

			@Override
			public void mouseClicked(MouseEvent e) {
				changeTitle();
			}
		});
	}

	public static String getStatisticName(LoadTestFacade loadTestFacade, Statistic<Number> statistic) {
		return loadTestFacade.getStatisticName(statistic);
	}

	protected void createAdditionalControls() {
	}

	/**
	 * Returns true only when this call changed the label; cancelling the prompt returns false and
	 * leaves the title unchanged.
	 */
	private boolean changeTitle() {
		String title = changeTitlePrompt();
		if (title == null) {
			return false;
		}
		// Surrounding spaces are dropped, so "  Latency " is stored as "Latency"; a title of only
		// spaces becomes empty and is rejected.
		title = title.trim();
		if (title.isEmpty()) {
			UISupport.showErrorMessage(messages.get("LoadUIView.ErrorMessage.GroupName.EmptyName"));
			// After an error the prompt is shown again, recursively, until the user cancels or
			// enters an accepted name; this call still returns false.
			changeTitle();
			return false;
		}
		if (statisticNameIsExist(title)) {
			UISupport.showErrorMessage(String.format(messages.get("LoadUIView.ErrorMessage.GroupName.AlreadyExist"), title));
			changeTitle();
			return false;
		}
		titleLabel.setText(title);
		chartGroup.setLabel(title);
		return true;
	}

	private String changeTitlePrompt() {
		return UISupport.prompt(messages.get("LoadUIView.GroupNameDialog.Label"),
				messages.get("LoadUIView.GroupNameDialog.Title"), titleLabel.getText());
	}

	/**
	 * Case-sensitive comparison against the label of every other group on the statistics page;
	 * this panel's own group is skipped, so confirming the current name is not a duplicate.
	 */
	private boolean statisticNameIsExist(String statisticName) {
		for (ChartGroup group : loadTestFacade.getStatisticsPage().getChildren()) {
			if (!group.equals(chartGroup)) {
				String cmpStatisticName = group.getLabel();
				if (cmpStatisticName.equals(statisticName)) {
					return true;
				}
			}
		}
		return false;
	}

	public String getTitle() {
		return titleLabel.getText();
	}

	public void setTitle(String title) {
		titleLabel.setText(title);
	}

	public abstract void beforeUpdateData(List<Execution> executions);

	public abstract int getStatisticCount();

	/**
	 * Clears and refills the stored list instead of keeping the caller's list, so later changes to
	 * the argument don't reach this panel; the chart subclass calls this before drawing.
	 */
	public void updateData(List<Execution> executions, boolean isCurrentExecution) {
		this.isCurrentExecution = isCurrentExecution;
		this.executions.clear();
		this.executions.addAll(executions);
	}

	public void editStatistics() {
		StatisticSelector.StatisticResult result = StatisticSelector.editStatistics(loadTestFacade, chartGroup,
				scheduledExecutorService);
		// A null result leaves the title and chart unchanged; otherwise the title comes from the
		// result and the display is rebuilt.
		if (result != null) {
			setTitle(result.getGroupName());
			refresh();
		}
	}

	/**
	 * No-op by default; the chart subclass overrides it.
	 */
	public void turnSingleAxisMode(boolean makeSameScale) {
	}

	public void validateSelectedStatistics() {
		// The helper gets the current statistic count, and the panel is rebuilt only when it
		// reports that it removed something.
		if (StatisticsHelper.removeInvalidStatistics(loadTestFacade, chartGroup, getStatisticCount()))
			refresh();
	}

	private void refresh() {
		// Deferred to the Swing event thread, because the rebuild changes Swing components.
		SwingUtilities.invokeLater(new Runnable() {
			@Override
			public void run() {
				UISupport.setHourglassCursor();
				try {
					// The copy is needed because updateData clears this.executions before adding
					// its argument, so passing the field itself would leave it empty.
					List<Execution> executionsCopy = new ArrayList<>();
					executionsCopy.addAll(executions);
					beforeUpdateData(executionsCopy);
					updateData(executionsCopy, isCurrentExecution);
				} finally {
					// Runs even when rebuilding throws, so the hourglass cursor is reset either
					// way.
					UISupport.resetCursor();
				}

			}
		});
	}

	public class EditAction extends AbstractSwingAction<Object> {
		public EditAction() {
			super(messages.get("LoadUIView.EditAction.Name"), messages.get("LoadUIView.EditAction.Description"), null);
		}

		@Override
		public void actionPerformed(ActionEvent actionEvent, Object target) {
			editStatistics();
		}
	}

	public class RemoveAction extends AbstractSwingAction<Object> {
		/**
		 * The statistics panel that owns this view; removal and export are delegated to it.
		 */
		private final LoadUIStatisticsPanel list;

		public RemoveAction(LoadUIStatisticsPanel list) {
			super(messages.get("LoadUIView.RemoveAction.Name"), messages.get("LoadUIView.RemoveAction.Description"),
					"/delete.svg");
			this.list = list;
		}

		@Override
		public void actionPerformed(ActionEvent actionEvent, Object target) {
			list.removeSelectedView();
		}
	}

	public class ExportDataAction extends AbstractSwingAction<Object> {
		private final LoadUIStatisticsPanel list;

		public ExportDataAction(LoadUIStatisticsPanel list) {
			super(messages.get("LoadUIView.ExportDataAction.Name"), messages.get("LoadUIView.ExportDataAction.Description"),
					"/save_to_file.svg");
			this.list = list;
		}

		@Override
		public void actionPerformed(ActionEvent actionEvent, Object target) {
			list.exportData();
		}
	}
}
