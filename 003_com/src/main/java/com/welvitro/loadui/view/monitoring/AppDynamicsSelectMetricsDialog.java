/*
 * Shows a dialog for picking AppDynamics metrics from a tree that loads lazily, and keeps the
 * picked metric paths in selectedMetrics, mirrored by the list model under the tree. Each tree
 * node fetches its children on a background SwingWorker the first time it expands. The fetch asks
 * for the node's path, with segment names joined by "|". Clicking the checkbox area of a leaf
 * toggles that path through changeSelection, the single place that updates both the list and the
 * model and repaints. The constructor parses a newline-separated string, getGetSelectedMetrics
 * joins the list back the same way, and handleOk refuses to close while nothing is selected.
 */
package com.welvitro.loadui.view.monitoring;

import com.eviware.soapui.impl.wsdl.actions.iface.AbstractSwingAction;
import com.eviware.soapui.impl.wsdl.actions.project.FlatDialog;
import com.eviware.soapui.support.CommonJScrollPane;
import com.eviware.soapui.support.UISupport;
import com.welvitro.load.utils.AppDynamicsUtils;
import com.welvitro.load.utils.AppDynamicsUtils.MetricDescription;
import com.welvitro.load.utils.AppDynamicsUtils.MetricDescription.MetricType;
import com.welvitro.ready.ui.style.GlobalStyles;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JTree;
import javax.swing.ListCellRenderer;
import javax.swing.SwingWorker;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeWillExpandListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.ExpandVetoException;
import javax.swing.tree.MutableTreeNode;
import javax.swing.tree.TreeCellRenderer;
import javax.swing.tree.TreePath;

import net.miginfocom.swing.MigLayout;

public class AppDynamicsSelectMetricsDialog extends FlatDialog {
	/**
	 * host, token and appId are passed unchanged to every metric fetch in loadChildren.
	 */
	private final String host;
	private final String token;
	private final String appId;
	/**
	 * Holds the selected metric paths. isSelected, handleOk and getGetSelectedMetrics all read
	 * from this list.
	 */
	private final List<String> selectedMetrics;
	private JList<String> selectedList;
	private DefaultListModel<String> selectedListModel;
	private JTree tree;
	private JButton deleteButton;
	private JButton deleteAllButton;
	/**
	 * Set to true only when handleOk accepts.
	 */
	private boolean metricsSelected;
	
	
	public AppDynamicsSelectMetricsDialog(String title, String description,
			String helpUrl, String host, String token, String appId, String selectedMetrics) {
		super(title, description, helpUrl);
		this.host = host;
		this.token = token;
		this.appId = appId;
		
		// Trimming first stops leading or trailing newlines from producing empty entries: "a\nb\n"
		// becomes ["a", "b"].
		if (selectedMetrics != null)
			selectedMetrics = selectedMetrics.trim();
		// Copied into a LinkedList because the list from Arrays.asList is fixed-size, and
		// changeSelection needs to add and remove.
		this.selectedMetrics = selectedMetrics == null ? new LinkedList<String>()
				: new LinkedList<String>(Arrays.asList(selectedMetrics.split("\n")));
		
	}
	
