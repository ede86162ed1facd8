/*
 * Builds a modal dialog where the user names a new load test and sets the virtual-user rate and
 * SLA assertions for the template picked in the given selector. On Finish, a task queued on the
 * Swing event thread passes the name, rate and assertions to a template creator, disposes the
 * dialog and opens a dialog to run the test or add agents. Both settings views report their
 * validity through an "armed" property change, and a shared listener keeps one flag per view;
 * Finish is enabled only while both flags are true. buildContent must run before Finish or
 * dispose, because it creates the fields those two use.
 */
package com.eviware.loadui.ui.view.test.add.templates;

import com.eviware.loadui.impl.discovery.AgentDiscoveryImpl;
import com.eviware.loadui.ui.view.test.RunLoadTestOrAddAgentDialog;
import com.eviware.loadui.ui.view.test.add.templates.creators.SlaView;
import com.eviware.loadui.ui.view.test.add.templates.creators.TemplateConfigureCreatorView;
import com.eviware.loadui.ui.view.test.add.templates.creators.VUsSettingsView;
import com.eviware.loadui.ui.view.test.add.templates.helpers.LoadUITestFromTemplateCreator;
import com.eviware.loadui.ui.view.test.add.templates.helpers.TestCreatorContext;
import com.eviware.soapui.impl.wsdl.testcase.WsdlTestCase;
import com.eviware.soapui.model.load.LoadTestModelItem;
import com.eviware.soapui.support.MessageSupport;
import com.eviware.soapui.support.UISupport;
import com.eviware.soapui.ui.common.dialog.ReadyApiBaseDialog;
import com.welvitro.analytics.Analytics;
import com.welvitro.analytics.impl.events.wowwizard.loadtest.ConfigureTemplateEvent;
import com.welvitro.loadui.view.test.add.creators.LoadUITemplateSelectorCreator;
import com.welvitro.ready.core.ApplicationEnvironment;
import com.welvitro.ready.core.EventBus;
import com.welvitro.ready.ui.style.ModalDialogStyle;
import com.welvitro.ready.util.ScreenHelper;
import com.welvitro.soapui.ui.components.ButtonFactory;
import com.welvitro.soapui.ui.components.LabelFactory;
import com.welvitro.soapui.ui.components.textfield.TextFieldFactory;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

import net.miginfocom.swing.MigLayout;

public class NewLoadUITestFromTemplateDialog extends ReadyApiBaseDialog {
	private static final MessageSupport messages = MessageSupport.getMessages(NewLoadUITestFromTemplateDialog.class);
	/**
	 * Scaled to the screen so the dialog keeps its proportions on high-density displays.
	 */
	private static final Dimension DIALOG_PREFERRED_SIZE = ScreenHelper.getScaledDimension(650, 600);
	private static final String FINISH_TEXT = "Finish";
	private final WsdlTestCase wsdlTestCase;
	private final LoadUITemplateSelectorCreator templateSelectorCreator;
	private final TestCreatorContext testCreatorContext;
	private final LoadUITestFromTemplateCreator testFromTemplateCreator;
	/**
	 * Bound to the Finish button; all finishing work is delegated to finishButtonPressed.
	 */
	private final Action finishAction = new AbstractAction() {
		@Override
		public void actionPerformed(final ActionEvent e) {
			finishButtonPressed();
		}
	};
	private JTextField loadTestNameTextField;
	private VUsSettingsView vusSettingsView;
	private SlaView assertionsView;
	private JButton finishButton;
	/**
	 * Both flags start true, so Finish is enabled until a view reports an invalid state.
	 */
	private boolean vusValid = true;
	private PropertyChangeListener vusValidityChangeListener;
	private boolean assertionsValid = true;
	private PropertyChangeListener assertionsValidityChangeListener;

	public NewLoadUITestFromTemplateDialog(final WsdlTestCase wsdlTestCase,
			LoadUITemplateSelectorCreator templateSelectorCreator) {
		super(messages.get("NewLoadUITestFromTemplateDialog.Title"), DIALOG_PREFERRED_SIZE, messages
				.get("NewLoadUITestFromTemplateDialog.HelpLink.LearnAboutCreatingLoadTest.Text"),
				"/loadui/configure/new/templates/index.html");

		this.wsdlTestCase = wsdlTestCase;
		this.templateSelectorCreator = templateSelectorCreator;
		// The context and the creator share the selected template, and the creator is given this
		// same context, so the load test facade read from it after Finish reflects what the
		// creator configured.
		testCreatorContext = new TestCreatorContext(templateSelectorCreator.getSelectedTemplate());
		testCreatorContext.setProject(templateSelectorCreator.getWsdlProject());

		testFromTemplateCreator = new LoadUITestFromTemplateCreator(templateSelectorCreator.getSelectedTemplate(),
				testCreatorContext);

	}

