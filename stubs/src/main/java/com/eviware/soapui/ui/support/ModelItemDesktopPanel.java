// Stand-in for the host application's ModelItemDesktopPanel (plain: only the members our code calls, simplest behaviour).
package com.eviware.soapui.ui.support;

public class ModelItemDesktopPanel
{
	public ModelItemDesktopPanel()
	{
	}
	public ModelItemDesktopPanel( com.eviware.soapui.model.load.LoadTestScenarioModelItem arg0 )
	{
	}
	public boolean onClose( boolean arg0 ) { return false; }
}
