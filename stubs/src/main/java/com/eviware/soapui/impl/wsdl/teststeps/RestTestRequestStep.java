// Stand-in for the host application's RestTestRequestStep (plain: only the members our code calls, simplest behaviour).
package com.eviware.soapui.impl.wsdl.teststeps;

public interface RestTestRequestStep
{
	default Object getTestRequest(  ) { return null; }
}
