// Stand-in for the host application's ProjectDescriptionPanel (plain: only the members our code calls, simplest behaviour).
package com.welvitro.ready.ui.panel;

public class ProjectDescriptionPanel
{
	public ProjectDescriptionPanel()
	{
	}
	public ProjectDescriptionPanel( String arg0 )
	{
	}
}