	@Override
	protected Component buildContent() {
		JPanel rootPane = new JPanel(new MigLayout("wrap 1", "8[grow,fill]8", "8[grow,fill]8"));
		
		rootPane.add(new JLabel("Metrics"));
		JPanel mainPanel = new JPanel(new MigLayout("", "0[grow,fill]0", "0[grow,fill]0"));
		
		// The root is a non-leaf, so it starts with a placeholder child until its real children
		// arrive.
		MetricTreeNode root = new MetricTreeNode("Metrics", false);
		final DefaultTreeModel model = new DefaultTreeModel(root);
		
		tree = new JTree();
		tree.addMouseListener(new StatisticMouseListener());
		tree.setCellRenderer(new MetricNodeRenderer());
		tree.setBorder(new EmptyBorder(0, 4, 0, 0));
		tree.setShowsRootHandles(false);
		// Children load on the first expansion of each node. Placeholder nodes are not
		// MetricTreeNode and are ignored.
		tree.addTreeWillExpandListener(new TreeWillExpandListener() {
			
			@Override
			public void treeWillExpand(TreeExpansionEvent event) throws ExpandVetoException {
				final TreePath path = event.getPath();
				if (path.getLastPathComponent() instanceof MetricTreeNode) {
					MetricTreeNode node = (MetricTreeNode)path.getLastPathComponent();
					node.loadChildren(path, model);
				}
			}
			@Override
			public void treeWillCollapse(TreeExpansionEvent event)
					throws ExpandVetoException {
			}
		});
		
		tree.setModel(model);
		// A null path makes getMetricsPath return "", which requests the top level of the metric
		// tree.
		root.loadChildren(null, model);
		
		CommonJScrollPane treePane = new CommonJScrollPane(tree);
		mainPanel.add(treePane);
		mainPanel.setMinimumSize(new Dimension(700, 300));
		rootPane.add(mainPanel);
		
		
		rootPane.add(new JLabel("Selected"));
		
		final JPanel selectedPanel = new JPanel(new MigLayout("", "0[grow,fill]0", "0[grow,fill]0"));
		selectedPanel.setMinimumSize(new Dimension(700, 200));
		
		rootPane.add(selectedPanel);
		
		selectedListModel = new DefaultListModel<String>();
		// The visible list starts as a copy of the metrics parsed in the constructor.
		selectedListModel.addAll(selectedMetrics);
		selectedList = new JList<String>(selectedListModel);
		selectedList.addListSelectionListener(new ListSelectionListener() {
			
			@Override
			public void valueChanged(ListSelectionEvent e) {
				updateButtonsEnable();
			}
		});
		selectedList.setCellRenderer(new SelectedListCellRenderer());
		CommonJScrollPane scrollPane = new CommonJScrollPane(selectedList);
		
		selectedPanel.add(scrollPane, "Center");
		
		final JPanel buttonsPanel = new JPanel(new MigLayout("", "0[]8[]8[]8[]0", "8[]0"));
		selectedPanel.add(buttonsPanel, "South");
		
		deleteButton = new JButton(new DeleteAction());
		buttonsPanel.add(deleteButton);
			
		deleteAllButton = new JButton(new DeleteAllAction());
		buttonsPanel.add(deleteAllButton);
		
		// Sets the starting button state: Remove is disabled because nothing is selected yet, and
		// Remove All is enabled only if metrics were passed in.
		updateButtonsEnable();
		
		return rootPane;
	}
	
	private void updateButtonsEnable() {
		// The null guards cover calls made before the buttons exist, because the list listener is
		// registered before they are created.
		if (deleteButton != null)
			deleteButton.setEnabled(selectedList.getSelectedIndex()!=-1);
		if (deleteAllButton != null)
			deleteAllButton.setEnabled(selectedListModel.getSize() > 0);
	}
	
	@Override
	protected boolean handleOk() {
		// Checks selectedMetrics rather than the list model; changeSelection keeps the two equal.
		if (selectedMetrics.size() > 0) {
			metricsSelected = true;
			return true;
		}
		UISupport.showErrorMessage("Please select at least one metric to monitor");
		return false;
	}
	
	public boolean isMetricsSelected() {
		return metricsSelected;
	}
	
	private class DeleteAction extends AbstractSwingAction<Object> {
		public DeleteAction() {
			super("Remove", "Removes the selected items.", "");
		}

		public void actionPerformed(ActionEvent actionEvent, Object value) {
			// Each pass removes the first selected value, and removing it from the model drops it
			// from the selection. The loop therefore ends once every selected row is gone.
			while(!selectedList.isSelectionEmpty()) {
				String selection = selectedList.getSelectedValue();
				changeSelection(selection, true);
			}
		}
	}
	
	private void changeSelection(String selection,
			boolean remove) {
		// Pass true to remove the path from both the model and the list, or false to append it to
		// both.
		if (remove) {
			selectedListModel.removeElement(selection);
			selectedMetrics.remove(selection);
		} else {
			selectedListModel.addElement(selection);
			selectedMetrics.add(selection);
		}
		// The tree is repainted so that leaf checkboxes, which read selectedMetrics, show the
		// change.
		tree.repaint();
		selectedList.repaint();
		updateButtonsEnable();
	}

	private class DeleteAllAction extends AbstractSwingAction<Object> {
		public DeleteAllAction() {
			super("Remove All", "Removes all items.", "");
		}

