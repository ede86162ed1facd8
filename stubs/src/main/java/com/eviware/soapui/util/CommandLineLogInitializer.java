// Stand-in for the host application's logging set-up of command-line programs: the same console logging
// as LogInitializer.
package com.eviware.soapui.util;

import com.welvitro.ready.core.LogInitializer;

public class CommandLineLogInitializer
{
	public CommandLineLogInitializer()
	{
		LogInitializer.initLogging();
	}
}
