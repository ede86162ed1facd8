// Stand-in for the host application's CommandLineLogInitializer (plain: only the members our code calls, simplest behaviour).
package com.eviware.soapui.util;

public class CommandLineLogInitializer
{
	public CommandLineLogInitializer()
	{
	}
}
