package com.welvitro.loadui.view.test.add.creators.base;

import com.eviware.soapui.impl.wsdl.WsdlProject;
import com.eviware.soapui.model.load.LoadTestModelItem;

/**
 * Helpers of the load test creators: the next free default name for a new load test, whether a
 * name is taken in the project (ignoring case and surrounding blanks), and the text shown where a
 * creator needs a Pro licence.
 */
public class LoadUICreatorHelper
{
	public static final String DEFAULT_TEST_NAME = "Load Test";

	public static String getNextName( WsdlProject project )
	{
		String name = DEFAULT_TEST_NAME + " 1";
		// The first free number wins and gaps are reused. With "Load Test 1" and "Load Test 3"
		// taken, the result is "Load Test 2".
		for( int i = 2; getProjectNameExists( project, name ); i++ )
			name = DEFAULT_TEST_NAME + " " + i;
		return name;
	}

	public static boolean getProjectNameExists( WsdlProject project, String name )
	{
		// A missing project or name never counts as taken.
		if( project == null || name == null )
			return false;
		for( LoadTestModelItem loadTest : project.getLoadUITestList() )
			if( loadTest.getName() != null && loadTest.getName().trim().equalsIgnoreCase( name.trim() ) )
				return true;
		return false;
	}

	public static String getLicenseLimitsWarning()
	{
		return "<html>This way of creating a load test needs a Pro licence, and none is present.</html>";
	}
}
