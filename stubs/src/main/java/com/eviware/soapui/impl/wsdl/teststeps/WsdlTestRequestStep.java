// Stand-in for the host application's WsdlTestRequestStep (plain: only the members our code calls, simplest behaviour).
package com.eviware.soapui.impl.wsdl.teststeps;

public interface WsdlTestRequestStep
{
	default Object getTestRequest(  ) { return null; }
}
