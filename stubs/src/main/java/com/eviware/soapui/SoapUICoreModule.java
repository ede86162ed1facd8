// Stand-in for the host application's SoapUICoreModule (plain: only the members our code calls, simplest behaviour).
package com.eviware.soapui;

public class SoapUICoreModule
{
	public void bind( Class arg0 ) { }
	public void install( com.welvitro.ready.license.LicenseModule arg0 ) { }
}
