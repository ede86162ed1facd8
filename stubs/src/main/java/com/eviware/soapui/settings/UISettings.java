// Stand-in for the host application's UISettings (plain: only the members our code calls, simplest behaviour).
package com.eviware.soapui.settings;

public class UISettings
{
	public static final String LOADUI_TRANSACTIONS_COLUMNS = "LOADUI_TRANSACTIONS_COLUMNS";
	public static final String LOADUI_WARN_ABOUT_OLD_STATISTICS_NAMES = "LOADUI_WARN_ABOUT_OLD_STATISTICS_NAMES";
}
