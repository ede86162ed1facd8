// Stand-in for the host application's WsdlTestCase (plain: only the members our code calls, simplest behaviour).
package com.eviware.soapui.impl.wsdl.testcase;

public interface WsdlTestCase
{
	default java.util.List<com.eviware.soapui.model.testsuite.TestStep> getTestStepList(  ) { return null; }
	default void removePropertyChangeListener( String arg0, Object arg1 ) { }
	default void addPropertyChangeListener( String arg0, Object arg1 ) { }
	default Object getLabel(  ) { return null; }
	default int getTestStepCount(  ) { return 0; }
	default com.eviware.soapui.impl.wsdl.teststeps.WsdlTestStep getTestStepAt( int arg0 ) { return null; }
	default Object getName(  ) { return null; }
	default void addTestStep( com.eviware.soapui.config.TestStepConfig arg0 ) { }
	default Object getIcon(  ) { return null; }
	default java.lang.String getId(  ) { return null; }
	default com.eviware.soapui.impl.wsdl.WsdlTestSuite getTestSuite(  ) { return null; }
	default Object getProject(  ) { return null; }
	default com.eviware.soapui.config.TestCaseConfig getConfig(  ) { return null; }
	default void addTestStep( String arg0, String arg1 ) { }
	default com.eviware.soapui.model.settings.Settings getSettings(  ) { return null; }
}
