// Stand-in for the host application's ThreadCountChangeLoadStrategy (plain: only the members our code calls, simplest behaviour).
package com.eviware.soapui.impl.wsdl.loadtest.strategy;

public interface ThreadCountChangeLoadStrategy
{
	default Object getStartThreadCount(  ) { return null; }
	default Object getEndThreadCount(  ) { return null; }
}