	/**
	 * "armed" is the property both settings views fire to report whether their input is valid.
	 */
	private void addSettingsValidityChangeListener(TemplateConfigureCreatorView source, PropertyChangeListener listener) {
		source.addPropertyChangeListener("armed", listener);
	}

	private void removeSettingsValidityChangeListener(TemplateConfigureCreatorView source,
			PropertyChangeListener listener) {
		source.removePropertyChangeListener("armed", listener);
	}

	/**
	 * Must run before buildLoadView, which registers the name field created here with the VUs
	 * view.
	 */
	private void buildLoadTestView(JPanel contentPanel) {
		JLabel configureLoadTestLabel = LabelFactory.createSemiboldLabel(messages
				.get("NewLoadUITestFromTemplateDialog.Label.ConfigureLoadTest.Text"));
		contentPanel.add(configureLoadTestLabel);

		JPanel loadTestPanel = new JPanel(new MigLayout("wrap 2", "10[]40[grow, fill]0", "0[]0"));
		loadTestPanel.setBackground(ModalDialogStyle.BACKGROUND_COLOR);

		JLabel loadTestNameLabel = LabelFactory.createSubTitle(messages
				.get("NewLoadUITestFromTemplateDialog.Label.LoadTestName.Text"));
		loadTestPanel.add(loadTestNameLabel);

		// The default name is made unique up front, so the field never opens with the name of an
		// existing load test.
		loadTestNameTextField = TextFieldFactory.createTextField().withText(
				correctLoadTestName(messages.get("NewLoadUITestFromTemplateDialog.DefaultLoadTestName")));
		loadTestNameTextField.setName("LoadTestName");
		loadTestPanel.add(loadTestNameTextField);
		contentPanel.add(loadTestPanel);
	}

	private boolean isExistingLoadTest(String name) {
		for (LoadTestModelItem loadTest : wsdlTestCase.getProject().getLoadUITestList()) {
			// The comparison ignores case, so "Load Test" clashes with an existing "load test".
			if (loadTest.getName().equalsIgnoreCase(name)) {
				return true;
			}
		}
		return false;
	}

	// Appends an increasing number to the name until no load test with that name exists
	private String correctLoadTestName(String loadTestName) {
		String correctedLoadTestName = loadTestName;
		int index = 1;

		// Each candidate is built from the original base, not the previous candidate: if "Load
		// Test" and "Load Test 1" exist, this checks "Load Test", then "Load Test 1", and returns
		// "Load Test 2".
		while (isExistingLoadTest(correctedLoadTestName)) {
			correctedLoadTestName = String.format("%s %d", loadTestName, index++);
		}
		return correctedLoadTestName;
	}

	private void buildLoadView(JPanel contentPanel) {
		vusSettingsView = new VUsSettingsView(testFromTemplateCreator, templateSelectorCreator.getSelectedTemplate(), null);
		contentPanel.add(vusSettingsView.getNewStylePanel());
		// Edits to the name field are passed to the VUs view's validation, so a name change can
		// change that view's "armed" state.
		vusSettingsView.registerValidateStringEdit(loadTestNameTextField);

		// Each view gets its own listener instance so that dispose can remove exactly the one it
		// added.
		vusValidityChangeListener = new SettingsValidityChangeListener();
		addSettingsValidityChangeListener(vusSettingsView, vusValidityChangeListener);
	}

	private void buildAssertionsView(JPanel contentPanel) {
		JPanel assertionsPanel = new JPanel(new MigLayout("wrap", "0[]0", "24[]0"));
		assertionsPanel.setBackground(ModalDialogStyle.BACKGROUND_COLOR);

		assertionsView = new SlaView(testFromTemplateCreator, templateSelectorCreator.getSelectedTemplate(), null);
		assertionsPanel.add(assertionsView.getNewStylePanel());
		contentPanel.add(assertionsPanel);

		assertionsValidityChangeListener = new SettingsValidityChangeListener();
		addSettingsValidityChangeListener(assertionsView, assertionsValidityChangeListener);
	}

