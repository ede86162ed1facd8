// Stand-in for the host application's BurstLoadStrategy (plain: only the members our code calls, simplest behaviour).
package com.eviware.soapui.impl.wsdl.loadtest.strategy;

public interface BurstLoadStrategy
{
	default int getBurstDelay(  ) { return 0; }
	default int getBurstDuration(  ) { return 0; }
}
