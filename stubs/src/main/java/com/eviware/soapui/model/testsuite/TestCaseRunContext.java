// Stand-in for the host application's context of one test case run: named values shared by its steps.
package com.eviware.soapui.model.testsuite;

public interface TestCaseRunContext
{
	Object getProperty( String name );

	void setProperty( String name, Object value );
}
