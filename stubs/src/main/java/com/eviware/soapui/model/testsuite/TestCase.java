// Stand-in for the host application's test case: a named list of test steps (and older load tests).
package com.eviware.soapui.model.testsuite;

import java.util.List;

import com.eviware.soapui.model.ModelItem;

public interface TestCase extends ModelItem
{
	List<? extends TestStep> getTestStepList();

	List<? extends LoadTest> getLoadTestList();
}