	@Override
	public JComponent buildContent() {
		JPanel contentPanel = new JPanel(new MigLayout("wrap", "16[grow, fill]16", "10[]12[]0"));

		JLabel loadTestSetupLabel = LabelFactory.createTitle(messages.get(
				"NewLoadUITestFromTemplateDialog.Label.LoadTestSetup.Text", templateSelectorCreator.getSelectedTemplate()
						.getCaption()));
		loadTestSetupLabel.setHorizontalAlignment(SwingConstants.CENTER);
		contentPanel.add(loadTestSetupLabel);

		// Order matters: the name field is created first because buildLoadView needs it.
		buildLoadTestView(contentPanel);
		buildLoadView(contentPanel);
		buildAssertionsView(contentPanel);

		finishButton = ButtonFactory.createModalDialogPrimaryButton().withAction(finishAction)
				.withText(NewLoadUITestFromTemplateDialog.FINISH_TEXT).withSSize();

		// As the default button, Finish is triggered by Enter as well as by a click.
		addDefaultButton(finishButton);
		addCancelButton();
		return contentPanel;
	}

	private void finishButtonPressed() {
		SwingUtilities.invokeLater(new Runnable() {
			@Override
			public void run() {
				// Compares the untrimmed text to the raw default message, so a corrected default
				// such as "Load Test 1" counts as a custom name.
				boolean isDefaultName = loadTestNameTextField.getText().equals(
						messages.get("NewLoadUITestFromTemplateDialog.DefaultLoadTestName"));
				Analytics.getAnalyticsManager().trackEvent(
						new ConfigureTemplateEvent(isDefaultName, (int) vusSettingsView.getRate(), assertionsView
								.isDefaultAvgRespTime(), assertionsView.isDefaultMaxRespTime(), assertionsView
								.isDefaultFailureCount(), assertionsView.isSkipSla()));

				List<WsdlTestCase> testCases = new ArrayList<WsdlTestCase>(1);
				testCases.add(wsdlTestCase);
				testFromTemplateCreator.configureTarget(testCases,
						correctLoadTestName(loadTestNameTextField.getText().trim()));
				testFromTemplateCreator.configureRate(vusSettingsView.getRate());
				// When the user chose to skip the SLA, no assertions are configured at all.
				if (!assertionsView.isSkipSla()) {
					testFromTemplateCreator.configureAssertions(assertionsView.getAssertionsInfo());
				}
				testFromTemplateCreator.configureStatistics();
				// Disposing here also detaches both validity listeners before the follow-up dialog
				// opens.
				NewLoadUITestFromTemplateDialog.this.dispose();
				UISupport.resetCursor();
				ApplicationEnvironment.getSoapUICore().getSettings();
				RunLoadTestOrAddAgentDialog runLoadTestOrAddAgentDialog = new RunLoadTestOrAddAgentDialog(
						testCreatorContext.getLoadTestFacade(), EventBus.getEventBus(), new AgentDiscoveryImpl());
				runLoadTestOrAddAgentDialog.show();
			}
		});
		// Runs before the queued task, so the hourglass shows while the creator works; the task
		// resets the cursor once the dialog is gone.
		UISupport.setHourglassCursor();
	}

	@Override
	public void dispose() {
		// Relies on buildContent having run, since both views and listeners are created there.
		removeSettingsValidityChangeListener(vusSettingsView, vusValidityChangeListener);
		removeSettingsValidityChangeListener(assertionsView, assertionsValidityChangeListener);

		super.dispose();
	}

	private class SettingsValidityChangeListener implements PropertyChangeListener {
		public static final String SETTINGS_VALIDITY_PROPERTY = "armed";

		@Override
		public void propertyChange(PropertyChangeEvent evt) {
			// The new value must be a Boolean; the cast fails on anything else.
			boolean newValue = (Boolean) evt.getNewValue();
			// Any source other than the SLA view is treated as the VUs view.
			if (evt.getSource() instanceof SlaView) {
				assertionsValid = newValue;
			} else {
				vusValid = newValue;
			}

			finishButton.setEnabled(vusValid && assertionsValid);
		}
	}

}
