// Stand-in for the host application's WsdlLoadTest (plain: only the members our code calls, simplest behaviour).
package com.eviware.soapui.impl.wsdl.loadtest;

public interface WsdlLoadTest
{
	default Object getTestCase(  ) { return null; }
	default Object getProject(  ) { return null; }
	default String getName(  ) { return null; }
	default Object getSetupScript(  ) { return null; }
	default Object getTearDownScript(  ) { return null; }
	default Object getLimitType(  ) { return null; }
	default long getTestLimit(  ) { return 0; }
	default java.util.List<com.eviware.soapui.impl.wsdl.loadtest.LoadTestAssertion> getAssertionList(  ) { return null; }
	default com.eviware.soapui.impl.wsdl.loadtest.strategy.LoadStrategy getLoadStrategy(  ) { return null; }
	default Object getStrategyInterval(  ) { return null; }
	default Object getThreadCount(  ) { return null; }
	default Object getSettings(  ) { return null; }
	default Object getId(  ) { return null; }
}
