// Stand-in for the host application's HttpTestRequestStep (plain: only the members our code calls, simplest behaviour).
package com.eviware.soapui.impl.wsdl.teststeps;

public interface HttpTestRequestStep
{
	default Object getTestRequest(  ) { return null; }
}
