/*
 * Dialog that lists the test's scenarios not yet assigned to one agent and assigns the user's
 * multi-selection to it on OK. Local agents get an asynchronous register command per scenario on
 * the global event bus. Cloud agents have each scenario added directly, and agents of any other
 * type are left unchanged.
 */
package com.eviware.loadui.ui.view.agent;

import com.eviware.loadui.api.events.command.agents.AgentRegisterScenarioCommand;
import com.eviware.soapui.impl.wsdl.actions.project.FlatDialog;
import com.eviware.soapui.support.CommonJScrollPane;
import com.eviware.soapui.support.MessageSupport;
import com.welvitro.load.facade.LoadScenario;
import com.welvitro.load.facade.LoadTestFacade;
import com.welvitro.load.facade.agent.AbstractLoadAgent;
import com.welvitro.load.facade.agent.LoadCloudAgent;
import com.welvitro.load.facade.agent.LoadLocalAgent;
import com.welvitro.ready.core.EventBus;

import java.awt.Component;
import java.awt.Dimension;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.ListSelectionModel;
import javax.validation.constraints.NotNull;

import net.miginfocom.swing.MigLayout;

public class AddScenarioToAgentDialog extends FlatDialog {
   private final static MessageSupport messageSupport = MessageSupport.getMessages(AddScenarioToAgentDialog.class);

   LoadTestFacade loadTestFacade;
   AbstractLoadAgent agent;
   JList<LoadScenario> scenarioJList;

   public AddScenarioToAgentDialog(@NotNull AbstractLoadAgent destAgent, @NotNull LoadTestFacade testFacade)
   {
      // The header and description come from the message bundle, with the description format
      // filled with the agent's name; the third argument is a help page path.
      super(messageSupport.get("AddScenarioToAgentDialog.DialogHeader"),
              String.format(messageSupport.get("AddScenarioToAgentDialog.DialogDescriptionFormat"), destAgent.getName()),
              "/loadui/distributed/intro/create.html",
              true
      );
      agent = destAgent;
      loadTestFacade = testFacade;
      setPreferredSize(new Dimension(300, 400));
      setResizable(false);
   }

   protected Component buildContent() {
      // A single column that fills the width, with 8px insets from the layout and no extra border.
      final JPanel contentPanel = new JPanel(new MigLayout("wrap 1, ins 8", "0[grow, fill]0", "0[]0"));
      contentPanel.setBorder(BorderFactory.createEmptyBorder(0,0,0,0));

      final DefaultListModel<LoadScenario> scenarioListModel = new DefaultListModel<LoadScenario>();

      List<LoadScenario> testScenarios = loadTestFacade.getScenarios();
      int availableScenariosCount = 0;
      // The filter keeps the test's own order; with test scenarios A, B, C and B already on the
      // agent, the list shows A then C.
      for (LoadScenario nextScenario : testScenarios){
         if (!agent.getScenarios().contains(nextScenario)){
            // The scenario is not assigned yet to the agent. Add it to the list
            scenarioListModel.add(availableScenariosCount++, nextScenario);
         }
      }

      scenarioJList = new JList<LoadScenario>(scenarioListModel);
      scenarioJList.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
      scenarioJList.setCellRenderer(new ScenarioListCellRenderer());
      // Sixteen visible rows at a fixed 18px each set the list's preferred viewport height.
      scenarioJList.setVisibleRowCount(16);
      scenarioJList.setFixedCellHeight(18);

      CommonJScrollPane listScrollPane = new CommonJScrollPane(scenarioJList);
      listScrollPane.setBorder(BorderFactory.createEmptyBorder(0,0,0,0));

      contentPanel.add(listScrollPane);
      // Preselects the first available scenario; when every scenario is already assigned the list
      // is empty, this call has no effect, and OK assigns nothing.
      scenarioJList.setSelectedIndex(0);

      return contentPanel;
   }

   protected boolean handleOk() {
     // The selected values come back in list order, so scenarios are assigned in the test's order.
     List<LoadScenario> selectedScenarioList = scenarioJList.getSelectedValuesList();
     for (LoadScenario scenario : selectedScenarioList){
        // Local agents are registered through an event carrying the project id; cloud agents are
        // changed directly on the object.
        if (agent instanceof LoadLocalAgent){
           EventBus.getEventBus().postAsync(new AgentRegisterScenarioCommand(loadTestFacade.getProjectId(), agent, scenario));
        } else if (agent instanceof  LoadCloudAgent){
           ((LoadCloudAgent)agent).addScenario(scenario);
        }
     }
     return true;
   }
}
