// Stand-in for the host application's MaxErrorsAssertion (plain: only the members our code calls, simplest behaviour).
package com.eviware.soapui.impl.wsdl.loadtest.assertions;

public interface MaxErrorsAssertion
{
	default int getMaxAbsoluteErrors(  ) { return 0; }
}
