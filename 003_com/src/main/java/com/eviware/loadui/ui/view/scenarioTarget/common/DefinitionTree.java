/*
 * Shows WSDL projects as a tree of project, interface, operation and request nodes so the user can
 * pick a request, adding this content, selection handling and a renderer to ProjectTree.
 * getTreeContent builds the model either from the single main project or under a ProjectsRoot that
 * also holds other projects whose first interface has the same class. While building, it keeps the
 * main project's first request in firstAvailableNode so that setSelectedItem can fall back to it.
 * The chosen request lives in selectedRequest, which onNodeClicked and the renderer both update
 * and getSelectedRequest reads.
 */
package com.eviware.loadui.ui.view.scenarioTarget.common;

import com.eviware.soapui.impl.wsdl.WsdlProject;
import com.eviware.soapui.impl.wsdl.WsdlTestSuite;
import com.eviware.soapui.impl.wsdl.testcase.WsdlTestCase;
import com.eviware.soapui.impl.wsdl.teststeps.WsdlTestStep;
import com.eviware.soapui.model.ModelItem;
import com.eviware.soapui.model.iface.Interface;
import com.eviware.soapui.model.iface.Operation;
import com.eviware.soapui.model.iface.Request;
import com.welvitro.ready.core.Logging;
import com.welvitro.ready.ui.style.GlobalStyles;

import java.awt.Color;
import java.awt.Component;
import java.awt.Point;
import java.util.List;
import java.util.Optional;

import javax.swing.JLabel;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.TreeCellRenderer;
import javax.swing.tree.TreePath;

public class DefinitionTree extends ProjectTree {

	/**
	 * Null while a non-request node is chosen; written both by clicks and by painting of selected
	 * rows.
	 */
	private Request selectedRequest = null;

	public DefinitionTree(WsdlProject project) {
		super(project);
	}

	public DefinitionTree(List projectList, WsdlProject project) {
		super(projectList, project);
	}

