// Stand-in for the host application's CompositeProjects (plain: only the members our code calls, simplest behaviour).
package com.eviware.soapui.impl.support.loadsave;

public class CompositeProjects
{
	public static void deleteModelItemFile( com.eviware.soapui.model.load.LoadTestModelItem arg0 ) { }
}
