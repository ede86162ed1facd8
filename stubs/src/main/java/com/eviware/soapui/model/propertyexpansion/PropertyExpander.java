// Stand-in for the host application's PropertyExpander (plain: only the members our code calls, simplest behaviour).
package com.eviware.soapui.model.propertyexpansion;

public class PropertyExpander
{
	public static java.lang.String expandProperties( String arg0 ) { return null; }
	public static java.lang.String expandProperties( com.eviware.soapui.model.iface.SubmitContext arg0, String arg1 ) { return null; }
}
