/*
 * Dialog that lets the user add either a local or a cloud agent, with a combo box choosing which
 * of two controller panels a card layout shows. Both controllers are built in the constructor,
 * while the combo and card panel only exist once buildContent has run, so
 * createAgentAndCloseDialog and isLocalAgent need buildContent to have run first. The OK button
 * and the local controller's callback both go through createAgentAndCloseDialog. That method lets
 * the selected controller create the agent and, only on success, tracks analytics, switches the
 * project to remote mode, posts a scenario update and disposes. Disposing finalizes both
 * controllers.
 */
package com.eviware.loadui.ui.view.agent;

import com.eviware.loadui.api.discovery.AgentDiscovery;
import com.eviware.loadui.api.events.command.scenario.LoadScenarioUpdateCommand;
import com.eviware.loadui.api.model.SceneItem;
import com.eviware.soapui.ui.common.dialog.ReadyApiBaseDialog;
import com.welvitro.analytics.Analytics;
import com.welvitro.analytics.impl.events.wowwizard.loadtest.ConfigureAgentEvent;
import com.welvitro.load.facade.LoadTestFacade;
import com.welvitro.ready.core.event.bus.ReadyApiEventBus;
import com.welvitro.ready.ui.style.GlobalStyles;
import com.welvitro.soapui.ui.components.Button;
import com.welvitro.soapui.ui.components.ButtonFactory;
import com.welvitro.soapui.ui.components.LabelFactory;
import com.welvitro.soapui.ui.components.combobox.ComboBoxFactory;

import java.awt.CardLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.border.Border;

import net.miginfocom.swing.MigLayout;

public class AddAnyAgentDialog extends ReadyApiBaseDialog {
   private static final String DIALOG_CAPTION = "Add New Agent";
   private static final String AGENT_TYPE = "Agent Type:";
   private static final String LOCAL_AGENT = "Local Agent";
   private static final String CLOUD_AGENT = "Cloud Agent";
   private static final String CREATE_AGENT = "Add Agent";

   /**
    * Public because the EC2 credentials dialog reuses these texts as its field labels.
    */
   public static final String ACCESS_KEY = "Access Key:";
   public static final String SECRET_ACCESS_KEY = "Secret Access Key:";
   public static final String PROVIDER_CREDENTIALS = "Credentials Profile Name:";

   private static final Dimension PREFERRED_SIZE = new Dimension(600, 480);

   private CreateLocalAgentController localAgentController;
   private CreateCloudAgentControllerBase cloudAgentController;

   private JComboBox agentTypeCombo;
   private CardLayout agentTypeCardLayout;
   private JPanel agentTypePanel;

   private LoadTestFacade loadTestFacade;

   private ReadyApiEventBus eventBus;

   public AddAnyAgentDialog(LoadTestFacade loadTestFacade, ReadyApiEventBus eventBus, AgentDiscovery agentDiscovery) {
      super(DIALOG_CAPTION, PREFERRED_SIZE);

      this.loadTestFacade = loadTestFacade;
      this.eventBus = eventBus;

      // The callback lets the local controller start the same creation path as the OK button,
      // including the success checks, analytics and closing.
      localAgentController = new CreateLocalAgentController(loadTestFacade, eventBus, agentDiscovery, new ActionListener() {
         @Override
         public void actionPerformed(ActionEvent e) {
            createAgentAndCloseDialog();
         }
      });

      cloudAgentController = new CreateCloudAgentInplaceProfileCreationController(loadTestFacade, eventBus);
   }

   protected Border buildContentBorder() {
      return BorderFactory.createEmptyBorder(GlobalStyles.Dialog.CONTENT_VERTICAL_PADDING,
              GlobalStyles.Dialog.CONTENT_HORIZONTAL_PADDING, GlobalStyles.Dialog.CONTENT_VERTICAL_PADDING,
              GlobalStyles.Dialog.CONTENT_HORIZONTAL_PADDING);
   }

   public JComponent buildContent() {
      Button okButton = ButtonFactory.createModalDialogButton(true);
      okButton.setText(CREATE_AGENT);
      okButton.addActionListener(new ActionListener() {
         @Override
         public void actionPerformed(ActionEvent e) {
            createAgentAndCloseDialog();
         }
      });
      addButton(okButton);

      addCancelButton();

      // One column with zero insets; rows are the hint label, an 8px gap, the combo, a 16px gap,
      // then the card panel, which takes the remaining height.
      JPanel panel = new JPanel(new MigLayout("wrap", "0[grow,fill]0", "0[]8[]16[grow,fill]0"));

      panel.add(LabelFactory.createHintLabel(AGENT_TYPE));

      agentTypeCombo = ComboBoxFactory.createComboBox(new DefaultComboBoxModel<>(
              new String[]{LOCAL_AGENT, CLOUD_AGENT}));

      // The listener uses agentTypeCardLayout and agentTypePanel, which are only assigned further
      // down; it works because it fires only on later selection changes.
      agentTypeCombo.addActionListener(new ActionListener() {
         @Override
         public void actionPerformed(ActionEvent e) {
            // The selected combo string is also the card name, so the combo entries must match the
            // names used when the cards are added.
            agentTypeCardLayout.show(agentTypePanel, (String) agentTypeCombo.getSelectedItem());
         }
      });

      panel.add(agentTypeCombo);

      agentTypeCardLayout = new CardLayout();
      agentTypePanel = new JPanel(agentTypeCardLayout);

      Component localAgentPanel = localAgentController.createLocalAgentPanel();
      localAgentPanel.setBackground(GlobalStyles.Dialog.DIALOG_BACKGROUND_COLOR);

      Component cloadAgentPanel = cloudAgentController.createCloudAgentPanel();
      cloadAgentPanel.setBackground(GlobalStyles.Dialog.DIALOG_BACKGROUND_COLOR);

      // The local card is added first, so it is shown initially, which matches the combo's default
      // selection of its first entry, the local agent.
      agentTypePanel.add(localAgentPanel, LOCAL_AGENT);
      agentTypePanel.add(cloadAgentPanel, CLOUD_AGENT);

      panel.add(agentTypePanel);

      return panel;
   }

   @Override
   public void dispose() {
      super.dispose();
      // Both controllers are finalized after the window is disposed; this also runs when
      // createAgentAndCloseDialog closes the dialog itself.
      localAgentController.finalizeController();
      cloudAgentController.finalizeController();
   }

   private boolean isLocalAgent() {
      return LOCAL_AGENT.equals(agentTypeCombo.getSelectedItem());
   }

   public void createAgentAndCloseDialog() {
      if (isLocalAgent()) {
         // A failed creation returns early and leaves the dialog open, so the user can correct the
         // input; no analytics or remote-mode changes happen.
         if (!localAgentController.doCreateLocalAgent()) {
            return;
         }
      } else {
         if (!cloudAgentController.doCreateCloudAgent()) {
            return;
         }
      }

      // A cloud agent always counts as new; a local agent counts as new only when its controller
      // says so.
      boolean isNewAgent = !isLocalAgent() || localAgentController.isNewLocalAgent();

      Analytics.getAnalyticsManager().trackEvent(new ConfigureAgentEvent(isLocalAgent(), isNewAgent));

      // After any successful add, the project runs in remote mode and the change is broadcast for
      // the first scenario only, so at least one scenario must exist.
      loadTestFacade.getProjectItem().setRemoteMode(SceneItem.RemoteMode.REMOTE);

      eventBus.post(new LoadScenarioUpdateCommand(loadTestFacade.getScenarios().get(0), "remoteMode",
              SceneItem.RemoteMode.REMOTE));

      dispose();
   }
}
