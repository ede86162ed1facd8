// Stand-in for the host application's LoadStrategy (plain: only the members our code calls, simplest behaviour).
package com.eviware.soapui.impl.wsdl.loadtest.strategy;

public interface LoadStrategy
{
	default Object getType(  ) { return null; }
}
