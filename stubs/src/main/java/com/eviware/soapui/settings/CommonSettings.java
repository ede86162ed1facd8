// Stand-in for the host application's CommonSettings (plain: only the members our code calls, simplest behaviour).
package com.eviware.soapui.settings;

public class CommonSettings
{
	public static final String ENTITIZE_PROPERTIES = "ENTITIZE_PROPERTIES";
}
