// Stand-in for the host application's GridLoadStrategy (plain: only the members our code calls, simplest behaviour).
package com.eviware.soapui.impl.wsdl.loadtest.strategy;

public interface GridLoadStrategy
{
	default int getNumberOfSteps(  ) { return 0; }
	default Object getThreadCountForIndex( Object arg0 ) { return null; }
	default Object getTimeForIndex( int arg0 ) { return null; }
}
