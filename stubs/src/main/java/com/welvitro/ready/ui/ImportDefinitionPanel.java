// Stand-in for the host application's ImportDefinitionPanel (plain: only the members our code calls, simplest behaviour).
package com.welvitro.ready.ui;

public class ImportDefinitionPanel
{
	public ImportDefinitionPanel()
	{
	}
	public ImportDefinitionPanel( com.welvitro.ready.core.module.ModuleType arg0 )
	{
	}
}
