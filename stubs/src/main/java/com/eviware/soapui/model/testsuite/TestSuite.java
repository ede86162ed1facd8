// Stand-in for the host application's test suite: a named list of test cases.
package com.eviware.soapui.model.testsuite;

import java.util.List;

import com.eviware.soapui.model.ModelItem;

public interface TestSuite extends ModelItem
{
	int getTestCaseCount();

	List<? extends TestCase> getTestCaseList();
}
