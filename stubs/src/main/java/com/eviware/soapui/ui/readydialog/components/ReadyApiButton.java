// Stand-in for the host application's ReadyApiButton (plain: only the members our code calls, simplest behaviour).
package com.eviware.soapui.ui.readydialog.components;

public class ReadyApiButton
{
	public ReadyApiButton()
	{
	}
	public ReadyApiButton( String arg0 )
	{
	}
	public void addActionListener( Object arg0 ) { }
}
