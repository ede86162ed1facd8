/*
 * Offers follow-up actions once a load test finishes: view errors, generate a report or open the
 * statistics page. buildContent hides the bottom panel and builds a selector group whose choices
 * depend on the facade's counted error count, plus a do-not-show-again check box that callers read
 * through getShowAgain. A listener on the group runs the chosen action and disposes the dialog.
 * Viewing errors switches the log monitor to the performance log, reporting runs
 * CreateLoadUITestReportAction on the test model item, and statistics posts an OpenExecution
 * message on the event bus.
 */
package com.eviware.loadui.ui.view.test;

import com.eviware.loadui.ui.actions.toolbar.CreateLoadUITestReportAction;
import com.eviware.soapui.events.log.LogAreaMessage;
import com.eviware.soapui.loadui.LoadUITestPro;
import com.eviware.soapui.support.MessageSupport;
import com.eviware.soapui.support.log.JLogList;
import com.eviware.soapui.support.log.Log4JMonitor;
import com.eviware.soapui.ui.common.dialog.ReadyApiBaseDialog;
import com.welvitro.load.facade.LoadTestFacade;
import com.welvitro.load.impl.LoadUITestUtils;
import com.welvitro.ready.core.EventBus;
import com.welvitro.ready.core.Logging;
import com.welvitro.ready.core.event.ModelItemParameterMessage;
import com.welvitro.ready.license.api.LicenseManagerService;
import com.welvitro.ready.ui.BoxSelector;
import com.welvitro.ready.ui.BoxSelectorGroup;
import com.welvitro.ready.ui.BoxSelectorStyle;
import com.welvitro.ready.ui.style.GlobalStyles;
import com.welvitro.soapui.ui.components.ButtonFactory;

import java.awt.Color;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Arrays;
import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import net.miginfocom.swing.MigLayout;

public class TestFinishDialog extends ReadyApiBaseDialog {
	/**
	 * Messages come from RunLoadTestOrAddAgentDialog's bundle, so this dialog shares that dialog's
	 * title and question keys, and its own TestFinishedDialog keys must also be in that bundle.
	 */
	private final static MessageSupport messages = MessageSupport
			.getMessages(RunLoadTestOrAddAgentDialog.class);
	private final LoadTestFacade loadTestFacade;
	private final LoadUITestUtils loadUITestUtils;
	private final LicenseManagerService licenseManagerService;
	private BoxSelector<String> generateReportButton;
	private BoxSelector<String> gotoStatisticsButton;
	private JCheckBox checkBox;
	private BoxSelector<String> errorsButton;

	public TestFinishDialog(LoadTestFacade loadTestFacade,
			LoadUITestUtils loadUITestUtils,
			LicenseManagerService licenseManagerService) {
		super(messages.get("RunTestOrAddAgentDialog.DialogTitle"), null);
		this.loadTestFacade = loadTestFacade;
		this.loadUITestUtils = loadUITestUtils;
		this.licenseManagerService = licenseManagerService;
	}

	@Override
	protected Color getDefaultBackgroundColor() {
		return GlobalStyles.Wizard.SELECTOR_PANEL_BACKGROUND;
	}

