// Stand-in for the host application's ClassicGuiReadyApiModule (plain: only the members our code calls, simplest behaviour).
package com.eviware.soapui.ready;

public class ClassicGuiReadyApiModule
{
	public ClassicGuiReadyApiModule()
	{
	}
	public ClassicGuiReadyApiModule( String arg0, String arg1, String arg2, int arg3, Object arg4 )
	{
	}
	public void configure(  ) { }
	public void bind( Class arg0 ) { }
	public void expose( Class arg0 ) { }
	public void install( Object arg0 ) { }
}
