/*
 * Shows the enabled cloud agents and their instances as a tree while a launch is under way,
 * refreshing each instance's status twice a second, and its OK button aborts the launch.
 * buildContent builds the tree once from the facade's agent list, and each InstanceNode works out
 * its own caption from the agent's live state. beforeShow starts periodic polling on the supplied
 * executor and beforeHide cancels it. Each poll rewrites the captions on the executor thread, then
 * asks the Swing event thread to repaint the tree, and NodeRenderer draws the stored captions and
 * icons.
 */
package com.eviware.loadui.ui.view.agent;

import com.eviware.loadui.api.model.AgentItem;
import com.eviware.loadui.api.model.Assignment;
import com.eviware.loadui.api.model.ProjectItem;
import com.eviware.loadui.api.model.SceneItem;
import com.eviware.loadui.util.StringUtils;
import com.eviware.soapui.impl.wsdl.actions.project.FlatDialog;
import com.eviware.soapui.support.CommonJScrollPane;
import com.eviware.soapui.support.MessageSupport;
import com.eviware.soapui.support.UISupport;
import com.welvitro.load.facade.LoadTestFacade;
import com.welvitro.load.facade.agent.LoadCloudAgent;
import com.welvitro.ready.ui.components.designkit.labels.SBLabelFactory;
import com.welvitro.ready.ui.style.GlobalStyles;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.TreeCellRenderer;

import net.miginfocom.swing.MigLayout;

public class LaunchCloudAgentDialog extends FlatDialog {
    private static final MessageSupport messages = MessageSupport.getMessages(LaunchCloudAgentDialog.class);
    private final LoadTestFacade loadTestFacade;
    private final ScheduledExecutorService scheduledExecutor;
    /**
     * Handle of the periodic refresh; it is null whenever polling is not running, set by
     * startPingState and cleared by stopPingState.
     */
    private ScheduledFuture pingThread;
    /**
     * Assigned in buildContent and read by checkAgentsState, so it must exist before polling
     * starts.
     */
    private JTree tree;

    public LaunchCloudAgentDialog(LoadTestFacade loadTestFacade, ScheduledExecutorService scheduledExecutor) {
        super(messages.get("LaunchCloudDialog.Caption"), messages.get("LaunchCloudDialog.Description"), "/loadui/distributed/intro/cloud.html",
                messages.get("LaunchCloudDialog.Help.Label"), false);
        this.loadTestFacade = loadTestFacade;
        this.scheduledExecutor = scheduledExecutor;
        // The OK button is relabelled as a stop action because handleOk aborts the launch rather
        // than confirming anything.
        setOkButtonLabel(messages.get("LaunchCloudDialog.StopTest.Label"));
        // Clicking the window's close control does nothing, so the frame alone cannot dismiss the
        // dialog.
        setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
    }

    @Override
    protected Component buildContent() {
        JPanel mainPanel = UISupport.createEmptyPanel(8, 8, 8, 8);
        mainPanel.setLayout(new MigLayout("wrap1", "0[grow, fill]0", "0[]8[grow, fill]0"));

        mainPanel.add(SBLabelFactory.createDefaultLabel(messages.get("LaunchCloudDialog.Agents.Label")).build());

        // Only enabled agents get a branch in the tree; disabled ones are skipped here but still
        // affected by abortLaunch.
        List<LoadCloudAgent> controllerList = new ArrayList<LoadCloudAgent>();
        for (LoadCloudAgent controller : loadTestFacade.getCloudAgents().getAgentList()) {
            if (controller.getAgentEnabled()) {
                controllerList.add(controller);
            }
        }

        DefaultMutableTreeNode root;
        // With exactly one enabled agent, that agent becomes the root, e.g. one agent with 3
        // instances gives a root and 3 instance rows. With zero or several agents, a plain label
        // node is the root; with zero it has no children.
        if (controllerList.size() == 1) {
            root = new ControllerNode(controllerList.get(0).getName());
            fillInstances(root, controllerList.get(0));
        } else {
            root = new DefaultMutableTreeNode(messages.get("LaunchCloudDialog.Controllers.Label"));
            fillControllers(root, controllerList);
        }

        tree = new JTree(root);
        tree.setCellRenderer(new NodeRenderer());
        tree.setBorder(BorderFactory.createEmptyBorder(0, 4, 0, 0));

        CommonJScrollPane treePane = new CommonJScrollPane(tree);
        mainPanel.add(treePane);
        mainPanel.setMinimumSize(new Dimension(500, 250));

        // getRowCount grows as rows are expanded, so the loop also reaches controller rows
        // revealed by expanding the root, leaving every level open.
        for (int i = 0; i < tree.getRowCount(); i++) {
            tree.expandRow(i);
        }

        return mainPanel;
    }

