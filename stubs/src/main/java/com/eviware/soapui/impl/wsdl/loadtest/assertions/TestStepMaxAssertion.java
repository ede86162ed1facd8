// Stand-in for the host application's TestStepMaxAssertion (plain: only the members our code calls, simplest behaviour).
package com.eviware.soapui.impl.wsdl.loadtest.assertions;

public interface TestStepMaxAssertion
{
	default Object getMaxValue(  ) { return null; }
}
