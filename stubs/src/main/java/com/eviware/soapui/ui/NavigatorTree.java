// Stand-in for the host application's navigator tree: the workspace's projects, test suites and test
// cases that the filter accepts, as a Swing tree of SoapUITreeNode.
package com.eviware.soapui.ui;

import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

import com.eviware.soapui.impl.WorkspaceImpl;
import com.eviware.soapui.impl.wsdl.WsdlProject;
import com.eviware.soapui.impl.wsdl.WsdlTestSuite;
import com.eviware.soapui.impl.wsdl.testcase.WsdlTestCase;
import com.eviware.soapui.model.ModelItem;
import com.eviware.soapui.model.tree.SoapUITreeNode;

public class NavigatorTree extends JTree
{
	public NavigatorTree( WorkspaceImpl workspace, NavigatorModelItemFilter filter )
	{
		DefaultMutableTreeNode root = new DefaultMutableTreeNode( "Projects" );
		for( WsdlProject project : workspace.getProjectList() )
		{
			if( !filter.accepts( project ) )
				continue;
			SoapUITreeNode projectNode = add( root, project );
			for( WsdlTestSuite suite : project.getTestSuiteList() )
			{
				if( !filter.accepts( suite ) )
					continue;
				SoapUITreeNode suiteNode = add( projectNode, suite );
				for( WsdlTestCase testCase : suite.getTestCaseList() )
					if( filter.accepts( testCase ) )
						add( suiteNode, testCase );
			}
		}
		setModel( new DefaultTreeModel( root ) );
	}

	private static SoapUITreeNode add( DefaultMutableTreeNode parent, ModelItem item )
	{
		SoapUITreeNode node = new SoapUITreeNode( item );
		parent.add( node );
		return node;
	}
}