    private void fillControllers(DefaultMutableTreeNode parentNode, List<LoadCloudAgent> controllerList) {
        for (LoadCloudAgent agent : controllerList) {
            ControllerNode node = new ControllerNode(agent.getName());
            parentNode.add(node);

            fillInstances(node, agent);
        }
    }

    private void fillInstances(DefaultMutableTreeNode parentNode, LoadCloudAgent agent) {
        // One InstanceNode per index from 0 to getNumberOfAgents() minus one; the index is later
        // used to query that instance's URL and start state.
        for (int index = 0; index < agent.getNumberOfAgents(); index++) {
            InstanceNode node = new InstanceNode(agent, index);
            parentNode.add(node);
        }
    }

    private void abortLaunch() {

        // Every agent from the facade is flagged as aborted by the user before it is terminated,
        // including agents not shown in the tree.
        for (LoadCloudAgent cloudAgent : loadTestFacade.getCloudAgents().getAgentList()) {
            cloudAgent.setStartAbortedByUser(true);
            cloudAgent.terminateAgent(false);
        }
    }

    protected boolean handleOk() {
        abortLaunch();
        // Always returns false after aborting.
        return false;
    }

    @Override
    protected void beforeHide() {
        super.beforeHide();
        stopPingState();
    }

    @Override
    protected void beforeShow() {
        super.beforeShow();
        startPingState();
    }

    private void startPingState() {
        // A zero initial delay gives an immediate first refresh, then one every 500 ms. These runs
        // happen on the executor's thread, not the Swing event thread.
        pingThread = scheduledExecutor.scheduleAtFixedRate(new Runnable() {
            @Override
            public void run() {
                checkAgentsState();
            }
        }, 0, 500, TimeUnit.MILLISECONDS);
    }

    private void stopPingState() {
        if (pingThread != null) {
            // cancel(true) may interrupt a refresh in progress. Clearing the field makes a second
            // stop call do nothing and lets the next show schedule a fresh task.
            pingThread.cancel(true);
            pingThread = null;
        }
    }

    private void checkAgentsState() {
        // Captions are rewritten here on the polling thread; only the repaint below is passed to
        // the event thread.
        DefaultMutableTreeNode root = (DefaultMutableTreeNode) tree.getModel().getRoot();

        Enumeration e = root.preorderEnumeration();
        while (e.hasMoreElements()) {
            Object node = e.nextElement();
            if (node instanceof InstanceNode) {
                ((InstanceNode) node).updateCaption();
            }
        }

        // updateUI makes the tree re-render, so the renderer picks up the captions just computed.
        SwingUtilities.invokeLater(new Runnable() {
            @Override
            public void run() {
                tree.updateUI();
            }
        });
    }

    protected class InstanceNode extends DefaultMutableTreeNode {
        private final LoadCloudAgent agent;
        private final int instanceIndex;
        /**
         * Empty only until the constructor's first updateCaption call.
         */
        private String caption = "";
        /**
         * Latches true the first time the instance is seen uploading and is never reset, so the
         * connected icon stays even in the Ready state.
         */
        private boolean connected = false;
        /**
         * Latches true once the instance has reported a URL; this separates Initializing from
         * Starting.
         */
        private boolean initialized = false;

        private InstanceNode(LoadCloudAgent agent, int instanceIndex) {
            this.agent = agent;
            this.instanceIndex = instanceIndex;

            updateCaption();
        }

