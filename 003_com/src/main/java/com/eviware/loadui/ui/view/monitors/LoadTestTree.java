/*
 * Builds a scrollable checkbox tree of the workspace: a root node titled with the constructor's
 * text, one node per project, and one leaf per load test in that project. The tree is built once
 * at construction, with all rows expanded and discontiguous selection. Its renderer shows an icon
 * and name chosen by the type of each node's user object. Callers reach the CheckBoxTree through
 * getTree to listen to checkbox changes.
 */
package com.eviware.loadui.ui.view.monitors;

import com.eviware.soapui.model.load.LoadTestModelItem;
import com.eviware.soapui.model.project.Project;
import com.eviware.soapui.support.CommonJScrollPane;
import com.jidesoft.swing.CheckBoxTree;
import com.welvitro.ready.core.ApplicationEnvironment;

import java.awt.Component;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JTree;
import javax.swing.border.EmptyBorder;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.TreeCellRenderer;
import javax.swing.tree.TreeSelectionModel;

public class LoadTestTree extends CommonJScrollPane {

    private String rootTitle = null;
    private CheckBoxTree tree;

    public LoadTestTree(String rootTitle) {
        super();
        this.rootTitle = rootTitle;
        initialize();
    }

    private void initialize() {
        tree = new CheckBoxTree(getTreeContent()) {


        };

        tree.getSelectionModel().setSelectionMode(TreeSelectionModel.DISCONTIGUOUS_TREE_SELECTION);
        // getRowCount grows as rows expand, and the loop condition is re-read each pass, so
        // project rows revealed by expanding the root are expanded too.
        for (int i = 0; i < tree.getRowCount(); i++) {
            tree.expandRow(i);
        }
        tree.setCellRenderer(getCellRenderer());

        setViewportView(tree);
        setBorder(new EmptyBorder(0, 0, 0, 0));
    }

    public CheckBoxTree getTree() {
        return tree;
    }

    /**
     * Workspace contents are read once, when the tree is built.
     */
    protected DefaultMutableTreeNode getTreeContent() {
        DefaultMutableTreeNode treeNode = new DefaultMutableTreeNode(new ProjectsRoot());

        for (final Project projectItem : ApplicationEnvironment.getWorkspace().getProjectList()) {
            DefaultMutableTreeNode mutableTreeNode = new DefaultMutableTreeNode(projectItem);

            for (LoadTestModelItem item : projectItem.getLoadUITestList()) {
                // Load-test leaves are created with allowsChildren false; the dialog's selection
                // listener relies on this to tell them apart from project and root nodes.
                DefaultMutableTreeNode defaultMutableTreeNode = new DefaultMutableTreeNode(item, false);
                mutableTreeNode.add(defaultMutableTreeNode);
            }
            treeNode.add(mutableTreeNode);
        }
        return treeNode;
    }

    public TreeCellRenderer getCellRenderer() {
        return new CellRenderer();
    }

    /**
     * A single JLabel is reused for every cell, since cells are painted one at a time; only
     * project rows set its background.
     */
    private class CellRenderer extends DefaultTreeCellRenderer implements TreeCellRenderer {
        private JLabel label = new JLabel();

        public CellRenderer() {
            super();
        }

        @Override
        public Component getTreeCellRendererComponent(JTree tree, Object value, boolean selected, boolean expanded,
                                                      boolean leaf, int row, boolean hasFocus) {

            Object o = ((DefaultMutableTreeNode) value).getUserObject();
            if (o instanceof Project) {
                Project projectItem = (Project) o;
                label.setIcon(projectItem.getIcon());
                label.setText(projectItem.getName());
                label.setBackground(tree.getBackground());

            } else if (o instanceof LoadTestModelItem) {
                LoadTestModelItem loadTestModelItem = (LoadTestModelItem) o;
                label.setIcon(loadTestModelItem.getIcon());
                label.setText(loadTestModelItem.getName());

            }else if (o instanceof ProjectsRoot) {
                ProjectsRoot root= (ProjectsRoot) o;
                label.setIcon(root.getIcon());
                label.setText(root.getName());
            } else {
                label.setIcon(null);
                // Any other user object falls back to the string form of its node.
                label.setText(value + "");
            }
            return label;
        }
    }

    /**
     * User object for the root node; its name is the title given to the tree, and it has no icon.
     */
    protected class ProjectsRoot {
        public ProjectsRoot() {
        }

        protected String getName() {
            return rootTitle;
        }

        protected ImageIcon getIcon() {
            return null;
        }
    }

}
