// Stand-in for the host application's TestStepAverageAssertion (plain: only the members our code calls, simplest behaviour).
package com.eviware.soapui.impl.wsdl.loadtest.assertions;

public interface TestStepAverageAssertion
{
	default Object getMaxAverage(  ) { return null; }
}
