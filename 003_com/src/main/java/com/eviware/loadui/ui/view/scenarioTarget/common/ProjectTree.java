/*
 * Shows projects as a Swing tree of project, test suite and test case nodes inside a scroll pane,
 * and tracks which test cases the user has picked. Construction builds the node model from one
 * project, or from a list with the main project placed first. It then expands every row,
 * preselects a row from a given target or from the main project's first test case, and installs
 * the renderer and a click listener. The selectedTestCases list is shared by click handling,
 * preselection and the renderer; in single-select mode the renderer rewrites it whenever it paints
 * a selected row. Other methods map a chosen test case to a load target of a scenario, or clone a
 * test case into the scenario's project under a free name.
 */
package com.eviware.loadui.ui.view.scenarioTarget.common;

import com.eviware.loadui.util.StringUtils;
import com.eviware.soapui.impl.support.AbstractInterface;
import com.eviware.soapui.impl.wsdl.WsdlProject;
import com.eviware.soapui.impl.wsdl.WsdlTestSuite;
import com.eviware.soapui.impl.wsdl.testcase.WsdlTestCase;
import com.eviware.soapui.impl.wsdl.teststeps.WsdlTestStep;
import com.eviware.soapui.model.iface.Interface;
import com.eviware.soapui.support.CommonJScrollPane;
import com.eviware.soapui.support.UISupport;
import com.eviware.soapui.support.svg.SVGCollectionManager;
import com.eviware.soapui.support.svg.SVGIconState;
import com.welvitro.load.facade.LoadScenario;
import com.welvitro.load.facade.LoadTarget;
import com.welvitro.load.facade.impl.targets.TestCaseLoadTarget;
import com.welvitro.ready.ui.style.GlobalStyles;
import com.welvitro.soapui.ui.components.ButtonFactory;

import java.awt.Color;
import java.awt.Component;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTree;
import javax.swing.border.LineBorder;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeCellRenderer;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

import net.miginfocom.swing.MigLayout;

public class ProjectTree extends CommonJScrollPane {

	public static final String CLONED_TEST_CASES = "Cloned Test Cases";
	/**
	 * Format arguments are the test case name, then the name of the project it came from.
	 */
	public static final String CLONE_OF_S_PROJECT_S = "Clone of: %s. Project: %s";
	public static final String CLONE_TEST_CASE = "Clone Test Case";
	public static final String THE_TEST_CASE_WILL_BE_CLONED_AS_IS = StringUtils.NEWLINE + "The test case will be cloned as is.";
	public static final String THE_PROJECT_S_HAS_NO_APPROPRIATE_INTERFACE = "The project [%s] has no appropriate interface;";
	/**
	 * Appended to a test case name to build accessible names for the check box and the label
	 * inside a check panel.
	 */
	public static final String SUFFIX_LABEL = ":label";
	public static final String SUFFIX_SELECTOR = ":selector";
	public static final String SUFFIX_PANEL = ":panel";
	/**
	 * Test cases in the order they were picked; the first element is what getSelectedTestCase and
	 * getSelectedTarget report.
	 */
	private final List<WsdlTestCase> selectedTestCases = new LinkedList<WsdlTestCase>();
	private final LoadScenario loadScenario;

	/**
	 * Main project: its subtree is always placed first, and only its test cases can become
	 * firstAvailableNode.
	 */
	protected WsdlProject project = null;
	protected DefaultMutableTreeNode root;
	/**
	 * Set while building the main project's subtree to its first test case node, found across
	 * suites in order; used for preselection when no target is given.
	 */
	protected DefaultMutableTreeNode firstAvailableNode = null;
	/**
	 * Null or a single element yields a tree rooted at the main project alone, with no
	 * ProjectsRoot node above it.
	 */
	protected List<WsdlProject> projectList = null;
	private boolean canMultiselectTestCases = false;
	protected JTree tree;

