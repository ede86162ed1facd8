// Stand-in for the host application's ClosedProjectOverviewPanel (plain: only the members our code calls, simplest behaviour).
package com.eviware.soapui.ui;

public class ClosedProjectOverviewPanel
{
	public ClosedProjectOverviewPanel()
	{
	}
	public ClosedProjectOverviewPanel( com.eviware.soapui.impl.wsdl.WsdlProjectPro arg0, com.eviware.soapui.impl.wsdl.actions.project.OpenProjectAction arg1 )
	{
	}
}
