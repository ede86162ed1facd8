// Stand-in for the host application's URISetupPanel (plain: only the members our code calls, simplest behaviour).
package com.eviware.soapui.ui.readydialog.wizardpanels;

public class URISetupPanel
{
	public URISetupPanel()
	{
	}
	public URISetupPanel( com.welvitro.ready.core.module.ModuleType arg0 )
	{
	}
}
