/*
 * Shows a small, fixed-size confirmation dialog after a load test has been created from a
 * template. It states that the test is ready, names the template caption in its description, links
 * to help on running tests and offers a single default OK button.
 */
package com.eviware.loadui.ui.view.test.add.templates;

import com.eviware.soapui.ui.common.dialog.ReadyApiBaseDialog;
import com.welvitro.ready.ui.style.GlobalStyles;
import com.welvitro.soapui.ui.components.FontFactory;
import com.welvitro.soapui.ui.components.LabelFactory;

import java.awt.Dimension;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

import net.miginfocom.swing.MigLayout;

public class TestSuccessfulDialog extends ReadyApiBaseDialog {
	private static final String DIALOG_TITLE = "Load Test Has Been Created";
	private static final String HELP_LINK_TEXT = "How to run created tests";
	private static final String INFO_TEXT = "Your load test is ready";
	/**
	 * %s is filled with the template caption in buildContent, e.g. a caption "Smoke" gives "You
	 * have created the Smoke load test and now you can run it".
	 */
	private static final String DESCRIPTION_TEXT = "You have created the %s load test and now you can run it";
	private static final int OK_BUTTON_WIDTH = 80;
	private static final int DIALOG_WIDTH = 382;
	private static final int DIALOG_HEIGHT = 180;
	/**
	 * Kept from the constructor because the content is built later, in buildContent.
	 */
	private String testTemplateCaption;

	public TestSuccessfulDialog(String testTemplateCaption) {
		super(DIALOG_TITLE, new Dimension(DIALOG_WIDTH, DIALOG_HEIGHT), HELP_LINK_TEXT,
				"/loadui/tutorial/your-first-test/running-load-test.html");
		this.testTemplateCaption = testTemplateCaption;
		// Not resizable, so the content must fit the fixed 382 by 180 size.
		setResizable(false);
	}

	@Override
	public JComponent buildContent() {
		// One centred column with 20 pixels of padding on each side, placing the info and
		// description rows one under the other.
		JPanel mainPanel = new JPanel(new MigLayout("wrap", "20[grow, center]20", "12[al top]12"));
		JPanel infoPanel = new JPanel(new MigLayout("", "0[al center]0", "0[]0"));
		infoPanel.setBackground(GlobalStyles.Common.ALTERNATIVE_BACKGROUND_COLOR);
		JLabel infoLabel = LabelFactory.createDefaultLabel(INFO_TEXT);
		// A bold 14-point font makes the "ready" line stand out above the description.
		infoLabel.setFont(FontFactory.createBold(14));
		JPanel descriptionPanel = new JPanel(new MigLayout("", "0[al left]0", "0[]0"));
		JLabel descriptionLabel = LabelFactory.createDefaultLabel(String.format(DESCRIPTION_TEXT, testTemplateCaption));
		infoPanel.add(infoLabel);
		descriptionPanel.add(descriptionLabel);
		mainPanel.add(infoPanel);
		mainPanel.add(descriptionLabel);

		JButton defaultButton = addDefaultButton();
		// Gives the OK button a fixed width of 80 and a height of 28 instead of its natural size.
		defaultButton.setPreferredSize(new Dimension(OK_BUTTON_WIDTH, 28));
		return mainPanel;
	}
}
