// Stand-in for the host application's action that launches the load-test runner tool for an item. The
// host's launcher is absent: the user is told so (start the command-line runner instead).
package com.eviware.soapui.impl.wsdl.actions.iface.tools.soapui;

import com.eviware.soapui.model.ModelItem;
import com.eviware.soapui.support.UISupport;

public class LoadUITestRunnerAction
{
	private static LoadUITestRunnerActionHelper helper;

	public static void setHelper( LoadUITestRunnerActionHelper newHelper )
	{
		helper = newHelper;
	}

	public static LoadUITestRunnerActionHelper getHelper()
	{
		return helper;
	}

	public void perform( ModelItem modelItem, String param )
	{
		UISupport.showErrorMessage( "The test runner launcher of the host application is not present; run "
				+ ( modelItem == null ? "the load test" : modelItem.getName() ) + " with the command-line runner." );
	}
}
