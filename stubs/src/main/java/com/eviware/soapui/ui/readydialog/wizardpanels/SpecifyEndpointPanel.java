// Stand-in for the host application's SpecifyEndpointPanel (plain: only the members our code calls, simplest behaviour).
package com.eviware.soapui.ui.readydialog.wizardpanels;

public class SpecifyEndpointPanel
{
	public SpecifyEndpointPanel()
	{
	}
}
