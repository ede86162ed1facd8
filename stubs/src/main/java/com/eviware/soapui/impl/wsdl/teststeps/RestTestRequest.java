// Stand-in for the host application's RestTestRequest (plain: only the members our code calls, simplest behaviour).
package com.eviware.soapui.impl.wsdl.teststeps;

public interface RestTestRequest
{
}