        /**
         * Returns false only if some enabled assignment targets an agent with the same id, its
         * scene is not LOCAL, and the project reports that scene as not loaded on it. With no such
         * assignment the result is true.
         */
        private boolean isUploaded(AgentItem loadAgent) {
            boolean result = true;

            ProjectItem projectItem = loadTestFacade.getProjectItem();
            for (Assignment assignment : projectItem.getAssignments()) {
                AgentItem agent = assignment.getAgent();
                SceneItem scene = assignment.getScene();
                if (assignment.getEnabled() && agent.getId().equals(loadAgent.getId())
                        && scene.getRemoteMode() != SceneItem.RemoteMode.LOCAL) {
                    if (!projectItem.isSceneLoaded(scene, agent)) {
                        result = false;
                        break;
                    }
                }
            }

            return result;
        }

        public void updateCaption() {
            String url = agent.getInstanceURL(instanceIndex);
            if (StringUtils.isNullOrEmpty(url)) {
                url = messages.get("LaunchCloudDialog.Agents.NoIP");
            } else {
                initialized = true;
            }

            // The displayed number is one-based, e.g. instanceIndex 0 is shown as 1 next to its
            // URL or the no-IP text.
            caption = String.format(messages.get("LaunchCloudDialog.Instance.Label"), instanceIndex + 1, url);

            String state;
            // State order: not started and no URL yet gives Initializing; not started after a URL
            // was seen gives Starting; started but with no ready AgentItem gives Connecting; ready
            // with scenes still loading gives Uploading; otherwise Ready.
            if (!agent.isInstanceStarted(instanceIndex)) {
                if (!initialized) {
                    state = messages.get("LaunchCloudDialog.Agents.Initializing");
                } else {
                    state = messages.get("LaunchCloudDialog.Agents.Starting");
                }
            } else {
                AgentItem loadAgent = null;
                // The running-agents list can be shorter than the instance count, so an index past
                // its end is treated as not yet connected.
                if (instanceIndex < agent.getRunningAgents().size()) {
                    loadAgent = agent.getRunningAgents().get(instanceIndex);
                }

                if ((loadAgent != null) && (loadAgent.isReady())) {
                    if (!isUploaded(loadAgent)) {
                        state = messages.get("LaunchCloudDialog.Agents.Uploading");
                        connected = true;
                    } else {
                        state = messages.get("LaunchCloudDialog.Agents.Ready");
                    }
                } else {
                    state = messages.get("LaunchCloudDialog.Agents.Connecting");
                }
            }

            // The state is appended after the URL part, separated by a single space.
            caption += " " + state;
        }

        public String getCaption() {
            return caption;
        }

        public boolean getConnected() {
            return connected;
        }
    }

    protected class ControllerNode extends DefaultMutableTreeNode {
        private ControllerNode(String label) {
            super(label);
        }
    }

    private class NodeRenderer extends DefaultTreeCellRenderer implements TreeCellRenderer {
        public NodeRenderer() {
            setBackgroundSelectionColor(GlobalStyles.getDefaultSelectedColor());
            setBorderSelectionColor(GlobalStyles.getDefaultSelectedColor());
            setTextSelectionColor(Color.BLACK);
        }

        public Component getTreeCellRendererComponent(JTree tree, Object node, boolean sel, boolean expanded,
                                                      boolean leaf, int row, boolean hasFocus) {
            super.getTreeCellRendererComponent(tree, node, sel, expanded, leaf, row, hasFocus);

            // Instance rows show their stored caption, with an icon chosen by the latched
            // connected flag. Controller rows keep the label text set by the superclass call.
            if (node instanceof InstanceNode) {
                InstanceNode instanceNode = (InstanceNode) node;
                setText(instanceNode.getCaption());
                if (instanceNode.getConnected()) {
                    setIcon(UISupport.createImageIcon("/agent_connected.png"));
                } else {
                    setIcon(UISupport.createImageIcon("/agent_not_connected.png"));
                }
            } else if (node instanceof ControllerNode) {
                setIcon(UISupport.createImageIcon("/cloud_agents.png"));
            } else {
                // The plain label root used for zero or several agents gets no icon.
                setIcon(null);
            }

            return this;
        }
    }
}
