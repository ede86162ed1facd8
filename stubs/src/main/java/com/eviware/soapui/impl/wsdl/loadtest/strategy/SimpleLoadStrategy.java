// Stand-in for the host application's SimpleLoadStrategy (plain: only the members our code calls, simplest behaviour).
package com.eviware.soapui.impl.wsdl.loadtest.strategy;

public interface SimpleLoadStrategy
{
	default Object getTestDelay(  ) { return null; }
}
