// Stand-in for the host application's SoapUIProCore (plain: only the members our code calls, simplest behaviour).
package com.eviware.soapui;

public class SoapUIProCore
{
	public SoapUIProCore()
	{
	}
	public SoapUIProCore( Object arg0, Object arg1, com.welvitro.ready.ui.toolbar.ReadyApiToolbarComponentRegistry arg2, Boolean arg3, String arg4, String arg5 )
	{
	}
}
