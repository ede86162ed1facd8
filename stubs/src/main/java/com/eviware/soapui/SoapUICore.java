// Stand-in for the host application's SoapUICore (plain: only the members our code calls, simplest behaviour).
package com.eviware.soapui;

public interface SoapUICore
{
}