	/**
	 * Scenario-based constructors take the main project from the scenario's facade and keep the
	 * scenario so getSelectedTarget can resolve targets.
	 */
	public ProjectTree(LoadScenario loadScenario, TestCaseLoadTarget target, boolean canMultiselectTestCases) {
		project = loadScenario.getLoadTestFacade().getRAProject();
		this.loadScenario = loadScenario;
		this.canMultiselectTestCases = canMultiselectTestCases;
		initialize(target);

	}

	/**
	 * The raw list is iterated as WsdlProject in getTreeContent, so every element must be one.
	 */
	public ProjectTree(List projectList, LoadScenario loadScenario, TestCaseLoadTarget target,
			boolean canMultiselectTestCases) {
		project = loadScenario.getLoadTestFacade().getRAProject();
		this.loadScenario = loadScenario;
		this.projectList = projectList;
		this.canMultiselectTestCases = canMultiselectTestCases;
		initialize(target);
	}

	/**
	 * Trees built without a scenario always get null from getSelectedTarget, and without a target
	 * they preselect firstAvailableNode.
	 */
	public ProjectTree(WsdlProject project) {
		this.project = project;
		this.loadScenario = null;
		initialize(null);
	}

	public ProjectTree(WsdlProject project, TestCaseLoadTarget target) {
		this.project = project;
		this.loadScenario = null;
		initialize(target);
	}

	protected ProjectTree(List projectList, WsdlProject project) {
		this.project = project;
		this.loadScenario = null;
		this.projectList = projectList;
		initialize(null);
	}

