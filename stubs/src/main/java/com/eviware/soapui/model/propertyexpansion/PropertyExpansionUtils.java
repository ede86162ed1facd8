// Stand-in for the host application's PropertyExpansionUtils (plain: only the members our code calls, simplest behaviour).
package com.eviware.soapui.model.propertyexpansion;

public class PropertyExpansionUtils
{
	public static Object getGlobalProperties(  ) { return null; }
}