	@Override
	protected DefaultMutableTreeNode getTreeContentByProject(WsdlProject projectItem) {
		// Only the main project may supply firstAvailableNode, and only its first request does so,
		// because the flag is cleared after the first assignment.
		boolean isFirst = false;
		if (project.equals(projectItem)) {
			isFirst = true;
		}
		DefaultMutableTreeNode rootItem = new DefaultMutableTreeNode(projectItem);
		for (Interface<? extends Operation> abstractInterface : projectItem.getInterfaceList()) {
			DefaultMutableTreeNode mutableTreeNode = new DefaultMutableTreeNode(abstractInterface);
			List<? extends Operation> operations = abstractInterface.getOperationList();
			for (Operation operation : operations) {
				// If an operation's requests cannot be read, the exception is printed and the
				// operation node keeps any request nodes added before the failure; the loop goes
				// on with the next operation.
				try {
					DefaultMutableTreeNode defaultMutableTreeNode = new DefaultMutableTreeNode(operation);
					mutableTreeNode.add(defaultMutableTreeNode);
					for (Request request : operation.getRequestList()) {
						// Request nodes are built with allowsChildren false, which makes them
						// leaves.
						DefaultMutableTreeNode tsNode = new DefaultMutableTreeNode(request, false);
						defaultMutableTreeNode.add(tsNode);
						if (isFirst) {
							firstAvailableNode = tsNode;
							isFirst = false;
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
			rootItem.add(mutableTreeNode);
		}
		return rootItem;
	}

	/**
	 * Compares only the class of each project's first interface. A project without interfaces, or
	 * any exception while reading them, counts as a different type.
	 */
	private boolean isSameType(WsdlProject master, WsdlProject slave) {
		try {
			if (master.getInterfaceList() == null || master.getInterfaceList().size() <= 0) {
				return false;
			}
			Interface<? extends Operation> masterInterface = master.getInterfaceList().get(0);
			if (slave.getInterfaceList() == null || slave.getInterfaceList().size() <= 0) {
				return false;
			}
			Interface<? extends Operation> slaveInterface = slave.getInterfaceList().get(0);
			if (!masterInterface.getClass().equals(slaveInterface.getClass())) {
				return false;
			}
		} catch (Exception e) {
			Logging.log(e.getMessage());
			return false;
		}

		return true;
	}

	@Override
	protected void onNodeClicked(Point p, int selRow, TreeCellRenderer cellRenderer, TreePath path, Object lastPath,
			Object userObject) {
		// A click on a request only records it; any other node clears the record and gets
		// ProjectTree's default click handling.
		if (userObject instanceof Request) {
			selectedRequest = (Request) userObject;
		} else {
			selectedRequest = null;
			super.onNodeClicked(p, selRow, cellRenderer, path, lastPath, userObject);
		}
	}

	@Override
	public DefaultMutableTreeNode getTreeContent() {
		// A null list, or a list holding one project, shows the main project as the root itself,
		// without the ProjectsRoot wrapper.
		if (projectList == null || projectList.size() == 1) {
			root = getTreeContentByProject(project);
		} else {
			root = new DefaultMutableTreeNode(new ProjectTree.ProjectsRoot());

			// The main project is added first, so it is the top child and the only source of
			// firstAvailableNode. The equals check then keeps it from being added twice.
			DefaultMutableTreeNode firstItem = getTreeContentByProject(project);
			root.add(firstItem);
			for (WsdlProject projectItem : projectList) {
				if (!projectItem.equals(project) && isSameType(project, projectItem)) {
					root.add(getTreeContentByProject(projectItem));
				}
			}
		}

		return root;
	}

	@Override
	public void setSelectedItem(JTree tree, Object target) {
		// Find the element in the tree and select it, or fall back to the first available request.
		if (target != null) {
			// getRowCount is read on each pass, so expanding row i adds its children as later rows
			// and the loop walks into them. Every row up to the match gets expanded.
			for (int i = 0; i < tree.getRowCount(); i++) {
				tree.expandRow(i);
				Object lastPath = tree.getPathForRow(i).getLastPathComponent();
				try {
					if (((DefaultMutableTreeNode) lastPath).getUserObject().equals((Request) target)) {
						tree.setSelectionRow(i);
						break;
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		} else if (firstAvailableNode != null) {
			// With no target, the same expanding walk looks for the node recorded while building,
			// comparing tree nodes rather than user objects.
			for (int i = 0; i < tree.getRowCount(); i++) {
				tree.expandRow(i);
				Object lastPath = tree.getPathForRow(i).getLastPathComponent();
				try {
					if (lastPath.equals(firstAvailableNode)) {
						tree.setSelectionRow(i);
						break;
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		}
	}

	@Override
	public TreeCellRenderer getCustomCellRenderer() {
		return new ProjectTreeStepCellRenderer();
	}

	public Request getSelectedRequest() {
		return selectedRequest;
	}

	/***
	 * Renderer for the definition tree nodes
	 *
	 */
	private class ProjectTreeStepCellRenderer extends DefaultTreeCellRenderer implements TreeCellRenderer {

		/**
		 * One label is reused for every cell, so each branch sets icon and text again; the
		 * background is settled at the end for all cases.
		 */
		private JLabel label;

		public ProjectTreeStepCellRenderer() {
			super();
			label = new JLabel();
			label.setOpaque(true);
		}

		/**
		 * Painting also tracks selection: a selected cell first clears selectedRequest and, when
		 * it holds a Request, stores that request. The field therefore follows whichever selected
		 * row was painted last.
		 */
		public Component getTreeCellRendererComponent(JTree tree, Object value, boolean selected, boolean expanded,
		                                              boolean leaf, int row, boolean hasFocus) {
			DefaultMutableTreeNode mutableTreeNode = (DefaultMutableTreeNode) value;
			Object renderingObject = mutableTreeNode.getUserObject();
			Color selectItemColor = GlobalStyles.getDefaultSelectedColor();
			if (selected) {
				selectedRequest = null;
			}
			if (renderingObject instanceof WsdlTestSuite) {
				WsdlTestSuite wsdlTestSuite = (WsdlTestSuite) renderingObject;
				label.setIcon(wsdlTestSuite.getIcon());
				label.setText(wsdlTestSuite.getName());
				label.setBackground(tree.getBackground());

			}

			else if (renderingObject instanceof WsdlTestCase) {
				WsdlTestCase wsdlTestCase = (WsdlTestCase) renderingObject;
				label.setIcon(wsdlTestCase.getIcon());
				label.setText(wsdlTestCase.getName());
			}

			else if (renderingObject instanceof WsdlTestStep) {
				WsdlTestStep wsdlTestStep = (WsdlTestStep) renderingObject;
				label.setIcon(wsdlTestStep.getIcon());
				label.setText(wsdlTestStep.getName());
			} else if (renderingObject instanceof Request) {
				Request request = (Request) renderingObject;
				label.setIcon(request.getIcon());
				label.setText(request.getName());
				label.setBackground(tree.getBackground());
				if (selected) {
					selectedRequest = request;
				}

			}

			else if (renderingObject instanceof WsdlProject) {
				WsdlProject wsdlProject = (WsdlProject) renderingObject;
				label.setIcon(wsdlProject.getIcon());
				label.setText(wsdlProject.getName());
				label.setBackground(tree.getBackground());

			}

			else if (renderingObject instanceof ModelItem) {
				ModelItem modelItem = (ModelItem) renderingObject;
				label.setIcon(modelItem.getIcon());
				label.setText(modelItem.getName());
				label.setBackground(tree.getBackground());

			} else if (renderingObject instanceof ProjectTree.ProjectsRoot) {
				ProjectTree.ProjectsRoot projectsRoot = (ProjectTree.ProjectsRoot) renderingObject;
				label.setIcon(projectsRoot.getIcon());
				label.setText(projectsRoot.getName());
				label.setBackground(tree.getBackground());

			} else {
				label.setIcon(null);
				label.setText(value + "");
				label.setBackground(tree.getBackground());
			}
			// Applied after every branch, so the selection colour overrides the backgrounds set
			// above.
			if (selected) {
				label.setBackground(selectItemColor);
			} else {
				label.setBackground(tree.getBackground());
			}
			return label;
		}
	}

	public Optional<ModelItem> getSelectedTreeObject() {
		try {
			// With no selection, or with a user object that is not a ModelItem, an exception is
			// thrown inside the try and the method returns an empty Optional.
			ModelItem data = (ModelItem) ((DefaultMutableTreeNode) tree.getLastSelectedPathComponent()).getUserObject();
			return Optional.of(data);
		} catch (Exception ignored) {
			return Optional.empty();
		}
	}

}
