// Stand-in for the host application's context of a load test run: its named values.
package com.eviware.soapui.model.testsuite;

import com.eviware.soapui.support.types.StringToObjectMap;

public interface LoadTestRunContext
{
	StringToObjectMap getProperties();
}
