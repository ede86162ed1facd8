// Stand-in for the host application's GhostText (plain: only the members our code calls, simplest behaviour).
package com.eviware.soapui.support.swing;

public class GhostText
{
	public GhostText()
	{
	}
	public GhostText( Object arg0, String arg1 )
	{
	}
	public void delete(  ) { }
}
