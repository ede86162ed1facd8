// Stand-in for the host application's VarianceLoadStrategy (plain: only the members our code calls, simplest behaviour).
package com.eviware.soapui.impl.wsdl.loadtest.strategy;

public interface VarianceLoadStrategy
{
	default int getVariance(  ) { return 0; }
	default Object getInterval(  ) { return null; }
}
