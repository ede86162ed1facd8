// Stand-in for the host application's ModelSupport (plain: only the members our code calls, simplest behaviour).
package com.eviware.soapui.model.support;

public class ModelSupport
{
	public static Object generateModelItemID(  ) { return null; }
	public static com.eviware.soapui.impl.wsdl.testcase.WsdlTestCase findModelItemById( String arg0, com.eviware.soapui.impl.WorkspaceImpl arg1 ) { return null; }
	public static com.eviware.soapui.impl.wsdl.WsdlProject getModelItemProject( com.eviware.soapui.model.load.LoadTestModelItem arg0 ) { return null; }
}
