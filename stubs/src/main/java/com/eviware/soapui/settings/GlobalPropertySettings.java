// Stand-in for the host application's GlobalPropertySettings (plain: only the members our code calls, simplest behaviour).
package com.eviware.soapui.settings;

public class GlobalPropertySettings
{
	public static final String ENABLE_OVERRIDE = "ENABLE_OVERRIDE";
}
