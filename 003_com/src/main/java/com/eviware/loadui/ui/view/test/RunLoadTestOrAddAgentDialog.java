/*
 * Offers two choices once a load test is set up: run the test now or add an agent first.
 * buildContent stacks a title, a question and a group of two BoxSelectors, and a listener on the
 * group acts on whichever selector is selected. Running starts the test through the facade and
 * closes the dialog. Adding an agent first checks for a valid LoadUI Pro license, then either
 * shows a license request dialog and keeps this one open, or closes this dialog and opens
 * AddAnyAgentDialog.
 */
package com.eviware.loadui.ui.view.test;

import com.eviware.loadui.api.discovery.AgentDiscovery;
import com.eviware.loadui.ui.view.agent.AddAnyAgentDialog;
import com.eviware.soapui.support.MessageSupport;
import com.eviware.soapui.ui.common.dialog.ReadyApiBaseDialog;
import com.welvitro.analytics.Analytics;
import com.welvitro.analytics.impl.events.wowwizard.loadtest.ConfirmationAddAgentEvent;
import com.welvitro.analytics.impl.events.wowwizard.loadtest.ConfirmationRunEvent;
import com.welvitro.load.facade.LoadTestFacade;
import com.welvitro.loadui.view.utils.RequestLoadUILicenseDialog;
import com.welvitro.ready.core.event.bus.ReadyApiEventBus;
import com.welvitro.ready.license.LicenseBootstrap;
import com.welvitro.ready.license.LicenseManagerServiceFactory;
import com.welvitro.ready.license.LicenseService;
import com.welvitro.ready.license.protection.LicensedModule;
import com.welvitro.ready.ui.BoxSelector;
import com.welvitro.ready.ui.BoxSelectorGroup;
import com.welvitro.ready.ui.BoxSelectorStyle;
import com.welvitro.ready.ui.style.GlobalStyles;
import com.welvitro.ready.util.ScreenHelper;

import java.awt.Color;
import java.awt.Dimension;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Arrays;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.Border;

import net.miginfocom.swing.MigLayout;

public class RunLoadTestOrAddAgentDialog extends ReadyApiBaseDialog {

    private final static MessageSupport messages = MessageSupport.getMessages(RunLoadTestOrAddAgentDialog.class);
    /**
     * The size is scaled by ScreenHelper from a 600 by 365 base and computed once, when the class
     * loads.
     */
    private static final Dimension PREFERRED_SIZE = ScreenHelper.getScaledDimension(600, 365);

    private BoxSelector<String> runTestButton;
    private BoxSelector<String> addAgentButton;

    /**
     * These three are only passed on: the facade starts the test, and all three go to
     * AddAnyAgentDialog.
     */
    private LoadTestFacade loadTestFacade;
    private ReadyApiEventBus eventBus;
    private AgentDiscovery agentDiscovery;

    public RunLoadTestOrAddAgentDialog(LoadTestFacade loadTestFacade, ReadyApiEventBus eventBus, AgentDiscovery agentDiscovery) {
        super(messages.get("RunTestOrAddAgentDialog.DialogTitle"), PREFERRED_SIZE);

        this.loadTestFacade = loadTestFacade;
        this.eventBus = eventBus;
        this.agentDiscovery = agentDiscovery;
    }

    @Override
    protected Border getDefaultBottomPanelBorder() {
        return DEFAULT_EMPTY_BORDER;
    }

    @Override
    public JComponent buildContent() {
        // One centered column; the row spec puts 8 px above the title, 8 px between the title and
        // the question, 16 px before the selectors, and a push gap before the last row.
        JPanel rootPanel = new JPanel(new MigLayout("wrap 1,fillx", "8[center]0", "8[]8[]16[]push[]0"));

        JLabel titleLabel = new JLabel(messages.get("RunTestOrAddAgentDialog.Caption", 0));
        titleLabel.setFont(GlobalStyles.bigTitleFont());
        titleLabel.setForeground(Color.decode("#1270AA"));
        rootPanel.add(titleLabel);

        JLabel questionLabel = new JLabel();
        questionLabel.setText(messages.get("RunTestOrAddAgentDialog.Question"));
        questionLabel.setForeground(Color.decode("#686868"));
        questionLabel.setFont(GlobalStyles.subTitleFont());
        questionLabel.setHorizontalAlignment(SwingConstants.CENTER);
        rootPanel.add(questionLabel);

        JPanel actionPanel = new JPanel(new MigLayout("wrap 2", "0[center]8[center]0", "0[grow,fill]0"));

        actionPanel.setBackground(GlobalStyles.Wizard.SELECTOR_PANEL_BACKGROUND);

        runTestButton = new BoxSelector(
                messages.get("RunTestOrAddAgentDialog.RunLoadTestTitle"),
                messages.get("RunTestOrAddAgentDialog.RunLoadTestDescription"),
                messages.get("RunTestOrAddAgentDialog.RunLoadTestButtonText"),
                BoxSelectorStyle.getExternalBoxSelectorStyle());

        // The license manager for the LoadUI module is given only to the add-agent selector; the
        // run selector is built without one.
        LicenseService licenseService = LicenseBootstrap.getLicenseService();

        addAgentButton = new BoxSelector(
                messages.get("RunTestOrAddAgentDialog.AddAgentTitle"),
                messages.get("RunTestOrAddAgentDialog.AddAgentDescription"),
                messages.get("RunTestOrAddAgentDialog.AddAgentButtonText"),
                true,
                licenseService.getLicenseManager(LicensedModule.LoadUI),
                this,
                BoxSelectorStyle.getExternalBoxSelectorStyle());

        BoxSelectorGroup<String> testTypeSelectorGroup = new BoxSelectorGroup(Arrays.asList(runTestButton, addAgentButton));
        // Fires when the group's selected value changes; the listener then checks each selector's
        // own isSelected state rather than reading the event.
        testTypeSelectorGroup.addSelectedValueChangeListener(new ButtonPressedListener());

        actionPanel.add(testTypeSelectorGroup);

        rootPanel.add(actionPanel);

        return rootPanel;
    }

    @Override
    public void show() {
        super.show();
    }

    private class ButtonPressedListener implements PropertyChangeListener {
        @Override
        public void propertyChange(PropertyChangeEvent evt) {
            if (runTestButton.isSelected()) {
                loadTestFacade.startTest();

                // The test is started before the dialog is disposed, and the analytics event is
                // tracked only after both.
                dispose();

                Analytics.getAnalyticsManager().trackEvent(new ConfirmationRunEvent());

            } else if (addAgentButton.isSelected()) {

                // Without a valid Pro license this dialog stays open, so the user can choose again
                // after the license request dialog.
                if (!LicenseManagerServiceFactory.isValidLoadUIProLicensePresent()) {
                    RequestLoadUILicenseDialog requestLoadUILicenseDialog = new RequestLoadUILicenseDialog();
                    requestLoadUILicenseDialog.show();
                } else {
                    // Closes this dialog first; the agent dialog receives the same facade, event
                    // bus and discovery that this one was given.
                    dispose();
                    Analytics.getAnalyticsManager().trackEvent(new ConfirmationAddAgentEvent());
                    AddAnyAgentDialog agentDialog = new AddAnyAgentDialog(loadTestFacade, eventBus, agentDiscovery);
                    agentDialog.show();
                }
            }
        }
    }
}
