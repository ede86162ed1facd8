// Stand-in for the host application's WsdlTestSuite (plain: only the members our code calls, simplest behaviour).
package com.eviware.soapui.impl.wsdl;

public interface WsdlTestSuite
{
	default java.util.List<com.eviware.soapui.impl.wsdl.testcase.WsdlTestCase> getTestCaseList(  ) { return null; }
	default com.eviware.soapui.impl.wsdl.testcase.WsdlTestCase addNewTestCase( String arg0 ) { return null; }
	default Object getIcon(  ) { return null; }
	default Object getName(  ) { return null; }
	default int getTestCaseCount(  ) { return 0; }
	default com.eviware.soapui.impl.wsdl.testcase.WsdlTestCase getTestCaseAt( int arg0 ) { return null; }
	default com.eviware.soapui.impl.wsdl.testcase.WsdlTestCase importTestCase( com.eviware.soapui.impl.wsdl.testcase.WsdlTestCase arg0, String arg1, int arg2, boolean arg3, boolean arg4, boolean arg5 ) { return null; }
	default com.eviware.soapui.impl.wsdl.testcase.WsdlTestCase getTestCaseByName( String arg0 ) { return null; }
	default void setName( String arg0 ) { }
	default com.eviware.soapui.impl.wsdl.testcase.WsdlTestCase cloneTestCase( com.eviware.soapui.impl.wsdl.testcase.WsdlTestCase arg0, String arg1 ) { return null; }
	default Object getProject(  ) { return null; }
}
