// Stand-in for the host application's LoadTestAssertion (plain: only the members our code calls, simplest behaviour).
package com.eviware.soapui.impl.wsdl.loadtest;

public interface LoadTestAssertion
{
	default Object getName(  ) { return null; }
	default Object getLoadTest(  ) { return null; }
	default Object getTargetStep(  ) { return null; }
}
