// Stand-in for the host application's AbstractRequestFilter (plain: only the members our code calls, simplest behaviour).
package com.eviware.soapui.impl.wsdl.submit.filters;

public class AbstractRequestFilter
{
}
