// Stand-in for the host application's Project (plain: only the members our code calls, simplest behaviour).
package com.eviware.soapui.model.project;

public interface Project
{
	default java.util.List<com.eviware.soapui.model.load.LoadTestModelItem> getLoadUITestList(  ) { return null; }
	default Object getIcon(  ) { return null; }
	default Object getName(  ) { return null; }
	default boolean isOpen(  ) { return false; }
	default int getTestSuiteCount(  ) { return 0; }
	default java.util.List<com.eviware.soapui.model.testsuite.TestSuite> getTestSuiteList(  ) { return null; }
}
