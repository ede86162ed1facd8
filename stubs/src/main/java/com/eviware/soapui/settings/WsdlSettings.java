// Stand-in for the host application's WsdlSettings (plain: only the members our code calls, simplest behaviour).
package com.eviware.soapui.settings;

public class WsdlSettings
{
	public static final String PRETTY_PRINT_RESPONSE_MESSAGES = "PRETTY_PRINT_RESPONSE_MESSAGES";
}
