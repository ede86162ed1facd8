// Stand-in for the host application's model helpers: new item ids, finding items.
package com.eviware.soapui.model.support;

import java.util.UUID;

import com.eviware.soapui.impl.WorkspaceImpl;
import com.eviware.soapui.impl.wsdl.WsdlProject;
import com.eviware.soapui.impl.wsdl.WsdlTestSuite;
import com.eviware.soapui.impl.wsdl.testcase.WsdlTestCase;
import com.eviware.soapui.model.ModelItem;

public class ModelSupport
{
	public static String generateModelItemID()
	{
		return UUID.randomUUID().toString();
	}

	/** The test case with this id in any project of the workspace; null when none. */
	public static WsdlTestCase findModelItemById( String id, WorkspaceImpl workspace )
	{
		for( WsdlProject project : workspace.getProjectList() )
			for( WsdlTestSuite suite : project.getTestSuiteList() )
				for( WsdlTestCase testCase : suite.getTestCaseList() )
					if( testCase.getId().equals( id ) )
						return testCase;
		return null;
	}

	/** The project that holds the item. */
	public static WsdlProject getModelItemProject( ModelItem item )
	{
		while( item != null && !( item instanceof WsdlProject ) )
			item = item.getParent();
		return ( WsdlProject )item;
	}
}
