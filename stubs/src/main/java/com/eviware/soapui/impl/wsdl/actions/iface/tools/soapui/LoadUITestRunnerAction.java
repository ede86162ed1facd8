// Stand-in for the host application's LoadUITestRunnerAction (plain: only the members our code calls, simplest behaviour).
package com.eviware.soapui.impl.wsdl.actions.iface.tools.soapui;

public class LoadUITestRunnerAction
{
	public static void setHelper( Object arg0 ) { }
	public void perform( com.eviware.soapui.model.ModelItem arg0, String arg1 ) { }
}
