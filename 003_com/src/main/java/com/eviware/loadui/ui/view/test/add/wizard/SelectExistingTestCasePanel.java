/*
 * A wizard step that shows the workspace as a tree of open projects that have test suites, plus
 * their test suites and test cases, and lets the user pick one WsdlTestCase. The tree selection
 * listener keeps selectedTestCase and the step's ready flag in step, so the step can only proceed
 * while a test case node is selected. On proceed the choice is put into the wizard context under
 * "__SELECTED_TEST_CASE" for later steps to read. The tree is expanded once after it is built, so
 * nested test cases are visible at the start.
 */
package com.eviware.loadui.ui.view.test.add.wizard;

import com.eviware.soapui.impl.wsdl.testcase.WsdlTestCase;
import com.eviware.soapui.model.ModelItem;
import com.eviware.soapui.model.project.Project;
import com.eviware.soapui.model.testsuite.TestCase;
import com.eviware.soapui.model.testsuite.TestSuite;
import com.eviware.soapui.model.tree.SoapUITreeNode;
import com.eviware.soapui.support.CommonJScrollPane;
import com.eviware.soapui.support.MessageSupport;
import com.eviware.soapui.ui.NavigatorModelItemFilter;
import com.eviware.soapui.ui.NavigatorTree;
import com.welvitro.analytics.Analytics;
import com.welvitro.analytics.impl.events.wowwizard.loadtest.ChooseTestCaseEvent;
import com.welvitro.ready.core.ApplicationEnvironment;
import com.welvitro.ready.core.module.ModuleType;
import com.welvitro.ready.ui.WizardStepPanel;
import com.welvitro.ready.ui.style.GlobalStyles;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

import net.miginfocom.swing.MigLayout;

public class SelectExistingTestCasePanel extends WizardStepPanel
{
	private static final MessageSupport messages = MessageSupport.getMessages( SelectExistingTestCasePanel.class );

	private JPanel existingAPI;
	private JPanel treeBoxer;
	private CommonJScrollPane treeScroller;

	/**
	 * Written only by the tree selection listener, and null whenever the selected node is not a
	 * WsdlTestCase, such as a project or test suite node.
	 */
	private WsdlTestCase selectedTestCase = null;

	private final ModuleType moduleType;

	public SelectExistingTestCasePanel( final ModuleType moduleType )
	{
		this.moduleType = moduleType;
		setLayout( GlobalStyles.growFillLayout() );
		doBuild();
	}

	@Override
	public String getStepName()
	{
		return messages.get( "SelectExistingTestCasePanel.steps.descripiton.selectTestCase" ); //$NON-NLS-1$
	}

	@Override
	public boolean proceed()
	{
		// moduleType must be non-null here, because equals is called on it; the event is tracked
		// only for LOADUI_NG.
		if( moduleType.equals( ModuleType.LOADUI_NG ) )
		{
			Analytics.getAnalyticsManager().trackEvent( new ChooseTestCaseEvent() );
		}

		// Later steps read the choice by this key, so the key string must match on both sides.
		getContext().put( "__SELECTED_TEST_CASE", selectedTestCase );
		return true;
	}

	@Override
	protected Component build()
	{
		existingAPI = new JPanel( new MigLayout( "wrap,fillx", "16[grow,fill]16", "8[]16[]0" ) );
		existingAPI.setBackground( GlobalStyles.Wizard.BACKGROUND_COLOR );
		existingAPI.add( createHeaderLabel( messages.get( "SelectExistingTestCasePanel.SelectFromExistingAPI" ) ) ); //$NON-NLS-1$

		// canExclude returns false for Project, TestSuite and TestCase, so those classes are kept,
		// and accepts then filters single items; every other model item class is dropped.
		NavigatorModelItemFilter interfaceFilter = new NavigatorModelItemFilter()
		{

			@Override
			public boolean canExclude( Class<? extends ModelItem> modelItemClass )
			{
				return !modelItemClass.equals( Project.class ) && !modelItemClass.equals( TestCase.class )
						&& !modelItemClass.equals( TestSuite.class );
			}

			@Override
			public boolean accepts( ModelItem modelItem )
			{
				if( modelItem instanceof Project )
				{
					// A closed project, or an open one with zero test suites, is hidden, so no
					// empty branches appear.
					if( ( ( Project )modelItem ).isOpen() && ( ( Project )modelItem ).getTestSuiteCount() > 0 )
						return true;
					else
						return false;
				}
				else if( modelItem instanceof TestCase || modelItem instanceof TestSuite )
					return true;
				else
					return false;
			}
		};

		final NavigatorTree navigatorTree = new NavigatorTree( ApplicationEnvironment.getWorkspace(), interfaceFilter );
		navigatorTree.setName( "TestCaseSelector" );//$NON-NLS-1$ 
		navigatorTree.setRootVisible( false );
		navigatorTree.setShowsRootHandles( true );
		navigatorTree.getSelectionModel().setSelectionMode( TreeSelectionModel.SINGLE_TREE_SELECTION );

		navigatorTree.addTreeSelectionListener( new TreeSelectionListener()
		{
			@Override
			public void valueChanged( TreeSelectionEvent e )
			{
				// Reset first, so that clearing the selection or picking a suite or project drops
				// the earlier choice and disables proceeding.
				selectedTestCase = null;

				// This path is null when the selection is cleared, and then the step stays not
				// ready.
				TreePath treePath = e.getNewLeadSelectionPath();
				if( treePath != null )
				{
					// The cast relies on every node of a NavigatorTree being a SoapUITreeNode.
					SoapUITreeNode treeNode = ( SoapUITreeNode )treePath.getLastPathComponent();
					if( treeNode != null && treeNode.getModelItem() instanceof WsdlTestCase )
					{
						selectedTestCase = ( WsdlTestCase )treeNode.getModelItem();
					}
				}

				setReadyToProceed( selectedTestCase != null );
			}
		} );

		treeBoxer = new JPanel( new BorderLayout() );
		treeBoxer.setPreferredSize( new Dimension( 600, 460 ) );
		treeBoxer.setBorder( BorderFactory.createLineBorder( GlobalStyles.defaultBorderColor() ) );

		treeScroller = new CommonJScrollPane( navigatorTree );
		treeScroller.setBorder( BorderFactory.createEmptyBorder() );
		treeScroller.setHorizontalScrollBarPolicy( JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED );
		treeScroller.setVerticalScrollBarPolicy( JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED );

		treeBoxer.add( treeScroller );

		existingAPI.add( treeBoxer, BorderLayout.CENTER );
		// Expanding starts from the rows visible right after construction; rows for deeper levels
		// appear only as their parents are expanded.
		expandAllNodes( navigatorTree, 0, navigatorTree.getRowCount() );

		// The step starts not ready, because no test case is selected yet.
		setReadyToProceed( false );

		return existingAPI;
	}

	/**
	 * Expanding a row inserts its children as new rows, so the row count grows during the loop.
	 * The loop only runs up to the count it was given; if the tree then has more rows, another
	 * pass covers the rows from the old count to the new one. Example: 3 rows, and expanding them
	 * adds 5 more, so the count becomes 8 and a pass runs over rows 3 to 7. The recursion stops
	 * once a pass leaves the count unchanged.
	 */
	private void expandAllNodes( JTree tree, int startingIndex, int rowCount )
	{
		for( int i = startingIndex; i < rowCount; ++i )
		{
			tree.expandRow( i );
		}

		if( tree.getRowCount() != rowCount )
		{
			expandAllNodes( tree, rowCount, tree.getRowCount() );
		}
	}
}
