// Stand-in for the host application's WsdlDataSourceLoopTestStep (plain: only the members our code calls, simplest behaviour).
package com.eviware.soapui.impl.wsdl.teststeps;

public interface WsdlDataSourceLoopTestStep
{
	default Object getDataSourceStep(  ) { return null; }
	default Object getTestCase(  ) { return null; }
	default Object getTargetStep(  ) { return null; }
	default boolean isDisabled(  ) { return false; }
}