	@Override
	public JComponent buildContent() {
		setBottomPanelVisible(false);
		JPanel rootPanel = new JPanel(new MigLayout("wrap 1,fillx",
				"0[center]0", "8[]8[]16[]push[]0"));

		final JLabel titleLabel = new JLabel(
				messages.get("TestFinishedDialog.Caption"), JLabel.CENTER);
		titleLabel.setFont(GlobalStyles.bigTitleFont());
		titleLabel.setForeground(GlobalStyles.Common.ENABLED_TEXT_COLOR);
		rootPanel.add(titleLabel);

		JLabel questionLabel = new JLabel();
		questionLabel.setText(messages.get("RunTestOrAddAgentDialog.Question"));
		questionLabel.setForeground(GlobalStyles.Fonts.LIGHT_COLOR);
		questionLabel.setFont(GlobalStyles.subTitleFont());
		questionLabel.setHorizontalAlignment(SwingConstants.CENTER);
		rootPanel.add(questionLabel);

		JPanel actionPanel = new JPanel(new MigLayout("wrap",
				"0[grow,fill]0", "0[grow,fill]0"));

		actionPanel.setBackground(GlobalStyles.Wizard.SELECTOR_PANEL_BACKGROUND);

		// All three selectors are created even when the errors selector is left out of the group,
		// and each gets the license manager passed to the constructor.
		errorsButton = new BoxSelector<String>(
				messages.get("TestFinishedDialog.ErrorsButton.Title"),
				messages.get("TestFinishedDialog.ErrorsButton.Description"),
				messages.get("TestFinishedDialog.ErrorsButton.Text"),
				true,
				licenseManagerService, this,
				BoxSelectorStyle.getExternalBoxSelectorStyle());

		generateReportButton = new BoxSelector<String>(
				messages.get("TestFinishedDialog.GenerateReportButton.Title"),
				messages.get("TestFinishedDialog.GenerateReportButton.Description"),
				messages.get("TestFinishedDialog.GenerateReportButton.Text"),
				true,
				licenseManagerService, this,
				BoxSelectorStyle.getExternalBoxSelectorStyle());


		gotoStatisticsButton = new BoxSelector<String>(
				messages.get("TestFinishedDialog.GoToStatisticsPageButton.Title"),
				messages.get("TestFinishedDialog.GoToStatisticsPageButton.Description"),
				messages.get("TestFinishedDialog.GoToStatisticsPageButton.Text"),
				true,
				licenseManagerService, this,
				BoxSelectorStyle.getExternalBoxSelectorStyle());


		// The errors option is only offered when the test produced errors
		final List<BoxSelector<String>> buttons;
		// For example, a count of 0 gives two selectors, and a count of 3 gives three, with errors
		// first.
		if( loadTestFacade.getCountedErrorCount().get()>0 )
			buttons = Arrays.asList(errorsButton, generateReportButton, gotoStatisticsButton);
		else
			buttons = Arrays.asList(generateReportButton, gotoStatisticsButton);

		BoxSelectorGroup<String> testTypeSelectorGroup = new BoxSelectorGroup(buttons);
		testTypeSelectorGroup
		.addSelectedValueChangeListener(new ButtonPressedListener());

		actionPanel.add(testTypeSelectorGroup);

		rootPanel.add(actionPanel);


		// The check box sits in its own panel spanning the full row, with 16 px of padding on each
		// side and below.
		final JPanel leftJustifyPanel = new JPanel(new MigLayout("", "16[grow,fill]16", "0[]16"));
		checkBox = ButtonFactory.createCheckBox(messages.get("TestFinishedDialog.DoNotShowAgain"));
		leftJustifyPanel.add(checkBox);
		rootPanel.add(leftJustifyPanel, "grow, push, span");
		return rootPanel;
	}

	/**
	 * Returns true unless the user ticked the check box; checkBox is set only in buildContent, so
	 * call this after the content has been built.
	 */
	public boolean getShowAgain() {
		return !checkBox.isSelected();
	}

	private class ButtonPressedListener implements PropertyChangeListener {
		@Override
		public void propertyChange(PropertyChangeEvent evt) {
			if( errorsButton.isSelected() ) {
				// Switch the log view to the performance log and show the log area
				final Log4JMonitor log4JMonitor = Logging.getLogMonitor();
				// Either lookup may return null; in that case no log is switched and no message is
				// posted, but the dialog still closes.
				if( log4JMonitor != null ) {
					final JLogList logList = log4JMonitor.getLogArea("Performance Log");
					if( logList != null ) {
						log4JMonitor.setCurrentLog(logList);
						EventBus.getEventBus().post(new LogAreaMessage(true));
					}
				}
				dispose();
			}
			else if (generateReportButton.isSelected()) {
				// The dialog is disposed before the report action runs; the model item is cast to
				// LoadUITestPro, so any other model type would throw ClassCastException.
				dispose();
				CreateLoadUITestReportAction action = new CreateLoadUITestReportAction(loadUITestUtils);
				action.perform((LoadUITestPro) loadTestFacade.getLoadTestModelItem(),null);
			}
			else if (gotoStatisticsButton.isSelected()) {
				// Unlike the report branch, this branch posts the message before the dialog is
				// disposed.
				EventBus.getEventBus().post(new ModelItemParameterMessage(loadTestFacade.getLoadTestModelItem(), "OpenExecution", null));
				dispose();
			}
		}
	}
}
