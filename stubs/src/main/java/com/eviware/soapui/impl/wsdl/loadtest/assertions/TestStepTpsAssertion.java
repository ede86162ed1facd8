// Stand-in for the host application's TestStepTpsAssertion (plain: only the members our code calls, simplest behaviour).
package com.eviware.soapui.impl.wsdl.loadtest.assertions;

public interface TestStepTpsAssertion
{
	default Object getMinValue(  ) { return null; }
}
