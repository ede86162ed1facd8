// Stand-in for the host application's SoapUITreeNode (plain: only the members our code calls, simplest behaviour).
package com.eviware.soapui.model.tree;

public interface SoapUITreeNode
{
	default com.eviware.soapui.impl.wsdl.testcase.WsdlTestCase getModelItem(  ) { return null; }
}
