// Stand-in for the host application's action that launches the load-test runner tool for an item. The
// host's launcher is absent: the user is told so (start the command-line runner instead), and the helper
// that its dialog would ask for a load test's statistics groups is not kept.
package com.eviware.soapui.impl.wsdl.actions.iface.tools.soapui;

import com.eviware.soapui.model.ModelItem;
import com.eviware.soapui.support.UISupport;

public class LoadUITestRunnerAction
{
	public static void setHelper( LoadUITestRunnerActionHelper newHelper )
	{
	}

	public void perform( ModelItem modelItem, String param )
	{
		UISupport.showErrorMessage( "The test runner launcher of the host application is not present; run "
				+ ( modelItem == null ? "the load test" : modelItem.getName() ) + " with the command-line runner." );
	}
}