	// -------------------------------------Init-----------------------------------------
	private void initialize(TestCaseLoadTarget target) {
		// The model must be built first: getTreeContent fills root and firstAvailableNode, which
		// setSelectedItem reads a few lines below.
		tree = new JTree(getTreeContent());
		tree.setName("ProjectTree");
		tree.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
		// Expanding row i inserts its children beneath it, and getRowCount is read again on each
		// pass, so the loop opens every level.
		for (int i = 0; i < tree.getRowCount(); ++i) {
			tree.expandRow(i);
		}

		setSelectedItem(tree, target);

		tree.setCellRenderer(getCustomCellRenderer());
		tree.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(final MouseEvent e) {
				final Point p = e.getPoint();
				final int selRow = tree.getRowForLocation(p.x, p.y);
				final TreeCellRenderer cellRenderer = tree.getCellRenderer();

				// getRowForLocation returns -1 when the click misses every row; the cast below
				// relies on getTreeContent creating only DefaultMutableTreeNode nodes.
				if (selRow != -1 && cellRenderer != null) {
					final TreePath path = tree.getPathForRow(selRow);
					final Object lastPath = path.getLastPathComponent();
					final Object userObject = ((DefaultMutableTreeNode) lastPath).getUserObject();
					onNodeClicked(p, selRow, cellRenderer, path, lastPath, userObject);

				}
			}
		});
		super.setViewportView(tree);
		setBorder(new LineBorder(GlobalStyles.defaultBorderColor()));
	}

	/**
	 * Only test case nodes change the selection. In multi-select mode the renderer is asked for
	 * this row's component so the check box width can be measured, and only clicks on that check
	 * box toggle membership. In single-select mode the clicked case replaces the whole list.
	 */
	protected void onNodeClicked(Point p, int selRow, TreeCellRenderer cellRenderer, TreePath path, Object lastPath,
			Object userObject) {
		if (userObject instanceof WsdlTestCase) {
			if (canMultiselectTestCases) {
				Component rendererComponent = cellRenderer.getTreeCellRendererComponent(tree, lastPath,
						tree.isRowSelected(selRow), tree.isExpanded(selRow), tree.getModel().isLeaf(lastPath), selRow,
						true);
				if (rendererComponent instanceof ProjectTreeCaseCellRenderer.JCheckPanel) {
					JCheckBox checkBox = ((ProjectTreeCaseCellRenderer.JCheckPanel) rendererComponent).selector;
					Rectangle pathBounds = tree.getPathBounds(path);
					// Moves the click into the cell's own coordinates. Example: if the cell starts
					// at x=40 and the click lands at x=50, p.x becomes 10, and the case toggles
					// only if the check box is wider than 10.
					p.translate(-pathBounds.x, -pathBounds.y);
					if (p.x < checkBox.getPreferredSize().width) {
						// A second click on a case already in the list removes it, so each case
						// appears at most once through this path.
						if (selectedTestCases.indexOf(userObject) == -1) {
							selectedTestCases.add((WsdlTestCase) userObject);
						} else {
							selectedTestCases.remove(userObject);
						}
						((DefaultTreeModel) tree.getModel()).nodeChanged((TreeNode) lastPath);
					}
				}
			} else {
				selectedTestCases.clear();
				selectedTestCases.add((WsdlTestCase) userObject);

			}

		}
	}

	public boolean isCanMultiselectTestCases() {
		return canMultiselectTestCases;
	}

	public void setCanMultiselectTestCases(boolean canMultiselectTestCases) {
		this.canMultiselectTestCases = canMultiselectTestCases;
	}

	/**
	 * The listener goes on the inner tree, not the scroll pane, so it receives clicks on rows;
	 * synchronized guards only this call.
	 */
	public synchronized void addContentMouseListener(MouseListener mouseListener) {
		tree.addMouseListener(mouseListener);
	}

	/**
	 * Test case nodes are created with allowsChildren false, so they are leaves. isFirst is raised
	 * only for the main project and dropped after its first case, so later suites cannot overwrite
	 * firstAvailableNode.
	 */
	protected DefaultMutableTreeNode getTreeContentByProject(WsdlProject projectItem) {
		boolean isFirst = false;
		if (project.equals(projectItem)) {
			isFirst = true;
		}

		final DefaultMutableTreeNode rootItem = new DefaultMutableTreeNode(projectItem);
		final List<WsdlTestSuite> suites = projectItem.getTestSuiteList();
		for (final WsdlTestSuite suite : suites) {
			DefaultMutableTreeNode mutableTreeNode = new DefaultMutableTreeNode(suite);
			final List<WsdlTestCase> cases = suite.getTestCaseList();

			for (final WsdlTestCase wsdlTestCase : cases) {
				DefaultMutableTreeNode defaultMutableTreeNode = new DefaultMutableTreeNode(wsdlTestCase, false);
				mutableTreeNode.add(defaultMutableTreeNode);
				if (isFirst) {
					firstAvailableNode = defaultMutableTreeNode;
					// to prevent selection case for all suites
					isFirst = false;
				}
			}
			rootItem.add(mutableTreeNode);
		}
		return rootItem;
	}

	/**
	 * Replaces root on every call. With several projects a ProjectsRoot node sits on top, the main
	 * project comes first, and the listed projects follow in order, skipping any equal to the main
	 * one.
	 */
	public DefaultMutableTreeNode getTreeContent() {
		if (this.projectList == null || this.projectList.size() == 1) {
			root = getTreeContentByProject(project);
		} else {
			root = new DefaultMutableTreeNode(new ProjectsRoot());
			DefaultMutableTreeNode firstItem = getTreeContentByProject(project);
			root.add(firstItem);
			for (final WsdlProject projectItem : this.projectList) {
				if (!projectItem.equals(project)) {
					root.add(getTreeContentByProject(projectItem));
				}
			}
		}
		return root;
	}

	/**
	 * The target is cast to TestCaseLoadTarget and matched by equals against each node's user
	 * object; the match is selected and added to selectedTestCases. Exceptions, such as a failed
	 * cast for another target type, are printed and the loop goes on. The fallback branch matches
	 * firstAvailableNode by node and only selects the row; in single-select mode the renderer adds
	 * that case to the list once it paints the row.
	 */
	public void setSelectedItem(JTree tree, Object target) {
		if (target != null) {
			for (int i = 0; i < tree.getRowCount(); ++i) {
				tree.expandRow(i);
				final Object lastPath = tree.getPathForRow(i).getLastPathComponent();
				try {

					WsdlTestCase testCase = ((TestCaseLoadTarget) target).getTestCase();
					if (((DefaultMutableTreeNode) lastPath).getUserObject().equals(testCase)) {
						tree.setSelectionRow(i);
						selectedTestCases.add(testCase);
						return;
					}

				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		} else {
			if (firstAvailableNode != null) {

				for (int i = 0; i < tree.getRowCount(); ++i) {
					tree.expandRow(i);
					final Object lastPath = tree.getPathForRow(i).getLastPathComponent();
					try {
						if (lastPath.equals(firstAvailableNode)) {
							tree.setSelectionRow(i);
							return;
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		}
	}

	/**
	 * Each call gives a new renderer; being an inner class, it reads this tree's
	 * canMultiselectTestCases and selectedTestCases.
	 */
	public TreeCellRenderer getCustomCellRenderer() {
		return new ProjectTreeCaseCellRenderer();
	}

	/**
	 * Returns the live list, so changes a caller makes also change what the tree shows and
	 * reports.
	 */
	public List<WsdlTestCase> getSelectedTestCases() {
		return selectedTestCases;
	}

	public boolean hasSelectedTestCases() {
		if (selectedTestCases.size() > 0)
			return true;
		return false;
	}

	/**
	 * In multi-select mode this is the earliest case still checked.
	 */
	public WsdlTestCase getSelectedTestCase() {
		if (selectedTestCases.size() == 0)
			return null;
		return selectedTestCases.get(0);
	}

	/**
	 * Matches on test case id rather than object equality and returns the first matching test case
	 * target of the scenario.
	 */
	public LoadTarget getTargetForTestCase(LoadScenario loadScenario, WsdlTestCase testCase) {
		if (testCase == null) {
			return null;
		}
		Iterator iterator = loadScenario.getAvailableTargets().iterator();
		while (iterator.hasNext()) {
			LoadTarget loadTarget = (LoadTarget) iterator.next();
			if (loadTarget instanceof TestCaseLoadTarget
					&& ((TestCaseLoadTarget) loadTarget).getTestCase().getId().equals(testCase.getId())) {
				return loadTarget;
			}
		}
		return null;
	}

	/**
	 * Required interfaces are gathered from every step of every case in the source case's suite,
	 * not just from the given case. Those the target project lacks are listed in a confirmation
	 * dialog. Declining returns null before anything is imported or created; accepting imports
	 * them. The case is then imported into the "Cloned Test Cases" suite, created if absent, under
	 * a name not yet used.
	 */
	public WsdlTestCase createClonedTestCase(LoadScenario loadScenario, final WsdlTestCase testCase) {
		WsdlTestSuite clonedTestSuite = testCase.getTestSuite();
		final WsdlProject targetProject = loadScenario.getLoadTestFacade().getRAProject();
		Set<Interface> requiredInterfaces = new HashSet<Interface>();
		for (int i = 0; i < clonedTestSuite.getTestCaseCount(); i++) {
			WsdlTestCase localTestCase = clonedTestSuite.getTestCaseAt(i);
			for (int y = 0; y < localTestCase.getTestStepCount(); y++) {
				WsdlTestStep testStep = localTestCase.getTestStepAt(y);
				requiredInterfaces.addAll(testStep.getRequiredInterfaces());
			}
		}
		// Interfaces whose technical id already exists in the target are dropped. Example: A and B
		// required, target has A, so only B remains. If the target has no interfaces, all required
		// ones remain. Keying by technical id means two required interfaces sharing an id keep
		// only the one stored last.
		if (requiredInterfaces.size() > 0 && targetProject.getInterfaceCount() > 0) {
			Map<String, Interface> bindings = new HashMap<String, Interface>();
			for (Interface interfaceItem : requiredInterfaces) {
				bindings.put(interfaceItem.getTechnicalId(), interfaceItem);
			}
			for (Interface interfaceItem : targetProject.getInterfaceList()) {
				bindings.remove(interfaceItem.getTechnicalId());
			}
			requiredInterfaces.retainAll(bindings.values());
		}
		if (requiredInterfaces.size() > 0) {
			String targetProjectName = loadScenario.getLoadTestFacade().getRAProject().getName();
			String msg = String.format(THE_PROJECT_S_HAS_NO_APPROPRIATE_INTERFACE, targetProjectName) + StringUtils.NEWLINE
					+ StringUtils.NEWLINE;

			for (Interface interfaceItem : requiredInterfaces) {
				msg += interfaceItem.getName() + " [" + interfaceItem.getTechnicalId() + "]" + StringUtils.NEWLINE;
			}
			msg += THE_TEST_CASE_WILL_BE_CLONED_AS_IS;

			if (!UISupport.confirm(msg, CLONE_TEST_CASE)) {
				return null;
			}
			for (Interface interfaceItem : requiredInterfaces) {
				targetProject.importInterface((AbstractInterface<?>) interfaceItem, true, true);
			}
		}
		// The suite and the unique name are resolved only after the interface step, so a declined
		// dialog leaves the target project unchanged.
		final String targetTestSuiteName = CLONED_TEST_CASES;
		WsdlTestSuite targetTestSuite = getAvailableSuiteByName(targetProject, targetTestSuiteName);
		String name = getCaseAvailableName(targetProject, String.format(CLONE_OF_S_PROJECT_S, testCase.getName(), testCase.getProject()
				.getName()));

		return targetTestSuite.importTestCase(testCase, name, -1, true, true, true);
	}

	public WsdlTestSuite getAvailableSuiteByName(String suiteValueName) {
		return getAvailableSuiteByName(loadScenario.getLoadTestFacade().getRAProject(), suiteValueName);
	}

	/**
	 * Returns the project's suite with this name, or adds a new one with it.
	 */
	private WsdlTestSuite getAvailableSuiteByName(WsdlProject project, String suiteValueName) {
		WsdlTestSuite testSuite = project.getTestSuiteByName(suiteValueName);
		if (testSuite == null) {
			testSuite = project.addNewTestSuite(suiteValueName);
		}
		return testSuite;
	}

	public String getCaseAvailableName(String baseName) {
		return getCaseAvailableName(loadScenario.getLoadTestFacade().getRAProject(), baseName);
	}

	/**
	 * Collects every test case name across all suites of the project. A taken base name gets the
	 * first free numeric suffix; for example, with "X" and "X 1" present the result is "X 2". If
	 * suffixes 1 to 9999 are all taken, the base name is returned unchanged.
	 */
	private String getCaseAvailableName(WsdlProject project, String baseName) {
		String result = baseName;
		int deep = 10000;
		List<String> compareNames = new ArrayList<String>();
		final List<WsdlTestSuite> suites = project.getTestSuiteList();
		for (final WsdlTestSuite suite : suites) {
			final List<WsdlTestCase> cases = suite.getTestCaseList();
			for (final WsdlTestCase wsdlTestCase : cases) {
				compareNames.add(wsdlTestCase.getName());
			}
		}

		if (compareNames.contains(baseName)) {
			for (int i = 1; i < deep; i++) {
				String compareName = baseName + " " + i;
				if (!compareNames.contains(compareName)) {
					result = compareName;
					return result;
				}
			}
		}
		return result;
	}

	public LoadTarget getSelectedTarget() {
		// Null when nothing is selected or when the tree was built without a scenario.
		if (selectedTestCases.size() != 0 && this.loadScenario != null) {

			return getTargetForTestCase(this.loadScenario, selectedTestCases.get(0));
		}
		return null;
	}

	/**
	 * One label is shared by every cell and reset on each call. In single-select mode, painting
	 * any selected row clears selectedTestCases and re-adds the case if the row is a test case, so
	 * a selected suite row empties the list. In multi-select mode each test case gets a new check
	 * panel wrapping the shared label, ticked when the case is in the list.
	 */
	private class ProjectTreeCaseCellRenderer extends DefaultTreeCellRenderer implements TreeCellRenderer {
		private final JLabel label = new JLabel();

		public ProjectTreeCaseCellRenderer() {
			label.setOpaque(true);
		}

		@Override
		public Component getTreeCellRendererComponent(final JTree tree, final Object value, final boolean selected,
				final boolean expanded, final boolean leaf, final int row, final boolean hasFocus) {
			Component content = label;
			final Object userObject = ((DefaultMutableTreeNode) value).getUserObject();
			final Color selectItemColor = GlobalStyles.getDefaultSelectedColor();

			if (canMultiselectTestCases == false && selected) {
				selectedTestCases.clear();
			}
			if (userObject instanceof WsdlTestSuite) {
				final WsdlTestSuite wsdlTestSuite = (WsdlTestSuite) userObject;
				label.setIcon(wsdlTestSuite.getIcon());
				label.setText(wsdlTestSuite.getName());
				label.setBackground(tree.getBackground());
			} else if (userObject instanceof WsdlTestCase) {
				final WsdlTestCase wsdlTestCase = (WsdlTestCase) userObject;
				label.setIcon(wsdlTestCase.getIcon());
				label.setText(wsdlTestCase.getName());

				if (canMultiselectTestCases) {
					JCheckPanel checkPanel = new JCheckPanel();
					checkPanel.setAccessibleContextNames(wsdlTestCase.getName());
					checkPanel.selector.setSelected(selectedTestCases.indexOf(wsdlTestCase) > -1);
					content = checkPanel;
				} else {
					if (selected) {
						selectedTestCases.clear();
						selectedTestCases.add(wsdlTestCase);
					}
				}
			} else if (userObject instanceof WsdlProject) {
				final WsdlProject wsdlProject = (WsdlProject) userObject;
				label.setIcon(wsdlProject.getIcon());
				label.setText(wsdlProject.getName());
				label.setBackground(tree.getBackground());
			} else if (userObject instanceof ProjectsRoot) {
				final ProjectsRoot projectsRoot = (ProjectsRoot) userObject;
				label.setIcon(projectsRoot.getIcon());
				label.setText(projectsRoot.getName());
				label.setBackground(tree.getBackground());
			} else {
				label.setIcon(null);
				label.setText(value + "");
				label.setBackground(tree.getBackground());
			}

			// This final step overrides the backgrounds set in the branches above, so only the
			// selected flag decides the label's background.
			if (selected) {
				label.setBackground(selectItemColor);
			} else {
				label.setBackground(tree.getBackground());
			}
			return content;
		}

		/**
		 * Lays out the check box first and the label 8 pixels after it, with no outer insets;
		 * onNodeClicked's hit test relies on the check box sitting at the cell's left edge. Adding
		 * the shared label moves it into this panel, since a Swing component has only one parent.
		 */
		private class JCheckPanel extends JPanel {
			private final JCheckBox selector = new JCheckBox();

			public JCheckPanel() {
				super(new MigLayout("", "0[]8[]0", "0[]0"));
				ButtonFactory.setCheckBoxStyles(selector);
				selector.setOpaque(true);
				add(selector);
				add(label);
			}

			/**
			 * The panel gets the plain test case name; the check box and label get it with their
			 * own suffixes.
			 */
			private void setAccessibleContextNames(String name) {
				this.getAccessibleContext().setAccessibleName(name);
				this.selector.getAccessibleContext().setAccessibleName(name + SUFFIX_SELECTOR);
				ProjectTreeCaseCellRenderer.this.label.getAccessibleContext().setAccessibleName(name + SUFFIX_LABEL);
			}
		}

	}

	/**
	 * User object for the top node when several projects are shown; the renderer reads its name
	 * and folder icon.
	 */
	protected class ProjectsRoot {
		public ProjectsRoot() {
		}

		protected String getName() {
			return "Projects list";
		}

		protected ImageIcon getIcon() {
			return SVGCollectionManager.getOrCreateImage("/folder_default.svg",
					SVGIconState.DEFAULT);
		}

	}
}
