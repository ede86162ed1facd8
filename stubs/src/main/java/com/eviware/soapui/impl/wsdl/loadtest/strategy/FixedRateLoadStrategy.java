// Stand-in for the host application's FixedRateLoadStrategy (plain: only the members our code calls, simplest behaviour).
package com.eviware.soapui.impl.wsdl.loadtest.strategy;

public interface FixedRateLoadStrategy
{
	default long getRate(  ) { return 0; }
}
