// Stand-in for the host application's TestCaseConfig (plain: only the members our code calls, simplest behaviour).
package com.eviware.soapui.config;

public interface TestCaseConfig
{
	default Object xmlText( Object arg0 ) { return null; }
	public interface Factory
	{
	}
}
