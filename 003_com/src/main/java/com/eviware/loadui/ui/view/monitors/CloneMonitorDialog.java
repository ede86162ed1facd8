/*
 * Lets the user pick load tests across the workspace's projects in a checkbox tree and clones the
 * current monitoring server's monitors into each picked test. The tree's selection listener
 * rebuilds selectedProjectList on every change, expanding checked parent nodes into their
 * load-test leaves. The OK button is enabled only while that list is non-empty. On OK, handleOk
 * first checks the server IP against each target's facade. A background thread then shows a
 * waiting dialog, posts one MonitoringServerCloneCommand per target to the event bus, reports any
 * failed targets and disposes the dialog.
 */
package com.eviware.loadui.ui.view.monitors;

import com.eviware.loadui.api.events.command.monitors.MonitoringServerCloneCommand;
import com.eviware.soapui.analytics.Analytics;
import com.eviware.soapui.analytics.ReadyApiActions;
import com.eviware.soapui.impl.wsdl.actions.project.FlatDialog;
import com.eviware.soapui.model.load.LoadTestModelItem;
import com.eviware.soapui.support.MessageSupport;
import com.eviware.soapui.support.UISupport;
import com.eviware.soapui.support.types.StringList;
import com.google.common.base.Joiner;
import com.jidesoft.swing.CheckBoxTreeSelectionModel;
import com.welvitro.load.facade.AbstractMonitorCredentials;
import com.welvitro.load.facade.LoadTestFacade;
import com.welvitro.load.facade.MonitoringMonitor;
import com.welvitro.load.facade.MonitoringServer;
import com.welvitro.load.impl.LoadUITestUtils;
import com.welvitro.ready.core.event.bus.ReadyApiEventBus;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import net.miginfocom.swing.MigLayout;

public class CloneMonitorDialog extends FlatDialog implements ActionListener {
    private static final MessageSupport messages = MessageSupport.getMessages(AddMonitorDialog.class);
    private static final int DIALOG_PREFERRED_WIDTH = 400;
    private static final int DIALOG_PREFERRED_HEIGHT = 500;
    private static final int DIALOG_MAX_WIDTH = 400;
    private static final int DIALOG_MAX_HEIGHT = 500;
    private final LoadUITestUtils loadUITestUtils;
    private LoadTestFacade loadTestFacade;
    private MonitoringServer monitorsServer;
    /**
     * Load tests currently checked in the tree; rebuilt from scratch on each selection change and
     * read by handleOk and its worker thread.
     */
    private List<LoadTestModelItem> selectedProjectList = new ArrayList<>();
    /**
     * Shown while the worker thread posts clone commands, and hidden once every target has been
     * tried.
     */
    private WaitCloningDialog waitingDialog = new WaitCloningDialog();
    private ReadyApiEventBus eventBus;

    public CloneMonitorDialog(LoadUITestUtils loadUITestUtils, LoadTestFacade loadTestFacade,
            MonitoringServer monitorsServer, ReadyApiEventBus eventBus) {
        super(messages.get("CloneMonitorDialog.ServerModeHeader"), messages.get("CloneMonitorDialog.ServerModeDescription"),
                "/loadui/monitor/howto/cloningserver.html",
                messages.get("CloneMonitorDialog.ServerModeHelpLinkName"), true);
        this.loadUITestUtils = loadUITestUtils;
        initialize(loadTestFacade, monitorsServer, eventBus);
    }

    private void initialize(LoadTestFacade loadTestFacade, MonitoringServer monitorsServer, ReadyApiEventBus eventBus) {
        this.loadTestFacade = loadTestFacade;
        setPreferredSize(new Dimension(DIALOG_PREFERRED_WIDTH, DIALOG_PREFERRED_HEIGHT));
        setMaximumSize(new Dimension(DIALOG_MAX_WIDTH, DIALOG_MAX_HEIGHT));

        setResizable(false);
        this.monitorsServer = monitorsServer;
        this.eventBus = eventBus;
        // The list is still empty at construction, so the dialog opens with OK disabled.
        setOkButtonEnabled(selectedProjectList.size() > 0);
    }

    @Override
    protected Component buildContent() {
        final JPanel contentPanel = new JPanel(new MigLayout("wrap", "8[grow, fill]8", "8[grow,fill]"));

        JLabel label = new JLabel("Projects list:");
        contentPanel.add(label);

        LoadTestTree loadTestTree = new LoadTestTree("Projects list:") {

        };

        // Listens on the checkbox model rather than the row-highlight selection, so only checked
        // boxes count as targets.
        loadTestTree.getTree().getCheckBoxTreeSelectionModel().addTreeSelectionListener(new TreeSelectionListener() {
            @Override
            public void valueChanged(TreeSelectionEvent e) {
                // Cleared first so that unchecking an item drops it; the list is rebuilt from all
                // currently checked paths.
                selectedProjectList.clear();

                for (TreePath path : ((CheckBoxTreeSelectionModel) e.getSource()).getSelectionPaths()) {
                    // A checked project or root node stands for its descendants, so they are
                    // collected recursively; for example, checking a project with load tests A and
                    // B adds both A and B.
                    if (((DefaultMutableTreeNode) path.getLastPathComponent()).getAllowsChildren()) {
                        prepareChildren(((DefaultMutableTreeNode) path.getLastPathComponent()).children());
                    }
                    // A checked leaf holds a LoadTestModelItem itself and is added directly; other
                    // user objects are ignored.
                    Object o = ((DefaultMutableTreeNode) path.getLastPathComponent()).getUserObject();
                    if (o instanceof LoadTestModelItem)
                        selectedProjectList.add((LoadTestModelItem) o);
                }
                setOkButtonEnabled(selectedProjectList.size() > 0);
            }

        });

        contentPanel.add(loadTestTree);
        return loadTestTree;
    }