		public void actionPerformed(ActionEvent actionEvent, Object value) {
			// Always removes element 0 until the model is empty, which also empties
			// selectedMetrics.
			while(selectedListModel.size() > 0) {
				String selection = selectedListModel.getElementAt(0);
				changeSelection(selection, true);
			}
		}
	}
	
	/**
	 * Joins the paths with newlines and trims the trailing one: ["a", "b"] gives "a\nb", and an
	 * empty list gives "".
	 */
	public String getGetSelectedMetrics() {
		StringBuilder metrics = new StringBuilder();
		for(String metricName : selectedMetrics) {
			metrics.append(metricName);
			metrics.append("\n");
		}
		return metrics.toString().trim();
	}
	
	
	private class StatisticMouseListener extends MouseAdapter {
		@Override
		public void mousePressed(MouseEvent e) {
			// path is null when the click lands outside every row.
			TreePath path = tree.getPathForLocation((int) e.getPoint().getX(), (int)e.getPoint().getY());
			double x = e.getPoint().getX();
			if (path != null)
			{
				Rectangle rect = tree.getPathBounds(path);
				// The checkbox is treated as a square as wide as the row is tall. For a row at
				// x=40 with height 18, clicks at x 40 to 58 toggle it.
				int iconSize = rect.height;
				
				Object node = path.getLastPathComponent();
				//toggle selection when the click hits the checkbox area of a leaf node
				if (node instanceof MetricTreeNode)
				{
					// Only leaves can toggle, because only leaves are drawn with a checkbox.
					if (((MetricTreeNode)node).isLeaf() && x >= rect.getX() && x <= rect.getX()+iconSize)
						((MetricTreeNode)node).setSelected(!((MetricTreeNode)node).isSelected());
				}
			}
			super.mousePressed(e);
		}
	}
	
	/**
	 * isLeaf is fixed at construction from the fetched metric type, not from the child count.
	 * Non-leaves start with a "Loading..." child so the tree shows an expand handle.
	 */
	class MetricTreeNode extends DefaultMutableTreeNode {
		
		public Icon icon;
		/**
		 * Becomes true only once fetched children are installed, which makes loadChildren a no-op
		 * afterwards.
		 */
		private boolean loaded = false;
		private final boolean isLeaf;
		
		public MetricTreeNode(String metric, boolean isLeaf) {
			this.isLeaf = isLeaf;
			if (!isLeaf) {
				this.add(new DefaultMutableTreeNode("Loading...", false));
				setAllowsChildren(true);
			}					
			setUserObject(metric);
		}
		
		private void setChildren(List<MetricTreeNode> children) {
			removeAllChildren();
			// An empty result marks the node as not allowing children.
			setAllowsChildren(children.size() > 0);
			for(MutableTreeNode node : children)
				add(node);
			loaded = true;
		}
		
		@Override
		public boolean isLeaf() {
			return isLeaf;
		}
		
		private String getMetricsPath(TreePath path) {
			if (path == null)
				return "";
			
			StringBuilder fullPath = new StringBuilder();
			boolean hasContent = false;
			// Walks from this node up to, but not including, the root, prepending each name with
			// "|" between them. Metrics > A > B gives "A|B", and the root alone gives "".
			while(path.getPathCount() > 1) {
				if (hasContent)
					fullPath.insert(0, "|");
				fullPath.insert(0, path.getLastPathComponent().toString());
				hasContent = true;
				path = path.getParentPath();
			}
			
			return fullPath.toString();
		}
		
		public void loadChildren(final TreePath path, final DefaultTreeModel model) {
			if (loaded)
				return;
			SwingWorker<List<MetricTreeNode>, Void> worker = new SwingWorker<List<MetricTreeNode>, Void>() {

				@Override
				protected List<MetricTreeNode> doInBackground() throws Exception {
					List<MetricTreeNode> children = new ArrayList<MetricTreeNode>();
					// Runs off the event thread. A child becomes a leaf only when its type is
					// METRIC.
					List<MetricDescription> metrics = AppDynamicsUtils.readApplicationMetricNames(host, token, 120, appId, getMetricsPath(path));
					for(MetricDescription description : metrics)
						children.add(new MetricTreeNode(description.getName(), description.getType()==MetricType.METRIC));
						
					return children;
				}
				
				@Override
				protected void done() {
					// If the fetch failed, the stack trace is printed and loaded stays false, so
					// the placeholder remains and the next expansion fetches again.
					try {
						setChildren(get());
						// Notifies the tree that this node's subtree was replaced, so it redraws
						// with the new children.
						model.nodeStructureChanged(MetricTreeNode.this);
					} catch (Exception e) {
						e.printStackTrace();
					}
					super.done();
				}
				
			};
			worker.execute();					
		}
		
