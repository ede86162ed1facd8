/*
 * Lets the user pick up to ten statistics for a chart group from a tree of load test, scenario,
 * test case, test step and monitor statistics, and optionally name the group. buildContent builds
 * the full tree once under unfilteredRoot, pre-checks the nodes that match selectedItems, and lays
 * out a selected list with delete and reorder buttons. Typing in the search box schedules a
 * delayed rebuild that shows filtered clones of that tree. Each clone points back to its original
 * node, which alone holds the checked state and is what the selected list stores. handleOk copies
 * the list into selectedItems, validates the group name and the count, and sets modalResult.
 */
package com.eviware.loadui.ui.utils;

import com.eviware.loadui.api.model.ComponentItem;
import com.eviware.loadui.api.statistics.Statistic;
import com.eviware.loadui.api.statistics.StatisticHolder;
import com.eviware.loadui.api.statistics.StatisticVariable;
import com.eviware.loadui.api.statistics.TestStepStatisticVariable;
import com.eviware.loadui.api.statistics.model.ChartGroup;
import com.eviware.loadui.impl.statistics.StatisticsHelper;
import com.eviware.loadui.ui.view.monitors.MonitorUtils;
import com.eviware.loadui.util.LoadUIComponents;
import com.eviware.loadui.util.StringUtils;
import com.eviware.loadui.util.statistics.StatisticItem;
import com.eviware.loadui.util.statistics.StatisticNameFormatter;
import com.eviware.loadui.util.statistics.StatisticUtils;
import com.eviware.soapui.impl.wsdl.actions.iface.AbstractSwingAction;
import com.eviware.soapui.impl.wsdl.actions.project.FlatDialog;
import com.eviware.soapui.model.testsuite.TestStep;
import com.eviware.soapui.support.CommonJScrollPane;
import com.eviware.soapui.support.MessageSupport;
import com.eviware.soapui.support.UISupport;
import com.eviware.soapui.support.svg.SVGCollectionManager;
import com.eviware.soapui.support.svg.SVGIconState;
import com.welvitro.load.facade.LoadScenario;
import com.welvitro.load.facade.LoadTarget;
import com.welvitro.load.facade.LoadTestFacade;
import com.welvitro.load.facade.MonitoringMonitor;
import com.welvitro.load.facade.MonitoringServer;
import com.welvitro.load.facade.impl.targets.TestCaseLoadTarget;
import com.welvitro.ready.ui.style.GlobalStyles;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import javafx.application.Platform;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.ListCellRenderer;
import javax.swing.SwingUtilities;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeCellRenderer;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

