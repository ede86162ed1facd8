// Stand-in for the host application's WsdlProjectPro (plain: only the members our code calls, simplest behaviour).
package com.eviware.soapui.impl.wsdl;

public class WsdlProjectPro
{
	public WsdlProjectPro()
	{
	}
	public boolean isOpen(  ) { return false; }
	public void setActiveEnvironment( String arg0 ) { }
	public com.eviware.soapui.model.testsuite.TestProperty getProperty( Object arg0, String arg1 ) { return null; }
	public Object addNewTestSuite( String arg0 ) { return null; }
	public com.eviware.soapui.model.load.LoadTestModelItem addNewLoadUITest( String arg0, String arg1 ) { return null; }
	public void installXmlTemplatesSnapshot(  ) { }
	public void clearXmlTemplatesSnapshot(  ) { }
}
