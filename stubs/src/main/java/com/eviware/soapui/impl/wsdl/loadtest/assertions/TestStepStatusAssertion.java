// Stand-in for the host application's TestStepStatusAssertion (plain: only the members our code calls, simplest behaviour).
package com.eviware.soapui.impl.wsdl.loadtest.assertions;

public interface TestStepStatusAssertion
{
	default int getMaxErrors(  ) { return 0; }
}