import net.miginfocom.swing.MigLayout;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class StatisticSelectorDialog extends FlatDialog {
	private static final MessageSupport messages = MessageSupport
			.getMessages(StatisticSelectorDialog.class);

	private final static Logger log = LoggerFactory.getLogger(StatisticSelectorDialog.class);

	/**
	 * Category labels come from the message bundle. getCategoryName returns these same strings for
	 * a statistic node, and doSelectDefaults compares them against its defaults, so renaming a
	 * category key changes which defaults get checked.
	 */
	private static final String LOAD_TEST_CATEGORY = messages.get("StatisticSelectorDialog.Categories.LoadTest");
	private static final String SCENARIO_CATEGORY = messages.get("StatisticSelectorDialog.Categories.Scenario");
	private static final String TEST_CASE_CATEGORY = messages.get("StatisticSelectorDialog.Categories.TestCase");
	private static final String TEST_STEPS_CATEGORY = messages.get("StatisticSelectorDialog.Categories.TestStep");
	private static final String TEST_SCENARIOS_CATEGORY = messages.get("StatisticSelectorDialog.Categories.TestScenarios");
    private static final String MONITORS_CATEGORY = messages.get("StatisticSelectorDialog.Categories.Monitors");
    private static final String ROOT_CATEGORY = messages.get("StatisticSelectorDialog.Categories.Root");

	/**
	 * Initial preferred width; the height is always derived as width * 3 / 4, so 800 gives a
	 * 600-pixel-high dialog until checkNodeLength widens it.
	 */
	private static final int PREFERRED_DIALOG_WIDTH = 800;
	private static final int PREFERRED_DIALOG_HEIGHT = 650;
    private static final int MIN_DIALOG_WIDTH = 550;
    private static final int MIN_DIALOG_HEIGHT = 500;
	/**
	 * handleOk rejects more selected statistics than this, so 11 checked items block OK while 10
	 * pass.
	 */
	private static final int MAX_CHART_LINES = 10;

	private static final ImageIcon FOLDER_ICON = SVGCollectionManager.getOrCreateImage( "/rest_resource.svg", SVGIconState.DEFAULT);
	private static final ImageIcon TEST_CASE_ICON = UISupport.createImageIcon("/test_case.png");
	private static final ImageIcon STATISTIC_ICON = UISupport.createImageIcon("/preferences.png");
	private static final ImageIcon SERVER_ICON = SVGCollectionManager.getOrCreateImage( "/monitoring_server.svg", SVGIconState.DEFAULT);
	private static final ImageIcon SCENARIO_ICON = SVGCollectionManager.getOrCreateImage( "/scenario.svg", SVGIconState.DEFAULT);

	private JTree tree;
	private JList<StatisticTreeNode> selectedList;
	/**
	 * Holds the checked StatisticTreeNode originals in the order shown; MoveUp and MoveDown
	 * reorder it, and fillSelectedItems turns that order into selectedItems.
	 */
	private DefaultListModel selectedListModel;
    private JButton deleteButton;
    private JButton deleteAllButton;
    private JButton moveUpButton;
    private JButton moveDownButton;

	/**
	 * Stays null when monitorsOnly is set, because the title panel is then not built; handleOk
	 * uses the null to skip the group-name checks.
	 */
	private JTextField groupNameEdit = null;

	private final LoadTestFacade loadTestFacade;
	private final boolean monitorsOnly;
	private final boolean allowEmptySelection;
	private final boolean needSelectDefaults;
    /**
     * Used only to wait out the delay before a search rebuild; the rebuild itself is handed back
     * to the Swing event thread.
     */
    private ScheduledExecutorService scheduledExecutorService;

	private final ChartGroup chartGroup;

	/**
	 * Starts at the preferred width and only grows, as checkNodeLength measures each label added
	 * to the tree; buildContent applies it once the tree is complete.
	 */
	private int prefferedWidth = PREFERRED_DIALOG_WIDTH;

	/**
	 * Set to true only when handleOk accepts the input; a cancelled or rejected dialog leaves it
	 * false.
	 */
	public boolean modalResult = false;
	/**
	 * Filled from chartGroup in the constructor so selectNodes can pre-check matching nodes, then
	 * overwritten by fillSelectedItems on every OK press, even one that validation rejects.
	 */
	public List<StatisticItem> selectedItems = new ArrayList<>();
	/**
	 * Starts as a free default name or the edited group's label. handleOk replaces it with the
	 * trimmed edit text and restores it into an edit field left blank.
	 */
	public String statisticGroupName;
	/**
	 * Variable/statistic pairs that get a single node with a custom label instead of the usual
	 * per-statistic subtree; isDefaultVariable and createDefaultVariable both match against this
	 * list.
	 */
	private List<StatisticUtils.DefaultStatisticItem> defaults = new ArrayList<>();

    private JTextField searchField;

    /**
     * The complete tree, built once in buildContent. The JTree shows it directly until the first
     * search; after that, updateTree shows clones of it, while the selected list keeps pointing at
     * its nodes.
     */
    FilterableNode unfilteredRoot;
    /**
     * The pending delayed rebuild, kept so that a newer keystroke can cancel it before it fires.
     */
    private ScheduledFuture<Boolean> currentUpdateFuture = null;

	/**
	 * Computes a free default group name first, then, when editing an existing chart group, loads
	 * its statistics into selectedItems and takes its label as the name. The two defaults entries
	 * are added here because buildContent consults them while building the tree.
	 */
	public StatisticSelectorDialog( LoadTestFacade loadTestFacade,  ChartGroup chartGroup, boolean monitorsOnly,
			boolean allowEmptySelection, String title, String description, String helpUrl, String helpLinkName,
			Boolean needSelectDefaults, ScheduledExecutorService scheduledExecutorService ) {
		super( title, description, helpUrl, helpLinkName, true, false );

		this.loadTestFacade = loadTestFacade;
		this.monitorsOnly = monitorsOnly;
		this.allowEmptySelection = allowEmptySelection;
		this.needSelectDefaults = needSelectDefaults;
        this.scheduledExecutorService = scheduledExecutorService;

		statisticGroupName = getDefaultStatisticName();
		this.chartGroup = chartGroup;

		if( chartGroup != null ) {
			StatisticsHelper.chartGroupToStatisticItems(chartGroup, selectedItems);
			statisticGroupName = chartGroup.getLabel();
		}

		// Integer arithmetic: 800 * 3 / 4 gives a preferred height of 600.
		setPreferredSize( new Dimension( prefferedWidth, prefferedWidth * 3 / 4 ) );
        setMinimumSize(  new Dimension(MIN_DIALOG_WIDTH, MIN_DIALOG_HEIGHT));

        // Each entry is the variable label to match, the statistic name to take from it, and the
        // custom label shown for the resulting node.
        defaults.add(new StatisticUtils.DefaultStatisticItem( "Running VU", messages.get("StatisticSelectorDialog.StatisticName.Total"), "Running VU"));
		defaults.add(new StatisticUtils.DefaultStatisticItem( "Arriving Virtual Users", messages.get("StatisticSelectorDialog.StatisticName.PerSecond"), "Arriving VU/s"));
	}

    /**
     * Same as the full constructor, with needSelectDefaults false, so init checks no default
     * statistics.
     */
    public StatisticSelectorDialog( LoadTestFacade loadTestFacade,  ChartGroup chartGroup, boolean monitorsOnly,
                                    boolean allowEmptySelection, String title, String description, String helpUrl, String helpLinkName,
                                    ScheduledExecutorService scheduledExecutorService ) {
        this(loadTestFacade, chartGroup, monitorsOnly, allowEmptySelection, title, description, helpUrl, helpLinkName, false, scheduledExecutorService);
    }

	/**
	 * Same as the nine-argument constructor with an empty help link name.
	 */
	public StatisticSelectorDialog( LoadTestFacade loadTestFacade, ChartGroup chartGroup, boolean monitorsOnly,
			boolean allowEmptySelection, String title, String description, String helpUrl, ScheduledExecutorService scheduledExecutor ) {
		this( loadTestFacade, chartGroup, monitorsOnly, allowEmptySelection, title, description, helpUrl, "", scheduledExecutor );
	}

    /**
     * Returns true if any existing statistics page, other than currentEditStat, has exactly this
     * label. The comparison is case-sensitive, so a label that differs only in case from an
     * existing page passes as a new name.
     */
    private boolean statisticNameIsExist(String name, ChartGroup currentEditStat) {

        for (ChartGroup statisticsPage : loadTestFacade.getStatisticsPage().getChildren()) {
            boolean canValidateAgainst = true;
            try {
                // If equals throws, canValidateAgainst keeps its initial true, so that page is
                // still checked against the name.
                canValidateAgainst = (currentEditStat == null || !statisticsPage.equals(currentEditStat));
            }
            catch (Exception e) {
                //It's ok
            }

            if (canValidateAgainst) {
                String s = statisticsPage.getLabel();
                if (s.equals(name)) {
                    return true;
                }
            }
        }

        return false;
    }

	/**
	 * Returns the bundle's default name if no page uses it; otherwise it appends the first free
	 * number. For example, if the default name and the default name followed by " 1" both exist,
	 * it returns the default name followed by " 2".
	 */
	private String getDefaultStatisticName() {
		String name = messages.get("StatisticSelectorDialog.NewStatisticGroupName");

        if (statisticNameIsExist(name, chartGroup)) {

            // Counts up from 1 and stops at the first suffix no page uses; the base name is
            // returned only if every int up to Integer.MAX_VALUE is taken.
            for (int i = 1; i < Integer.MAX_VALUE; i++) {
                String compareName = name + " " + i;

                if (!statisticNameIsExist(compareName, chartGroup)) {
                    return compareName;
                }
            }

            return name;
        } else {
            return name;
        }
	}

	@Override
	protected Component buildContent() {
		// Builds the whole dialog body: the tree (with name and search fields unless
		// monitorsOnly), the selected list with its buttons, and the tree data. It then widens the
		// dialog for long labels and pre-checks selectedItems.
		JPanel mainPanel = UISupport.createEmptyPanel( 8, 8, 8, 8 );
		mainPanel.setLayout( new BorderLayout() );
        JPanel statisticsPanel = new JPanel( new BorderLayout() );
		mainPanel.add(statisticsPanel, BorderLayout.CENTER );
		statisticsPanel.setPreferredSize( new Dimension( 600, 450 ) );

        // The root is a GeneralCategoryNode, so getCategoryName stops at it for nodes that have no
        // nearer category.
        if (monitorsOnly) {
            unfilteredRoot = new GeneralCategoryNode(MONITORS_CATEGORY, null);
        } else {
            unfilteredRoot = new GeneralCategoryNode(ROOT_CATEGORY, null);
        }

		tree = new JTree( unfilteredRoot );
		tree.setBorder( new EmptyBorder( 0, 4, 0, 0 ) );
	    CommonJScrollPane treePane = new CommonJScrollPane( tree );
		statisticsPanel.add( treePane, BorderLayout.CENTER );
		StatisticMouseListener listener = new StatisticMouseListener();
        tree.addMouseListener(listener);
        tree.addMouseMotionListener(listener);
		tree.setCellRenderer( new StatisticNodeRenderer() );

        // Space toggles the check on the selected statistic row, the keyboard counterpart of
        // clicking its checkbox.
        tree.addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent e) {
                if (e.getKeyCode() == KeyEvent.VK_SPACE) {
                    changeNodeSelection(tree.getSelectionPath());
                }
                super.keyPressed(e);
            }
        });

		// The group-name field and search box exist only for full statistic groups; in
		// monitorsOnly mode groupNameEdit and searchField stay null.
		if (!monitorsOnly) {
			final JPanel titlePanel = new JPanel(new MigLayout( "wrap 1", "0[grow, fill]0", "[]0[]8[]0"));
			titlePanel.add( new JLabel( messages.get( "StatisticSelectorDialog.Labels.StatisticGroupName" ) ) );
			groupNameEdit = new JTextField();
			titlePanel.add( groupNameEdit );
			groupNameEdit.setText(statisticGroupName);

            final JPanel searchPanel = new JPanel(new MigLayout( "wrap 3", "0[grow,fill]0[]8[fill,200]0" ));
            searchPanel.add( new JLabel(messages.get( "StatisticSelectorDialog.Labels.Available" ) ));
            searchPanel.add( new JLabel(messages.get( "StatisticSelectorDialog.Labels.Search" ) ));

            searchField = new JTextField();
            // Debounces the search. keyPressed fires before the typed character reaches the field,
            // so the rebuild runs 500 ms later and reads the text as it is by then. Each new key
            // cancels the previous pending rebuild, so a burst of typing yields one rebuild.
            searchField.addKeyListener(new KeyAdapter() {
                @Override
                public void keyPressed(KeyEvent e) {
                    // cancel(false) does not interrupt a task that has already started; such a
                    // task has at most queued its updateTree call on the event thread.
                    if (currentUpdateFuture != null) {
                        currentUpdateFuture.cancel(false);
                        currentUpdateFuture = null;
                    }

                    // The executor only waits out the delay; updateTree itself runs on the Swing event thread.
                    currentUpdateFuture = scheduledExecutorService.schedule(new Callable<Boolean>() {
                        @Override
                        public Boolean call() throws Exception {
                            SwingUtilities.invokeLater(new Runnable() {
                                @Override
                                public void run() {
                                    updateTree();
                                }
                            });

                            return false;
                        }
                    }, 500, TimeUnit.MILLISECONDS);


                    super.keyPressed(e);
                }
            });

            searchPanel.add(searchField);
            titlePanel.add(searchPanel);
			statisticsPanel.add( titlePanel, BorderLayout.NORTH );
			groupNameEdit.setSelectionColor(GlobalStyles.getDefaultSelectedColor());

		}


		JPanel selectedPanel = new JPanel( new BorderLayout() );
		selectedPanel.setPreferredSize( new Dimension( 700, 200 ) );
		selectedPanel.setBorder( new EmptyBorder( 8, 0, 0, 0 ) );
		statisticsPanel.add( selectedPanel, BorderLayout.SOUTH );
		// In monitorsOnly mode no title panel takes the NORTH slot, so an "available" label goes
		// there instead.
		if( monitorsOnly )
			statisticsPanel.add( new JLabel( messages.get( "StatisticSelectorDialog.Labels.Available" ) ), BorderLayout.NORTH );
		selectedPanel.add( new JLabel( messages.get( "StatisticSelectorDialog.Labels.Selected" ) ), BorderLayout.NORTH );

		// The model holds original StatisticTreeNode objects, never filtered clones, so the
		// renderer, getBigLabel and removal all act on nodes in the unfiltered tree.
		selectedListModel = new DefaultListModel();

		selectedList = new JList( selectedListModel );
        // Keeps the delete and move buttons in step with the list selection, including selections
        // set from code by setSelectedIndex.
        selectedList.addListSelectionListener(new ListSelectionListener() {
            @Override
            public void valueChanged(ListSelectionEvent e) {
                updateButtonsEnable();
            }
        });
		selectedList.setCellRenderer( new SelectedListCellRenderer() );
		CommonJScrollPane scrollPane = new CommonJScrollPane( selectedList );
		selectedPanel.add( scrollPane, BorderLayout.CENTER );

        JPanel buttonsPanel = new JPanel(new MigLayout("", "0[]8[]8[]8[]0", "8[]0"));
        selectedPanel.add(buttonsPanel, BorderLayout.SOUTH);

        deleteButton = new JButton( new DeleteAction() );
        buttonsPanel.add( deleteButton );

        deleteAllButton = new JButton( new DeleteAllAction() );
        buttonsPanel.add(deleteAllButton);

        moveUpButton = new JButton(new MoveUpAction());
        buttonsPanel.add(moveUpButton);

        moveDownButton = new JButton(new MoveDownAction());
        buttonsPanel.add(moveDownButton);

		// Builds the tree in display order: the load test category under the root, then a
		// scenarios folder with one subtree per scenario, and finally the monitors.
		if (!monitorsOnly) {
			GeneralCategoryNode scenariosNode = new GeneralCategoryNode(TEST_SCENARIOS_CATEGORY, FOLDER_ICON);
			addCategory( null, unfilteredRoot, LOAD_TEST_CATEGORY, loadTestFacade.getProjectItem(), false, FOLDER_ICON );
			unfilteredRoot.add(scenariosNode);
			// Called only after add, because checkNodeLength uses the node's depth, which is 0
			// while the node is detached.
			checkNodeLength(scenariosNode);

			for( Object loadScenarioObj : loadTestFacade.getScenarios()) {
				LoadScenario loadScenario = (LoadScenario) loadScenarioObj;
                addScenarioNode(loadScenario, scenariosNode);
			}
		}
		// In monitorsOnly mode the servers are added straight under the root instead of under a
		// monitors category.
		addMonitorsCategory( null, unfilteredRoot );

		// Re-applies the size only if some label made the dialog wider. For example, if
		// prefferedWidth grew to 848, the preferred size becomes 848 by 636.
		if(prefferedWidth > PREFERRED_DIALOG_WIDTH)
			setPreferredSize( new Dimension( prefferedWidth, prefferedWidth * 3 / 4 ) );
		// Runs while the model root is still unfilteredRoot, so the selected flags and list
		// entries land on original nodes.
		selectNodes();
		// Expands only the root, so the first level of categories shows and everything deeper
		// stays collapsed.
		tree.expandRow(0);
        updateButtonsEnable();

		return mainPanel;
	}

    /**
     * Folder-like tree node with an icon and a fixed label. The label also serves as its user
     * object, so toString, getNodeText and getBigLabel all show it.
     */
    protected static class CategoryNode extends FilterableNode {
        final ImageIcon icon;
        final String label;

        private CategoryNode(String name, ImageIcon icon) {
            super(name);
            this.icon = icon;
            this.label = name;
        }

        /**
         * Copies only the label and icon and never the children; copyChildItems and
         * copyFilteredItems add the copied children themselves.
         */
        @Override
        public Object clone() {
            return new CategoryNode(label, icon);
        }

        @Override
        public String getNodeText() {
            return label;
        }
    }

    // Top-level category; getCategoryName resolves a node's category through it
    protected static class GeneralCategoryNode extends CategoryNode {
        private GeneralCategoryNode(String name, ImageIcon icon) {
            super(name, icon);
        }

        @Override
        public Object clone() {
            return new GeneralCategoryNode(label, icon);
        }
    }

    /**
     * Adds a scenario folder holding the scenario's own statistics category, then, for each test
     * case runner, a test case category and a test steps category for whichever kinds of
     * statistics the runner has.
     */
    protected void addScenarioNode(LoadScenario loadScenario, FilterableNode scenariosNode) {
        FilterableNode parent = new CategoryNode( loadScenario.getName(), SCENARIO_ICON );
        scenariosNode.add(parent);
        checkNodeLength(parent);

        addCategory( loadScenario, parent, SCENARIO_CATEGORY, loadScenario.getSceneItem(), false, FOLDER_ICON );

        FilterableNode node = parent;

        // Counted first because the nesting depends on it: with a single runner its categories sit
        // directly in the scenario folder, and with two or more each runner gets its own labelled
        // subfolder.
        int testCaseRunnersCount = 0;
        for( ComponentItem componentItem : loadScenario.getSceneItem().getComponents() ) {
            if( isTestCaseRunner(componentItem) ) {
                ++testCaseRunnersCount;
            }
        }

        for( ComponentItem componentItem : loadScenario.getSceneItem().getComponents() ) {
            // node carries over between iterations; it is replaced only when a new runner
            // subfolder is made, so each runner's categories go into its own folder.
            if( testCaseRunnersCount > 1 && isTestCaseRunner(componentItem) ) {
                node = new CategoryNode( getComponentLabel( loadScenario, componentItem ), FOLDER_ICON );
                parent.add( node );
                checkNodeLength(node);
            }

            if( isTestCaseRunner(componentItem) ) {

                // A category is added only when the runner has at least one variable of that kind,
                // so empty test case or test step folders are never shown.
                if( componentHasStatistics( componentItem, false ) ) {
                    addCategory( loadScenario, node, TEST_CASE_CATEGORY, componentItem, false, TEST_CASE_ICON );
                }

                if( componentHasStatistics( componentItem, true ) ) {
                    addCategory( loadScenario, node, TEST_STEPS_CATEGORY, componentItem, true, FOLDER_ICON );
                }
            }
        }
    }


    /**
     * Toggles a statistic only when the press lands in the checkbox area, taken to be a square as
     * wide as the row is high at the row's left edge. For a row at x = 40 that is 20 pixels high,
     * presses from x = 40 to 60 toggle, while presses on the label only select the row.
     */
    private class StatisticMouseListener extends MouseAdapter {

        @Override
        public void mousePressed(MouseEvent e) {
            TreePath path = tree.getPathForLocation((int)e.getPoint().getX(), (int)e.getPoint().getY());
            double x = e.getPoint().getX();
            if(path != null ) {
                Rectangle rect = tree.getPathBounds(path);
                int iconSize = rect.height;
                Object lastPathComponent = path.getLastPathComponent();
                if(lastPathComponent instanceof StatisticTreeNode) {
                    if (x >= rect.getX() && x <= rect.getX() + iconSize) {
                        changeNodeSelection(path);
                    }
                }
            }
            super.mousePressed(e);
        }

    }

    /**
     * Toggles the statistic at the path, if any, then makes that row the only tree selection and
     * repaints so the checkbox reflects the new state. Category paths are just selected.
     */
    private void changeNodeSelection(TreePath path) {
        if (path != null) {
            Object lastPathComponent = path.getLastPathComponent();
            if (lastPathComponent instanceof StatisticTreeNode) {
                changeNodeSelection((StatisticTreeNode) lastPathComponent);
            }
            tree.clearSelection();
            tree.addSelectionPath(path);
            tree.updateUI();
        }
    }


    /**
     * Works on the original node, because the path may point at a filtered clone while the checked
     * state and list entries live on the original. The list guard lets this run before
     * buildContent creates the list, in which case only the flag flips.
     */
    private void changeNodeSelection(StatisticTreeNode statisticTreeNode) {
        statisticTreeNode = statisticTreeNode.original;
        statisticTreeNode.selected = !statisticTreeNode.selected;

        if (selectedList != null) {
            // The indexOf check keeps a node from being listed twice if it is already present when
            // it becomes checked.
            if (statisticTreeNode.selected && selectedListModel.indexOf(statisticTreeNode) == -1) {
                selectedListModel.addElement( statisticTreeNode );
            }

            if (!statisticTreeNode.selected) {
                selectedListModel.removeElement( statisticTreeNode );
            }

            // After every toggle the first list entry is selected, which also refreshes the button
            // states through the selection listener.
            if( selectedListModel.size() > 0 ) {
                selectedList.setSelectedIndex( 0 );
            }

            updateButtonsEnable();
        }
    }

	/**
	 * One renderer instance, and one shared panel, paint every row, so every field is set again on
	 * each call. Statistic rows get a checkbox showing the original node's state; all other rows
	 * use the default label with the category icon or no icon.
	 */
	private class StatisticNodeRenderer extends DefaultTreeCellRenderer implements TreeCellRenderer {

		private JCheckBox checkbox = new JCheckBox();
		private JLabel label = new JLabel();
		private JPanel panel = new JPanel( new MigLayout( "", "0[]4[grow, fill]0", "0[]0" ) );
		private JPanel labelPanel = new JPanel( new MigLayout( "", "0[grow, fill]0", "0[]0" ) );

		public StatisticNodeRenderer() {
			panel.add( checkbox );
			panel.add( labelPanel );
			label.setForeground(GlobalStyles.Common.ENABLED_TEXT_COLOR);
			labelPanel.add( label );
			label.setPreferredSize( new Dimension( 360, label.getHeight() ) );

			setBackgroundSelectionColor(GlobalStyles.getDefaultSelectedColor());
			setBorderSelectionColor(GlobalStyles.getDefaultSelectedColor());
			setTextSelectionColor(GlobalStyles.Common.ENABLED_TEXT_COLOR);
			setTextNonSelectionColor(GlobalStyles.Common.ENABLED_TEXT_COLOR);
		}

		@Override
		public Component getTreeCellRendererComponent( JTree tree, Object node, boolean sel, boolean expanded,
				boolean leaf, int row, boolean hasFocus ) {
			if( node instanceof StatisticTreeNode ) {
				// Reads original.selected rather than the node's own flag, because a filtered
				// clone copies the flag only once, when it is cloned.
				checkbox.setSelected( ((StatisticTreeNode) node).original.selected );
				label.setText( ((StatisticTreeNode) node).getLabel() );
				label.setForeground(GlobalStyles.Common.ENABLED_TEXT_COLOR);

				if( sel ){
					labelPanel.setBackground( GlobalStyles.getDefaultSelectedColor() );
				}
				else{
					labelPanel.setBackground( tree.getBackground() );
				}

				return panel;
			}
			// The default renderer sets the row's text, selection colours and leaf or folder icon;
			// the icon is then replaced with the category icon or removed.
			super.getTreeCellRendererComponent( tree, node, sel, expanded, leaf, row, hasFocus );
			label.setForeground(GlobalStyles.Common.ENABLED_TEXT_COLOR);

			if (node instanceof CategoryNode) {
				setIcon(((CategoryNode) node).icon);
			} else {
				setIcon(null);
			}

			return this;
		}
	}

	/**
	 * Shows each selected statistic by its full tree path from getBigLabel, so statistics with the
	 * same short label in different places can be told apart.
	 */
	private final class SelectedListCellRenderer extends JLabel implements ListCellRenderer {
		public SelectedListCellRenderer() {
			setOpaque( true );
			setBorder( BorderFactory.createEmptyBorder( 3, 3, 3, 3 ) );
		}

		@Override
		public Component getListCellRendererComponent( JList list, Object value, int index, boolean isSelected,
				boolean cellHasFocus ) {
			StatisticTreeNode node = (StatisticTreeNode) value;
			setText( node.getBigLabel() );
			if( isSelected ) {
				setBackground( GlobalStyles.getDefaultSelectedColor() );
				setForeground( list.getForeground() );
			}
			else {
				setBackground( list.getBackground() );
				setForeground( list.getForeground() );
			}

			return this;
		}
	}

    /**
     * Unchecks every statistic highlighted in the selected list, which may be several at once.
     */
    private class DeleteAction extends AbstractSwingAction<Object> {
        public DeleteAction() {
            super(messages.get("StatisticSelectorDialog.DeleteAction.Name"), messages.get("StatisticSelectorDialog.DeleteAction.Description"), "");
        }

        public void actionPerformed(ActionEvent event, Object context) {
            unselectStatistics(selectedList.getSelectedValuesList());
        }
    }

    private class DeleteAllAction extends AbstractSwingAction<Object> {
        public DeleteAllAction() {
            super(messages.get("StatisticSelectorDialog.DeleteAllAction.Name"), messages.get("StatisticSelectorDialog.DeleteAllAction.Description"), "");
        }

        public void actionPerformed(ActionEvent event, Object context) {
            // Always removes element 0 until the model is empty; each call shrinks the model, so
            // the loop ends after one pass over the entries.
            while (selectedListModel.size() > 0) {
                unselectStatistic((StatisticTreeNode) selectedListModel.getElementAt(0));
            }
        }
    }

    private class MoveUpAction extends AbstractSwingAction<Object> {
        public MoveUpAction() {
            super(messages.get("StatisticSelectorDialog.MoveUpAction.Name"), messages.get("StatisticSelectorDialog.MoveUpAction.Description"), "");
        }

        /**
         * Swaps the selected entry with the one above it and keeps it selected. The button is
         * enabled only when the selected index is above 0, so index - 1 is always valid here.
         */
        public void actionPerformed(ActionEvent event, Object context) {
            int index = selectedList.getSelectedIndex();
            Object tmp = selectedListModel.get(index - 1);

            selectedListModel.set(index - 1, selectedListModel.get(index));
            selectedListModel.set(index, tmp);

            selectedList.setSelectedIndex(index - 1);
            selectedList.updateUI();
        }
    }

    private class MoveDownAction extends AbstractSwingAction<Object> {
        public MoveDownAction() {
            super(messages.get("StatisticSelectorDialog.MoveDownAction.Name"), messages.get("StatisticSelectorDialog.MoveDownAction.Description"), "");
        }

        /**
         * Swaps the selected entry with the one below it. The button is enabled only when the
         * selection is above the last index, so index + 1 always exists.
         */
        public void actionPerformed(ActionEvent event, Object context) {
            int index = selectedList.getSelectedIndex();
            Object tmp = selectedListModel.get(index + 1);

            selectedListModel.set(index + 1, selectedListModel.get(index));
            selectedListModel.set(index, tmp);

            selectedList.setSelectedIndex(index + 1);
            selectedList.updateUI();
        }
    }

	/**
	 * Unchecks one statistic, removes it from the list and repaints the tree. The list selection
	 * stays at the same position, clamped to the new end: removing the last of five entries at
	 * index 4 selects index 3, and emptying the list leaves nothing selected.
	 */
	private void unselectStatistic( StatisticTreeNode node )
	{
        if(node != null) {
            int index = selectedList.getSelectedIndex();
            try {
                node.selected = false;
                selectedListModel.removeElement( node );
                tree.updateUI();
            }
            finally
            {
                // Runs in finally so the selection is restored even if the removal or repaint
                // throws.
                if (index >= selectedListModel.getSize()) {
                    index = selectedListModel.getSize() - 1;
                }
                if (index != -1) {
                    selectedList.setSelectedIndex(index);
                }
            }
            updateButtonsEnable();
        }
	}

    /**
     * Batch version of unselectStatistic. It repaints once after all removals and then restores
     * the previous selection index, clamped to the shrunken list, or clears it when the list ends
     * up empty.
     */
    private void unselectStatistics( List<StatisticTreeNode> nodes )
    {
        if(nodes != null  && nodes.size() > 0) {
            int index = selectedList.getSelectedIndex();
            try {
                for(StatisticTreeNode node : nodes) {
                    node.selected = false;
                    selectedListModel.removeElement( node );
                }
                tree.updateUI();
            }
            finally
            {
                if (index >= selectedListModel.getSize()) {
                    index = selectedListModel.getSize() - 1;
                }
                if (index != -1) {
                    selectedList.setSelectedIndex(index);
                }
            }
            updateButtonsEnable();
        }
    }


	/**
	 * Returns the child of parent whose text equals the step label, creating it if there is none,
	 * so all statistic variables of one test step share a single step folder. The icon is looked
	 * up by step label first and, failing that, by step name.
	 */
	private FilterableNode getTestStepNode( LoadScenario loadScenario, FilterableNode parent, String label ) {
		for( int i = 0; i < parent.getChildCount(); ++i )
			if( parent.getChildAt( i ).toString().equals( label ) )
				return (FilterableNode) parent.getChildAt( i );

		ImageIcon icon = getTestStepIcon( loadScenario, label, false );
		if( icon == null )
			icon = getTestStepIcon( loadScenario, label, true );

		FilterableNode node = new CategoryNode( label, icon );
		parent.add( node );
		checkNodeLength(node);
		return node;
	}

	/**
	 * Replaces the tree model with a rebuilt copy of unfilteredRoot. With no filter every node is
	 * cloned and only the root is expanded; with a filter only matching branches are cloned and
	 * the whole result is expanded, so every hit is visible.
	 */
	private void updateTree() {
        log.debug("updateTree");
        FilterableNode filteredRoot;

        if (monitorsOnly) {
            filteredRoot = new GeneralCategoryNode(MONITORS_CATEGORY, null);
        } else {
            filteredRoot = new GeneralCategoryNode(ROOT_CATEGORY, null);
        }

        // Lowercased here once, because applicableToFilter lowercases only the node text and
        // expects a lowercase filter.
        String currentFilter = searchField.getText().toLowerCase();
        if (StringUtils.isNullOrEmpty(currentFilter)) {
             // we don't need to apply any filter; so we do just simple copying
            copyChildItems(unfilteredRoot, filteredRoot, currentFilter);
        } else {
            // we need to apply filter; so we will do additional filtering
            copyFilteredItems(unfilteredRoot, filteredRoot, currentFilter);
        }

        // finally, update data in the tree
        tree.setModel(new DefaultTreeModel(filteredRoot));

        if (StringUtils.isNullOrEmpty(currentFilter)) {
            tree.expandRow(0);
        } else {
            expandAll(tree, new TreePath(tree.getModel().getRoot()), true);
        }

        // update UI in the JavaFX stream
        Platform.runLater(new Runnable() {
            @Override
            public void run() {
                tree.revalidate();
            }
        });
	}

    /**
     * Expands or collapses the path and then all descendants, depth-first, notifying the model of
     * each visited node.
     */
    private void expandAll(JTree tree, TreePath parent, boolean expand) {
        // Traverse children
        TreeNode node = (TreeNode) parent.getLastPathComponent();
        if (node == null) { return; }
        if (expand) {
            tree.expandPath(parent);
        } else {
            tree.collapsePath(parent);
        }

        if (node.getChildCount() >= 0) {
            for (Enumeration e = node.children(); e.hasMoreElements(); ) {
                TreeNode n = (TreeNode) e.nextElement();
                TreePath path = parent.pathByAddingChild(n);
                expandAll(tree, path, expand);
            }
        }

        ((DefaultTreeModel) tree.getModel()).nodeChanged(node);
    }

    // We're here if we need to copy data to the destination node, but we also have a filter condition
    private void copyFilteredItems(FilterableNode unfilteredNode, FilterableNode filteredNode, String filterCondition) {
        // A child that matches is copied with its whole subtree. A child that only has matching
        // descendants is copied and filtered further down, and any other child is dropped. For
        // example, with filter "median", a "Time Taken" folder with "Median" and "Average" leaves
        // keeps just "Median".
        for (int i = 0; i < unfilteredNode.getChildCount(); i++) {
            TreeNode unfilteredParent = unfilteredNode.getChildAt(i);

            if (unfilteredParent == null) {
                continue;
            }

            if (unfilteredParent instanceof FilterableNode) {
                FilterableNode unfilteredParentFN =(FilterableNode) unfilteredParent;

                if (unfilteredParentFN.applicableToFilter(filterCondition)) {
                    FilterableNode filteredParentFN = (FilterableNode) unfilteredParentFN.clone();
                    filteredNode.add(filteredParentFN);

                    // the node itself matches, so all of its children are copied unfiltered
                    copyChildItems(unfilteredParentFN, filteredParentFN, filterCondition);
                } else if (unfilteredParentFN.childApplicableToFilter(filterCondition)) {
                    FilterableNode filteredParentFN = (FilterableNode) unfilteredParentFN.clone();
                    filteredNode.add(filteredParentFN);

                    // only some descendants match, so we need to apply filter
                    copyFilteredItems(unfilteredParentFN, filteredParentFN, filterCondition);
                }
            } else {
                // should use a class which extends FilterableNode everywhere
                assert (false);
            }
        }
    }

    // We're here if we need to copy data to the destination node, but we know that we don't need to apply filter
    private void copyChildItems(FilterableNode unfilteredNode, FilterableNode filteredNode, String filterCondition) {
        for (int i = 0; i < unfilteredNode.getChildCount(); i++) {
            TreeNode unfilteredParent = unfilteredNode.getChildAt(i);

            if (unfilteredParent == null || !(unfilteredParent instanceof FilterableNode)) { continue; }
            FilterableNode unfilteredParentFN = (FilterableNode) unfilteredParent;
            FilterableNode filteredParentFN = (FilterableNode) unfilteredParentFN.clone();

            filteredNode.add(filteredParentFN);

            copyChildItems((FilterableNode) unfilteredParent, filteredParentFN, filterCondition);
        }
    }

	/**
	 * Names a runner after the load target with the same id: the test case name for a test case
	 * target, otherwise the target's label. If no target matches, the component's own label is
	 * used.
	 */
	private String getComponentLabel( LoadScenario loadScenario, ComponentItem componentItem ) {
		for( LoadTarget loadTarget : loadScenario.getLoadTargets() ) {
			if( loadTarget.getId().equals( componentItem.getId() ) ) {
				if( loadTarget instanceof TestCaseLoadTarget ) {
					return ((TestCaseLoadTarget) loadTarget).getTestCaseName();
				}
				else {
					return loadTarget.getLabel();
				}
			}
		}
		return componentItem.getLabel();
	}

	/**
	 * A component counts as a runner when its type string equals the registered name of the test
	 * case runner component.
	 */
	private boolean isTestCaseRunner( ComponentItem componentItem ) {
		return componentItem.getType().equals( LoadUIComponents.READYAPI_TESTCASE_RUNNER.getName() );
	}

	/**
	 * Category folders made here are GeneralCategoryNode instances, so every statistic below them
	 * reports this label from getCategoryName until a nearer general category intervenes. The
	 * width check runs after the children are added but while the node is attached.
	 */
	private void addCategory( LoadScenario loadScenario, FilterableNode parent, String label, StatisticHolder target,
			boolean byTestStep, ImageIcon icon ) {
		FilterableNode node = new GeneralCategoryNode( label, icon );
		parent.add( node );
		addStatisticVariableNodes( loadScenario, node, target, byTestStep );
		checkNodeLength(node);
	}

	/**
	 * Delete needs a selection and delete-all needs entries. Move up needs a selection below the
	 * first row, and move down needs one above the last, which also covers the empty list because
	 * -1 >= -1. The null checks cover calls made before the buttons exist.
	 */
	private void updateButtonsEnable() {
        if (deleteButton != null) {
            deleteButton.setEnabled(!(selectedList.getSelectedIndex() == -1));
        }

        if (deleteAllButton != null) {
            deleteAllButton.setEnabled(!(selectedListModel.getSize() == 0));
        }

        if (moveUpButton != null) {
            moveUpButton.setEnabled(!(selectedList.getSelectedIndex() <= 0));
        }

        if (moveDownButton != null) {
            moveDownButton.setEnabled(!(selectedList.getSelectedIndex() >= selectedListModel.getSize() - 1));
        }
	}

	/**
	 * Two variables count as the same when their labels are equal, whatever holder they come from.
	 */
	private boolean variableExists( List<StatisticVariable> list, StatisticVariable statisticVariable ) {
		for( StatisticVariable s : list ) {
			if( s.getLabel().equals( statisticVariable.getLabel() ) )
				return true;
		}
		return false;
	}

	/**
	 * Keeps only test step variables when byTestStep is set, and only the other variables
	 * otherwise; for duplicate labels the first one wins.
	 */
	private List<StatisticVariable> getStatisticVariables( StatisticHolder target, boolean byTestStep ) {
		List<StatisticVariable> statVarList = new ArrayList<StatisticVariable>();
		for( StatisticVariable statisticVariable : target.getStatisticVariables() ) {
			if( statisticVariable instanceof TestStepStatisticVariable ) {
				if( byTestStep ) {
					if( !variableExists( statVarList, statisticVariable ) )
						statVarList.add( statisticVariable );
				}
			}
			else if( !byTestStep ) {
				if( !variableExists( statVarList, statisticVariable ) )
					statVarList.add( statisticVariable );
			}
		}
		// Only the non-test-step list is sorted. String.compareTo is case-sensitive, so "Zeta"
		// sorts before "alpha". Test step variables keep the holder's order so that their step
		// folders appear in that order.
		if( !byTestStep ) {
			Collections.sort( statVarList, new Comparator<StatisticVariable>() {
				@Override
				public int compare( StatisticVariable o1, StatisticVariable o2 ) {
					return o1.getLabel().compareTo( o2.getLabel() );
				}
			} );
		}
		return statVarList;
	}

	/**
	 * Searches every test case target's steps for a label (or, with byName, a name) equal to
	 * label. The break leaves only the inner loop, so if several targets match, the step of the
	 * last matching target supplies the icon; null means no step matched.
	 */
	private ImageIcon getTestStepIcon( LoadScenario loadScenario, String label, boolean byName ) {
		ImageIcon icon = null;
		for( LoadTarget loadTarget : loadScenario.getLoadTargets() ) {
			if( loadTarget instanceof TestCaseLoadTarget ) {
				TestCaseLoadTarget tct = (TestCaseLoadTarget) loadTarget;
				for( TestStep step : tct.getTestCase().getTestStepList() ) {
					if( byName && step.getName().equals( label ) || !byName && step.getLabel().equals( label ) ) {
						icon = step.getIcon();
						break;
					}
				}
			}
		}
		return icon;
	}

	/**
	 * Adds one folder per monitoring server, even a server with no monitors, and under it one
	 * folder per monitor that has at least one statistic variable, filled like any other statistic
	 * holder.
	 */
	private void addMonitorsCategory( LoadScenario loadScenario, FilterableNode parent ) {
		FilterableNode node = parent;
		if( !monitorsOnly ) {
			node = new GeneralCategoryNode( MONITORS_CATEGORY, FOLDER_ICON );
			parent.add( node );
			checkNodeLength(node);
		}
		for( MonitoringServer monitoringServer : loadTestFacade.getMonitoringServers() ) {
			FilterableNode serverNode = new CategoryNode( monitoringServer.getName(), SERVER_ICON );
			node.add( serverNode );
			checkNodeLength(serverNode);
			for( MonitoringMonitor monitor : monitoringServer.getMonitors() ) {
				if( monitor.getMonitor().getStatisticVariables().size() > 0 ) {
					FilterableNode monitorNode = new CategoryNode( monitor.getName(), MonitorUtils.getIconForMonitor( monitor
							.getMonitor() ) );
					serverNode.add( monitorNode );
					addStatisticVariableNodes( loadScenario, monitorNode, monitor.getMonitor(), false );
					checkNodeLength(monitorNode);
				}
			}
		}
	}

	/**
	 * Two passes over the same list place the default variables before all others, while each
	 * group keeps the list's order.
	 */
	private void addStatisticVariableNodes( LoadScenario loadScenario, FilterableNode parent, StatisticHolder holder,
			boolean byTestStep ) {
		List<StatisticVariable> statVarList = getStatisticVariables( holder, byTestStep );

		for( StatisticVariable sv : statVarList ) {
			if( isDefaultVariable(sv) ) {
				addStatisticVariableNode( loadScenario, parent, sv, true );
			}
		}

		for( StatisticVariable sv : statVarList ) {
			if(!isDefaultVariable(sv)) {
				addStatisticVariableNode( loadScenario, parent, sv, false );
			}
		}
	}

	/**
	 * Test step variables go into their step's folder and are labelled by variable name alone;
	 * other variables go straight into parent under their full label. Default variables get only
	 * their default statistics, not a variable folder with all of them.
	 */
	private void addStatisticVariableNode( LoadScenario loadScenario, FilterableNode parent, StatisticVariable sv, boolean defaultVariable ) {

		final FilterableNode node;
		final String variableLabel;
		if( sv instanceof TestStepStatisticVariable ) {
			node = getTestStepNode( loadScenario, parent, ((TestStepStatisticVariable) sv).getTestStepLabel() );
			variableLabel = ((TestStepStatisticVariable) sv).getVariableName();
		}
		else {
			node = parent;
			variableLabel = sv.getLabel();
		}

        if(defaultVariable) {
            createDefaultVariable(sv, node);
        } else {
            FilterableNode variableNode = new CategoryNode( variableLabel, STATISTIC_ICON );

            node.add( variableNode );
            addStatisticNodes( variableNode, sv );
            checkNodeLength(variableNode);
        }
	}

	/**
	 * Estimates the width the label needs at about 8 pixels per character plus 8 per tree level
	 * and a 16-pixel margin, and raises prefferedWidth to it if larger. The node must already be
	 * attached for getLevel to count its depth.
	 */
	private void checkNodeLength(FilterableNode child) {
		String label = child.getNodeText();
		if(StringUtils.hasContent(label)) {
			// For example, a 100-character label at level 4 needs 800 + 32 + 16 = 848, so the
			// width rises from 800 to 848; a 40-character label at level 3 needs 360 and changes
			// nothing.
			prefferedWidth = Integer.max(prefferedWidth, label.length() * 8 + child.getLevel() * 8 + 16);
		}
	}

	/**
	 * For each defaults entry naming this variable, adds a node for the entry's statistic. With
	 * one source that is a single node on the main source showing the custom label; otherwise it
	 * is a folder with that label holding one node per source, each labelled by its source.
	 */
	private void createDefaultVariable(StatisticVariable sv, FilterableNode node) {
		for( StatisticUtils.DefaultStatisticItem defaultStatisticItem : defaults ) {
			if( defaultStatisticItem.variableName.equals( sv.getLabel() ) ) {
                if( variableHasOneSource( sv ) ) {
                    Statistic<?> statistic = sv.getStatistic( defaultStatisticItem.statisticName, "main" );
                    StatisticTreeNode statisticNode = new StatisticTreeNode( statistic, "main", defaultStatisticItem.customLabel );
                    node.add(statisticNode);
                    checkNodeLength(statisticNode);
                } else {
                    FilterableNode customNode 	= new CategoryNode ( defaultStatisticItem.customLabel, STATISTIC_ICON);
                    node.add(customNode);
                    for( String source : sv.getSources() ) {
                        Statistic<?> statistic1 = sv.getStatistic( defaultStatisticItem.statisticName, source );
                        StatisticTreeNode statisticNode1 = new StatisticTreeNode( statistic1, source );
                        customNode.add(statisticNode1);
                        checkNodeLength(statisticNode1);
                    }
                }

			}
		}
	}

	/**
	 * For a single-source variable the statistic nodes sit directly under the variable folder.
	 * Otherwise each statistic name gets its own formatted folder with one node per source, so two
	 * statistics over the sources main and one agent produce two folders of two nodes each.
	 */
	private void addStatisticNodes( FilterableNode parent, StatisticVariable sv ) {
		for( String statName : sv.getStatisticNames() ) {

			final FilterableNode statisticParent;
			if( variableHasOneSource( sv ) ) {
				statisticParent = parent;
			}
			else {
				statisticParent = new CategoryNode( StatisticNameFormatter.format( statName ), STATISTIC_ICON );
				parent.add( statisticParent );
				checkNodeLength(statisticParent);
			}

			for( String source : sv.getSources() ) {
				Statistic<?> stat = sv.getStatistic( statName, source );
				StatisticTreeNode statisticNode = new StatisticTreeNode( stat, source );
				statisticParent.add( statisticNode );
				checkNodeLength(statisticNode);
			}
		}
	}

	/**
	 * True when the variable's label matches a defaults entry and the variable offers that entry's
	 * statistic name; a matching label alone is not enough.
	 */
	private boolean isDefaultVariable( StatisticVariable variable ) {
		for( StatisticUtils.DefaultStatisticItem defaultStatisticItem : defaults ) {
			if( defaultStatisticItem.variableName.equals( variable.getLabel() ) ) {
				for( String statisticName : variable.getStatisticNames() ) {
					if( defaultStatisticItem.statisticName.equals( statisticName ) ) {
						return true;
					}
				}
			}
		}
		return false;
	}

	/**
	 * Decides whether a variable's statistics are shown flat or split per source. An empty source
	 * set and a single source named main count as one source; two or more sources always give
	 * false.
	 */
	private boolean variableHasOneSource( StatisticVariable variable )
	{
		String firstSource = "";
		Set<String> sources = variable.getSources();

		if(sources.iterator().hasNext()) {
			firstSource = sources.iterator().next();
		}

		if (sources.size() == 0 || (sources.size() == 1 && (firstSource.equals("main") || firstSource.equals(variable.getStatisticNames())))) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Walks the subtree depth-first and checks every statistic node equal to the item, appending
	 * it to the list. If several nodes match, each is added, and each match selects the first list
	 * entry.
	 */
	private void doSelectNode(FilterableNode node, StatisticItem statisticItem)
	{
		if (!(node instanceof StatisticTreeNode)) {
			for (int i = 0; i < node.getChildCount(); i++) {
				doSelectNode((FilterableNode) node.getChildAt(i), statisticItem);
			}
		} else {
			StatisticTreeNode statisticNode = (StatisticTreeNode) node;
			if (statisticNode.equalsToItem( statisticItem )) {
				statisticNode.selected = true;
				selectedListModel.addElement( node );
				selectedList.setSelectedIndex( 0 );
			}
		}
	}

	/**
	 * Pre-checks the tree from selectedItems in their order, so the list starts in the saved order
	 * of the edited chart group.
	 */
	private void selectNodes()
	{
		for (StatisticItem statisticItem : selectedItems) {
			doSelectNode( (FilterableNode) tree.getModel().getRoot(), statisticItem );
		}
	}

	/**
	 * Climbs the parents to the nearest GeneralCategoryNode and returns its label, or an empty
	 * string for a node that has none. Folders made by CategoryNode, such as scenario, step or
	 * server folders, are skipped over.
	 */
	private String getCategoryName( FilterableNode node )
	{
		if (node == null) return "";

		if (node instanceof GeneralCategoryNode) {
			return ((GeneralCategoryNode)node).label;
		}

		return getCategoryName((FilterableNode) node.getParent());
	}

	/**
	 * Checks each statistic node whose category, variable name and statistic name all equal a
	 * default, ignoring case, and stops looking at a node after its first match. Folders are
	 * searched recursively.
	 */
	private void doSelectDefaults(List<DefaultStatistic> defaults, FilterableNode node)
	{
		if (node instanceof StatisticTreeNode) {
			StatisticTreeNode statisticNode = (StatisticTreeNode) node;
			String categoryName = getCategoryName(statisticNode);

			for (DefaultStatistic def : defaults) {
				if (categoryName.equalsIgnoreCase(def.categoryName) &&
						statisticNode.variableName.equalsIgnoreCase(def.variableName) &&
						statisticNode.statisticName.equalsIgnoreCase(def.statisticName)) {
					// changeNodeSelection toggles, so an already checked node is left alone to
					// keep it checked.
					if (!statisticNode.selected) {
						changeNodeSelection(statisticNode);
					}
					return;
				}
			}

		} else {
			for (int i = 0; i < node.getChildCount(); i++) {
				doSelectDefaults(defaults, (FilterableNode) node.getChildAt(i));
			}
		}
	}

	/**
	 * True as soon as one variable of the requested kind is found, test step variables when
	 * testStep is set, all others otherwise; false for a component with no such variables.
	 */
	private boolean componentHasStatistics( StatisticHolder component, boolean testStep ) {
		for( StatisticVariable v : component.getStatisticVariables() ) {
			if( v instanceof TestStepStatisticVariable ) {
				if( testStep )
					return true;
			}
			else if( !testStep )
				return true;
		}
		return false;
	}

	/**
	 * One default to check, matched case-insensitively against a node's category label, variable
	 * label and statistic label.
	 */
	private class DefaultStatistic {
		private final String categoryName;
		private final String variableName;
		private final String statisticName;

		public DefaultStatistic( String categoryName, String variableName, String statisticName ) {
			this.categoryName = categoryName;
			this.variableName = variableName;
			this.statisticName = statisticName;
		}
	}

	/**
	 * Checks the two per-second load test statistics and the test case median time, adding them to
	 * any current selections without removing others. It walks whichever root the tree model holds
	 * at the time of the call.
	 */
	public void selectDefaults()
	{
		List<DefaultStatistic> defaults = new ArrayList<DefaultStatistic>();
		defaults.add(new DefaultStatistic(LOAD_TEST_CATEGORY, "Failures", messages.get("StatisticSelectorDialog.StatisticName.PerSecond")));
		defaults.add(new DefaultStatistic(LOAD_TEST_CATEGORY, "Test case runs", messages.get("StatisticSelectorDialog.StatisticName.PerSecond")));
		defaults.add(new DefaultStatistic(TEST_CASE_CATEGORY, messages.get("StatisticSelectorDialog.VariableName.TimeTaken"), messages.get("StatisticSelectorDialog.StatisticName.Median")));

		FilterableNode root = (FilterableNode) tree.getModel().getRoot();
		doSelectDefaults(defaults, root);
	}

	/**
	 * Copies the four fields that equalsToItem compares, so an item saved from a node matches that
	 * node again when the dialog is reopened.
	 */
	private static StatisticItem createStatisticItemFromNode(StatisticTreeNode node)
	{
		return new StatisticItem(node.variableName, node.statisticName, node.sourceName, node.statisticHolder);
	}

	/**
	 * Rebuilds selectedItems from the list in display order, so the order set with move up and
	 * move down becomes the item order.
	 */
	private void fillSelectedItems() {
		selectedItems.clear();
		for (int i = 0; i < selectedListModel.size(); i++)
		{
			StatisticTreeNode statisticNode = (StatisticTreeNode) selectedListModel.get(i);
			selectedItems.add(createStatisticItemFromNode(statisticNode));
		}
	}

	protected void showErrorMessageForNonSelectedItems() {
		UISupport.showErrorMessage( messages.get( "StatisticSelectorDialog.NonSelectedStatisticError" ) );
	}

	/**
	 * Collects the selection first, then checks in turn: the name is not blank, the trimmed name
	 * is not used by another page (the edited group itself is exempt), there are at most
	 * MAX_CHART_LINES items, and the selection is non-empty unless allowed. Any failed check shows
	 * an error and returns false, so the dialog stays open.
	 */
	@Override
	protected boolean handleOk() {
		fillSelectedItems();

		if( groupNameEdit != null ) {
			String groupName = groupNameEdit.getText();

			// A blank or whitespace-only name is rejected, and the field is refilled with the last
			// accepted name.
			if( groupName.trim().isEmpty() ) {
				groupNameEdit.setText(statisticGroupName);
                UISupport.showErrorMessage(messages.get("StatisticSelectorDialog.ErrorMessage.GroupName.EmptyName"));

                return false;
            }

            groupName = groupName.trim();
            // The trimmed name is checked, so "Group " collides with an existing "Group".
            if(statisticNameIsExist(groupName, chartGroup)) {
                UISupport.showErrorMessage(String.format(messages.get("StatisticSelectorDialog.ErrorMessage.GroupName.AlreadyExist"), groupName));
                return false;
            }

			statisticGroupName = groupName;
		}

		if (selectedItems.size() > MAX_CHART_LINES)
		{
			UISupport.showErrorMessage(messages.get("StatisticSelectorDialog.TooMuchLines"));
			return false;
		} 
		else if (selectedItems.size() == 0 && !allowEmptySelection) {
            showErrorMessageForNonSelectedItems();
			return false;
		}

		// Reached only after every check passed.
		modalResult = true;
		return true;
	}

	/**
	 * Tree node that can decide whether it, or something below it, matches a search string; every
	 * node kind in this tree extends it so copyFilteredItems can filter any of them.
	 */
	protected static class FilterableNode extends DefaultMutableTreeNode {
        public FilterableNode(String nodeText) { super(nodeText); }

        /**
         * Matches when the lowercased node text contains the whole filter or each of its
         * space-separated words. "time med" matches "time taken median" through its words.
         * Consecutive spaces yield empty words, which every text contains.
         */
        public boolean applicableToFilter(String filterString) {
            String filterabeText = getNodeText().toLowerCase();
            if (filterabeText.contains(filterString)) { return true; }

            // otherwise every space-separated word of the filter must occur in the text
            String[] multiplyStrings = filterString.split(" ");
            boolean gotAllNodes = true;
            for(String s : multiplyStrings) {
                if (!filterabeText.contains(s)) {
                    gotAllNodes = false;
                    break;
                }
            }

            return gotAllNodes;
        }

        /**
         * Depth-first search for any descendant that matches, returning true at the first hit and
         * false for a leaf.
         */
        public boolean childApplicableToFilter(String filterString) {
            for (int i = 0; i < getChildCount(); i++) {
                TreeNode child = getChildAt(i);
                if (!(child instanceof FilterableNode)) {
                    return child.toString().toLowerCase().contains(filterString);
                }

                FilterableNode fnChild = (FilterableNode) child;
                if (fnChild.applicableToFilter(filterString)) {
                    return true;
                }

                if (fnChild.childApplicableToFilter(filterString)) {
                    return true;
                }
            }

            return false;
        }

        /**
         * By default the node's user object text; statistic nodes override this so search matches
         * the label shown.
         */
        public String getNodeText() { return this.toString(); }
    }

	/**
	 * After the base initialization, checks the default statistics when the constructor was given
	 * needSelectDefaults; this only adds selections and never unchecks any.
	 */
	@Override protected synchronized void init() {
		super.init();
		if (needSelectDefaults) {
			selectDefaults();
		}
	}

	/**
	 * Leaf for one statistic from one source. It stores what StatisticItem needs to identify it,
	 * plus the checked state, which matters only on the original node.
	 */
	protected static class StatisticTreeNode extends FilterableNode {

		/**
		 * Authoritative only on the original node; a clone's copy is a snapshot taken at cloning
		 * and is not read by the renderer.
		 */
		private boolean selected = false;
		/**
		 * Points to itself for nodes built from statistics. clone copies the original's reference,
		 * so a clone of a clone still leads back to the node in unfilteredRoot.
		 */
		private StatisticTreeNode original = this;
		private String variableName;
		private String statisticName;
		private String sourceName;
		private StatisticHolder statisticHolder;
		/**
		 * Number of sources of the variable, fixed at construction; getLabel uses it to tell a
		 * single main source from a combined one.
		 */
		private int sourcesCount;
		private String customLabel;
		private Statistic<?> statistic;

		/**
		 * The statistic's label becomes the user object, which is what getBigLabel shows for this
		 * node's place in a path and what toString returns.
		 */
		private StatisticTreeNode( Statistic<?> statistic, String source) {
			super(statistic.getLabel());
			init(statistic, source, null);
		}

		private StatisticTreeNode( Statistic<?> statistic, String source, String customLabel) {
			super(statistic.getLabel());
			init(statistic, source, customLabel);
		}

        /**
         * Leaves every field unset, including statistic; clone relies on that null to reproduce
         * such a node.
         */
        private StatisticTreeNode() {
            super("");
        }

        @Override
        public Object clone() {
            StatisticTreeNode newStatisticTreeNode;

            // Only the no-argument constructor leaves statistic null, so the copy keeps the same
            // constructor path. Every field is then copied by reference, and the copy points back
            // to the original node, which holds the selection state.
            if (statistic == null) {
                newStatisticTreeNode = new StatisticTreeNode();
            } else if (customLabel != null) {
                newStatisticTreeNode = new StatisticTreeNode(statistic, sourceName, customLabel);
            } else {
                newStatisticTreeNode = new StatisticTreeNode(statistic, sourceName);
            }

            newStatisticTreeNode.selected = selected;
            newStatisticTreeNode.original = original;
            newStatisticTreeNode.variableName = variableName;
            newStatisticTreeNode.statisticName = statisticName;
            newStatisticTreeNode.sourceName = sourceName;
            newStatisticTreeNode.statisticHolder = statisticHolder;
            newStatisticTreeNode.sourcesCount = sourcesCount;
            newStatisticTreeNode.customLabel = customLabel;
            newStatisticTreeNode.statistic = statistic;

            return newStatisticTreeNode;
        }

		/**
		 * Derives the identity fields from the statistic and its variable: variable label,
		 * statistic label, owning holder and source count.
		 */
		private void init(Statistic<?> statistic, String source, String customLabel)
		{
			this.statistic = statistic;
			variableName = statistic.getStatisticVariable().getLabel();
			statisticName = statistic.getLabel();
			statisticHolder = statistic.getStatisticVariable().getStatisticHolder();
			sourcesCount = statistic.getStatisticVariable().getSources().size();
			sourceName = source;
			this.customLabel = customLabel;
		}

		/**
		 * The custom label wins if set. A node on the main source shows a fixed bundle label when
		 * the variable has several sources, and the formatted statistic name otherwise. A node on
		 * any other source shows its formatted source name, since it sits under a folder named
		 * after the statistic.
		 */
		private String getLabel() {
			if (!StringUtils.isNullOrEmpty(customLabel)) {
				return customLabel;
			}

			if (sourceName.equals("main")) {
				if (sourcesCount > 1)
					return messages.get("StatisticSelectorDialog.StatisticTreeNode.Label");
				else
					return StatisticNameFormatter.format(statisticName);
			}

			return StatisticNameFormatter.format(sourceName);
		}

        /**
         * Searching matches the displayed label, so a node under a per-source folder is found by
         * its source name.
         */
        @Override
        public String getNodeText() {
            return getLabel();
        }


		/**
		 * Prefixes the label with each ancestor's user object, joined by " -> ", and omits the
		 * root. For a monitor statistic the result reads monitors category -> server -> monitor ->
		 * label.
		 */
		private String getBigLabel()
		{
			String label = getLabel();
			for (TreeNode parent = getParent(); parent != null; parent = parent.getParent()) {
				if (parent.getParent() == null) return label;
				label = String.format("%s -> %s", ((FilterableNode) parent).getUserObject().toString(), label);
			}
			return label;
		}


		/**
		 * True only if the variable name, statistic name, source name and holder all match the
		 * item; any single difference returns false.
		 */
		private boolean equalsToItem( StatisticItem statisticItem )
		{
			if (!statisticItem.getVariableName().equals(variableName)) {
				return false;
			} else if (!statisticItem.getStatisticName().equals(statisticName)) {
				return false;
			} else if (!statisticItem.getSourceName().equals(sourceName)) {
				return false;
			} else {
				return statisticItem.getStatisticHolder().equals(statisticHolder);
			}
		}
	}
}
