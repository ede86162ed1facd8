// Stand-in for the host application's project: the root model item holding test suites and load tests.
package com.eviware.soapui.model.project;

import java.util.List;

import com.eviware.soapui.model.ModelItem;
import com.eviware.soapui.model.load.LoadTestModelItem;
import com.eviware.soapui.model.testsuite.TestSuite;

public interface Project extends ModelItem
{
	List<LoadTestModelItem> getLoadUITestList();

	boolean isOpen();

	int getTestSuiteCount();

	List<? extends TestSuite> getTestSuiteList();
}