    /**
     * Walks a subtree depth first and adds every LoadTestModelItem found at any depth to
     * selectedProjectList; a DefaultMutableTreeNode without children returns an empty enumeration,
     * so the recursion stops at leaves.
     */
    void prepareChildren(Enumeration children) {
        while (children.hasMoreElements()) {
            Object element = children.nextElement();
            DefaultMutableTreeNode node = ((DefaultMutableTreeNode) element);
            if (node.children() != null) {
                prepareChildren(node.children());
            }
            Object o = ((DefaultMutableTreeNode) element).getUserObject();
            if (o instanceof LoadTestModelItem)
                selectedProjectList.add((LoadTestModelItem) o);
        }
    }

    /**
     * Each monitor's credentials are cloned into a new list, and one command is posted carrying
     * the source project id, the target, and the server name and IP. If a clone call throws, the
     * exception escapes before anything is posted; otherwise the method returns true.
     */
    private boolean cloneMonitorToProject(LoadTestModelItem loadTestModelItem)
            throws CloneNotSupportedException {
        MonitoringServer monitoringServer = this.monitorsServer;
        List<MonitoringMonitor> monitors = monitoringServer.getMonitors();
        ArrayList<AbstractMonitorCredentials> stringMonitoringCredentialsHashMap = new ArrayList<>();
        for (MonitoringMonitor monitor : monitors) {
            AbstractMonitorCredentials monitorCredentials = (AbstractMonitorCredentials) monitor.getCredentials().clone();
            stringMonitoringCredentialsHashMap.add(monitorCredentials);
        }

        String serverName = monitoringServer.getName();
        String serverIP = monitoringServer.getIP();

        eventBus.post(new MonitoringServerCloneCommand(loadTestFacade.getProjectItem().getId(), loadTestModelItem, serverName, serverIP, stringMonitoringCredentialsHashMap));
        return true;
    }

    private void closeDialog() {
        dispose();
    }

    @Override
    protected boolean handleOk() {

        // Every target's facade must accept the server IP before any cloning starts; the first
        // rejection returns false and leaves the dialog open with nothing cloned.
        for (LoadTestModelItem loadTestModelItem : this.selectedProjectList) {

            LoadTestFacade selectedTestFacade = loadUITestUtils.asLoadUITest(loadTestModelItem).getLoadTestFacade();
            if (!selectedTestFacade.isMonitoringServerIPOk(null, monitorsServer.getIP(), true)) {
                return false;
            }
        }

        // Disabled so that OK cannot start a second clone run while this one is in progress.
        setOkButtonEnabled(false);

        // cloning runs in the background; the dialog closes itself when done
        new Thread(new Runnable() {
            @Override
            public void run() {
                // This code runs off the event dispatch thread, so the waiting dialog is shown and
                // hidden through invokeLater.
                SwingUtilities.invokeLater(new Runnable() {
                    @Override
                    public void run() {
                        waitingDialog.setVisible(true);
                    }
                });
                boolean cloneIsCorrect = true;
                StringList errItems = new StringList();
                // A failure for one target is recorded by name and the loop goes on, so the
                // remaining targets are still cloned.
                for (LoadTestModelItem loadTestModelItem : selectedProjectList) {
                    try {
                        cloneMonitorToProject(loadTestModelItem);
                    } catch (Exception ex) {
                        errItems.add(loadTestModelItem.getName());
                        cloneIsCorrect = false;
                    }
                }
                SwingUtilities.invokeLater(new Runnable() {
                    @Override
                    public void run() {
                        waitingDialog.setVisible(false);
                    }
                });
                if (!cloneIsCorrect) {
                    // Failed target names are joined one per line into the localized message, and
                    // the analytics action is tracked only when every target succeeded.
                    UISupport.showInfoMessage(String.format(messages.get("CloneMonitorDialog.NotAllCloned"), Joiner.on("\n").join(errItems)));
                } else {
                    Analytics.trackAction(ReadyApiActions.MONITORS_CLONE_MONITOR);
                }
                closeDialog();
            }
        }).start();

        // The worker thread closes the dialog itself when cloning ends, so false is returned here.
        return false;
    }

    @Override
    public void actionPerformed(ActionEvent e) {

    }
}