		public String getLabel() {
			return (String)getUserObject();
		}
		
		public void setSelected(boolean value) {
			String metricName = getFullMetricName();
			// The flag is inverted because changeSelection takes a remove flag: setSelected(true)
			// adds the path.
			changeSelection(metricName, !value);
		}
		
		public boolean isSelected() {
			// Selection is a lookup of the node's full "|"-joined path in selectedMetrics.
			if (selectedMetrics.indexOf(getFullMetricName()) > -1)
				return true;
			return false;
		}

		public String getFullMetricName() {
			// Builds the path from this node's ancestors, so the result is the same string used
			// for fetching and storing.
			return getMetricsPath(new TreePath(this.getPath()));
		}
		
	}
	
	/**
	 * Leaf metric nodes are drawn as a checkbox and label panel. Every other node uses the default
	 * label with its icon removed.
	 */
	private class MetricNodeRenderer extends DefaultTreeCellRenderer implements TreeCellRenderer {
		private final JCheckBox checkbox;
		private final JLabel label;
		private final JPanel panel;
		private final JPanel labelPanel;

		public MetricNodeRenderer() {
			checkbox = new JCheckBox();
			label = new JLabel();
			panel = new JPanel(new MigLayout("", "0[]4[grow, fill]0", "0[]0"));
			
			labelPanel = new JPanel(new MigLayout("", "0[grow, fill]0", "0[]0"));
			panel.add(checkbox);
			panel.add(labelPanel);
			labelPanel.add(label);
			
			// The label gets a fixed preferred width of 360.
			label.setPreferredSize(new Dimension(360, label.getHeight()));
			
			setBackgroundSelectionColor(GlobalStyles.getDefaultSelectedColor());
			this.setBorderSelectionColor(GlobalStyles.getDefaultSelectedColor());
			this.setTextSelectionColor(Color.BLACK);
		}

		@Override
		public Component getTreeCellRendererComponent(JTree tree, Object node, boolean sel,
				boolean expanded,  boolean leaf,
				int row, boolean hasFocus) {
			// Reads the node's own isLeaf field instead of the renderer's leaf argument, so it
			// matches the click test in StatisticMouseListener.
			if (node instanceof MetricTreeNode && ((MetricTreeNode) node).isLeaf) {
				checkbox.setSelected(((MetricTreeNode) node).isSelected());
				label.setText(((MetricTreeNode) node).getLabel());
				// Only the label panel takes the selection colour; the checkbox area keeps its own
				// background.
				if (sel)
					labelPanel.setBackground(GlobalStyles.getDefaultSelectedColor());
				else
					labelPanel.setBackground(tree.getBackground());
				return panel;
			} else {
				super.getTreeCellRendererComponent(tree, node, sel, expanded, leaf, row, hasFocus);
				this.setIcon(null);
				return this;	
			}
		}
	}
	
	
	/**
	 * A single opaque JLabel is reused for every row, so the background has to be set on each
	 * call.
	 */
	private final class SelectedListCellRenderer extends JLabel implements ListCellRenderer {
		public SelectedListCellRenderer() {
			setOpaque(true);
			setBorder(BorderFactory.createEmptyBorder(3, 3, 3, 3));
		}

		public Component getListCellRendererComponent(
			JList list,
			Object value,
			int index,
			boolean isSelected,
			boolean cellHasFocus)
		{
			setText((String) value);
			if (isSelected) {
				setBackground(GlobalStyles.getDefaultSelectedColor());
				setForeground(list.getForeground());
			}
			else {
				setBackground(list.getBackground());
				setForeground(list.getForeground());
			}
			return this;
		}
	}

}
