// Stand-in for the host application's LoadUITestRunnerActionHelper (plain: only the members our code calls, simplest behaviour).
package com.eviware.soapui.impl.wsdl.actions.iface.tools.soapui;

public interface LoadUITestRunnerActionHelper
{
}
